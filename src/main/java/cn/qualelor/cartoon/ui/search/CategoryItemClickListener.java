/*
 * Turns a tap on a category grid cell into a classify-mode search on that category's name and
 * type, then hands it to the activity's doSearch.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.model.CommentTag;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchCategoryActivity activity;

    CategoryItemClickListener(SearchCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps before the categories load are ignored, because categoryAdapter stays null until
        // CategoryLoadListener sets it and then sets initialized.
        if (!activity.initialized)
            return;
        CommentTag category = (CommentTag) activity.categoryAdapter
                .getItem(position);

        SearchResult.SearchParams params = new SearchResult.SearchParams();
        params.searchType = SearchPopupController.SEARCH_MODE_CLASSIFY;
        params.keyword = category.getName();
        params.clicked = true;
        params.category = category.getType();
        activity.doSearch(params, true);
    }
}
