/*
 * Handles a tap on any ranking row. When the adapter holds at least one item, it logs an analytics
 * event and opens ContributeRankActivity with the adapter's circleId as the "circleid" extra.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.ui.newsquare.ContributeRankActivity;

import java.util.HashMap;

class ContributeRankClickListener2 implements View.OnClickListener {
    final ContributeRankAdapter2 owner;

    ContributeRankClickListener2(ContributeRankAdapter2 contributeRankAdapter2) {
        this.owner = contributeRankAdapter2;
    }

    public void onClick(View view) {
        // Reads the owner's fields at click time, so later calls to setData or setCircleId take
        // effect without rebinding.
        if (owner.items!=null&&owner.items.size()!=0) {
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("从圈子排行详情到贡献排行", "从圈子排行详情到贡献排行");
            EventSender.trackEvent(owner.context, eventMap, "event_plaza_rank_to_contributelist_pv",
                    "event_plaza_rank_to_contributelist_uv", 291);
            Intent intent = new Intent();
            intent.setClass(owner.context, ContributeRankActivity.class);
            intent.putExtra("circleid", owner.circleId);
            owner.context.startActivity(intent);
        }
    }
}
