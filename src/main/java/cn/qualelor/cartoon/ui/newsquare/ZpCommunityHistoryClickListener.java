/*
 * Reruns a search from a tapped history entry in ZpCommunitySearchActivity, logging a tracking
 * event and filling the search box with the entry's name.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class ZpCommunityHistoryClickListener implements AdapterView.OnItemClickListener {

    final ZpCommunitySearchActivity activity;

    ZpCommunityHistoryClickListener(ZpCommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A missing list, an out-of-range position or an empty name makes the tap do nothing, not
        // even sending the event.
        if (activity.historyItems != null && activity.historyItems.size() > position && !TextUtils.isEmpty(activity.historyItems.get(position).getName())) {
            HashMap<String, String> param = new HashMap<>();
            param.put("圈子搜索历史记录", "圈子搜索历史记录");
            EventSender.trackEvent(activity.mThis, param, "event_plaza_search_hist_rec_pv",
                    "event_plaza_search_hist_rec_uv", 279);
            activity.hideKeyboard();
            // enabled is set false before setText, so the text watcher's next call skips its
            // suggestion logic and just sets enabled back to true.
            activity.enabled = false;
            activity.searchEdit.setText(activity.historyItems.get(position).getName());
            activity.searchEdit.setSelection(activity.searchEdit.getText().length());
            activity.updateSearchState(activity.historyItems.get(position).getName(), false, false,true, false);
        }
    }
}
