/*
 * Unlike Alipay's PayTask, never contacts Alipay; records orders, returns one fixed result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Alipay SDK's pay call, which no registry serves and whose pay service can't be
 * had here. It never pays: every call is kept in {@link #SENT} and answers a result string whose
 * resultStatus is neither "9000" (paid) nor "8000" (pending), in the "key={value};..." form that the
 * app's PayResult reads.
 */
public class PayTask {

	/** The order strings handed to {@link #pay}, for a test to read. */
	public static final List<String> SENT = new ArrayList<String>();

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		synchronized (SENT) {
			SENT.add(orderInfo);
		}
		return "resultStatus={6001};memo={not paid};result={}";
	}
}
