/*
 * Reads the whole body of an HttpURLConnection and decodes it as text for HttpRequest.fetchString.
 */
package com.d.http.client;

import com.d.lib.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

class StringResponseParser implements HttpRequest.ResponseParser {

    final HttpRequest owner;

    StringResponseParser(HttpRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(HttpURLConnection con) throws IOException {
        return readString(con);
    }

    public String readString(HttpURLConnection con) throws IOException {
        // When the Content-Encoding header is present, its value is used as the charset name;
        // without it, the platform default charset decodes the bytes. A value that is not a
        // charset name makes new String throw UnsupportedEncodingException, which is an
        // IOException.
        String encoding = con.getContentEncoding();
        ByteArrayOutputStream aos = AppUtils.readToBuffer(con.getInputStream());
        byte[] data = aos.toByteArray();
        aos.close();
        return encoding != null ? new String(data, encoding) : new String(data);
    }
}
