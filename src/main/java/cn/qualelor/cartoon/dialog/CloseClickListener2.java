/*
 * Closes the given pay dialog on click, so its close listener is also notified.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final PayDialog dialog;

    CloseClickListener2(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
