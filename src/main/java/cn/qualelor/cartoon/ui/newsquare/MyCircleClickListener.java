/*
 * Handles a tap on a joined circle. For a non-zero id it logs an event, stores the position as the
 * fragment's selectedPosition, and opens SquareCircleDetailActivity for a result with request code
 * 100, passing the position as "mypos".
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.adapter.MyCircleAdapter;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class MyCircleClickListener implements MyCircleAdapter.OnMyCircleClickListener {

    final CircleFeedFragment fragment;

    MyCircleClickListener(CircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position, int uid) {
        if (uid != 0) {
            HashMap<String, String> oHashMap = new HashMap<>();
            oHashMap.put("广场_虫圈首页_我加入的圈子", "广场_虫圈首页_我加入的圈子");
            EventSender.trackEvent(fragment.getActivity(), oHashMap,
                    "event_plaza_circle_home_my_circle_pv", "event_plaza_circle_home_my_circle_uv",
                    257);

            // clearUpNum and removeItem compare against this value, so it must be set before the
            // detail screen opens.
            fragment.selectedPosition = position;
            Intent oIntent = new Intent(fragment.getActivity(), SquareCircleDetailActivity.class);
            oIntent.putExtra("circleId", uid);
            oIntent.putExtra("mypos", position);
            fragment.startActivityForResult(oIntent, 100);
        }

    }
}
