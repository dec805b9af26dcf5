/*
 * Receives the outcome of a report publish started by ReportVoucherCallback. On success it posts a
 * UsesRefreshEvent, keeps the returned code and two strings on the report activity, and dismisses
 * the progress in its success state. On failure it dismisses the progress in its failed state. On
 * dismissal it saves contactway under op_head when that value is non-empty, then opens
 * ReportIssueDetailAc with the kept code and the selected issue type's id.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.content.SharedPreferences;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.stats.UsesRefreshEvent;
import cn.qualelor.cartoon.widget.ReportPublishMethod;

import org.greenrobot.eventbus.EventBus;

/**
 * 举报发布结果监听器。
 */
class ReportPublishResultListener implements ReportPublishMethod.OnPublishResultListener {
    final ReportVoucherCallback voucherCallback;

    /**
     * @param voucherCallback 发起发布的凭证回调。
     */
    ReportPublishResultListener(ReportVoucherCallback voucherCallback) {
        this.voucherCallback = voucherCallback;
    }

    @Override
    public void onSuccess(int code, String content, String contactway) {
        EventBus.getDefault().post(new UsesRefreshEvent());
        // The code, content and contactway are held in unusedCount, ossEndpoint and ossBucket
        // until onDismiss reads them.
        voucherCallback.activity.unusedCount = code;
        voucherCallback.activity.ossEndpoint = content;
        voucherCallback.activity.ossBucket = contactway;
        voucherCallback.activity.publishMethod.changeProgressHint(true);
        voucherCallback.activity.publishMethod.onSuccessDismiss();

    }

    @Override
    public void onFail() {
        voucherCallback.activity.publishMethod.changeProgressHint(false);
        voucherCallback.activity.publishMethod.dismiss();

    }

    @Override
    public void onDismiss() {
        // When contactway is null or empty nothing is written, so any earlier op_head value stays
        // as it was.
        if (voucherCallback.activity.ossBucket != null && !StringUtils.isEmpty(voucherCallback.activity.ossBucket)) {
            SharedPreferences.Editor editor = voucherCallback.activity.preferences.edit();
            editor.putString("op_head", voucherCallback.activity.ossBucket);
            editor.commit();
        }

        Intent i = new Intent(voucherCallback.activity.mThis, ReportIssueDetailAc.class);
        i.putExtra("targetid", voucherCallback.activity.unusedCount);
        // A type must have been selected by this point, because its id is read without a null
        // check.
        i.putExtra("problem_type", voucherCallback.activity.issueDialog.getCurrentType()
                .getId());
        // The final true is passed to startActivity along with the intent.
        AppUtils.startActivity(voucherCallback.activity.mThis, ReportIssueDetailAc.class, i, true);

    }
}
