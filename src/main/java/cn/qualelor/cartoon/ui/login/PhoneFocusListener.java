/*
 * Mirrors the focus state of a field onto the forgotten-password screen's code hint text, so the
 * hint is drawn selected exactly while that field holds focus.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
    final ForgetPasswordActivity activity;

    PhoneFocusListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            activity.codeHintText.setSelected(true);
        } else {
            activity.codeHintText.setSelected(false);
        }
    }
}
