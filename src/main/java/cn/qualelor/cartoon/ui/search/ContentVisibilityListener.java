/*
 * Swaps the content search layout and background as the list search helper's view appears or
 * disappears. With a network, showing the helper hides the content layout on a white background,
 * and hiding the helper restores the layout and the search background color. Without a network,
 * updateNetworkViews(true) runs instead and nothing is swapped.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.sortlist.ListSearchHelper;

class ContentVisibilityListener implements ListSearchHelper.VisibilityListener {
    final SearchContentActivity activity;

    ContentVisibilityListener(SearchContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (activity.app.isNetworkConnected()) {
            if (visible) {
                activity.searchContentLayout.setVisibility(View.GONE);
                activity.freeBackground.setBackgroundResource(R.color.white);
            } else {
                activity.searchContentLayout.setVisibility(View.VISIBLE);
                activity.freeBackground.setBackgroundResource(R.color.search_bg_color);
            }
        } else {
            activity.updateNetworkViews(true);
        }
    }
}
