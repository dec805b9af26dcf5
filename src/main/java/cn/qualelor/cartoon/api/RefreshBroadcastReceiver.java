/*
 * Broadcast receiver that holds a static, shared list of RefreshListener objects, exposed through
 * getRefreshListeners. onReceive takes no action for any intent, and RefreshListener declares no
 * methods.
 */
package cn.qualelor.cartoon.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class RefreshBroadcastReceiver extends BroadcastReceiver
{

    private static String refreshAction = "com.refresh";
    private static ArrayList<RefreshListener> refreshListeners = new ArrayList();

    public RefreshBroadcastReceiver()
    {
    }

    public static ArrayList<RefreshListener> getRefreshListeners()
    {
        return refreshListeners;
    }

    public void onReceive(Context context, Intent intent)
    {
    }


    public static interface RefreshListener
    {
    }
}
