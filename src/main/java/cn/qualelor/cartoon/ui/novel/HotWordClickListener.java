/*
 * Handles a tap on one hot-word item on the novel search screen. Taps are ignored while the
 * activity reports loading. Otherwise every tap logs a page-view event, and a unique-view event is
 * logged only when the activity's isExpired check passes for this word. The item's text then goes
 * into the search box, and a result-mode search starts, tagged with sourceType.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.SearchPopupController;

import java.util.HashMap;

class HotWordClickListener implements View.OnClickListener {
    final NovelSearchContentActivity activity;
    /**
     * Event parameters, passed unchanged to both the page-view and unique-view analytics calls.
     */
    final HashMap words;
    final int wordId;
    final String word;
    final int sourceType;

    HotWordClickListener(NovelSearchContentActivity novelSearchContentActivity, HashMap hashMap, int wordId, String word, int sourceType) {
        this.activity = novelSearchContentActivity;
        this.words = hashMap;
        this.wordId = wordId;
        this.word = word;
        this.sourceType = sourceType;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.loading) {
            MobclickAgent.onEvent(this.activity, "event_search_novel_hot_word_pv", this.words);
            EventSender.trackUmsEvent(this.activity, "event_search_novel_hot_word_pv", 102, this.words);
            Long ts = Long.valueOf(System.currentTimeMillis());
            // The timestamp checked here is the same one saved through saveEffectiveTime, so the
            // next isExpired call for this word sees this tap's time.
            if (this.activity.isExpired(this.wordId, 102, this.word, ts)) {
                this.activity.appContext.getApiClient().saveEffectiveTime(this.wordId, ts, 102, this.word);
                MobclickAgent.onEvent(this.activity, "event_search_novel_hot_word_uv", this.words);
                EventSender.trackUmsEvent(this.activity, "event_search_novel_hot_word_uv", 102, this.words);
            }
            // the first child of a hot word item holds its text
            View txView = ((LinearLayout) v).getChildAt(0);
            // A missing first child skips the search. The cast assumes that child is a TextView.
            if (txView != null) {
                String name = ((TextView) txView).getText().toString();
                this.activity.searchEdit.setText(name);
                this.activity.startSearch(SearchPopupController.SEARCH_MODE_RESULT, this.sourceType);
            }
        }
    }
}
