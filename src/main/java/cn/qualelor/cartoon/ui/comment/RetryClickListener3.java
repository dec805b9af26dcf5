/*
 * A click listener that holds its activity; each click calls selectTab with tab 0 and true, so a
 * retry always lands on the first tab.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

/**
 * Reloads comments from page 0 and replaces the list.
 */
class RetryClickListener3 implements View.OnClickListener {
    final BookAllCommentActivity activity;

    RetryClickListener3(BookAllCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectTab(0, true);
    }
}
