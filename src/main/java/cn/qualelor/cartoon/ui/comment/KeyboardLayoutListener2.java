/*
 * On every layout pass, compares the window root's height with the activity's content root to
 * decide whether the shared fragment should show its share controls.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final BookAllCommentActivity owner;

    KeyboardLayoutListener2(BookAllCommentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = owner.rootView.getRootView().getHeight() - owner.rootView.getHeight();
        // A gap of more than 100 px counts as an open keyboard. For example, 1920 - 1200 = 720
        // passes true, while a gap of 0 passes false.
        if (heightDiff > 100) {
            if (BookAllCommentActivity.overallFragment != null) {
                BookAllCommentActivity.overallFragment.updateShareVisibility(true);
            }
        } else {
            if (BookAllCommentActivity.overallFragment != null) {
                BookAllCommentActivity.overallFragment.updateShareVisibility(false);
            }
        }
    }
}
