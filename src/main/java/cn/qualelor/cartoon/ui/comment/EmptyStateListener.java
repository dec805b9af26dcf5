/*
 * Called by CommentAdapter after a comment is deleted. When that leaves the fragment's comments
 * empty, it shows the no-comment layout and its scroll view.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.adapter.CommentAdapter;

class EmptyStateListener implements CommentAdapter.DeletedListener{

    final CommentListFragment fragment;

    EmptyStateListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentDeleted(int commentPosition, int position) {
        if(fragment.comments.size()==0){
            fragment.noCommentLayout.setVisibility(View.VISIBLE);
            fragment.scrollView.setVisibility(View.VISIBLE);
        }
    }
}
