/*
 * Share-rule callback: the JsonCallback base, built with the given type class, delivers a
 * ShareRuleInfo, and handlePrizeInfo uses it to switch the share-count label and the adapter's
 * share guide, point the adapter at the current chapter, redraw, and keep the rule on the
 * activity.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.bean.ShareRuleInfo;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class PrizeRuleCallback extends JsonCallback {

	private final TiaomanReadActivity activity;

	PrizeRuleCallback(TiaomanReadActivity activity, Context context, Class typeClass) {
		super(context, typeClass);
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response, int id) {
		handlePrizeInfo((ShareRuleInfo) response, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		super.onError(call, e, id);
	}

	public void handlePrizeInfo(ShareRuleInfo shareRuleInfo, int id) {
		// The base handling runs first, even for a null rule.
		super.onResponse(shareRuleInfo, id);
		if (shareRuleInfo != null) {
			// Only prize 1 shows them; 0 or any other value hides both.
			if (shareRuleInfo.getPrize() == 1) {
				activity.shareCountText.setVisibility(View.VISIBLE);
				if (activity.imageAdapter != null) {
					activity.imageAdapter.setShowShareGuide(true);
				}
			} else {
				activity.shareCountText.setVisibility(View.GONE);
				if (activity.imageAdapter != null) {
					activity.imageAdapter.setShowShareGuide(false); // 设置开关状态
				}
			}
			if (activity.imageAdapter != null) {
				activity.imageAdapter.setCommentChapterId(activity.chapterId); // 设置当前显示的Id
				activity.imageAdapter.notifyDataSetChanged();
			}
			activity.shareRule = shareRuleInfo;
		}
	}
}
