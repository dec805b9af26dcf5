/*
 * Click handler for a tag view. In delete mode (isLoading true) it asks to confirm deleting the
 * tag at the second-to-last position of tagFlowLayout, with text parsed as the tag id. Otherwise,
 * when commentPage is 0, it praises the tag through praiseTag.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.TextView;

class TagClickListener implements View.OnClickListener {
    final SquareDetailNewActivity activity;
    final String text;
    final TextView nameView;
    final TextView countView;
    final String tagName;

    TagClickListener(SquareDetailNewActivity activity, String text, TextView nameView, TextView countView, String tagName) {
        this.activity = activity;
        this.text = text;
        this.nameView = nameView;
        this.countView = countView;
        this.tagName = tagName;
    }

    @Override
    public void onClick(View v) {
        if(this.activity.isLoading) {
            this.activity.confirmDeleteTag(this.activity.tagFlowLayout.getChildCount() - 2, this.activity.tagEditText.getText().toString(), Integer.parseInt(this.text));
        } else if(this.activity.commentPage == 0) {
            this.activity.praiseTag(this.nameView, this.countView, this.text, this.tagName);
            // commentPage is set right after praiseTag is called, without waiting for any result,
            // so later taps outside delete mode do nothing.
            this.activity.commentPage = 1;
        }

    }
}
