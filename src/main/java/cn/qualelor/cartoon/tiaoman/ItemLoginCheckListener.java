/*
 * Gates replying to a listed comment: a tap first requires a logged-in user, then a bound mobile
 * number, and only then records the tapped comment and opens the comment box.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;

import cn.qualelor.cartoon.adapter.CommentAdapter5;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.login.LoginUI;

class ItemLoginCheckListener implements CommentAdapter5.OnItemClickListener {

    ItemLoginCheckListener(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    @Override
    public void onItemClick(int position) {
        if (!activity.appContext.isUserLoggedInFlag()) {
            AppUtils.startActivity(activity , LoginUI.class);
        } else if (TextUtils.isEmpty(activity.appContext.getMobile())) {
            AppUtils.showBindPhone(activity);
        } else {
            // selectedComment is assigned before openCommentBox so the tapped comment is already
            // in place when the box opens.
            activity.selectedComment = (Comment) activity.commentAdapter.getItem(position);
            activity.openCommentBox();
        }
    }
}
