/*
 * Opens the phone area-code picker from the forgotten-password screen, reporting an analytics
 * event first when the SMS helper exists.
 */
package cn.qualelor.cartoon.ui.login;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.mine.ZpPhoneAreaActivity;

class PhoneAreaClickListener2 implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    PhoneAreaClickListener2(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.smsCodeHelper != null) {
            activity.smsCodeHelper.reportEvent("选择手机区号", 580);
        }
		/* 选择手机区号 */
        Intent i = new Intent();
        i.setClass(activity, ZpPhoneAreaActivity.class);
        // Request code 200 identifies the picker's reply when it comes back to the activity's
        // onActivityResult.
        activity.startActivityForResult(i, 200);
    }
}
