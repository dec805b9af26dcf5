/*
 * Opens the detail screen for one row of a SquareHotAdapter: on click it builds an Intent for
 * SquareDetialActivity from the adapter's context and puts the row item's rank id into the extras
 * under the key "id".
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.qualelor.cartoon.ui.square.SquareDetialActivity;

class HotItemClickListener implements View.OnClickListener {
    final SquareHotAdapter adapter;
    final int position;

    HotItemClickListener(SquareHotAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, SquareDetialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", adapter.items.get(position).getRank_id());
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
