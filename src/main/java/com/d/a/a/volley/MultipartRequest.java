/*
 * Volley request that collects files and string parameters in two maps for MultipartHurlStack to
 * turn into a multipart body. It decodes the response with the charset named in its headers and
 * passes the text to the success listener.
 */
package com.d.a.a.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * String format multipart request.
 * 
 */
public class MultipartRequest extends Request<String> implements MultipartParams {
	
	/**
	 * Both maps start empty and the getters return them directly, so callers adding through those
	 * references change what is sent. A repeated name replaces the earlier entry.
	 */
	protected Map<String, File> files = new HashMap<String, File>();
	protected Map<String, String> params = new HashMap<String, String>();
	protected final Response.Listener<String> listener;
	
	public MultipartRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}
	
	@Override
	public void putFile(String name, File file) {
		this.files.put(name, file);
	}
	
	@Override
	public void putParam(String name, String value) {
		this.params.put(name, value);
	}
	
	@Override
	public Map<String, File> getFiles() {
		return this.files;
	}
	
	@Override
	public Map<String, String> getStringParams() {
		return params;
	}
	
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}
	
	@Override
	protected void deliverResponse(String response) {
		notifyListener(response);
	}
	
	/**
	 * A null listener drops the response without error.
	 */
	protected void notifyListener(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
	
	@Override
	public String getBodyContentType() {
		return null;
	}
}
