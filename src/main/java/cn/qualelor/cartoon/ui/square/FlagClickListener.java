/*
 * On click, asks the activity to confirm deleting a tag, passing the index of the second-to-last
 * child in tagFlowLayout, the current text of tagEditText and the stored text parsed as an int.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class FlagClickListener implements View.OnClickListener {
    final SquareDetailNewActivity activity;
    final String text;

    FlagClickListener(SquareDetailNewActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // Integer.parseInt throws NumberFormatException when text is not a decimal integer.
        this.activity.confirmDeleteTag(this.activity.tagFlowLayout.getChildCount() - 2, this.activity.tagEditText.getText().toString(), Integer.parseInt(this.text));
    }
}
