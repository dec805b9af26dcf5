/*
 * Holds one request's URL, parameters, files and flags. In plain mode the parameters are appended
 * to the URL as a query string. In multipart mode the URL stays bare and the parameter and file
 * maps are passed on separately.
 */
package com.d.a.a.core;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RequestData {
	public final static int MODE_PLAIN = 0;
	public final static int MODE_MULTIPART = 1;
	protected Context context;
	protected String url;
	protected Map<String, Object> params;
	protected Map<String, File> files;
	protected int mode = MODE_PLAIN;
	protected boolean cacheable = true;
	/**
	 * When true at construction, onInit runs once from init, so subclasses can fill in defaults
	 * there.
	 */
	protected boolean initialized;
	
	public RequestData(Context context) {
		init(context, false);
	}
	
	public RequestData(Context context, boolean initialized) {
		init(context, initialized);
	}
	
	protected void init(Context context, boolean initialized) {
		this.context = context;
		this.initialized = initialized;
		if (this.initialized) {
			onInit(context);
		}
	}
	
	protected void onInit(Context context) {}
	
	public void reset() {}
	
	public void onChange(boolean success) {}
	
	public void setMultipart(boolean isOn) {
		mode = isOn ? MODE_MULTIPART : MODE_PLAIN;
	}
	
	public boolean isPlain() {
		return mode == MODE_PLAIN;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setParams(Map<String, Object> params) {
		this.params = params;
	}
	
	public Map<String, Object> getParams() {
		return params;
	}
	
	public Map<String, String> getParamStrings() {
		// Returns null rather than an empty map when there are no parameters; otherwise each value
		// is turned into text with String.valueOf, so a null value becomes "null".
		if (params == null || params.isEmpty()) return null;
		Map<String, String> map = new HashMap<String, String>();
		for (String key : params.keySet()) {
			map.put(key, String.valueOf(params.get(key)));
		}
		return map;
	}
	
	public void putParam(String key, Object value) {
		if (params == null) {
			params = new HashMap<String, Object>();
		}
		params.put(key, value);
	}
	
	public void setFiles(Map<String, File> files) {
		this.files = files;
	}
	
	public Map<String, File> getFiles() {
		return files;
	}
	
	public void putFile(String key, File file) {
		if (files == null) {
			files = new HashMap<String, File>();
		}
		files.put(key, file);
	}
	
	public void setCacheable(boolean enabled) {
		cacheable = enabled;
	}
	
	public boolean isCacheable() {
		return cacheable;
	}
	
	/**
	 * Adds '?' only if absent, then '&key=value' for each entry, then removes the '&' right after
	 * '?'. For example, "/list" with {a=1} becomes "/list?&a=1" and then "/list?a=1", while
	 * "/list?x=2" becomes "/list?x=2&a=1".
	 */
	public static String appendParams(String url, Map<String, Object> params) {
		StringBuilder sb = new StringBuilder(url);
		if (sb.indexOf("?") < 0) {
			sb.append('?');
		}
		for (String key : params.keySet()) {
			sb.append('&');
			sb.append(key);
			sb.append('=');
			sb.append(String.valueOf(params.get(key)));
		}
		return sb.toString().replace("?&", "?");
	}
	
	public String getFullUrl() {
		return isPlain() ? appendParams(url, params) : url;
	}
	
}
