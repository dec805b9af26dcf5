/*
 * Opens the personal home screen for the praise item's userid. It passes that id as the targetid
 * extra and starts the screen through AppUtils with the adapter's context.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class PraiseUserClickListener implements View.OnClickListener {
    final PraiseAdapter adapter;
    final int position;

    PraiseUserClickListener(PraiseAdapter praiseAdapter, int position) {
        adapter = praiseAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonalNewHomeActivity.class);
        // Reads the item at the position captured at bind time.
        intent.putExtra("targetid", adapter.items.get(position).getUserid());
        AppUtils.startActivity(adapter.context, PersonalNewHomeActivity.class, intent);
    }
}
