/*
 * Scroll listener created by ExposureTracker.attach; it keeps a reference to the tracker, and both
 * overrides only pass the events on to the base class.
 */
package cn.qualelor.cartoon.common;

import android.support.v7.widget.RecyclerView;

class SnapScrollListener extends RecyclerView.OnScrollListener {
    final ExposureTracker trace;

    SnapScrollListener(ExposureTracker trace) {
        super();
        this.trace = trace;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
