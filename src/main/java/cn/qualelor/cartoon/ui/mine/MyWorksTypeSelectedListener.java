/*
 * Copies the type reported by SquareNewstAdapter's change callback into
 * MyWorksActivity.currentPage; it only stores the value and starts no reload.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.adapter.SquareNewstAdapter;

/**
 * Type selection listener for MyWorksActivity
 */
class MyWorksTypeSelectedListener implements SquareNewstAdapter.OnItemChangeListener {

    final MyWorksActivity activity;

    MyWorksTypeSelectedListener(MyWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(int type) {
        activity.currentPage = type;
    }
}
