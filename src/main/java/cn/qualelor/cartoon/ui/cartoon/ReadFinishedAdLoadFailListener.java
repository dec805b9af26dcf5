/*
 * Hides the ad area of the recommendation page when the ad request fails, so no empty slot is left
 * on screen.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.http.ApiRequest;

/**
 * 获取广告失败的回调
 *
 */
class ReadFinishedAdLoadFailListener implements ApiRequest.OnErrorListener {

	final ReadFinishedRecommend recommend;

	ReadFinishedAdLoadFailListener(ReadFinishedRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public void onError(com.d.a.a.core.Result result) {
		recommend.adLayout.setVisibility(View.GONE);
	}
}
