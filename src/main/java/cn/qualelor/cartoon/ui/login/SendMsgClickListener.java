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
        String msg = activity.codeEdit.getText().toString();
        // Any non-empty code is submitted, together with the phone and area code already held by
        // the activity.
        if (msg != null && !msg.isEmpty()) {
            activity.submitCode(msg, activity.phone, activity.areaCode);
        } else {
            AppUtils.showToastRes(activity, R.string.input_phone_msg_num);
        }
    }
}
