/*
 * Reply click handler that checks preconditions in order. A logged-out user goes to LoginUI, and a
 * user without a mobile number is asked to bind a phone. Otherwise the first top comment is
 * selected and the comment box opens.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;

class ReplyClickListener implements View.OnClickListener {
        final TiaomanCommentDetailActivity activity;
        ReplyClickListener(TiaomanCommentDetailActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        if (!activity.appContext.isUserLoggedInFlag()) {
            AppUtils.startActivity(activity, LoginUI.class);
        } else if (TextUtils.isEmpty(activity.appContext.getMobile())) {
            AppUtils.showBindPhone(activity);
        } else if (activity.topComments != null && activity.topComments.size() != 0) {
            // This branch runs only for a logged-in user with a mobile number; with no top comment
            // loaded, the click does nothing.
            activity.selectedComment = activity.topComments.get(0);
            activity.openCommentBox();
        }
    }
}
