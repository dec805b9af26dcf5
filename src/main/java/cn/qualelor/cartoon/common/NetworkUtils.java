/*
 * checkNetwork builds on isNetworkConnected and adds a short toast when it answers false, so a
 * caller can guard a request with one call.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.qualelor.cartoon.R;

/** Whether there is a network; checkNetwork also tells the user when there is none. */
public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and the lack of an active network both count as offline;
        // a network that is still connecting counts as connected.
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    public static boolean checkNetwork(Context context) {
        if (isNetworkConnected(context)) {
            return true;
        }
        Toast.makeText(context, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
        return false;
    }
}
