/*
 * Retry handler for the no-network layout: when the network is up it hides that layout and
 * requests fresh categories; taps while offline do nothing.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class NovelCategoryNoNetClickListener implements View.OnClickListener {
    private final NovelCategoryFragment fragment;

    NovelCategoryNoNetClickListener(NovelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.appContext.isNetworkConnected()) {
            fragment.showNoNetLayout(false);
            fragment.loadData2();
        }
    }
}
