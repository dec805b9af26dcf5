/*
 * Scroll listener that passes every event on to the RefreshListView's own handlers and records
 * whether the list overflows the screen.
 */
package cn.qualelor.cartoon.ui.comment;

import android.widget.AbsListView;

class CommentScrollListener2 implements AbsListView.OnScrollListener { 

    final CartoonAllCommentFragment fragment;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        fragment.commentList.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        fragment.commentList.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // totalItemCount includes the header row. With 5 visible of 12, notAtBottom becomes true;
        // with 8 of 8 it is false, which stops animateHeader.
        if(visibleItemCount < totalItemCount)
        {
            fragment.notAtBottom = true;
        } else
        {
            fragment.notAtBottom = false;
        }
    }

    CommentScrollListener2(CartoonAllCommentFragment outer) {
        fragment = outer;
    }
}
