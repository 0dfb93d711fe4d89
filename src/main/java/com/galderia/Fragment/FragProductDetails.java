/*
 * Shows the details of one stone by reading each value from static getters on Globalclass and
 * writing it into its TextView, with "-" wherever a value is null. In the same pass, onCreateView
 * builds sharingContent, a tab-separated summary of the main grades that the share button later
 * sends with a product link. Tapping the video label loads the video address into a WebView inside
 * a reused dialog. Tapping the image opens FragmentPopup in frame_container, and the certificate
 * label becomes a link when an address is present. Each listener reads Globalclass again when
 * tapped, so it sees the values current at that moment.
 */
package com.galderia.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.galderia.R;
import com.galderia.Service.Globalclass;
import com.galderia.Service.Network;
import com.galderia.Service.UserFunction;

/**
 * Takes no arguments of its own: everything it shows comes from Globalclass, so those values must
 * be set before onCreateView runs to appear on screen.
 */
public class FragProductDetails extends Fragment {
    /**
     * Each instance keeps its own inflated layout, so no view outlives its screen.
     */
    public View view;
    /**
     * Bound once per view in onCreateView; each one receives either a Globalclass value or "-".
     */
    TextView hop, rate, off, remark, certi_no, video, cut, new_arr,
            polish, sym, lwd, depth, tab, lab, carat, black, rap, tinch, rev_stck, shape,
            curr_stck, clearity, totAmt, color, certi_img, flour;
    /**
     * Created in onCreateView and reused by every tap on the video label, so tapping again shows
     * the same dialog instead of stacking new ones.
     */
    private AlertDialog popupwindow2;
    /**
     * Inflated layout holding the WebView and close icon, looked up again on each video tap.
     */
    private View popupview2;
    WebView Video;
    Globalclass glbclass;
    Network net;
    UserFunction user;
    ImageView diamond_ig, close, btn_share;
    String strVideo;

    /**
     * Base product address; the share listener appends the stone ID at tap time, so an ID of "A1"
     * gives this address ending in "Id=A1".
     */
    String shareurl = "http://store.example/ProductDetails.aspx?Id=";
    /**
     * Starts empty, is filled by the field-by-field pass in onCreateView, and is read only when
     * the share button is tapped.
     */
    String sharingContent = "";

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_product_details, container, false);
        user = new UserFunction();
        net = new Network(getActivity());
        glbclass = new Globalclass();
        btn_share = view.findViewById(R.id.btnShare);
        hop = view.findViewById(R.id.hop_no);
        rate = view.findViewById(R.id.title_rate);
        off = view.findViewById(R.id.title_off);
        certi_no = view.findViewById(R.id.title_cert);
        video = view.findViewById(R.id.title_video);
        cut = view.findViewById(R.id.cut);
        carat = view.findViewById(R.id.cts);
        shape = view.findViewById(R.id.shape);
        polish = view.findViewById(R.id.polish);
        sym = view.findViewById(R.id.symmetry);
        lwd = view.findViewById(R.id.lwdiam);
        depth = view.findViewById(R.id.depth);
        tab = view.findViewById(R.id.tab);
        lab = view.findViewById(R.id.lab);
        remark = view.findViewById(R.id.title_Remark);

        black = view.findViewById(R.id.black);
        rap = view.findViewById(R.id.rap);
        tinch = view.findViewById(R.id.tinch);
        new_arr = view.findViewById(R.id.newarr);
        rev_stck = view.findViewById(R.id.revisedStock);
        curr_stck = view.findViewById(R.id.currentStock);
        certi_img = view.findViewById(R.id.certi_url);
        clearity = view.findViewById(R.id.clarity);
        totAmt = view.findViewById(R.id.AmtRateCrt);
        color = view.findViewById(R.id.color);
        flour = view.findViewById(R.id.flour);
        diamond_ig = view.findViewById(R.id.diamond_img);
        if (Globalclass.getVideo() == null) {
            strVideo = "No Video";
        } else {
            strVideo = glbclass.getVideo();
        }
        certi_img.setClickable(true);
        certi_img.setMovementMethod(LinkMovementMethod.getInstance());
        // Three cases: null gives plain text, empty gives the words "Check Certificate" without a
        // link, and any other value is wrapped in an anchor that LinkMovementMethod makes
        // tappable.
        if (Globalclass.getCert_img() == null) {
            certi_img.setText("Certificate Not Available");
        } else if (Globalclass.getCert_img().equals("")) {
            certi_img.setText("Check Certificate");
        } else {
            String lnk = "<a href=" + Globalclass.getCert_img() + ">Check Certificate </a>";
            certi_img.setText(Html.fromHtml(lnk));
        }
        // For a real link this listener does nothing itself, since the anchor span handles the
        // tap; it only reacts to the null and empty cases.
        certi_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Globalclass.getCert_img() == null) {
                    // After the first tap with no certificate, the label stops responding to taps.
                    certi_img.setClickable(false);
                } else if (Globalclass.getCert_img().equals("")) {
                    certi_img.setText("No Certificate");
                }
            }
        });

        // Built once per view so its layout and WebView survive between taps.
        popupwindow2 = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity().getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupview2 = layoutInflater.inflate(R.layout.activity_video, null);

        popupwindow2.setView(popupview2);
        // A touch outside the dialog does not close it, which leaves the close icon as the way to
        // dismiss it by touch.
        popupwindow2.setCanceledOnTouchOutside(false);

        video.setClickable(true);
        video.setMovementMethod(LinkMovementMethod.getInstance());
        video.setText(Html.fromHtml("Check Video"));
        video.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the value at tap time rather than the value seen when the view was
                // created, and replaces the label text when it is missing.
                if (Globalclass.getVideo() == null) {
                    video.setText("No Video");
                } else {
                    if (!popupwindow2.isShowing()) {
                        popupwindow2.show();
                    }

                    // Views and the close listener are set again on every tap; the new listener
                    // replaces the old one.
                    Video = popupview2.findViewById(R.id.video);
                    close = popupview2.findViewById(R.id.close_img);
                    // JavaScript and pop-up windows are enabled so that a scripted video page can
                    // play, while file access stays off.
                    Video.getSettings().setJavaScriptEnabled(true);
                    Video.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    Video.getSettings().setSupportMultipleWindows(true);
                    Video.getSettings().setSupportZoom(true);
                    Video.getSettings().setBuiltInZoomControls(true);
                    Video.getSettings().setAllowFileAccess(false);
                    Video.loadUrl(glbclass.getVideo());

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupwindow2.isShowing()) {
                                popupwindow2.dismiss();
                            }
                            // Stops the video; the next tap loads it again.
                            Video.loadUrl("about:blank");
                        }
                    });
                }
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read at tap time; Java string concatenation turns a null ID into the text "null"
                // at the end of the address.
                String appurl = shareurl + Globalclass.getHopno();

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Asks that the target activity be cleared when its task is reset, so the share
                // screen does not stay on top if the app is relaunched.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                // Tabs from the summary are turned into spaces only here, so a summary such as "\n
                // Stone ID: A1\n1.01\tD\tVS1" is sent as "\n Stone ID: A1\n1.01 D VS1" followed by
                // the link.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingContent.replace("\t", " ") + "\n\nFor more Details at :\n" + appurl);
                // A chooser is shown on every tap instead of a remembered default app.
                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
            }
        });

        // Fill the detail fields and build the share text from them
        if (Globalclass.getHopno() == null) {
            hop.setText("-");
            sharingContent = "\n Stone ID: -";
        } else {
            hop.setText(Globalclass.getHopno());
            sharingContent = "\n Stone ID: " + Globalclass.getHopno();

        }

        // Each grade below adds one separator and its value, or "-", so the order of these blocks
        // fixes the order of fields in the shared text.
        if (Globalclass.getCarats() == null) {
            carat.setText("-");
            sharingContent = sharingContent + "\n" + "-";

        } else {
            carat.setText(Globalclass.getCarats());
            sharingContent = sharingContent + "\n" + Globalclass.getCarats();
        }

        if (Globalclass.getColor() == null) {
            color.setText("-");
            sharingContent = sharingContent + "\t" + "-";
        } else {
            color.setText(Globalclass.getColor());
            sharingContent = sharingContent + "\t" + Globalclass.getColor();
        }
        if (Globalclass.getClarity() == null) {
            clearity.setText("-");
            sharingContent = sharingContent + "\t" + "-";
        } else {
            clearity.setText(Globalclass.getClarity());
            sharingContent = sharingContent + "\t" + Globalclass.getClarity();
        }
        // The shape stands in for the cut in the shared text only when the cut is null; when a cut
        // is present, the shape is left out of the summary.
        if (Globalclass.getCut() == null) {
            cut.setText("-");

            // "Heart" is kept whole. Other shapes of four or more characters are cut to four, so
            // "Round" becomes "Roun". Shorter shapes are used as they are, and a missing one as "-".
            if (Globalclass.getShape() == null) {
                sharingContent = sharingContent + "\t" + "-";
            } else if (Globalclass.getShape().equals("Heart")) {
                sharingContent = sharingContent + "\t" + Globalclass.getShape();
            } else {
                if (Globalclass.getShape().length() >= 4) {
                    String strShape = Globalclass.getShape().substring(0, 4);
                    sharingContent = sharingContent + "\t" + strShape;
                } else {
                    sharingContent = sharingContent + "\t" + Globalclass.getShape();
                }
            }
        } else {
            cut.setText(Globalclass.getCut());
            sharingContent = sharingContent + "\t" + Globalclass.getCut();
        }
        if (Globalclass.getPolish() == null) {
            polish.setText("-");
            sharingContent = sharingContent + "\t" + "-";
        } else {
            polish.setText(Globalclass.getPolish());
            sharingContent = sharingContent + "\t" + Globalclass.getPolish();
        }

        if (Globalclass.getSymm() == null) {
            sym.setText("-");
            sharingContent = sharingContent + "\t" + "-";
        } else {
            sym.setText(Globalclass.getSymm());
            sharingContent = sharingContent + "\t" + Globalclass.getSymm();
        }
        if (Globalclass.getFlour() == null) {
            flour.setText("-");
            sharingContent = sharingContent + "\t" + "-";
        } else {
            flour.setText(Globalclass.getFlour());
            sharingContent = sharingContent + "\t" + Globalclass.getFlour();
        }
        if (Globalclass.getLab() == null) {
            lab.setText("-");
            sharingContent = sharingContent + "\t" + "\t" + "-";
        } else {
            lab.setText(Globalclass.getLab());
            sharingContent = sharingContent + "\t" + Globalclass.getLab();
        }
        if (Globalclass.getDiscount() == null) {
            off.setText("-");
            sharingContent = sharingContent + "\t" + "\t" + "-";
        } else {
            off.setText(Globalclass.getDiscount());
            sharingContent = sharingContent + "\t" + Globalclass.getDiscount();
        }
        // From here on, fields are shown on screen only and add nothing to sharingContent.
        if (Globalclass.getRate() == null) {
            rate.setText("-");
        } else {
            rate.setText(Globalclass.getRate());
        }
        if (Globalclass.getClarity() == null) {
            clearity.setText("-");
        } else {
            clearity.setText(Globalclass.getClarity());
        }
        if (Globalclass.getCert_no() == null) {
            certi_no.setText("-");
        } else {
            certi_no.setText(Globalclass.getCert_no());
        }
        if (Globalclass.getShape() == null) {
            shape.setText("-");
        } else {
            shape.setText(Globalclass.getShape());
        }

        if (Globalclass.getLwdiam() == null) {
            lwd.setText("-");
        } else {
            lwd.setText(Globalclass.getLwdiam());
        }
        if (Globalclass.getDepth() == null) {
            depth.setText("-");
        } else {
            depth.setText(Globalclass.getDepth());
        }
        if (Globalclass.getTab() == null) {
            tab.setText("-");
        } else {
            tab.setText(Globalclass.getTab());
        }
        if (Globalclass.getRemark() == null) {
            remark.setText(" -");
        } else {
            remark.setText(Globalclass.getRemark());
        }
        if (Globalclass.getBlack() == null) {
            black.setText("-");
        } else {
            black.setText(Globalclass.getBlack());
        }
        if (Globalclass.getRap() == null) {
            rap.setText("-");
        } else {
            rap.setText(Globalclass.getRap());
        }
        if (Globalclass.getTinch() == null) {
            tinch.setText("-");
        } else {
            tinch.setText(Globalclass.getTinch());
        }
        // These three are set with no null check and no "-" fallback.
        new_arr.setText(Globalclass.getNew_arr());
        rev_stck.setText(Globalclass.getRev_stock());
        curr_stck.setText(Globalclass.getCurr_stock());


        // The total is rate times carats, shown with two decimals in the default locale. For
        // example, a rate of 1000 and 1.5 carats gives "1500.00". A missing or non-numeric rate or
        // carat weight gives "-".
        try {
            // Double.parseDouble throws NullPointerException for a null string and
            // NumberFormatException for text such as "N/A", and both are caught below.
            double r = Double.parseDouble(Globalclass.getRate());
            double c = Double.parseDouble(Globalclass.getCarats());
            double amt = r * c;
            totAmt.setText(String.format("%.2f", amt));
        } catch (NullPointerException | NumberFormatException e) {
            totAmt.setText("-");
        }

        // Only null falls back to the bundled image here, while the tap handler below also treats
        // "null" and "" as missing.
        if (Globalclass.getDiam_img() == null) {
            diamond_ig.setImageResource(R.drawable.noimg);
        } else {
            // The loader image shows while the download runs; the memory policies skip the memory
            // cache both when reading and when storing, so the image is fetched fresh each time
            // this view is built.
            Picasso.with(getActivity())
                    .load(Globalclass.getDiam_img())
                    .placeholder(R.mipmap.loader)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(diamond_ig);
        }

        diamond_ig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No value, the literal string "null" and an empty string all count as no image.
                if (Globalclass.getDiam_img() == null || Globalclass.getDiam_img().equals("null") || Globalclass.getDiam_img().equals("")) {
                    Toast.makeText(getActivity(), "Diamond image not available", Toast.LENGTH_SHORT).show();
                } else {
                    // No arguments are passed to FragmentPopup.
                    FragmentPopup img = new FragmentPopup();

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction FragmentTransaction = fragmentManager.beginTransaction();
                    // The popup replaces this fragment in frame_container, and the back stack
                    // entry lets Back return to these details.
                    FragmentTransaction.replace(R.id.frame_container, img);
                    FragmentTransaction.addToBackStack(null);
                    FragmentTransaction.commit();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, including a return from the popup through the back stack, so the
        // title is restored each time; this cast requires a host that is an AppCompatActivity with
        // an action bar.
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Product Details");
    }
}
