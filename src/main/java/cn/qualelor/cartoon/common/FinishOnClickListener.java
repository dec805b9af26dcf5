/*
 * Finishes the held activity when the view it is attached to is clicked.
 */
package cn.qualelor.cartoon.common;

import android.app.Activity;
import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {

    final Activity activity;

    FinishOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
