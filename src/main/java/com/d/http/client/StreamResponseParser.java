/*
 * Returns the connection's body stream, passed through AppUtils.bufferStream, for
 * HttpRequest.fetchStream.
 */
package com.d.http.client;

import com.d.lib.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

class StreamResponseParser implements HttpRequest.ResponseParser {

    final HttpRequest owner;

    StreamResponseParser(HttpRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object parse(HttpURLConnection con) throws IOException {
        return readStream(con);
    }

    /**
     * Runs before request's auto-disconnect, so whatever bufferStream reads here is read while the
     * connection is still open.
     */
    public InputStream readStream(HttpURLConnection con) throws IOException {
        return AppUtils.bufferStream(con.getInputStream());
    }

}
