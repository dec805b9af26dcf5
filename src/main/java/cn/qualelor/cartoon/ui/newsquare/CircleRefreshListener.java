/*
 * Pull-to-refresh on the square: it restarts the joined list at offset 0 when the login flag is
 * set, always reloads the active-circle strip, and logs a refresh event.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class CircleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CircleFeedFragment fragment;

    CircleRefreshListener(CircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Must be reset before loadCircleList, which reads startIndex whenever no reload flag is
        // set.
        fragment.startIndex = 0;
        if (fragment.appContext.isUserLoggedInFlag()) {
            fragment.loadCircleList();
        }

        fragment.loadActiveCircles();
        HashMap<String, String> oHashMap = new HashMap<>();
        oHashMap.put("广场_我的_下拉刷新", "广场_我的_下拉刷新");
        EventSender.trackEvent(fragment.getContext(), oHashMap,
                "event_plaza_circle_my_refresh_pv", "event_plaza_circle_my_refresh_uv", 273);
    }

}
