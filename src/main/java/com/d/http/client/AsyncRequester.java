/*
 * Adapts SyncRequestDispatcher so that a queued task runs on a WorkerThread and its Result comes
 * back through a MessageHandler. enqueue stores the task in callback and calls onStart, which
 * creates the handler and the worker only once and then calls finish. Plain fetches go through
 * HttpRequest and multipart posts through ApiClient.post, both with the dispatcher's context.
 * Success and failure callbacks forward to the task's own handler.
 */
package com.d.http.client;

import android.content.Context;
import android.os.Handler;

import com.d.a.a.core.RequestTask;
import com.d.a.a.core.Result;
import com.d.a.a.core.SyncRequestDispatcher;

import java.io.File;
import java.util.Map;

/**
 * Runs a request on a worker thread and delivers the result on the handler.
 */
public class AsyncRequester extends SyncRequestDispatcher {

	protected Handler handler;
	protected Thread thread;
	protected RequestTask callback;

	public AsyncRequester(Context context) {
		super(context);
	}

	@Override
	protected void enqueue(RequestTask task) {
		// The worker reads this field when it runs, so a later enqueue overwrites the task it will
		// see.
		this.callback = task;
		onStart();
	}

	@Override
	protected String fetchPlain(String url) throws Exception {
		return new HttpRequest().fetchString(url, getContext());
	}

	@Override
	protected String fetchMultipart(String url, Map<String, Object> datas, Map<String, File> files) throws Exception {
		return ApiClient.post(url, datas, files, getContext());
	}

	@Override
	protected void onStart() {
		// Handler() binds to the looper of the calling thread, so results are delivered on the
		// thread that first called onStart.
		if (handler == null) {
			handler = new MessageHandler(this);
		}
		// The thread field is kept after start, so later enqueue calls do not start another
		// worker.
		if (thread == null) {
			thread = new WorkerThread(this);
			thread.start();
		}
		finish(callback);
	}

	@Override
	protected void onSuccess(Result result) {
		// On success the task's handler receives the inner result object. On failure it receives
		// the whole Result, and a cancellation is routed to its onFailure.
		result.getRequest().handler.onResult(result.getResult(), result.getRequest().request);
	}

	@Override
	protected void onFailure(Result result) {
		result.getRequest().handler.onResult(result, result.getRequest().request);
	}

	@Override
	protected void onCancelled(Result result) {
		result.getRequest().handler.onFailure(result, result.getRequest().request);
	}

	@Override
	public void stop() {

	}

	@Override
	public void cancel() {

	}

	@Override
	public void start() {
		super.start();
	}

}
