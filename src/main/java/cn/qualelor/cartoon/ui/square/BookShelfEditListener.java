/*
 * Reacts to an edit state change reported by the favorites fragment by setting the activity's edit
 * mode to true and pushing that mode back to the fragment.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ui.collect.ColleaguesFavorFragment;

class BookShelfEditListener implements ColleaguesFavorFragment.EditStateListener {
    final SquareBookShelfActivity activity;

    BookShelfEditListener(SquareBookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditStateChanged(boolean b) {
        activity.editMode = true;
        activity.fragment.setEditMode(activity.editMode);

    }
}
