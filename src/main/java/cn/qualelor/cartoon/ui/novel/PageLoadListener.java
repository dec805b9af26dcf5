/*
 * After any comment action, calls loadComments on the comments fragment with its novelId as a
 * string and 0; actionId and position are not used.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.adapter.CommentAdapter7;

/** 评论操作后重新加载评论 */
class PageLoadListener implements CommentAdapter7.CommentActionListener {
    final NovelCommentsFragment loader;

    PageLoadListener(NovelCommentsFragment fragment) {
        loader = fragment;
    }

    @Override
    public void onCommentAction(int actionId, int position) {
        loader.loadComments(String.valueOf(loader.novelId), 0);
    }
}
