/*
 * Multipart-capable Volley request that decodes the response body with a configurable charset
 * (UTF-8 by default). It returns its own tag field from getTag and sends a User-Agent header when
 * one is set.
 */
package com.d.a.a.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class EncodedStringRequest extends MultipartRequest {

	protected Object tag;
	protected String userAgent;
	protected String charset = "UTF-8";
	
	@Override
	public Object getTag() {
		return tag;
	}
	
	public void setRequestTag(Object tag) {
		this.tag = tag;
	}
	
	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
	
	public void setCharset(String charset) {
		this.charset = charset;
	}
	
	public String getCharset() {
		return charset;
	}
	
	public EncodedStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}
	
	/**
	 * Copies entries into the inherited string parameter map, converting each value with
	 * String.valueOf. A null or empty map adds nothing, and repeated keys overwrite earlier ones.
	 */
	public void addParams(Map<String, Object> params) {
		if (params == null || params.isEmpty()) return;
		for (String key : params.keySet()) {
			this.params.put(key, String.valueOf(params.get(key)));
		}
	}
	
	public void addFiles(Map<String, File> files) {
		if (files == null || files.isEmpty()) return;
		for (String key : files.keySet()) {
			this.files.put(key, files.get(key));
		}
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = null;
		// Without a user agent no headers map is built, so the charset header is left out as well.
		if (userAgent != null && ! userAgent.isEmpty()) {
			headers = new HashMap<String, String>();
			headers.put("User-Agent", userAgent);
			headers.put("charset", charset);
		}
		return headers;
	}
	
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String output;
		try {
			// Uses the configured charset rather than the one named in the response headers; an
			// unsupported name falls back to the platform default.
			output = new String(response.data, charset);
		} catch (UnsupportedEncodingException e) {
			output = new String(response.data);
		}
		return Response.success(output, HttpHeaderParser.parseCacheHeaders(response));
	}
}
