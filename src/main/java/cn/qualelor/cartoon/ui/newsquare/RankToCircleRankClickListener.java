/*
 * Leaves the rank detail screen for the circle ranking list. It records a page-view event first
 * and then starts ChongQuanListActivity.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class RankToCircleRankClickListener implements View.OnClickListener {

    private final ChongQuanRankDetialActivity activity;

    RankToCircleRankClickListener(ChongQuanRankDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("从圈子排行详情到圈子排行", "从圈子排行详情到圈子排行");
        EventSender.trackEvent(activity.mThis,
                map,
                "event_plaza_rank_to_ranklist_pv",
                "event_plaza_rank_to_ranklist_uv",
                290);
        Intent intent = new Intent(activity,
                ChongQuanListActivity.class);
        // isFromSquare is always true from here, and cid carries this screen's circleId.
        intent.putExtra("isFromSquare", true);
        intent.putExtra("cid", activity.circleId);
        activity.startActivity(intent);
    }
}
