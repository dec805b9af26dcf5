/*
 * Click handler bound through the view binder that calls more on SquareDetailNewActivity.
 * ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailMoreClickListener extends DebouncingOnClickListener {
    final SquareDetailNewActivity$$ViewBinder binder;
    final SquareDetailNewActivity activity;

    DetailMoreClickListener(SquareDetailNewActivity$$ViewBinder binder, SquareDetailNewActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.more();
    }
}
