/*
 * Passes each list scroll callback on to RefreshListView so its own handling still runs. It also
 * sets the fragment's isScrolling to whether the list holds more rows than are on screen;
 * setHeaderVisible animates only while that flag is true.
 */
package cn.qualelor.cartoon.ui.comment;

import android.widget.AbsListView;

class CommentScrollListener implements AbsListView.OnScrollListener{
    final CommentListFragment fragment;

    CommentScrollListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.commentsList.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view,  int firstVisibleItem,  int visibleItemCount,  int totalItemCount) {
        fragment.commentsList.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // totalItemCount includes the header row. Example: 12 rows with 8 visible gives true,
        // while 5 rows with 5 visible gives false.
        if(visibleItemCount<totalItemCount){
            fragment.isScrolling=true;

        }else {
            fragment.isScrolling=false;

        }
    }

}
