/*
 * Reads the whole body of an HttpURLConnection into a byte array for HttpRequest.fetchBytes.
 */
package com.d.http.client;

import com.d.lib.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

class ByteResponseParser implements HttpRequest.ResponseParser<byte[]> {

    final HttpRequest owner;

    ByteResponseParser(HttpRequest owner) {
        this.owner = owner;
    }

    @Override
    public byte[] parse(HttpURLConnection con) throws IOException {
        return readBytes(con);
    }

    public byte[] readBytes(HttpURLConnection con) throws IOException {
        // The buffer already holds the full body when toByteArray copies it, so closing the buffer
        // afterwards does not affect the returned array.
        ByteArrayOutputStream aos = AppUtils.readToBuffer(con.getInputStream());
        byte[] data = aos.toByteArray();
        aos.close();
        return data;
    }

}
