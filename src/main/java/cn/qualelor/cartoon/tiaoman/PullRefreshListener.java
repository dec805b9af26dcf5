package cn.qualelor.cartoon.tiaoman;

import android.widget.ListView;

class PullRefreshListener implements com.lee.pullrefresh.ui.g.b_2<ListView> {
    final ChapterCommentFragment3 host;

    PullRefreshListener(ChapterCommentFragment3 host) {
        this.host = host;
    }

    /**
     * The pull-down callback does nothing, so only the pull-up (load more) gesture triggers a
     * request.
     */
    public void a(com.lee.pullrefresh.ui.g<ListView> refreshView) {
    }

    public void b(com.lee.pullrefresh.ui.g<ListView> refreshView) {
        // pageStart is left unchanged here, so this continues paging rather than restarting from
        // the first page.
        this.host.loadComments();
    }
}
