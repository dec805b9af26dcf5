/*
 * Click handler that switches the owning BookAllCommentActivity to tab index 1, passing true to
 * its selectTab.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

class BookAllCommentMoreClickListener implements View.OnClickListener {

    final BookAllCommentActivity activity;

    @Override
    public void onClick(View v) {
        activity.selectTab(1, true);
    }

    BookAllCommentMoreClickListener(BookAllCommentActivity outer) {
        activity = outer;
    }
}
