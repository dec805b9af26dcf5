/*
 * Receives the outcome of the feedback send started by ReportSubmitClickListener. On success it
 * clears both inputs, resets the contact choice to the QQ radio, closes the activity and shows a
 * toast. On failure it only shows a toast and keeps the input.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.MedalInfo;
import cn.qualelor.cartoon.request.SendMessageTask;

class ReportSubmitCallback implements SendMessageTask.SendMessageCallback {

    final ReportSubmitClickListener owner;

    ReportSubmitCallback(ReportSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSent(MedalInfo info) {
        owner.activity.adviceEditText.setText("");
        owner.activity.contactEditText.setText("");
        owner.activity.qqRadio.setChecked(true);
        AppUtils.finishActivity(owner.activity);
        AppUtils.showToast(owner.activity.appContext, R.string.advice_report_success);
    }

    @Override
    public void onFailed() {
        AppUtils.showToast(owner.activity.appContext, R.string.advice_report_failed);
    }
}
