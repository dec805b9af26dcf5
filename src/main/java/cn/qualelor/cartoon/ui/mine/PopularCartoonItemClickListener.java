/*
 * Opens the book at the clicked row's adapter position and keeps that position in pendingCount.
 * Long clicks do nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.callback.ViewClickListener;

class PopularCartoonItemClickListener implements ViewClickListener {
    final PopularCartoonActivity activity;

    PopularCartoonItemClickListener(PopularCartoonActivity popularCartoonActivity) {
        this.activity = popularCartoonActivity;
    }

    @Override
    public void onViewClick(View view) {
        // getChildAdapterPosition returns -1 (NO_POSITION) for a view that is no longer bound to
        // an item.
        this.activity.pendingCount = this.activity.recyclerView.getChildAdapterPosition(view);
        this.activity.openBook(this.activity.pendingCount);
    }

    @Override
    public void onViewLongClick(View view) {
    }
}
