/*
 * Handles taps on the active-circle strip. For a non-zero circle id it logs an analytics event and
 * opens SquareCircleDetailActivity for a result with request code 200, passing needRefresh. An id
 * of 0 is ignored.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.adapter.CircleRankAdapter;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class CircleItemClickListener implements CircleRankAdapter.OnCircleClickListener {
    final CircleFeedFragment fragment;

    CircleItemClickListener(CircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCircleClick(View v, int position, int uid) {
        if (uid != 0) {

            HashMap<String, String> oHashMap = new HashMap<>();
            oHashMap.put("点击任意活跃圈子", "点击任意活跃圈子");
            EventSender.trackEvent(fragment.getActivity(), oHashMap,
                    "event_plaza_activeplaza_pv", "event_plaza_activeplaza_uv",
                    289);

            Intent oIntent = new Intent(fragment.getActivity(), SquareCircleDetailActivity.class);
            oIntent.putExtra("circleId", uid);
            oIntent.putExtra("needRefresh", true);
            // The activity is started from the fragment, so the result is delivered to
            // CircleFeedFragment rather than to the host activity.
            fragment.startActivityForResult(oIntent, 200);
        }
    }

}
