/*
 * Callbacks a dispatcher drives for one request: parse turns raw response text into a Result, and
 * the on-methods receive start, cache flag and outcome notifications.
 */
package com.d.a.a.core;

public abstract class ResponseHandler {
	protected Object tag;
	
	public void setTag(Object tag) {
		this.tag = tag;
	}
	
	public Object getTag() {
		return tag;
	}
	
	public abstract void onStart(RequestData request);
	
	public abstract void onSuccess(Result result, RequestData request);
	
	public abstract void onResult(Object object, RequestData request);
	
	public abstract void onFailure(Result result, RequestData request);
	
	public abstract void onCacheFlag(boolean enabled, RequestData request);
	
	public abstract Result parse(String response, RequestTask task) throws Exception;
}
