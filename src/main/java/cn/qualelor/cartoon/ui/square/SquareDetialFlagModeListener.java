/*
 * Toggles the detail activity's flag edit mode and shows or hides the delete button on the flag
 * views to match the new mode.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.R;

class SquareDetialFlagModeListener implements View.OnClickListener {
    final SquareDetialActivity activity;

    SquareDetialFlagModeListener(SquareDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isFlagEditMode) {
            activity.isFlagEditMode = false;
            // Both branches skip the layout's last child; with 5 children, only indices 0 to 3
            // change.
            for (int i = 0; i < activity.flagLayout.getChildCount() - 1; i++) {
                activity.flagLayout.getChildAt(i).findViewById(R.id.ibtn_flagdel)
                        .setVisibility(View.GONE);
            }
        } else {
            activity.isFlagEditMode = true;
            for (int i = 0; i < activity.flagLayout.getChildCount() - 1; i++) {
                activity.flagLayout.getChildAt(i).findViewById(R.id.ibtn_flagdel)
                        .setVisibility(View.VISIBLE);
            }
        }
    }
}
