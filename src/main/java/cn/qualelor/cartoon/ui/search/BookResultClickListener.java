/*
 * When clicked, puts the activity's bookId into its result intent, sets it as the result with the
 * activity's result code, and closes the activity.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.View;

class BookResultClickListener implements android.view.View.OnClickListener {
    final CategorySearchActivity activity;

    BookResultClickListener(CategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.intent.putExtra("bookId", activity.bookId);
        activity.setResult(activity.resultCode, activity.intent);
        activity.finish();
    }
}
