/*
 * Click handler attached to the empty-result refresh image; its onClick does nothing, so taps have
 * no effect.
 */
package cn.qualelor.cartoon.ui;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    EmptyClickListener(ListPageFragment fragment) {
        this.fragment = fragment;
    }

    final ListPageFragment fragment;

    @Override
    public void onClick(View v) {
        }

}
