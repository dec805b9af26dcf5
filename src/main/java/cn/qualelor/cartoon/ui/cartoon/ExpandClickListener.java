/*
 * On tap, asks the fragment to refresh its state, passing true.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {

    final RecommendFragment fragment;

    ExpandClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshState(true);
    }
}
