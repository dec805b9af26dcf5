/*
 * Opens the detail screen for a tapped hot post. Every tap is tracked, but only a non-null post is
 * opened. Its position and praise flag are first saved on the fragment so that
 * HotSquareFragment.updatePraiseState can later compare against them.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class HotItemClickListener implements CircleDetailPostAdapter.OnItemActionListener {

    final HotSquareFragment fragment;

    HotItemClickListener(HotSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(int position, CircleDetailPostInfo info) {
        HashMap<String, String> map = new HashMap<>();
        map.put("点击任意热门帖子", "点击任意热门帖子");
        EventSender.trackEvent(fragment.getActivity(), map, "event_plaza_hotarticle_pv", "event_plaza_hotarticle_uv", 282);
        if (info != null) {
            // updatePraiseState ignores any position other than clickedPosition, and uses
            // lastPraised to decide whether the praise count moves.
            fragment.clickedPosition = position;
            fragment.lastPraised = info.getIsPraise();
            Intent intent = new Intent(fragment.getActivity(), CardDetailActivity.class);
            intent.putExtra("work_id", info.getId());
            intent.putExtra("position", position);
            intent.putExtra("show_circle", true);
            // Started for a result with request code 600; the extras carry the post id, the list
            // position and show_circle set to true.
            fragment.startActivityForResult(intent, 600);
        }
    }
}
