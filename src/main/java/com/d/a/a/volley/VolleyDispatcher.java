/*
 * Dispatcher backed by a Volley queue that uses MultipartHurlStack. enqueue turns each RequestTask
 * into an EncodedStringRequest whose success and error callbacks carry the task as their tag. When
 * a response arrives they build a Result and pass it to deliverResult, which routes it to the
 * handler. start, stop and cancel act on the whole queue.
 */
package com.d.a.a.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.d.http.client.HttpRequest;
import com.d.a.a.core.BaseDispatcher;
import com.d.a.a.core.RequestTask;
import com.d.a.a.core.Result;

public class VolleyDispatcher extends BaseDispatcher {
	RequestTask task;
	RequestQueue queue;

	public VolleyDispatcher(Context context) {
		super(context);
		queue = Volley.newRequestQueue(context, new MultipartHurlStack());
	}

	@Override
	protected void enqueue(RequestTask task) {
		String url = task.request.getFullUrl();
		// Plain requests are sent as GET with the parameters already in the full URL. Multipart
		// requests are sent as POST to the bare URL, with the parameters and files copied into the
		// body maps below.
		int method = task.request.isPlain() ? Request.Method.GET : Request.Method.POST;
		SuccessCallback successCallback = new SuccessCallback();
		successCallback.setTag(task);
		ErrorCallback errorCallback = new ErrorCallback();
		errorCallback.setTag(task);
		EncodedStringRequest request = new EncodedStringRequest(method, url, successCallback, errorCallback);
		request.setRequestTag(task);
		request.setUserAgent(HttpRequest.getUserAgent(getContext()));
		request.addParams(task.request.getParams());
		request.addFiles(task.request.getFiles());
		queue.add(request);
	}

	@Override
	protected void onStart() {}
	
	@Override
	protected Result processSync(RequestTask task) {
		return null;
	}
	
	@Override
	protected void onSuccess(Result result) {
		result.getRequest().handler.onResult(result.getResult(), result.getRequest().request);
	}
	
	@Override
	protected void onFailure(Result result) {
		result.getRequest().handler.onSuccess(result, result.getRequest().request);
	}
	
	@Override
	protected void onCancelled(Result result) {
		result.getRequest().handler.onFailure(result, result.getRequest().request);
	}
	
	@Override
	public void stop() {
		if (queue != null) {
			queue.stop();
		}
	}
	
	@Override
	public void cancel() {
		if (queue != null) {
			// Cancels every request in this queue, since requests here are tagged
			// with their RequestTask.
			queue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
		}
	}
	
	@Override
	public void start() {
		if (queue != null) {
			queue.start();
		}
	}
	
	protected class SuccessCallback implements Response.Listener<String> {
		protected Object tag;
		@Override
		public void onResponse(String response) {
			deliver(response);
		}
		public Object getTag() {
			return tag;
		}
		public void setTag(Object tag) {
			this.tag = tag;
		}
		public void deliver(String response) {
			Result result = null;
			// The tag set in enqueue is the RequestTask, so the cast holds for callbacks created
			// there.
			RequestTask task = (RequestTask) getTag();
			try {
				result = task.handler.parse(response, task);
				result.setRequest(task);
			} catch (Exception e) {
				result = new Result();
				result.setRequest(task);
				result.setResult(e);
			}
			deliverResult(result);
		}
	}
	
	protected class ErrorCallback implements Response.ErrorListener {
		protected Object tag;
		public Object getTag() {
			return tag;
		}
		public void setTag(Object tag) {
			this.tag = tag;
		}
		@Override
		public void onErrorResponse(VolleyError error) {
			RequestTask task = (RequestTask) getTag();
			// Without a task tag there is no handler to notify, so the error is dropped. Otherwise
			// the VolleyError is wrapped in a pending-status Result and likewise reaches
			// onCancelled.
			if (task != null) {
				Result result =  new Result();
				result.setRequest(task);
				result.setResult(error);
				deliverResult(result);
			}
		}
	}

}
