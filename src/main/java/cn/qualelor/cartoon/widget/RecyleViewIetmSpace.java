/*
 * Adds fixed pixel gaps after each item.
 */
package cn.qualelor.cartoon.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space to the right of and below each item of a list or grid.
 */
public class RecyleViewIetmSpace extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public RecyleViewIetmSpace(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, the last in a row or column too, and nothing is added on the
        // left or top: (10, 20) leaves 10px to the right of and 20px below each item.
        outRect.set(0, 0, horizontalSpace, verticalSpace);
    }
}
