/*
 * Mirrors the focus state of a field onto the forgotten-password screen's user hint text, so the
 * hint is drawn selected exactly while that field holds focus.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class EmailFocusListener implements View.OnFocusChangeListener {
    final ForgetPasswordActivity activity;

    EmailFocusListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            activity.userHintText.setSelected(true);
        } else {
            activity.userHintText.setSelected(false);
        }
    }
}
