/*
 * A stand-in for the shop's server, which can't be had here: a small working replacement that
 * answers the app's requests from the plain data files beside it (stones.tsv, user.properties)
 * and serves placeholder.png for every image, certificate and video address. The user is kept in
 * memory, so profile and password changes last until the stand-in stops.
 *
 * Run from the project's root: java stubs/BackendStub.java  (port 8080, UserFunction.BASE_URL)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class BackendStub {
    static final String[] USER_KEYS = {"UserName", "MobileNo", "EmailId", "City", "Skype", "Company"};

    public final List<Map<String, String>> stones = new ArrayList<>();
    public final Properties user = new Properties();
    public final List<Map<String, String>> enquiries = new ArrayList<>();
    final byte[] image;
    HttpServer server;

    public BackendStub(Path dir) throws IOException {
        List<String> lines = Files.readAllLines(dir.resolve("stones.tsv"));
        String[] keys = lines.get(0).split("\t");
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t");
            Map<String, String> stone = new LinkedHashMap<>();
            for (int i = 0; i < keys.length; i++) {
                stone.put(keys[i], values[i]);
            }
            stones.add(stone);
        }
        user.load(Files.newBufferedReader(dir.resolve("user.properties")));
        image = Files.readAllBytes(dir.resolve("placeholder.png"));
    }

    public static void main(String[] args) throws IOException {
        new BackendStub(Path.of("stubs")).start(8080);
        System.out.println("Backend stand-in listening on http://localhost:8080/");
    }

    public BackendStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestMethod().equals("GET")) {
            send(ex, "image/png", image);
            return;
        }
        Map<String, String> in = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        List<Map<String, String>> result = new ArrayList<>();
        switch (ex.getRequestURI().getPath()) {
            case "/Login":
                if (user.getProperty("EmailId").equalsIgnoreCase(in.getOrDefault("EmailId", ""))
                        && user.getProperty("Password").equals(in.get("Password"))) {
                    Map<String, String> reply = answer("success");
                    reply.put("Id", user.getProperty("Id"));
                    for (String key : USER_KEYS) {
                        reply.put(key, user.getProperty(key));
                    }
                    result.add(reply);
                } else {
                    result.add(answer("Invalid Email Id or Password"));
                }
                break;
            case "/UpdateProfile":
                if (!user.getProperty("Id").equals(in.get("Id"))) {
                    result.add(answer("User not found"));
                } else {
                    for (String key : USER_KEYS) {
                        user.setProperty(key, in.getOrDefault(key, ""));
                    }
                    result.add(answer("success"));
                }
                break;
            case "/ChangePassword":
                if (!user.getProperty("Id").equals(in.get("Id"))) {
                    result.add(answer("User not found"));
                } else if (!user.getProperty("Password").equals(in.get("OldPassword"))) {
                    result.add(answer("Old password is wrong"));
                } else {
                    user.setProperty("Password", in.get("NewPassword"));
                    result.add(answer("success"));
                }
                break;
            case "/SearchProducts":
                double from = Double.parseDouble(in.get("CaratFrom")), to = Double.parseDouble(in.get("CaratTo"));
                for (Map<String, String> stone : stones) {
                    double cts = Double.parseDouble(stone.get("Cts"));
                    if (cts >= from && cts <= to) {
                        result.add(stone);
                    }
                }
                break;
            case "/SearchProductsById":
                List<String> ids = Arrays.asList(in.getOrDefault("StockId", "").toUpperCase().split("\\s*,\\s*"));
                for (Map<String, String> stone : stones) {
                    if (ids.contains(stone.get("Hopno").toUpperCase())) {
                        result.add(stone);
                    }
                }
                break;
            case "/SendEnquiry":
                enquiries.add(in);
                int known = 0;
                String[] pIds = in.getOrDefault("pId", "").split(",");
                for (String pId : pIds) {
                    for (Map<String, String> stone : stones) {
                        if (stone.get("Id").equals(pId.trim())) {
                            known++;
                        }
                    }
                }
                boolean sent = known > 0 && known == pIds.length;
                Map<String, String> reply = new LinkedHashMap<>();
                reply.put("success", sent ? "1" : "0");
                reply.put("failure", sent ? "0" : "1");
                result.add(reply);
                break;
            default:
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
        }
        send(ex, "application/json", json(result).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> answer(String success) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("success", success);
        return reply;
    }

    static Map<String, String> form(String body) {
        Map<String, String> in = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                in.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return in;
    }

    /** {"Result":[…]}: "null" becomes JSON null, whole numbers in Id, success and failure stay numbers. */
    static String json(List<Map<String, String>> result) {
        StringBuilder out = new StringBuilder("{\"Result\":[");
        for (Map<String, String> record : result) {
            out.append(out.charAt(out.length() - 1) == '[' ? "{" : ",{");
            String sep = "";
            for (Map.Entry<String, String> field : record.entrySet()) {
                String v = field.getValue();
                boolean number = field.getKey().matches("Id|success|failure") && v.matches("\\d+");
                out.append(sep).append('"').append(field.getKey()).append("\":");
                out.append(v.equals("null") || number ? v : '"' + v.replace("\\", "\\\\").replace("\"", "\\\"") + '"');
                sep = ",";
            }
            out.append('}');
        }
        return out.append("]}").toString();
    }

    static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
