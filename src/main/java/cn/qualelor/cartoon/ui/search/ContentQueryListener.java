/*
 * Handles a chosen suggestion on the content search screen. It logs the proposal-word event to
 * both analytics trackers, then runs a plain keyword search for the word.
 */
package cn.qualelor.cartoon.ui.search;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.sortlist.NetSearchHelper;

import com.umeng.analytics.MobclickAgent;

class ContentQueryListener implements NetSearchHelper.SuggestionSelectListener {
    final SearchContentActivity activity;

    ContentQueryListener(SearchContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSuggestionSelected(String word) {
        MobclickAgent.onEvent(activity, "event_search_cartoon_proposal_word");
        EventSender.trackUmsEvent(activity,"event_search_cartoon_proposal_word", 0, null);

        SearchResult.SearchParams params = new SearchResult.SearchParams();
        params.searchType = SearchPopupController.SEARCH_MODE_NONE;
        params.keyword = word;
        params.clicked = true;

        activity.doSearch(params, true);
        // Returns false, like CategoryQueryListener; unlike that listener, it does not hide the
        // keyboard first.
        return false;
    }
}
