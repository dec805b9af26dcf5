/*
 * Swaps the SquareSearchActivity layout when the search helper's visibility changes: with a
 * network, a visible search hides the content and uses a white background, and a hidden one
 * restores the content and the search background colour.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.sortlist.ListSearchHelper;

class SearchVisibilityListener implements ListSearchHelper.VisibilityListener {

    final SquareSearchActivity activity;

    SearchVisibilityListener(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (cn.qualelor.cartoon.AppContext.getInstance().isNetworkConnected()) {
            if (visible) {
                activity.contentLayout.setVisibility(View.GONE);
                activity.freeBackground.setBackgroundResource(R.color.white);
            } else {
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.freeBackground.setBackgroundResource(R.color.search_bg_color);
            }
        } else {
            // Offline, the visibility flag is ignored and the activity toggles its search view
            // with true.
            activity.toggleSearchView(true);
        }
    }
}
