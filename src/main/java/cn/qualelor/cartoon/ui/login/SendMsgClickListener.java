/*
 * Submits the SMS code typed on the phone-message screen together with the activity's stored area
 * and number, or shows a toast when the field is empty.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;

class SendMsgClickListener implements View.OnClickListener {
    final InputPhoneMsg activity;

    SendMsgClickListener(InputPhoneMsg activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String msg = activity.msgInput.getText().toString();
        // An empty string takes the toast branch; whitespace-only input is submitted as typed.
        if (msg != null && !msg.isEmpty()) {
            activity.submitPhone(msg, activity.phoneArea, activity.phoneNum);
        } else {
            AppUtils.showToast(activity, R.string.input_phone_msg_num);
        }
    }
}
