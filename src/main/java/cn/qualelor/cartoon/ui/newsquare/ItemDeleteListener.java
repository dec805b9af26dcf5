/*
 * Runs once deletion of a comment is confirmed. It removes the comment at the captured adapter
 * position, posts ReadingState, refreshes the merged adapter, then decrements commentCount and
 * shows the new value.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.dialog.CommentPermissionDialog;
import cn.qualelor.cartoon.stats.ReadingState;

import org.greenrobot.eventbus.EventBus;

class ItemDeleteListener implements CommentPermissionDialog.OnActionListener {
    final CardDetailActivity activity;
    final int position;

    ItemDeleteListener(CardDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAction() {
        activity.commentAdapter.removeComment(this.position);
        EventBus.getDefault().post(new ReadingState(activity.position, activity.workId, true,activity.isFromNotice));
        activity.mergeAdapter.notifyDataSetChanged();
        activity.commentCount--;
        activity.updateCommentCount(activity.commentCount);
    }
}
