/*
 * Ties a LoadingDialog to the request lifecycle. onInit creates the dialog, reset shows it and
 * onChange dismisses it, each after the parent's own work.
 */
package com.d.http.client;

import android.content.Context;

import com.d.a.a.core.RequestData;
import cn.qualelor.cartoon.widget.LoadingDialog;

/**
 * Request data that shows a loading dialog while the request runs.
 */
public class LoadingDialog2 extends RequestData {

	protected LoadingDialog dialog;

	public LoadingDialog2(Context context) {
		super(context);
	}

	public LoadingDialog2(Context context, boolean cached) {
		super(context, cached);
	}

	@Override
	protected void onInit(Context context) {
		super.onInit(context);
		dialog = new LoadingDialog(context, true);
	}

	@Override
	public void reset() {
		super.reset();
		// dialog stays null until onInit has run; before that, this check makes reset and onChange
		// leave the dialog alone.
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	public void onChange(boolean silent) {
		super.onChange(silent);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
