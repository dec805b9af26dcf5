/*
 * Back button handler that closes the owning NovelMyCommentActivity by calling finish.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

class NovelMyCommentBackClickListener implements View.OnClickListener { 

    final NovelMyCommentActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    NovelMyCommentBackClickListener(NovelMyCommentActivity outer) {
        activity = outer;
    }
}
