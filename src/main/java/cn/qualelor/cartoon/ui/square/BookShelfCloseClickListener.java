/*
 * On a click on the close view, ends the bookshelf activity by calling finish directly, with no
 * checks before it.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class BookShelfCloseClickListener implements View.OnClickListener {
    final SquareBookShelfActivity activity;

    BookShelfCloseClickListener(SquareBookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        return;
    }
}
