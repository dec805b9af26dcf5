/*
 * Receives the parsed share rule, shows or hides the share reward hint from its prize flag, and
 * stores the rule on the activity. The constructor passes the context and target class to
 * JsonCallback; onResponse casts the result to ShareRuleInfo, so that class has to be
 * ShareRuleInfo.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.bean.ShareRuleInfo;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

/**
 * 分享规则回调
 */
class ShareRuleCallback2 extends JsonCallback {
    final ReadFinishdActivity activity;

    ShareRuleCallback2(ReadFinishdActivity activity, Context context, Class cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        applyShareRule((ShareRuleInfo) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void applyShareRule(ShareRuleInfo info, int id) {
        // The base onResponse runs first, even when the rule is null.
        super.onResponse(info, id);
        if (info == null) {
            return;
        }
        // A prize of 1 shows the hint; any other value hides it.
        if (info.getPrize() == 1) {// 是否有分享奖励
            activity.shareRewardText.setVisibility(View.VISIBLE);
        } else {
            activity.shareRewardText.setVisibility(View.GONE);
        }
        // shareRule is stored only for a non-null rule, after the hint has been updated.
        activity.shareRule = info;
    }
}
