/*
 * Tapping the search box calls updateLayout(true) on NovelSearchContentActivity, the same call
 * ToolbarVisibilityListener makes when the network is not connected.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class SearchBoxClickListener implements View.OnClickListener {
    final NovelSearchContentActivity activity;

    SearchBoxClickListener(NovelSearchContentActivity novelSearchContentActivity) {
        this.activity = novelSearchContentActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.updateLayout(true);
    }
}
