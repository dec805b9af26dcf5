/*
 * Tap handler that calls the adapter's actionListener.onAction when that listener is set;
 * otherwise the tap is ignored.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class TopActionClickListener implements View.OnClickListener {
    final BookDetailAdapter2 adapter;

    TopActionClickListener(BookDetailAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onAction();
        }
    }
}
