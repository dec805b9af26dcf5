/*
 * Dispatches requests: dispatch wraps a RequestData and its ResponseHandler in a RequestTask and
 * passes it to the subclass's enqueue. A Result later given to deliverResult first notifies the
 * request and handler, then picks a callback by status.
 */
package com.d.a.a.core;

import android.content.Context;

/**
 * Root dispatcher.
 *
 */
public abstract class BaseDispatcher {
	
	protected Context context;
	
	public BaseDispatcher(Context context) {
		this.context = context;
	}
	
	public Context getContext() {
		return context;
	}
	
	public void dispatch(RequestData request, ResponseHandler handler) {
		// A null request or handler is dropped silently, so no task is queued and no callback
		// fires.
		if (request == null || handler == null) return;

		RequestTask task = new RequestTask();
		task.request = request;
		task.handler = handler;
		enqueue(task);
	}
	
	public void start() {}
	
	public void stop() {}
	
	public void cancel() {}
	
	protected abstract void onStart();
	
	protected abstract void enqueue(RequestTask task);
	
	protected abstract Result processSync(RequestTask task);
	
	protected void finish(RequestTask task) {
		try {
			task.request.reset();
			task.handler.onStart(task.request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void deliverResult(Result result) {
		notifyHandlers(result);
		// Status 0 goes to onSuccess, the pending status -1 goes to onCancelled, and any other
		// value goes to onFailure.
		if (result.isSuccess()) {
			onSuccess(result);
		} else {
			if (result.isPending()) {
				onCancelled(result);
			} else {
				onFailure(result);
			}
		}
	}
	
	protected abstract void onSuccess(Result result);
	
	protected abstract void onFailure(Result result);
	
	protected abstract void onCancelled(Result result);
	
	protected void notifyHandlers(Result result) {
		result.getRequest().request.onChange(result.isSuccess());
		result.getRequest().handler.onCacheFlag(result.isSuccess(), result.getRequest().request);
	}
}
