/*
 * Fills the suggestion list of ZpCommunitySearchActivity from delivered data and redraws its
 * adapter; a text delivery just empties the list.
 */
package cn.qualelor.cartoon.ui.newsquare;

import java.util.ArrayList;
import java.util.List;

import cn.qualelor.cartoon.callback.StringListListener;

class ZpCommunitySuggestionDataListener implements StringListListener {

    final ZpCommunitySearchActivity activity;

    ZpCommunitySuggestionDataListener(ZpCommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String text) {
        // The list is created here when missing, so either callback can arrive first.
        if (activity.suggestions == null) {
            activity.suggestions = new ArrayList<>();
        }
        activity.suggestions.clear();
        activity.suggestAdapter.notifyDataSetChanged();
    }

    @Override
    public void onList(List<?> data) {
        if (activity.suggestions == null) {
            activity.suggestions = new ArrayList<String>();
        }
        activity.suggestions.clear();
        // A null list leaves suggestions empty, which still clears stale rows on screen.
        if (data != null) {
            activity.suggestions.addAll((List<String>) data);
        }
        activity.suggestAdapter.notifyDataSetChanged();
    }
}
