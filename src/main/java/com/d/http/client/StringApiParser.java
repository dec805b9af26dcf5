/*
 * Returns the POST response body as text through getResponseBodyAsString for ApiClient.post.
 */
package com.d.http.client;

import java.io.IOException;

import org.apache.commons.httpclient.methods.PostMethod;

class StringApiParser implements ApiClient.ApiResponseParser {

	@Override
	public Object parse(PostMethod response) throws IOException {
		return readString(response);
	}

	public String readString(PostMethod response) throws IOException {
		String body = response.getResponseBodyAsString();

		// A null body stays null; otherwise a new String with the same characters is returned.
		return body == null ? null : new String(body);
	}
}
