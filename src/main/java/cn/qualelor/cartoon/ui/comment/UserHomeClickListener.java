/*
 * Opens the personal home screen of the current comment's author, passing the user id under the
 * "targetid" extra.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class UserHomeClickListener implements View.OnClickListener {

    final BookCommentDetailsActivity activity;

    UserHomeClickListener(BookCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no comment loaded yet, or a user id of 0, the tap does nothing.
        if (activity.currentComment == null || activity.currentComment.getUserId() == 0) {
            return;
        }
        Intent intent = new Intent(activity, PersonalNewHomeActivity.class);
        intent.putExtra("targetid", activity.currentComment.getUserId());
        AppUtils.startActivity(activity, PersonalNewHomeActivity.class, intent);
    }
}
