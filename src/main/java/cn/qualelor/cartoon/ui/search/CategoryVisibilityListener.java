/*
 * Hides the category grid while the list search helper's view is shown and shows it again when
 * that view hides. Both happen only when refreshByNetwork(false) returns true.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.View;

import cn.qualelor.cartoon.sortlist.ListSearchHelper;

class CategoryVisibilityListener implements ListSearchHelper.VisibilityListener {
    final SearchCategoryActivity activity;

    CategoryVisibilityListener(SearchCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (activity.refreshByNetwork(false)) {
            activity.categoryGridView
                    .setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }
}
