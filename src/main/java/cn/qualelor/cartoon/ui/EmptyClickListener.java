package cn.qualelor.cartoon.ui;

import android.view.View;

/**
 * Attached to the refresh image in the empty-result view.
 */
class EmptyClickListener implements View.OnClickListener {

    EmptyClickListener(ListPageFragment p0) {
        this.fragment = p0;
    }

    final ListPageFragment fragment;

    @Override
    public void onClick(View v) {
        }

}
