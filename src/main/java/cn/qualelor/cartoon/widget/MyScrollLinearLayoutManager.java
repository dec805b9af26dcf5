/*
 * Replaces the smooth scroll of a LinearLayoutManager with one whose target item ends flush with
 * the list's start edge, in either orientation.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smooth scroll to a position stops with that item at the list's start
 * edge, so a row snaps to whole items.
 */
public class MyScrollLinearLayoutManager extends LinearLayoutManager {

    public MyScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // SNAP_TO_START on both axes replaces the scroller's default alignment, so scrolling back
        // to an item also lands it at the start edge rather than wherever it first comes into
        // view.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
