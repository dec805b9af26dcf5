/*
 * Called when the adapter's author entry is tapped; opens the full comment list with the author
 * page type set.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.adapter.CommentListAdapter;

class MoreCommentsCallback implements CommentListAdapter.AuthorListener {
    final NovelCommentFragment fragment;

    MoreCommentsCallback(NovelCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthorClick() {
        fragment.openAllComments(true);
    }
}
