/*
 * Whenever the details list reports a scroll, hides the input keyboard, and also the emoji panel
 * if it is showing. Unlike the list screen, it leaves the emoji button icon unchanged.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.widget.RefreshListView;

class ScrollHideListener implements RefreshListView.OnMineScrollListener {

    final BookCommentDetailsActivity activity;

    ScrollHideListener(BookCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll() {
        activity.hideInputKeyboard();
        if (activity.emoticonKeyboard.getVisibility() == View.VISIBLE) {
            activity.emoticonKeyboard.setVisibility(View.GONE);
        }
    }
}
