/*
 * Opens the full contribution ranking from a second view on ChongQuanRankDetialActivity. It uses
 * the same empty-list gate, tracking event and target screen as RankContributeEntryClickListener.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class RankContributeListClickListener implements View.OnClickListener {

    private final ChongQuanRankDetialActivity activity;

    RankContributeListClickListener(ChongQuanRankDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until ContributeRankCallback has stored a non-empty contributeItems
        // list.
        if (activity.contributeItems == null
                || activity.contributeItems.size() == 0) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("从圈子排行详情到贡献排行", "从圈子排行详情到贡献排行");
        EventSender.trackEvent(activity.mThis,
                map,
                "event_plaza_rank_to_contributelist_pv",
                "event_plaza_rank_to_contributelist_uv",
                291);
        Intent intent = new Intent();
        intent.setClass(activity, ContributeRankActivity.class);
        // The circle id is passed under the "circleid" extra.
        intent.putExtra("circleid", activity.circleId);
        activity.startActivity(intent);
    }
}
