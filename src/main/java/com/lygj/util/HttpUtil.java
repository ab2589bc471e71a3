package com.lygj.util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP calls; callers run them on a worker thread.
 */
public class HttpUtil {

    /**
     * The server setting: a system property such as lygj.server=http://127.0.0.1:8080. When it is
     * given, every server address the app calls is pointed at that server; otherwise the addresses
     * stay as written.
     */
    public static final String SERVER_SETTING = "lygj.server";

    public static String url(String address) {
        String server = System.getProperty(SERVER_SETTING);
        if (server == null || server.isEmpty()) {
            return address;
        }
        int hostStart = address.indexOf("://") + 3;
        int pathStart = address.indexOf('/', hostStart);
        return server + (pathStart < 0 ? "" : address.substring(pathStart));
    }

    public static String get(String url) throws IOException {
        HttpURLConnection conn = open(url);
        return read(conn);
    }

    /**
     * Posts the parameters as a form.
     */
    public static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return send(url, "application/x-www-form-urlencoded", form.toString());
    }

    /**
     * Posts a JSON body and returns the JSON answer, or null when the call or the answer failed.
     * With log, the request and the answer are logged.
     */
    public static JSONObject postJson(String url, JSONObject body, boolean log) {
        try {
            if (log) {
                LogUtils.log(url + " <- " + body);
            }
            String answer = send(url, "application/json; charset=utf-8", body.toString());
            if (log) {
                LogUtils.log(url + " -> " + answer);
            }
            return new JSONObject(answer);
        } catch (Exception e) {
            LogUtils.error("postJson " + url + ": " + e);
            return null;
        }
    }

    private static String send(String url, String type, String body) throws IOException {
        HttpURLConnection conn = open(url);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", type);
        OutputStream out = conn.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        return read(conn);
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url(url)).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        return conn;
    }

    private static String read(HttpURLConnection conn) throws IOException {
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
