/*
 * Tap handler that calls the adapter's completeListener.onComplete when that listener is set, and
 * otherwise does nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class MoreClickListener2 implements View.OnClickListener {
    final BookDetailAdapter2 adapter;

    MoreClickListener2(BookDetailAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.completeListener != null) {
            adapter.completeListener.onComplete();
        }
    }
}
