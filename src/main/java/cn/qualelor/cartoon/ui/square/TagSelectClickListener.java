/*
 * Click handler that asks the activity to confirm deleting the workTags entry at the stored index,
 * passing that tag's name and id; the index must still be valid in workTags.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class TagSelectClickListener implements View.OnClickListener {
    final SquareDetailNewActivity activity;
    final int index;

    TagSelectClickListener(SquareDetailNewActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmDeleteTag(this.index, this.activity.workTags.get(this.index).getTag_name(), this.activity.workTags.get(this.index).getId());
    }
}
