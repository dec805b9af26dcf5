/*
 * Runs a request on the calling thread. request picks fetchPlain with the full query URL or
 * fetchMultipart with the bare URL and maps, and the handler's parse turns the returned text into
 * a Result tied to the task.
 */
package com.d.a.a.core;

import android.content.Context;

import java.io.File;
import java.util.Map;

public abstract class SyncRequestDispatcher extends BaseDispatcher {

	public SyncRequestDispatcher(Context context) {
		super(context);
	}

	@Override
	public Result processSync(RequestTask task) {
		Result result = null;
		try {
			String response = request(task.request);
			result = task.handler.parse(response, task);
			result.setRequest(task);
		} catch (Exception e) {
			result = new Result();
			result.setRequest(task);
			result.setResult(e);
		}
		return result;
	}
	
	protected abstract String fetchPlain(String url) throws Exception;
	
	protected abstract String fetchMultipart(String url, Map<String, Object> params, Map<String, File> files) throws Exception;
	
	protected String buildUrl(RequestData request) throws Exception {
		return fetchPlain(request.getFullUrl());
	}
	
	protected String requestMultipart(RequestData request) throws Exception {
		return fetchMultipart(request.getUrl(), request.getParams(), request.getFiles());
	}
	
	protected String request(RequestData request) throws Exception {
		String jsonString = null;
		jsonString = request.isPlain() ? buildUrl(request) : requestMultipart(request);
		return jsonString;
	}

}
