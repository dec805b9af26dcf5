/*
 * Handles a prompt's buttons. Confirm logs out through AppUtils.logout; cancel can send the task
 * to the background.
 */
package cn.qualelor.cartoon.common;

import android.app.Activity;
import android.content.Context;

import cn.qualelor.cartoon.widget.PromptDialog;

final class ExitPromptListener implements PromptDialog.OnPromptListener {

    final Context context;
    final boolean finishTask;

    ExitPromptListener(Context context, boolean finishTask) {
        this.context = context;
        this.finishTask = finishTask;
    }

    @Override
    public void createDialog(PromptDialog dialog) {
    }

    @Override
    public void confirm(PromptDialog dialog) {
        AppUtils.logout(context);
    }

    @Override
    public void cancel(PromptDialog dialog) {
        // finishTask requires the context to be an Activity, or the cast throws.
        // moveTaskToBack(false) only backgrounds the task when that activity is its root.
        if (finishTask) {
            ((Activity) context).moveTaskToBack(false);
        }
    }

    @Override
    public void dismiss(PromptDialog dialog) {

    }
}
