/*
 * Handles taps on the ad image of the read-finished recommendation page. The tap is logged as pv
 * every time and as uv when allowed, then the ad's target opens. It reaches the activity through
 * the parent load listener's recommend field, and keeps the AdInfo that was current when the
 * listener was attached.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.Navigator;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 阅读完成页广告点击事件
 *
 */
class ReadFinishedAdItemClickListener implements View.OnClickListener {

	final ReadFinishedAdLoadListener parent;
	final AdInfo ad;

	ReadFinishedAdItemClickListener(ReadFinishedAdLoadListener parent, AdInfo ad) {
		this.parent = parent;
		this.ad = ad;
	}

	@Override
	public void onClick(View v) {
		// Each tap sends the ad id and title under one key, for both analytics services.
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("点击普通漫画最新章节尾页广告事件", "点击普通漫画最新章节尾页广告事件_" + ad.id + "/" + ad.title);
		MobclickAgent.onEvent(parent.recommend, "event_ad_ordinarycartoon_newtailview_pv", dataMap);
		EventSender.trackUmsEvent(parent.recommend, "event_ad_ordinarycartoon_newtailview_pv", 5,
				dataMap);
		Long currentTime = System.currentTimeMillis();
		// uv fires only when shouldRefresh accepts the current time for these arguments. The time
		// is then saved, so that later taps are checked against it.
		if (parent.recommend.shouldRefresh(1, currentTime, 5)) {
			parent.recommend.appContext.getApiClient().saveSameWorksTime(1, currentTime, 5, 0, 0);
			MobclickAgent.onEvent(parent.recommend, "event_ad_ordinarycartoon_newtailview_uv", dataMap);
			EventSender.trackUmsEvent(parent.recommend, "event_ad_ordinarycartoon_newtailview_uv",
					5, dataMap);
		}
		// Only types 1 to 4 navigate; any other type is tracked and nothing opens. Types 2 and 4
		// need a numeric value, or Integer.valueOf throws NumberFormatException.
		int type = ad.type;
		if (type == 1) {
			Intent intent = new Intent(parent.recommend.mThis, AdvertiseWebActivity.class);
			intent.putExtra("url", ad.value);
			AppUtils.startActivity(parent.recommend.mThis, AdvertiseWebActivity.class, intent);
		} else if (type == 2) {
			// Book details open through the activity's own method, not through Navigator as in the
			// other ad listener.
			parent.recommend.openBookDetail(Integer.valueOf(ad.value));
		} else if (type == 3) {
			CartoonApiUtils.openNovelDetail(parent.recommend.mThis, (new StringBuilder("")).append(ad.value).toString(),
					null);
		} else if (type == 4) {
			Navigator.openTiaomanDetail(parent.recommend, Integer.valueOf(ad.value));
		}
	}
}
