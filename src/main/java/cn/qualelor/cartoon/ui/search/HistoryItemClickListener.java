/*
 * Reruns a past query when a history row is tapped. It logs the history-word event, puts the row's
 * name into the search box, starts a plain search, and saves the word to history again.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.model.NamedItem;

import com.umeng.analytics.MobclickAgent;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchContentActivity activity;

    HistoryItemClickListener(SearchContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        MobclickAgent.onEvent(activity, "event_search_cartoon_history_word");
        EventSender.trackUmsEvent(activity,"event_search_cartoon_history_word", 0, null);

        final NamedItem entity = (NamedItem) parent.getAdapter().getItem(
                position);
        // A null item is skipped, but the event above has already been logged for it.
        if (entity != null) {
            final String word = entity.getName();

            activity.searchEdit.setText(word);

            // The box is filled first because startSearch receives only the mode and a word type
            // of 0, never the word itself.
            activity.startSearch(SearchPopupController.SEARCH_MODE_NONE, 0);
            activity.saveHistory(word);
        }
    }
}
