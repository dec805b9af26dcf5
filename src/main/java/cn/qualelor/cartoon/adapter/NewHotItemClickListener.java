/*
 * Passes a click to SquareNewHotAdapter's itemClickListener together with the position captured at
 * construction; the click does nothing while that field is null.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class NewHotItemClickListener implements View.OnClickListener {
    final SquareNewHotAdapter adapter;
    final int position;

    NewHotItemClickListener(SquareNewHotAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, this.position);
        }
    }
}
