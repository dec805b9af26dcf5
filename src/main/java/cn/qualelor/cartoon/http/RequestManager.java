/*
 * Holds one process-wide VolleyDispatcher, created lazily from the application context of the
 * first caller's Context; later Contexts are ignored. Each getInstance call also sets the HTTP
 * user agent again from AppContext.
 */
package cn.qualelor.cartoon.http;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import com.d.http.client.HttpRequest;
import com.d.a.a.volley.VolleyDispatcher;

public class RequestManager {
	private static RequestManager instance;
	private VolleyDispatcher client;

	private RequestManager(Context cxt) {
		client = new VolleyDispatcher(cxt.getApplicationContext());
	}

	/**
	 * Locks only while instance is still null, and checks again inside the lock so that concurrent
	 * first calls build a single manager.
	 */
	public static RequestManager getInstance(Context cxt) {
		if (instance == null)
			synchronized (RequestManager.class) {
				if (instance == null)
					instance = new RequestManager(cxt);
			}

		HttpRequest
				.setUserAgent(cn.qualelor.cartoon.request.HttpRequest.buildUserAgent(AppContext.getInstance()));
		return instance;
	}

	/**
	 * Every caller gets the same dispatcher, so pause and resume affect all requests sent through
	 * it.
	 */
	public VolleyDispatcher getClient() {
		
		return client;
	}

	/**
	 * pause() stops the client's queue and resume() starts it again, as in CommentListLoader.
	 */
	public void pause(){
		if(this.client != null)
			this.client.stop();
	}
	
	public void resume(){
		if(this.client != null)
			this.client.start();
	}
	
}
