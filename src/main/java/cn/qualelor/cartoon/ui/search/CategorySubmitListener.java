/*
 * Handles a query submitted from the keyboard: it hides the keyboard, runs a plain keyword search
 * for the typed text through doSearch, and returns true to ClearTextHelper.
 */
package cn.qualelor.cartoon.ui.search;

import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.sortlist.ClearTextHelper;

class CategorySubmitListener implements ClearTextHelper.SearchListener {
    final SearchCategoryActivity activity;

    CategorySubmitListener(SearchCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSearch(String keyword) {
        activity.hideKeyboard();
        SearchResult.SearchParams params = new SearchResult.SearchParams();
        params.searchType = SearchPopupController.SEARCH_MODE_NONE;
        params.keyword = keyword;
        params.clicked = true;
        activity.doSearch(params, true);
        return true;
    }
}
