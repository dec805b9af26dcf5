/*
 * Handles the use button in RankDialog. When the network check passes, it records an analytics
 * event. It then either shows a toast, when the captured bean has no tickets, or asks the dialog
 * to load the circle rank.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

import cn.qualelor.cartoon.bean.CircleRankDetialBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class HitListClickListener implements android.view.View.OnClickListener {
    final CircleRankCallback parent;
    /**
     * The bean from the CircleRankCallback response that installed this listener; its ticket count
     * is fixed at that moment.
     */
    final CircleRankDetialBean bean;

    HitListClickListener(CircleRankCallback parent, CircleRankDetialBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    public void onClick(View view) {
        // When the network check fails, nothing else in this listener runs.
        if (NetworkUtils.checkNetwork(parent.dialog.context)) {
            HashMap hashmap = new HashMap();
            hashmap.put("\u5E7F\u573A_\u866B\u5708\u8BE6\u60C5_\u6253\u699C\u5F39\u7A97(\u4F7F\u7528\u6309\u94AE)", "\u5E7F\u573A_\u866B\u5708\u8BE6\u60C5_\u6253\u699C\u5F39\u7A97(\u4F7F\u7528\u6309\u94AE)");
            EventSender.trackEvent(parent.dialog.context, hashmap, "event_plaza_circle_details_hit_list_popup_pv", "event_plaza_circle_details_hit_list_popup_uv", 259);
            // Zero tickets only shows a toast. Any other value, including a negative one, goes on
            // to loadCircleRank.
            if (bean.getUser_ticket() == 0) {
                AppUtils.showToast(parent.dialog.context, "\u866B\u7968\u4E0D\u8DB3");
                return;
            } else {
                parent.dialog.loadCircleRank();
                return;
            }
        }
    }
}
