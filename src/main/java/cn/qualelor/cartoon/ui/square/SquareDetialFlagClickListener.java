/*
 * Handles clicks on a flag view that was built with a string tag id, its name, and its name and
 * count views.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.TextView;

class SquareDetialFlagClickListener implements View.OnClickListener {
    final SquareDetialActivity activity;
    final String tagId;
    final TextView tagNameView;
    final TextView countView;
    final String tagName;

    SquareDetialFlagClickListener(SquareDetialActivity activity, String tagId, TextView tagNameView, TextView countView, String tagName) {
        this.activity = activity;
        this.tagId = tagId;
        this.tagNameView = tagNameView;
        this.countView = countView;
        this.tagName = tagName;
    }

    @Override
    public void onClick(View v) {
        if (activity.isFlagEditMode) {
            // In edit mode the click opens a delete prompt at index child count minus two, so 4
            // children give index 2. The name comes from the flag input text, and the tag id is
            // parsed to an int.
            activity.confirmDeleteFlag(activity.flagLayout.getChildCount() - 2, activity.flagInput.getText().toString(), Integer.parseInt(tagId));
        } else {
            // Outside edit mode, flagCount is a once-only guard: the first click praises the flag
            // and sets it to 1, and later clicks do nothing.
            if (activity.flagCount == 0) {
                activity.praiseFlag(tagNameView, countView, tagId, tagName);
                activity.flagCount = 1;
            }
        }
    }
}
