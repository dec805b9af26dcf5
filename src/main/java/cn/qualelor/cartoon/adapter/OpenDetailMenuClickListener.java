/*
 * Starts SquareDetialActivity for the work in one row. The work id and the row's position are
 * passed as int extras, built from the adapter's list and activity.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.qualelor.cartoon.ui.square.SquareDetialActivity;

class OpenDetailMenuClickListener implements View.OnClickListener {
    final SquareNewestAdapter2 adapter;
    final int position;

    OpenDetailMenuClickListener(SquareNewestAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, SquareDetialActivity.class);
        Bundle bundle = new Bundle();
        // The position is the one captured at construction, so it must still match the item's
        // place in items when the tap arrives.
        bundle.putInt("id", adapter.items.get(position).getId());
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
