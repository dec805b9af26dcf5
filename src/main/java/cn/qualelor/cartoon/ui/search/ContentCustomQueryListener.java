/*
 * Handles a typed query on the content search screen. It logs the custom-word event to both Umeng
 * and the UMS tracker, then starts a plain keyword search through doSearch.
 */
package cn.qualelor.cartoon.ui.search;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.sortlist.ClearTextHelper;

import com.umeng.analytics.MobclickAgent;

class ContentCustomQueryListener implements ClearTextHelper.SearchListener {
    final SearchContentActivity activity;

    ContentCustomQueryListener(SearchContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSearch(String keyword) {
        MobclickAgent.onEvent(activity, "event_search_cartoon_custom_word");
        EventSender.trackUmsEvent(activity,"event_search_cartoon_custom_word", 0, null);

        SearchResult.SearchParams params = new SearchResult.SearchParams();
        params.searchType = SearchPopupController.SEARCH_MODE_NONE;
        params.keyword = keyword;
        params.clicked = true;
        activity.doSearch(params, true);
        // Returns true to ClearTextHelper, as CategorySubmitListener does for the category screen.
        return true;
    }
}
