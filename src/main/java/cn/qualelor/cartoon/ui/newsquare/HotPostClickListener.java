/*
 * Handles a tap on a hot post in AttentionFragment. It logs an analytics event, stores the post's
 * position and praise state on the fragment, and opens CardDetailActivity for a result with
 * request code 100.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class HotPostClickListener implements CircleDetailPostAdapter.OnItemActionListener {
    final AttentionFragment fragment;

    HotPostClickListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(int position, CircleDetailPostInfo data) {
        HashMap<String, String> oHashMap = new HashMap<>();
        oHashMap.put("点击任意热门帖子", "点击任意热门帖子");
        EventSender.trackEvent(fragment.getActivity(), oHashMap,
                "event_plaza_hotarticle_pv", "event_plaza_hotarticle_uv", 282);

        // The event is logged even for a null post; only the navigation is skipped.
        if (data == null) {
            return;
        }
        // Saved on the fragment before the detail screen opens; the same position is also sent as
        // the "position" extra.
        fragment.position = position;
        fragment.praiseState = data.getIsPraise();
        Intent intent = new Intent(fragment.getActivity(), CardDetailActivity.class);
        intent.putExtra("work_id", data.getId());
        intent.putExtra("position", position);
        intent.putExtra("show_circle", true);
        fragment.startActivityForResult(intent, 100);
    }
}
