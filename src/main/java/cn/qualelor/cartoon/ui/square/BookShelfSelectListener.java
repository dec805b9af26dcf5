package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ui.collect.CollectFragment;

class BookShelfSelectListener implements CollectFragment.EditModeListener {
    final SquareBookShelfActivity activity;

    BookShelfSelectListener(SquareBookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnterEdit() {
        activity.editMode = true;
        activity.setEditMode(activity.editMode);

    }
}
