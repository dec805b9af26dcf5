/*
 * Handles taps on category items in the classify screen. After the base handling, it marks the
 * tapped item view as selected and opens a search-result screen filtered by that category.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.ViewGroup;

import cn.qualelor.cartoon.adapter.NovelCategoryRecyclerAdapter;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.qcbean.Categroyinfo;

import com.gallezo.OnItemEventListener;

class NovelCategoryAdapter extends OnItemEventListener<Categroyinfo, NovelCategoryRecyclerAdapter.NovelCategoryRecyclerHolder> {

    final NovelClassifyActivity activity;

    NovelCategoryAdapter(NovelClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Categroyinfo data, NovelCategoryRecyclerAdapter.NovelCategoryRecyclerHolder holder) {
        super.onItemClick(position, data, holder);
        activity.updateItemState((ViewGroup) holder.itemView, true);
        // Builds classify-mode parameters with source 0; the category's label id becomes
        // categoryId and its label name becomes the keyword.
        NovelSearchResultActivity.NovelSearchParams params = new NovelSearchResultActivity.NovelSearchParams();
        params.categoryId = data.getLabel_id();
        params.keyword = data.getLabelname();
        params.searchType = SearchPopupController.SEARCH_MODE_CLASSIFY;
        params.source = 0;
        // The false argument is passed through to openSearchResult as its third parameter.
        activity.openSearchResult(this.activity, params, false);
    }
}
