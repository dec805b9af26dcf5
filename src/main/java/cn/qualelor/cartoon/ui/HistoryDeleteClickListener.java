/*
 * Puts the history activity into edit mode on click: it logs an analytics event, shows the done
 * control in place of the edit icon, sets editMode and redraws the current tab.
 */
package cn.qualelor.cartoon.ui;

import android.view.View;

import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class HistoryDeleteClickListener implements View.OnClickListener {

    HistoryDeleteClickListener(HistoryForcartoonAndNovelActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    final HistoryForcartoonAndNovelActivity historyActivity;

    @Override
    public void onClick(View v) {
            HashMap<String, String> eventModelMap1 = new HashMap<String, String>();
            eventModelMap1.put("收藏_历史_删除按钮", "收藏_历史_删除按钮");
            EventSender.trackEvent(historyActivity, eventModelMap1, "event_collection_history_del_pv", "event_collection_history_del_uv", 254);
            historyActivity.editIcon.setVisibility(View.GONE);
            historyActivity.editComplete.setVisibility(View.VISIBLE);
            // editMode is set before refreshCurrentTab so that the redrawn tab sees edit mode.
            historyActivity.editMode = true;
            historyActivity.refreshCurrentTab();
        }

}
