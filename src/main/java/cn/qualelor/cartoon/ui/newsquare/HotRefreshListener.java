/*
 * Pull-to-refresh for the hot list. Resetting pageStart to 0 makes HotListCallback replace rather
 * than append, the banner ads are reloaded as well, and the refresh is reported as a tracking
 * event.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class HotRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final HotSquareFragment fragment;

    HotRefreshListener(HotSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageStart = 0;
        fragment.loadHotWorks();
        fragment.loadAds();
        HashMap<String, String> map = new HashMap<>();
        map.put("广场_热门页_下拉刷新", "广场_热门页_下拉刷新");
        EventSender.trackEvent(fragment.getContext(), map, "event_plaza_circle_hot_refresh_pv", "event_plaza_circle_hot_refresh_uv", 272);
    }
}
