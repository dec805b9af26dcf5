/*
 * Handles taps on the end-of-chapter ad image in ReadFinishdActivity. The tap is logged to two
 * analytics services, optionally reports merchant stats, and then opens whatever the ad points at,
 * based on its numeric type. It reads the ad that ReadFinishdAdRefreshListener stores in
 * activity.adInfo, so the target is the ad that was last shown. If no ad has been stored yet, it
 * falls back to a fixed web page.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.Navigator;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class ReadFinishdAdClickListener implements View.OnClickListener
{

    final ReadFinishdActivity activity;

    ReadFinishdAdClickListener(ReadFinishdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // adInfo stays null until the ad widget has delivered an ad, so this branch only runs once
        // an ad has actually been shown.
        if (activity.adInfo != null) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            // The same map is sent with both the pv and uv events, so the two can be joined on the
            // ad id and title.
            hashMap.put("点击普通漫画最新章节尾页广告事件", "点击普通漫画最新章节尾页广告事件_" + activity.adInfo.id + "/"
                    + activity.adInfo.title);
            MobclickAgent.onEvent(activity, "event_ad_ordinarycartoon_newtailview_pv", hashMap);
            EventSender.trackUmsEvent(activity, "event_ad_ordinarycartoon_newtailview_pv", 5, hashMap);
            Long currentTimeMillis = System.currentTimeMillis();
            // The pv event fires on every tap, but the uv event fires only when shouldShowAd
            // accepts the current time for these arguments. The time is saved right away, so that
            // later taps are checked against it.
            if (activity.shouldShowAd(1, currentTimeMillis, 5)) {
                activity.appContext.getApiClient().saveSameWorksTime(1, currentTimeMillis, 5, 0, 0);
                MobclickAgent.onEvent(activity, "event_ad_ordinarycartoon_newtailview_uv", hashMap);
                EventSender.trackUmsEvent(activity, "event_ad_ordinarycartoon_newtailview_uv", 5, hashMap);
            }
            // Stats are recorded only when both merchant_id and product_id are non-zero; ads
            // without a merchant skip this step and still navigate.
            if (activity.adInfo != null && activity.adInfo.merchant_id != 0 && activity.adInfo.product_id != 0) {
                activity.recordStat(activity.adInfo.merchant_id, activity.adInfo.product_id, activity.adInfo.position_id);
            }
            // For types 2, 4 and 5, value must hold a decimal integer, or the parse throws
            // NumberFormatException. Any type outside 1 to 5 does nothing after tracking.
            int type = activity.adInfo.type;
            if (type == 1) {
                Intent intent = new Intent(activity.mThis, AdvertiseWebActivity.class);
                intent.putExtra("url", activity.adInfo.value);
                AppUtils.startActivity(activity.mThis, AdvertiseWebActivity.class, intent);
            }else if (type == 2) {
                Navigator.openCartoonDetailById(activity.mThis, Integer.parseInt(activity.adInfo.value));
            }else if (type == 3) {
                // Appending to an empty StringBuilder turns value into a String, giving "null" if
                // value is null.
                CartoonApiUtils.openNovelDetail(activity.mThis, (new StringBuilder("")).append(activity.adInfo.value).toString(), null);
            }else if (type == 4) {
                Navigator.openTiaomanDetail(activity, Integer.valueOf(activity.adInfo.value));
            }else if (type == 5) {
                Intent intent = new Intent(activity.mThis, CardDetailActivity.class);
                intent.putExtra("work_id", Integer.valueOf(activity.adInfo.value));
                AppUtils.startActivity(activity.mThis, CardDetailActivity.class,intent);
            }
        } else {
            // No ad was loaded, so the tap opens the web page at the ad_address string resource
            // and nothing is tracked.
            Intent adIntent = new Intent(activity.mThis, AdvertiseWebActivity.class);
            adIntent.putExtra("url", activity.getResources().getString(R.string.ad_address));
            AppUtils.startActivity(activity.mThis, AdvertiseWebActivity.class, adIntent);
        }
    }
}
