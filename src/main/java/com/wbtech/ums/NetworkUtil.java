/*
 * Sends one JSON string as a UTF-8 POST and returns whatever text comes back, without ever
 * throwing. Any failure is folded into the returned message, so a caller cannot tell a body from
 * an error by its type.
 */
package com.wbtech.ums;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts data to the UMS statistics server. */
public class NetworkUtil {

    public static MyMessage Post(String url, String data) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(data.getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            // Status codes below 400 are read from the input stream and all others from the error
            // stream, so a 404 with a body still returns that body. A null error stream leaves the
            // returned text empty.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            return new MyMessage(body.toString("UTF-8"));
        } catch (Exception e) {
            // The exception's toString, its class name and message, takes the place of the body.
            return new MyMessage(e.toString());
        } finally {
            // Runs on every path, after the return value has been built.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
