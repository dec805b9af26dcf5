/*
 * Receives the worker's Message on the handler's looper thread and passes its Result to the owning
 * AsyncRequester's deliverResult.
 */
package com.d.http.client;

import android.os.Handler;
import android.os.Message;

import com.d.a.a.core.Result;

class MessageHandler extends Handler {

	final AsyncRequester owner;

	MessageHandler(AsyncRequester owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The cast relies on msg.obj being the Result that WorkerThread puts there.
		Result result = (Result) msg.obj;
		owner.deliverResult(result);
	}

}
