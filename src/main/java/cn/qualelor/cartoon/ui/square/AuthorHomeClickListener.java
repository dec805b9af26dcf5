/*
 * Opens the personal home screen of the author of the comment shown in
 * SquareCommentDetailsActivity when the bound view is clicked.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class AuthorHomeClickListener implements View.OnClickListener {
    final SquareCommentDetailsActivity activity;

    AuthorHomeClickListener(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PersonalNewHomeActivity.class);
        // The author's user id from mainComment goes under the "targetid" extra, so mainComment
        // must be set before this click.
        intent.putExtra("targetid", activity.mainComment.getUserId());
        AppUtils.startActivity(activity, PersonalNewHomeActivity.class, intent);
    }
}
