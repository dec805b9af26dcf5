/*
 * Click handler for the enter-comment-list text that opens the full comment list without the
 * author page type.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class CommentsTipClickListener implements View.OnClickListener {
    final NovelCommentFragment fragment;

    CommentsTipClickListener(NovelCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openAllComments(false);
    }
}
