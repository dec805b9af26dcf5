/*
 * Click handler for the workTags entry at index. A logged-out user, where userId is 0, is sent to
 * the login screen. In delete mode the tag is offered for deletion. Otherwise, when commentPage is
 * 0, an AddWorkTagTask praises the tag and TagAddSuccessCallback updates nameView and countView.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.AddWorkTagTask;
import cn.qualelor.cartoon.ui.login.LoginUI;

class TagItemClickListener implements View.OnClickListener {
    final SquareDetailNewActivity activity;
    final int index;
    final TextView nameView;
    final TextView countView;

    TagItemClickListener(SquareDetailNewActivity activity, int index, TextView nameView, TextView countView) {
        this.activity = activity;
        this.index = index;
        this.nameView = nameView;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // The checks run in this order: login comes first, then delete mode, and praising only
        // happens when neither applies.
        if(this.activity.userId == 0) {
            AppUtils.startActivity(this.activity.mThis, LoginUI.class);
        } else if(this.activity.isLoading) {
            this.activity.confirmDeleteTag(this.index, this.activity.workTags.get(this.index).getTag_name(), this.activity.workTags.get(this.index).getId());
        } else if(this.activity.commentPage == 0) {
            AddWorkTagTask task = new AddWorkTagTask(this.activity, this.activity.userId, this.activity.workId, this.activity.workTags.get(this.index).getId());
            task.setUiName(this.activity.mPageName);
            task.setCallback(new TagAddSuccessCallback(this));
            task.start2();
        }

    }
}
