package cn.qualelor.cartoon.tiaoman;

import com.lee.pullrefresh.ui.PullToRefreshListView;

/**
 * Forwards the list's scroll direction to the comment fragment to show or hide its header. This
 * happens only while the static ChapterCommentFragment3.showHeader flag is set.
 */
class RefreshListener implements PullToRefreshListView.ShowHiddenBottomBarListener {
    final ChapterCommentFragment3 owner;
    RefreshListener(ChapterCommentFragment3 owner) {
        this.owner = owner;
    }
    @Override
    public void onScrollDirection(Boolean isReachTop) {
        if(ChapterCommentFragment3.showHeader) owner.setHeaderVisible(isReachTop);
    }
}
