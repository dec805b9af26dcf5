/*
 * Receives comment-delete callbacks from ManCommentAdapter for a ChapterCommentFragment3;
 * onDeleted ignores both position and count.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.adapter.ManCommentAdapter;

class CommentAdapterListener3 implements ManCommentAdapter.CommentDeleteListener{
    final ChapterCommentFragment3 host;

    CommentAdapterListener3(ChapterCommentFragment3 host) {
        this.host = host;
    }

    public void onDeleted(int position, int count){
    }
}
