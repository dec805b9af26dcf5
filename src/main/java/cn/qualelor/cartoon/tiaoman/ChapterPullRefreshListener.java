/*
 * Turns pull gestures on the comment list into comment loads on the fragment, setting its paging
 * state first.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * 评论分页拉取监听器。
 *
 * @see ChapterCommentFragment
 */
class ChapterPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ChapterCommentFragment owner;

    ChapterPullRefreshListener(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
        // Pulling down resets the page start to zero and flags a refresh before loading.
        owner.pageStart = 0;
        owner.isPullDown = true;
        // 重新加载全部评论（从第一页开始）
        owner.loadComments();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
        // Pulling up leaves pageStart as it is and only clears the refresh flag.
        owner.isPullDown = false;
        // 继续加载下一页评论
        owner.loadComments();
    }
}
