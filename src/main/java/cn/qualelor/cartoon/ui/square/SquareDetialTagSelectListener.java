/*
 * Opens the delete prompt for the tag at the stored position, passing that tag's name and id from
 * the activity's tag list, whatever the edit mode.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class SquareDetialTagSelectListener implements View.OnClickListener {
    final SquareDetialActivity activity;
    final int position;

    SquareDetialTagSelectListener(SquareDetialActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDeleteFlag(position,
                activity.tags.get(position).getTag_name(),
                activity.tags.get(position).getId());
    }
}
