/*
 * Click handler that finishes the detail activity passed to its constructor.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class BackClickListener4 implements View.OnClickListener {
    final TiaomanNewDetailActivity activity;

    BackClickListener4(TiaomanNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
