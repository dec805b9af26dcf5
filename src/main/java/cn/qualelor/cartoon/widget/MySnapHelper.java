/*
 * Makes a horizontal LinearLayoutManager list snap by item start instead of centre: findSnapView
 * picks the first visible item, or the next one when most of it is hidden, and
 * calculateDistanceToFinalSnap gives the scroll that moves that item to the start padding. Other
 * layout managers and vertical lists keep the centre snapping of LinearSnapHelper.
 */
package cn.qualelor.cartoon.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps a horizontal list so that the first item shown starts at the list's left edge.
 */
public class MySnapHelper extends LinearSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
            // Distance from the item's start to the start padding: start -40 with padding 16 gives
            // -56, a scroll back toward the start. The vertical distance stays 0.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // Once the last item is fully visible no snap is made, so the end of the list stays in
        // view.
        if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            return null;
        }
        View view = manager.findViewByPosition(first);
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        // More than half of the first item hidden: the next one takes the edge.
        if (helper.getDecoratedEnd(view) < helper.getDecoratedMeasurement(view) / 2) {
            return manager.findViewByPosition(first + 1);
        }
        return view;
    }
}
