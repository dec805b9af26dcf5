/*
 * On a tap, looks up the item at the captured position in the adapter's list and passes it to the
 * adapter's share method.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.SquareNewstInfo;

class ItemClickListener6 implements View.OnClickListener {
    final SquareNewestAdapter2 adapter;
    final int position;

    ItemClickListener6(SquareNewestAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed at construction, so it must still index items when the tap
        // happens.
        SquareNewstInfo squareNewstInfo = adapter.items.get(position);
        adapter.share(squareNewstInfo);
    }
}
