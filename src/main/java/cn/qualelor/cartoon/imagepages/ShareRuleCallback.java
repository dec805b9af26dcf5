/*
 * Receives share rule info parsed from JSON and uses its prize value to show or hide the share
 * reward entry, keeping the rule on the activity.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.bean.ShareRuleInfo;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class ShareRuleCallback extends JsonCallback {
    final ImagePagerActivity activity;

    ShareRuleCallback(ImagePagerActivity imagePagerActivity, Context context, Class cls) {
        super(context, cls);
        this.activity = imagePagerActivity;
    }

    @Override
    public void onResponse(Object obj, int i) {
        updateShareRule((ShareRuleInfo) obj, i);
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        super.onError(call, exception, i);
    }

    public void updateShareRule(ShareRuleInfo shareRuleInfo, int i) {
        // The parent's onResponse runs first with the received object, before any activity field
        // is touched.
        super.onResponse((Object) shareRuleInfo, i);
        // A null result leaves both the entry's visibility and the stored rule unchanged.
        if (shareRuleInfo != null) {
            // A prize of 1 shows the entry; any other value hides it.
            if (shareRuleInfo.getPrize() == 1) {
                this.activity.shareRewardText.setVisibility(View.VISIBLE);
            } else {
                this.activity.shareRewardText.setVisibility(View.GONE);
            }
            this.activity.shareRuleInfo = shareRuleInfo;
        }
    }
}
