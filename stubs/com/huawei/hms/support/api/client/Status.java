package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.IntentSender;

/** Stand-in for an HMS result status. No HMS screen can resolve it here. */
public class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no HMS screen here");
    }
}
