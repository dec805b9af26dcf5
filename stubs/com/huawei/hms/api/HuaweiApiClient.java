package com.huawei.hms.api;

import android.app.Activity;

/** Stand-in for the HMS API client (no Huawei Mobile Services here): it is never connected. */
public class HuaweiApiClient {

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public boolean isConnected() {
        return false;
    }

    public void checkUpdate(Activity activity) {
    }
}
