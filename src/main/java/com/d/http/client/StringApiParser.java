package com.d.http.client;

import java.io.IOException;

import org.apache.a.a.c.k;

/**
 * Raw type; returns the response body as a String.
 */
class StringApiParser implements ApiClient.ApiResponseParser {

	@Override
	public Object parse(k response) throws IOException {
		return readString(response);
	}

	public String readString(k response) throws IOException {
		String body = response.o();

		return new String(body);
	}
}
