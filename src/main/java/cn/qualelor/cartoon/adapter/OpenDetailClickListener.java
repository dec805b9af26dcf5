/*
 * Opens the detail screen for one work. It builds an explicit Intent to SquareDetialActivity from
 * the adapter's activity, puts the work id and row position in a Bundle, and starts the activity.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.qualelor.cartoon.ui.square.SquareDetialActivity;

class OpenDetailClickListener implements View.OnClickListener {
    final SquareNewestAdapter2 adapter;
    final int position;

    OpenDetailClickListener(SquareNewestAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, SquareDetialActivity.class);
        Bundle bundle = new Bundle();
        // Example: a row at position 2 holding work 57 sends "id" 57 and "position" 2, both as int
        // extras.
        bundle.putInt("id", adapter.items.get(position).getId());
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
