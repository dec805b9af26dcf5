/*
 * Submit handler for the feedback screen. It drops rapid repeat clicks, requires a logged-in user
 * and non-empty advice text, and validates the contact text against the selected contact type. It
 * then starts a SendMessageTask whose result goes to ReportSubmitCallback. Each failed check shows
 * a toast and stops.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.request.SendMessageTask;

import java.util.Calendar;

class ReportSubmitClickListener implements View.OnClickListener {

    final ReportActivity activity;

    ReportSubmitClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long currTime = Calendar.getInstance().getTimeInMillis();
        // A click within 1000 ms of the last accepted one is ignored, e.g. last 5000, now 5800
        // gives 800, so it is ignored. lastClickTime is updated even if later checks fail.
        if (currTime - activity.lastClickTime > 1000) {
            activity.lastClickTime = currTime;
            if (activity.appContext.isUserLoggedInFlag()) {
                String advice = activity.adviceEditText.getText().toString();
                if (StringUtils.isEmpty(advice)) {
                    AppUtils.showToast(activity.appContext, activity.getString(R.string.CONTENT_IS_NULL));
                    return;
                }
                String contact = activity.contactEditText.getText().toString();
                // An empty contact skips validation and a telephone contact is never checked;
                // email must pass isEmail, and any other type is checked as QQ.
                if (!contact.isEmpty() && !activity.contactType.equals(ReportActivity.CONTACT_TEL)) {
                    if (activity.contactType.equals(ReportActivity.CONTACT_EMAIL)) {
                        if (!StringUtils.isEmail(contact)) {
                            AppUtils.showToast(v.getContext(), activity.getString(R.string.msg_login_email_error));
                            return;
                        }
                    } else {
                        if (!StringUtils.isQq(contact)) {
                            AppUtils.showToast(v.getContext(), activity.getString(R.string.msg_login_qq_error));
                            return;
                        }
                    }
                }
                int uid = activity.appContext.getUserId();
                SendMessageTask task = new SendMessageTask(activity.appContext, uid,
                        advice, activity.contactType, contact, new ReportSubmitCallback(this));
                task.start2();
            } else {
                AppUtils.showToast(activity.appContext, R.string.nologintxt);
            }
        }
    }
}
