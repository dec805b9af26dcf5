/*
 * Both checks ask the ConnectivityManager for the active network. A missing manager or no active
 * network counts as false.
 */
package com.wbtech.ums;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The network checks that the UMS classes make. */
public class CommonUtil {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the connected state decides this; the kind of network does not matter.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkTypeWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Decided by the network type alone, with no check of the connected state.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
