/*
 * Turns edit mode on for the bookshelf screen on click. It applies the mode first to the activity
 * and then to its fragment, so both agree.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class BookShelfClickListener implements View.OnClickListener {
    final SquareBookShelfActivity activity;

    BookShelfClickListener(SquareBookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editMode = true;
        activity.setEditMode(activity.editMode);
        activity.fragment.setEditMode(activity.editMode);
        return;
    }
}
