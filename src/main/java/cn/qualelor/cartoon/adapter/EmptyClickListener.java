/*
 * Consumes taps on a whole post row without acting on them, which keeps the row clickable while
 * nothing runs.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final CircleDetailPostAdapter2 adapter;

    EmptyClickListener(CircleDetailPostAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
