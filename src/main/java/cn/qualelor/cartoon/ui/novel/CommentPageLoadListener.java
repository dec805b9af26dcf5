/*
 * Reacts to any comment-adapter action by having the detail fragment reload the collect status for
 * its book with 0 as the second argument; which and position are ignored.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.adapter.CommentAdapter7;

class CommentPageLoadListener implements CommentAdapter7.CommentActionListener {

    final NovelDetailFragment fragment;

    CommentPageLoadListener(NovelDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentAction(int which, int position) {
        fragment.loadCollectStatus(fragment.bookId, 0);
    }
}
