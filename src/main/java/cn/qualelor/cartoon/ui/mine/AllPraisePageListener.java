/*
 * Comment delete listener for MyCommentFragment that keeps a reference to the fragment; handling a
 * deletion changes no state.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.adapter.CommentAdapter2;

class AllPraisePageListener implements CommentAdapter2.OnCommentDeleteListener {
    final MyCommentFragment adapterListener;

    AllPraisePageListener(final MyCommentFragment adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public void onItemDeleted(int position, int replycnt) {
    }
}
