/*
 * Receives the share rule for the detail activity through a JsonCallback that parses into
 * ShareRuleInfo. A prize of 1 shows the share hint and any other value hides it, and the rule is
 * kept on the activity. A null response changes nothing, and errors go only to the base class.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.bean.ShareRuleInfo;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class ShareRuleCallback extends JsonCallback<ShareRuleInfo> {
    final TiaomanNewDetailActivity activity;

    ShareRuleCallback(TiaomanNewDetailActivity activity, Context context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(ShareRuleInfo response, int id) {
        // The base handling runs first, before the activity's views and fields are touched.
        super.onResponse(response, id);
        if (response != null) {
            if (response.getPrize() == 1) {
                activity.shareHintTv.setVisibility(View.VISIBLE);
            } else {
                activity.shareHintTv.setVisibility(View.GONE);
            }
            activity.shareRuleInfo = response;
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }
}
