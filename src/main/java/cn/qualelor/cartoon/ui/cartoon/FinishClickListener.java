/*
 * Closes BookDownSelectActivity on click; finish only schedules the close, so clearSelection still
 * runs on the activity afterwards.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BookDownSelectActivity activity;

    FinishClickListener(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        this.activity.clearSelection();
    }
}
