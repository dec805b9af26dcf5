/*
 * Handles clicks on an existing tag view at a fixed position in the activity's tag list.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.AddWorkTagTask;
import cn.qualelor.cartoon.ui.login.LoginUI;

class SquareDetialTagClickListener implements View.OnClickListener {
    final SquareDetialActivity activity;
    final int position;
    final TextView tagNameView;
    final TextView countView;

    SquareDetialTagClickListener(SquareDetialActivity activity, int position, TextView tagNameView, TextView countView) {
        this.activity = activity;
        this.position = position;
        this.tagNameView = tagNameView;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // A userId of 0 means no one is signed in, so the login screen opens and the click goes no
        // further.
        if (activity.userId == 0) {
            AppUtils.startActivity(activity.mThis, LoginUI.class);
            return;
        }

        if (activity.isFlagEditMode) {
            // In edit mode the click becomes a delete prompt for this tag, using its stored name
            // and id.
            activity.confirmDeleteFlag(position,
                    activity.tags.get(position).getTag_name(),
                    activity.tags.get(position).getId());
        } else {

            // Outside edit mode a vote is sent only while flagCount is 0. The callback sets it to
            // 1 only on success, so a failed request still allows another try.
            if (activity.flagCount == 0) {
                AddWorkTagTask tagTask = new AddWorkTagTask(activity, activity.userId, activity.workId, activity.tags.get(position).getId());
                tagTask.setUiName(activity.mPageName);
                tagTask.setCallback(new SquareDetialTagAddCallback(this));
                tagTask.start2();
            }
        }
    }
}
