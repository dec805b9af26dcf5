/*
 * Handles a tap on a search-history entry in SquareSearchActivity: it logs a tracking event, then
 * fills the search box with the entry's name, runs the search and saves that text back into
 * history.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.model.NamedItem;

import java.util.HashMap;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SquareSearchActivity activity;

    SearchHistoryItemClickListener(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("圈子搜索历史记录", "圈子搜索历史记录");
        EventSender.trackEvent(activity.mThis, param, "event_plaza_search_hist_rec_pv",
                "event_plaza_search_hist_rec_uv", 279);
        // The adapter item at the tapped position is cast to NamedItem; a null item skips the
        // search, though the event was already sent.
        NamedItem item = (NamedItem) parent.getAdapter().getItem(position);
        if (item != null) {
            String txt = item.getName();
            activity.searchEdit.setText(txt);
            activity.doSearch(txt, true,true);
            activity.saveHistory(txt);
        }
    }
}
