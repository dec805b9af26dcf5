/*
 * Handles the delete control on the comment details screen: after login and authorship checks, it
 * opens the confirmation dialog wired to a fresh delete listener.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;

/**
 * BookCommentDetailsActivity组件
 */
class BookCommentDeleteClickListener implements View.OnClickListener {
	final BookCommentDetailsActivity activity;

    BookCommentDeleteClickListener(BookCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
        // Nothing happens with no comment loaded or when checkLogin refuses.
        if (activity.currentComment == null || !AppUtils.checkLogin(activity.mThis)) {
            return;
        }

        AppContext appContext = AppUtils.getAppContext((Context) activity.mThis);
        // 只有评论作者本人可以删除
        if (!appContext.isUserLoggedInFlag() || appContext.getUserId() != activity.currentComment.getUserId()) {
            return;
        }

        // A new prompt listener is set on each click, carrying the AppContext whose user id is
        // sent at confirm time.
        activity.deleteConfirmDialog.setOnPromptListener(new BookCommentDeleteDialogListener(this, appContext));
        activity.deleteConfirmDialog.show();
	}
}
