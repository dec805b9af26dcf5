/*
 * Click handler for the send button on the advice detail screen. It requires a logged-in user and
 * rejects blank or whitespace-only text with a toast. Otherwise it starts an AddCommentTask with
 * the user id, the text and the activity's adviceId, and hands the result to AdviceSendCallback.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.AddCommentTask;

class AdviceSendClickListener implements View.OnClickListener{
    final AdviceDetailActivity activity;

    AdviceSendClickListener(AdviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.appContext.isUserLoggedInFlag()) {
            AppUtils.showToast(this.activity.appContext,
                    R.string.nologintxt);
        } else {
            // The text is checked after trimming but sent as typed, so leading and trailing spaces
            // stay in the message passed to the task.
            String text = this.activity.contentEdit.getText().toString();
            if (TextUtils.isEmpty(text.trim())) {
                AppUtils.showToast(this.activity.appContext,
                        this.activity
                                .getString(R.string.CONTENT_IS_NULL));
                return;
            }
            if (text.isEmpty()) {
                AppUtils.showToast(this.activity.appContext,
                        this.activity
                                .getString(R.string.CONTENT_IS_NULL));
                return;
            }
            int userid = this.activity.appContext.getUserId();
            // AdviceSendCallback keeps this listener so it can reach the activity's list, input
            // and keyboard when the task finishes.
            new AddCommentTask(this.activity.appContext,
                    userid, text, this.activity.adviceId, new AdviceSendCallback(this))
                    .start2();
        }
    }
}
