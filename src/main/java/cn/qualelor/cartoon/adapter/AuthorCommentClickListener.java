/*
 * Forwards a tap on the author-comment row to the adapter's author listener, and does nothing
 * while no listener is set.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class AuthorCommentClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;

    AuthorCommentClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        if (this.adapter.authorListener != null)
            this.adapter.authorListener.onAuthorClick();
    }
}
