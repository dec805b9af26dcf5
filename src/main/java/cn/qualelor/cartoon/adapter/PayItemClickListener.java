/*
 * Handles a click on one pay row by storing the row's bound position as the adapter's
 * selectedIndex, then redrawing every row so the highlight moves.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class PayItemClickListener implements View.OnClickListener {
    final int position;
    final PayAdapter adapter;

    PayItemClickListener(PayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }

}
