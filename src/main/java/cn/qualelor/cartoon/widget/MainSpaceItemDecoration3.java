/*
 * Adds a gap of space pixels to each RecyclerView item's left and bottom, dropping the left gap
 * for positions 0, 3, 6 and so on, as in the first column of a three-column grid.
 */
package cn.qualelor.cartoon.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MainSpaceItemDecoration3 extends RecyclerView.ItemDecoration {

    private int space;

    public MainSpaceItemDecoration3(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        outRect.left = space;
        outRect.bottom = space;
        if (parent.getChildLayoutPosition(view) % 3 == 0) {
            outRect.left = 0;
        }

    }
}
