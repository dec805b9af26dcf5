/*
 * Click handler that closes the BookChapterActivity it was built with by calling finish on it.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class ChapterBackClickListener implements View.OnClickListener {
    final BookChapterActivity activity;

    ChapterBackClickListener(BookChapterActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
