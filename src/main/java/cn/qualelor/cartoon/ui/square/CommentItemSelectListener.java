/*
 * Tapping a reply row makes that reply the target of the comment input.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.AdapterView;


class CommentItemSelectListener implements AdapterView.OnItemClickListener {
    final SquareCommentDetailsActivity activity;

    CommentItemSelectListener(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of comments indexes, so position 1 selects comments.get(0).
        activity.selectedComment = activity.comments.get(position - 1);
        // A null entry leaves the input unchanged.
        if (activity.selectedComment != null) {
            activity.resetInput(activity.selectedComment.getUsername(), false);
        }
    }
}
