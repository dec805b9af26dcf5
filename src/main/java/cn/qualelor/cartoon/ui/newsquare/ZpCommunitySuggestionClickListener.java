/*
 * Runs a search from a tapped suggestion row in ZpCommunitySearchActivity: it logs the suggestion
 * event, puts the text in the search box, records it in searchData and in the on-screen history,
 * and updates the search state.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.callback.ViewClickListener;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.model.NamedItem;

import java.util.HashMap;

class ZpCommunitySuggestionClickListener implements ViewClickListener {

    final ZpCommunitySearchActivity activity;

    ZpCommunitySuggestionClickListener(ZpCommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        // The row's adapter position indexes suggestions directly.
        int position = activity.searchResultList.getChildAdapterPosition(view);
        String text = activity.suggestions.get(position);
        if (!TextUtils.isEmpty(text)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("圈子搜索建议", "圈子搜索建议");
            EventSender.trackEvent(activity.mThis, param, "event_plaza_search_proposal_pv",
                    "event_plaza_search_proposal_uv", 280);
            activity.hideKeyboard();
            // Cleared before setText so the text watcher skips one round of suggestion lookup.
            activity.enabled = false;
            activity.searchEdit.setText(text);
            activity.searchEdit.setSelection(activity.searchEdit.getText().length());
            if (activity.searchData != null) {
                activity.searchData.addHistory(text);
            }
            activity.updateSearchState(text, false, false,true, false);
            if (activity.historyItems != null) {
                // There is no duplicate check here, unlike the submit path, so picking the same
                // suggestion twice lists it twice.
                activity.historyItems.add(new NamedItem(1, text));
                activity.historyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewLongClick(View view) {

    }
}
