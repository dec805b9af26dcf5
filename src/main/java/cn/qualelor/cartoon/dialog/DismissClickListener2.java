/*
 * Click listener that closes the dialog reached through the given ActionSheetDialog's dialog
 * field.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
    final ActionSheetDialog host;

    DismissClickListener2(ActionSheetDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.dialog.dismiss();
    }
}
