/*
 * Runs a plain keyword search on whatever the search box holds when clicked. The keyboard is not
 * hidden here, and empty text is passed on unchanged.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.View;

import cn.qualelor.cartoon.home.SearchPopupController;

class CategorySearchClickListener implements android.view.View.OnClickListener {
    final SearchCategoryActivity activity;

    CategorySearchClickListener(SearchCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final String keyword = activity.searchEdit.getText().toString();
        final SearchResult.SearchParams params = new SearchResult.SearchParams();
        params.searchType = SearchPopupController.SEARCH_MODE_NONE;
        params.keyword = keyword;
        params.clicked = true;
        activity.doSearch(params, true);
    }
}
