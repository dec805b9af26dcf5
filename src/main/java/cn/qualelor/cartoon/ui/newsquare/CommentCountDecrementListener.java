/*
 * Keeps the reply counter on the comment detail screen in step with the adapter: each data change
 * lowers the count by one and refreshes the count label.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.adapter.SquareCommentAdapter2;
import cn.qualelor.cartoon.common.StringUtils;

class CommentCountDecrementListener implements SquareCommentAdapter2.OnDataChangedListener {
    final CardCommentDetailActivity activity;

    CommentCountDecrementListener(CardCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {
        activity.replyCount--;
        // The count is lowered first and the label is rewritten only while the count is zero or
        // more. For example, 1 drops to 0 and shows, but 0 drops to -1 and the label keeps its old
        // text.
        if (activity.replyCount >= 0) {
            activity.commentNumView.setText(StringUtils.formatCount(activity.replyCount, activity.decimalFormat));
        }
    }
}
