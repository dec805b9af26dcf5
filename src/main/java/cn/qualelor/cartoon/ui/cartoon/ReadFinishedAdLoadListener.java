/*
 * Shows the ad returned for the recommendation page. If there is no ad or it has no thumbnail, the
 * area is hidden; otherwise a click listener is attached and the image is loaded with rounded
 * corners.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.net.Uri;
import android.view.View;

import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

/**
 * 获取广告的回调
 *
 */
class ReadFinishedAdLoadListener implements ApiRequest.OnSuccessListener {

	final ReadFinishedRecommend recommend;

	ReadFinishedAdLoadListener(ReadFinishedRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public void onSuccess(Object data) {
		// A null result and an ad without a thumbnail are handled the same way: the area is
		// hidden.
		if (data == null) {
			recommend.adLayout.setVisibility(View.GONE);
		} else {
			// The result is cast directly, so any other type throws ClassCastException.
			AdInfo info = (AdInfo) data;
			if (info.thumb == null) {
				recommend.adLayout.setVisibility(View.GONE);
			} else {
				// The listener is attached before the layout is shown, so the visible image can
				// always be tapped.
				recommend.adImage.setOnClickListener(new ReadFinishedAdItemClickListener(this, info));
				recommend.adLayout.setVisibility(View.VISIBLE);
				GenericDraweeHierarchy hierarchy = recommend.adImage.getHierarchy();
				// The 8 dp radius is converted to pixels for the current screen density.
				hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(AppUtils.dpToPx(recommend.mThis, 8)));
				recommend.adImage.setImageURI(Uri.parse(info.thumb));
			}
		}
	}
}
