/*
 * Flips sortAscending on click and calls sortChapters; the same flag drives the row-to-index
 * mapping in ChapterItemClickListener.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class ReverseOrderListener implements View.OnClickListener {
    final BookChapterActivity activity;

    ReverseOrderListener(BookChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.sortAscending = !this.activity.sortAscending;
        this.activity.sortChapters();
    }
}
