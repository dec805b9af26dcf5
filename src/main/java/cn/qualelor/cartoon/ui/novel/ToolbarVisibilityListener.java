/*
 * Switches the search screen between the search-content view and a plain background when the list
 * search helper's visibility changes, but only while the network is connected.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.sortlist.ListSearchHelper;

class ToolbarVisibilityListener implements ListSearchHelper.VisibilityListener {
    final NovelSearchContentActivity activity;

    ToolbarVisibilityListener(NovelSearchContentActivity novelSearchContentActivity) {
        this.activity = novelSearchContentActivity;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (this.activity.appContext.isNetworkConnected()) {
            // When visible, the background turns white and the search content is hidden. When not
            // visible, the content is shown on the search background color.
            if (visible) {
                this.activity.freeBackground.setBackgroundResource(R.color.white);
                this.activity.searchContentLayout.setVisibility(View.GONE);
                return;
            }
            this.activity.searchContentLayout.setVisibility(View.VISIBLE);
            this.activity.freeBackground.setBackgroundResource(R.color.search_bg_color);
            return;
        }
        // When offline, the visibility value is ignored and updateLayout(true) runs instead.
        this.activity.updateLayout(true);
    }
}
