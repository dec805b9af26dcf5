/*
 * Pull-to-refresh handler for MyCommentFragment. Pulling down resets page to 0, loads and sets
 * hasMoreData to true. Pulling up loads from the current page and then sets hasMoreData to false.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class PullRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyCommentFragment fragment;

    PullRefreshListener2(MyCommentFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 0;
        fragment.loadComments();
        fragment.hasMoreData = true;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadComments();
        fragment.hasMoreData = false;
    }
}
