/*
 * Reply click handler that checks login first, then the bound mobile number, and only then replies
 * to the first top comment through the activity's comment box.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;

class ReplyClickListener3 implements View.OnClickListener {
    final TiaomanCommentDetailActivity activity;

    ReplyClickListener3(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.appContext.isUserLoggedInFlag()) {
            AppUtils.startActivity(activity, LoginUI.class);
        } else if (TextUtils.isEmpty(activity.appContext.getMobile())) {
            AppUtils.showBindPhone(activity);
        } else if (activity.topComments != null && activity.topComments.size() != 0) {
            // selectedComment is written before openCommentBox is called; if topComments is null
            // or empty, no box opens and nothing else happens.
            activity.selectedComment = activity.topComments.get(0);
            activity.openCommentBox();
        }
    }
}
