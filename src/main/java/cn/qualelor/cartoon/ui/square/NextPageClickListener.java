/*
 * On click, moves the editor pager one page forward; on the last page, the pager keeps the
 * requested index within its range.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final EditorMainActivity activity;

    NextPageClickListener(EditorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pagerView.setCurrentItem(activity.pagerView.getCurrentItem() + 1);
    }
}
