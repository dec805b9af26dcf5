/*
 * Click handler that toggles the selection of all chapters by calling toggleSelectAll on
 * BookDownSelectActivity.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class SelectPageClickListener implements View.OnClickListener {
    final BookDownSelectActivity activity;

    SelectPageClickListener(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSelectAll();
    }
}
