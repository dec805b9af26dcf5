/*
 * Runs the owner's current task synchronously off the calling thread and posts the Result to the
 * owner's handler, with the result's status as the message's what.
 */
package com.d.http.client;

import android.os.Message;

import com.d.a.a.core.Result;

class WorkerThread extends Thread {

	final AsyncRequester owner;

	WorkerThread(AsyncRequester owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		super.run();
		Message msg = new Message();
		// Reads owner.callback when the thread runs, so it processes whichever task was last
		// stored before that point.
		Result result = owner.processSync(owner.callback);
		msg.what = result.getStatus();
		msg.obj = result;
		owner.handler.sendMessage(msg);
	}

}
