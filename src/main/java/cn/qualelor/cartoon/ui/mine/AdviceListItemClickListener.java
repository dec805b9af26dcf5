/*
 * Opens the advice detail screen for the tapped row of the advice list.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ReadHistory;

class AdviceListItemClickListener implements AdapterView.OnItemClickListener {
    final AdviceListActivity activity;

    AdviceListItemClickListener(AdviceListActivity mThis) {
        this.activity = mThis;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReadHistory readHistory = this.activity.adapter.getItems().get(position);
        // The row's type is set to 0 and the list is redrawn before navigating, so the row's look
        // changes at once.
        readHistory.setType(0);
        this.activity.adapter.notifyDataSetChanged();
        // The advice id is carried in the ReadHistory status field and passed on under the
        // adviceid extra.
        int adviceid = readHistory.getStatus();
        Intent intent = new Intent(this.activity,AdviceDetailActivity.class);
        intent.putExtra("adviceid", adviceid);
        AppUtils.startActivity(this.activity,
                AdviceDetailActivity.class,
                intent);
    }
}
