/*
 * Registers one receiver for the close-system-dialogs broadcast between start and stop, and passes
 * the two home-key reasons to the callback. setCallback may be called before or after start.
 */
package cn.qualelor.cartoon.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the home key while a screen is in the foreground: the system's close-system-dialogs
 * broadcast carries the reason "homekey" for a press and "recentapps" for a long press.
 */
public class ApiClient {

	public interface ApiCallback {
		void onHomePressed();

		void onHomeLongPressed();
	}

	private static final String REASON_KEY = "reason";
	private static final String REASON_HOME = "homekey";
	private static final String REASON_RECENT = "recentapps";

	private final Context context;
	private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	private ApiCallback callback;
	private boolean registered;
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			String reason = intent.getStringExtra(REASON_KEY);
			// A broadcast with no reason, or one that arrives before a callback is set, is
			// ignored, as are reasons other than the two below.
			if (ApiClient.this.callback == null || reason == null) {
				return;
			}
			if (REASON_HOME.equals(reason)) {
				ApiClient.this.callback.onHomePressed();
			} else if (REASON_RECENT.equals(reason)) {
				ApiClient.this.callback.onHomeLongPressed();
			}
		}
	};

	public ApiClient(Context context) {
		this.context = context;
	}

	public void setCallback(ApiCallback callback) {
		this.callback = callback;
	}

	public void start() {
		// The registered flag makes start and stop idempotent: a second start does not register
		// twice, and stop before start skips unregisterReceiver, which throws for a receiver that
		// is not registered.
		if (!registered) {
			context.registerReceiver(receiver, filter);
			registered = true;
		}
	}

	public void stop() {
		if (registered) {
			context.unregisterReceiver(receiver);
			registered = false;
		}
	}
}
