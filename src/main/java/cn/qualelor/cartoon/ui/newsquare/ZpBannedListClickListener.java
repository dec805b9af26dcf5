/*
 * Opens the personal home of the banned-list user whose row was tapped; long clicks do nothing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.callback.ViewClickListener;

class ZpBannedListClickListener implements ViewClickListener {

    final ZpBannedListActivity activity;

    ZpBannedListClickListener(ZpBannedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        // The row's adapter position indexes dataList directly, so rows and list entries must line
        // up one to one.
        int position = activity.recyclerView.getChildAdapterPosition(view);
        activity.openPersonalHome(activity.dataList.get(position).getUserid());
    }

    @Override
    public void onViewLongClick(View view) {

    }
}
