/*
 * Puts the loaded category tags into the grid once: it builds the adapter with the base URL,
 * attaches it, and marks the activity initialized so category taps go through.
 */
package cn.qualelor.cartoon.ui.search;

import cn.qualelor.cartoon.adapter.CategoryAdapter;
import cn.qualelor.cartoon.model.CommentTag;
import cn.qualelor.cartoon.ui.collect.CollectLoader;

import java.util.List;

class CategoryLoadListener implements CollectLoader.LoadCallback {
    final SearchCategoryActivity activity;

    CategoryLoadListener(SearchCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<CommentTag> tags, String baseUrl) {
        // Later callbacks are dropped while an adapter exists, so a second load never replaces the
        // grid.
        if (activity.categoryAdapter == null) {
            activity.categoryAdapter = new CategoryAdapter(
                    activity, tags);
            activity.categoryAdapter.setBaseUrl(baseUrl);
            activity.categoryGridView.setAdapter(activity.categoryAdapter);
            activity.initialized = true;
        }
    }
}
