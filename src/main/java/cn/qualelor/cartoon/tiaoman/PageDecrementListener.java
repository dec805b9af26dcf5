/*
 * On any count change from the adapter, lowers the top comment's reply count by one, marks
 * commentAdded and shows the new count; both callback arguments are ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.adapter.CommentAdapter5;

/** 回复数减一，不小于0 */
class PageDecrementListener implements CommentAdapter5.OnCountChangeListener {

    PageDecrementListener(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    @Override
    public void onCountChanged(int position, int newCount) {
        // Clamps at zero: a count of 0 or 1 becomes 0, 2 becomes 1, 5 becomes 4.
        int commentCount = activity.topComments.get(0).getReplyCount() - 1 < 1 ? 0 : activity.topComments.get(0).getReplyCount() - 1;
        activity.commentAdded = true;
        activity.topComments.get(0).setReplyCount(commentCount);
        activity.commentNumTxt.setText("" + activity.topComments.get(0).getReplyCount());
    }
}
