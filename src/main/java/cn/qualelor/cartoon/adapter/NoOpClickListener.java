/*
 * A click handler whose onClick does nothing, so a view given it treats taps as handled.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    @SuppressWarnings("unused")
    final SquareNewestAdapter2 adapter;

    NoOpClickListener(SquareNewestAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 只是消耗事件
    }
}
