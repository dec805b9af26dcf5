/*
 * Handles a tap on one hot-word tile; each tile gets its own listener holding its position, word,
 * word type and analytics properties. A tap logs a page-view event to both trackers and, when
 * isTooSoon returns true, also stores the tap time and logs a unique-view event. It then copies
 * the tile's label into the search box and starts a result-mode search with the tile's word type.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.SearchPopupController;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class HotWordClickListener implements android.view.View.OnClickListener {
    final SearchContentActivity activity;
    final HashMap properties;
    final int position;
    final String word;
    final int wordType;

    HotWordClickListener(SearchContentActivity activity, HashMap properties,
                         int position, String word, int wordType) {
        this.activity = activity;
        this.properties = properties;
        this.position = position;
        this.word = word;
        this.wordType = wordType;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the activity's initialized flag is true.
        if (activity.initialized)
            return;
        MobclickAgent.onEvent(activity, "event_search_cartoon_hot_word_pv", properties);
        EventSender.trackUmsEvent(activity,"event_search_cartoon_hot_word_pv", 101, properties);

        final Long now = System.currentTimeMillis();
        // isTooSoon receives the position, the code 101, the word and the tap time; when it
        // returns true, saveEffectiveTime records the same values so the next check sees this tap.
        if (activity.isTooSoon(position, 101, word, now)) {
            activity.app.getApiClient().saveEffectiveTime(position, now, 101, word);
            MobclickAgent.onEvent(activity, "event_search_cartoon_hot_word_uv", properties);
            EventSender.trackUmsEvent(activity,"event_search_cartoon_hot_word_uv", 101, properties);
        }

        // The clicked view must be a LinearLayout whose first child is a TextView; that child's
        // text, not the stored word, becomes the query.
        final LinearLayout layout = (LinearLayout) v;
        final View child = layout.getChildAt(0);
        if (child != null) {
            final String keyword = ((TextView) child).getText().toString();
            activity.searchEdit.setText(keyword);

            activity.startSearch(SearchPopupController.SEARCH_MODE_RESULT, wordType);
        }
    }
}
