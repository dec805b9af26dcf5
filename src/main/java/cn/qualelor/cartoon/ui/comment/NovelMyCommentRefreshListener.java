package cn.qualelor.cartoon.ui.comment;

import android.widget.ListView;

/**
 * Method a is pull-down refresh, which resets page to 0; b is load-more, which keeps the current
 * page.
 */
class NovelMyCommentRefreshListener implements com.lee.pullrefresh.ui.g.b_2<ListView> { 

    final NovelMyCommentFragment fragment;

    @Override
    public void a(com.lee.pullrefresh.ui.g<ListView> refreshView) {
        fragment.page = 0;
        fragment.loadComments();
        fragment.refreshing = true;
    }

    @Override
    public void b(com.lee.pullrefresh.ui.g<ListView> refreshView) {
        fragment.loadComments();
        fragment.refreshing = false;
    }

    NovelMyCommentRefreshListener(NovelMyCommentFragment outer) {
        fragment = outer;
    }
}
