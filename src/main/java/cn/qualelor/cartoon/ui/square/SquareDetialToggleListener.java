/*
 * Toggles the activity's bottom layout between visible and gone on each click; a layout that is
 * INVISIBLE counts as shown and becomes gone.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class SquareDetialToggleListener implements View.OnClickListener {
    final SquareDetialActivity activity;

    SquareDetialToggleListener(SquareDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跟当前状态相反
        if (activity.bottomLayout.getVisibility() == View.GONE) {
            activity.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            activity.bottomLayout.setVisibility(View.GONE);
        }
    }
}
