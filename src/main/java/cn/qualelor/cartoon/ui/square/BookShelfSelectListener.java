/*
 * When the favorites fragment enters edit mode, marks the bookshelf activity as editing and
 * updates the activity's own views through setEditMode; the fragment is not called back.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ui.collect.ColleaguesFavorFragment;

class BookShelfSelectListener implements ColleaguesFavorFragment.EditModeListener {
    final SquareBookShelfActivity activity;

    BookShelfSelectListener(SquareBookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnterEditMode() {
        activity.editMode = true;
        activity.setEditMode(activity.editMode);

    }
}
