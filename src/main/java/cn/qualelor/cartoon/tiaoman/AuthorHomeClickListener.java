/*
 * Click handler that opens PersonalNewHomeActivity for the author of the first top comment held by
 * the comment detail activity.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class AuthorHomeClickListener implements View.OnClickListener {
        final TiaomanCommentDetailActivity activity;
        AuthorHomeClickListener(TiaomanCommentDetailActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        Comment comment = null;
        if (activity.topComments != null && activity.topComments.size() != 0) {
            comment = activity.topComments.get(0);
        }
        Intent intent = new Intent(activity, PersonalNewHomeActivity.class);
        // With no top comment loaded, the screen still opens, but without a "targetid" extra.
        if (comment != null) {
            intent.putExtra("targetid", comment.getUserId());
        }
        // The prepared intent goes through AppUtils.startActivity along with the target class
        // instead of being started directly.
        AppUtils.startActivity(activity, PersonalNewHomeActivity.class, intent);
    }
}
