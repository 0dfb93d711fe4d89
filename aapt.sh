#!/bin/sh
# Run by mvn (generate-sources) after dependency:copy-dependencies has put the AARs in target/aars:
# unpack each AAR, put its classes.jar on the class path (target/classes),
# and let aapt build R.java (app + every library package that has resources) and the resource package.
set -e
cd "$(dirname "$0")"
B=$PWD/target
S="-S src/main/res"; P=""
mkdir -p "$B/classes" "$B/generated-sources/r"
for aar in "$B"/aars/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  (cd "$B/classes" && jar xf "$d/classes.jar")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    S="$S -S $d/res"
    P="$P${P:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$P" -J "$B/generated-sources/r" -F "$B/resources.ap_"
