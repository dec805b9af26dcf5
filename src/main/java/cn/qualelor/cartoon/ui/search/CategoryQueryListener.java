/*
 * When a suggestion is chosen, hides the keyboard and runs a plain keyword search for that word
 * through the activity's doSearch.
 */
package cn.qualelor.cartoon.ui.search;

import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.sortlist.NetSearchHelper;

class CategoryQueryListener implements NetSearchHelper.SuggestionSelectListener {
    final SearchCategoryActivity activity;

    CategoryQueryListener(SearchCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSuggestionSelected(String word) {
        activity.hideKeyboard();
        SearchResult.SearchParams params = new SearchResult.SearchParams();
        params.searchType = SearchPopupController.SEARCH_MODE_NONE;
        params.keyword = word;
        params.clicked = true;
        activity.doSearch(params, true);
        // Returns false, unlike CategorySubmitListener, which returns true; NetSearchHelper
        // decides what the flag means.
        return false;
    }
}
