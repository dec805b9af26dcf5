/*
 * Makes the main comment the reply target and sets a generic hint. It then opens the keyboard, or
 * closes it if the user is already editing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

class ReplyClickListener implements View.OnClickListener{
    final CardCommentDetailActivity activity;

    ReplyClickListener(CardCommentDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replyCid = activity.commentId;
        activity.etChat.setHint("说点什么吧");
        if(activity.isEditing){
            activity.hideKeyboard();
        }else {
            activity.showKeyboard();
        }
    }
}
