/*
 * Opens the detail screen for the work at the captured position. It starts SquareDetialActivity
 * from the adapter's activity with a Bundle carrying the work id and the row position.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.qualelor.cartoon.ui.square.SquareDetialActivity;

class OpenDetailIntentClickListener implements View.OnClickListener {
    final SquareNewestAdapter2 adapter;
    final int position;

    OpenDetailIntentClickListener(SquareNewestAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, SquareDetialActivity.class);
        Bundle bundle = new Bundle();
        // Both values go in as ints under "id" and "position"; for example, row 0 holding work 12
        // sends 12 and 0.
        bundle.putInt("id", adapter.items.get(position).getId());
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
