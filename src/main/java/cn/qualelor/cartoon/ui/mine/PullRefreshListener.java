/*
 * Pull-to-refresh listener for the comment list that sets the loading flag BookListLoadCallback
 * reads: true after a pull-down and false after a pull-up.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        final CommentFragment outer;

        PullRefreshListener(CommentFragment commentFragment) {
            outer = commentFragment;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Resetting page to 0 makes a pull-down start from the first page, while a pull-up
            // keeps the last page that loaded.
            outer.page = 0;
            outer.loadComments();
            outer.loading = true;
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            outer.loadComments();
            outer.loading = false;
        }
    }
