/*
 * Volley string request that carries its own tag and an optional User-Agent header, and takes its
 * form parameters from the RequestTask stored as that tag.
 */
package com.d.a.a.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.d.a.a.core.RequestTask;

import java.util.HashMap;
import java.util.Map;

/**
 * String format request.
 *
 */
class VolleyStringRequest extends StringRequest {
	
	protected Object tag;
	protected String userAgent;
	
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



	public VolleyStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return ((RequestTask) getTag()).request.getParamStrings();
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = null;
		// Without a user agent no headers map is built, and null is returned.
		if (userAgent != null && ! userAgent.isEmpty()) {
			headers = new HashMap<String, String>();
			headers.put("User-Agent", userAgent);
		}
		return headers;
	}

}
