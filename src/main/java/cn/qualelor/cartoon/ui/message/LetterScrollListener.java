/*
 * Scrolls the list to the first row of the letter touched on the side bar. Only the letter's first
 * character is used, and a letter with no rows leaves the list where it is.
 */
package cn.qualelor.cartoon.ui.message;

import io.rong.imkit.mention.SideBar;

class LetterScrollListener implements SideBar.OnTouchingLetterChangedListener {
    final BaseCrowdSelectActivity activity;

    LetterScrollListener(BaseCrowdSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        char firstChar = letter.charAt(0);
        int targetPos = activity.listAdapter.findPositionForLetter(firstChar);
        if (targetPos != -1) {
            activity.recyclerView.scrollToPosition(targetPos);
        }
    }
}
