/*
 * Sends each scroll direction from the list straight to setHeaderVisible: true asks for the header
 * to be shown and false for it to be hidden.
 */
package cn.qualelor.cartoon.tiaoman;

import com.lee.pullrefresh.ui.PullToRefreshListView;

class HiddenBarListener implements PullToRefreshListView.ShowHiddenBottomBarListener {
    final ChapterCommentFragment owner;

    HiddenBarListener(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollDirection(Boolean isPullDown) {
        owner.setHeaderVisible(isPullDown);
    }
}
