/*
 * Shows a toast from a thread that has no Looper. run prepares a Looper for this thread, shows the
 * message and then loops so the toast can be processed. loop does not return until the looper
 * quits, so the thread stays alive after the toast.
 */
package cn.qualelor.cartoon;

import android.content.Context;
import android.os.Looper;

import cn.qualelor.cartoon.common.AppUtils;

class LooperThread extends Thread {
    final ApiException owner;
    final Context context;
    final String message;

    LooperThread(ApiException owner, Context context, String message) {
        this.owner = owner;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Looper.prepare();
        AppUtils.showToast(context, message);
        Looper.loop();
    }
}
