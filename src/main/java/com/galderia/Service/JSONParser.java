/*
 * Builds a form-encoded query from the pairs, sends it over one HttpURLConnection, reads the whole
 * reply into memory and parses it as a single JSON object.
 */
package com.galderia.Service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the pairs to the server, form-encoded in the body for "POST" and in the query for "GET",
 * and returns the reply as a JSONObject.
 */
public class JSONParser {

    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params)
            throws IOException, JSONException {
        String query = "";
        for (NameValuePair pair : params) {
            query += (query.length() > 0 ? "&" : "") + URLEncoder.encode(pair.getName(), "UTF-8")
                    + "=" + URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8");
        }
        // For a method other than "GET" or "POST" the pairs are neither appended nor written, and
        // the connection keeps its default GET.
        if (method.equals("GET")) {
            url += "?" + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (method.equals("POST")) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(query.getBytes("UTF-8"));
                out.close();
            }
            // For an HTTP error status this throws an IOException rather than returning the error
            // body.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            // The whole reply must be one JSON object; anything else throws JSONException to the
            // caller.
            return new JSONObject(reply.toString("UTF-8"));
        } finally {
            // The finally block disconnects on every path, including when the request or parsing
            // throws.
            conn.disconnect();
        }
    }
}
