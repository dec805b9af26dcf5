/*
 * Once the upload voucher arrives, builds the report data from the activity, registers a
 * ReportPublishResultListener, hands the report and the voucher to publishMethod and starts it. On
 * a request error, it dismisses publishMethod when one exists.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;

import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.bean.ReportUpInfo;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

/**
 * 上传凭证获取回调：拿到凭证后开始发布举报。
 */
class ReportVoucherCallback extends JsonCallback {
    final ZpReportActivity activity;

    /**
     * @param activity 所属的 Activity。
     * @param context 上下文。
     * @param c 响应解析的目标类型。
     */
    ReportVoucherCallback(ZpReportActivity activity, Context context, Class c) {
        super(context, c);
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleVoucherUploaded((OssVoucherInfo) response, id);
    }

    /** 处理凭证响应：设置举报数据并启动发布流程。 */
    public void handleVoucherUploaded(OssVoucherInfo response, int id) {
        // super.onResponse is called here rather than in onResponse, so the base handling still
        // runs before the publish begins.
        super.onResponse(response, id);

        ReportUpInfo info1 = activity.buildReportInfo();
        // The listener is registered before setData and start, so every result of this run reaches
        // it.
        activity.publishMethod.setOnPublishResultListener(new ReportPublishResultListener(this));
        activity.publishMethod.setData(info1, response);
        activity.publishMethod.start();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        if (activity.publishMethod != null) {
            activity.publishMethod.dismiss();
        }

    }
}
