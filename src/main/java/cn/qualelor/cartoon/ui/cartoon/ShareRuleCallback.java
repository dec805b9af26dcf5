/*
 * Receives the share rule already turned into ShareRuleInfo by the JsonCallback base. It shows the
 * share reward hint when the prize flag is 1 and stores the rule on the activity.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.bean.ShareRuleInfo;

import com.zhy.http.okhttp.callback.JsonCallback;

import okhttp3.Call;

class ShareRuleCallback extends JsonCallback {
    final CartoonDetailsActivity activity;

    ShareRuleCallback(CartoonDetailsActivity activity, Context context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        ShareRuleInfo info = (ShareRuleInfo) response;
        handleShareRuleResponse(info, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void handleShareRuleResponse(ShareRuleInfo info, int id) {
        // The base onResponse runs first with the same info before the activity is updated.
        super.onResponse(info, id);
        if (info != null) {
            // Any prize value other than 1 hides the hint.
            if (info.getPrize() == 1) {
                activity.shareRewardText.setVisibility(View.VISIBLE);
            } else {
                activity.shareRewardText.setVisibility(View.GONE);
            }
            // The rule is stored only when the info is non-null. A null reply keeps the previous
            // rule and hint visibility.
            activity.shareRule = info;
        }
    }
}
