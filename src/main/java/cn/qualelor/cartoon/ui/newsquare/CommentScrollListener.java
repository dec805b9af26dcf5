/*
 * Closes the input whenever the comment list changes scroll state. When scrolling comes to rest,
 * it also resets the activity's keyboard helper.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.v7.widget.RecyclerView;

class CommentScrollListener extends RecyclerView.OnScrollListener{
    final CardCommentDetailActivity activity;

    CommentScrollListener(CardCommentDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.keyBoard.reset();
        }
        activity.hideKeyboard();
    }
}
