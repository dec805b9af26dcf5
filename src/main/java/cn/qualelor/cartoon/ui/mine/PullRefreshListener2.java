package cn.qualelor.cartoon.ui.mine;

import android.widget.ListView;

import com.lee.pullrefresh.ui.g;

class PullRefreshListener2 implements g.b_2<ListView> {
    final MyCommentFragment fragment;

    PullRefreshListener2(MyCommentFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void a(g<ListView> refreshView) {
        // Pull-down restarts from page 0 and reopens paging; pull-up loads the next page and then
        // marks there is no more data.
        fragment.page = 0;
        fragment.loadComments();
        fragment.hasMoreData = true;
    }

    @Override
    public void b(g<ListView> refreshView) {
        fragment.loadComments();
        fragment.hasMoreData = false;
    }
}
