/*
 * Handles the reply to a signature submit by reading its fields with JsonUtils. Code 0 reports an
 * event when a user helper exists and then closes the screen. Any other code toasts msg, but only
 * when msg is non-empty. Request errors have an empty handler, so the screen stays open with no
 * message.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 个性签名提交响应回调。
 */
class SignatureSubmitCallback extends StringCallback {
    final ZpIndividualitySignature activity;

    /**
     * @param activity 所属的 Activity。
     */
    SignatureSubmitCallback(ZpIndividualitySignature activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        // 原始字符串响应交由实例方法解析
        handleSignatureResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /** 处理签名提交响应：code==0 时记录事件并结束页面，否则提示错误信息。 */
    public void handleSignatureResponse(String response, int id) {
        JsonUtils json = new JsonUtils();
        // Values are read by key straight from the raw reply, so only the code and msg fields
        // affect the outcome.
        if (json.getIntValue(response, "code") == 0) {
            if (activity.userHelper != null) {
                activity.userHelper.reportEvent("个性签名->提交", 417);
            }

            activity.finish();
        } else {
            if (!TextUtils.isEmpty(json.getStringValue(response, "msg"))) {
                AppUtils.showToast(activity, json.getStringValue(response, "msg"));
            }
        }
    }
}
