/*
 * Leaves edit mode on the bookshelf screen when clicked.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class BookShelfToggleListener implements View.OnClickListener {
    final SquareBookShelfActivity activity;

    BookShelfToggleListener(SquareBookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is always set to false, so this never turns edit mode on. The same value then
        // goes to the activity's UI and to its fragment so both agree.
        activity.editMode = false;
        activity.setEditMode(activity.editMode);
        activity.fragment.setEditMode(activity.editMode);
    }
}
