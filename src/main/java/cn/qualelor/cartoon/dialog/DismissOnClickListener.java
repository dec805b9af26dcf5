/*
 * Click listener for PayReadDialog's close button; dismissing notifies the dialog's
 * PayReadListener before the window closes.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final PayReadDialog dialog;

    DismissOnClickListener(PayReadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
