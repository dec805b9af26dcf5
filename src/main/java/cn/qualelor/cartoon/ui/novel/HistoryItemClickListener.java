/*
 * Starts a search from a tapped history entry. The entry's name is copied into the search box,
 * then startSearch runs with SEARCH_MODE_NONE and source type 0.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.model.NamedItem;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final NovelSearchContentActivity activity;

    HistoryItemClickListener(NovelSearchContentActivity novelSearchContentActivity) {
        this.activity = novelSearchContentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The history-word event is logged before the item lookup, so it is counted even when the
        // adapter returns null for this position.
        MobclickAgent.onEvent(this.activity, "event_search_novel_history_word");
        EventSender.trackUmsEvent(this.activity, "event_search_novel_history_word", 0, null);
        NamedItem item = (NamedItem) parent.getAdapter().getItem(position);
        // A null item leaves both the search box and the search untouched.
        if (item != null) {
            String name = item.getName();
            this.activity.searchEdit.setText(name);
            this.activity.startSearch(SearchPopupController.SEARCH_MODE_NONE, 0);
        }
    }
}
