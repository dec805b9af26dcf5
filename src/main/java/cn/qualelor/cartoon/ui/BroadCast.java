/*
 * A BroadcastReceiver that ignores every broadcast it gets. Any reaction must come from an
 * override of onReceive.
 */
package cn.qualelor.cartoon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base receiver for the square refresh broadcasts. Screens register a subclass for their action
 * and pass each broadcast on here; the base handles none itself.
 */
public class BroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
