/*
 * On click, moves the editor pager one page back; on the first page, the pager holds the requested
 * index of -1 at 0.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final EditorMainActivity activity;

    PreviousPageClickListener(EditorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pagerView.setCurrentItem(activity.pagerView.getCurrentItem() - 1);
    }
}
