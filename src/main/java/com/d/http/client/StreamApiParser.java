/*
 * Wraps the POST response body stream with AppUtils.bufferStream for ApiClient.postStream.
 */
package com.d.http.client;

import com.d.lib.AppUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.methods.PostMethod;

/**
 * Implemented as a raw type, so parse returns Object and postStream casts the result to
 * InputStream.
 */
class StreamApiParser implements ApiClient.ApiResponseParser {

	@Override
	public Object parse(PostMethod response) throws IOException {
		return readStream(response);
	}

	public InputStream readStream(PostMethod response) throws IOException {
		return AppUtils.bufferStream(response.getResponseBodyAsStream());
	}

}
