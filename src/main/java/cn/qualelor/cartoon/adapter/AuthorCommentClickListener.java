package cn.qualelor.cartoon.adapter;

import android.view.View;

/**
 * Forwards to the author listener. Nothing happens when none is set.
 */
class AuthorCommentClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;

    AuthorCommentClickListener(CommentListAdapter paramCommentListAdapter) {
        this.adapter = paramCommentListAdapter;
    }

    public void onClick(View paramView) {
        if (this.adapter.authorListener != null)
            this.adapter.authorListener.onAuthorClick();
    }
}
