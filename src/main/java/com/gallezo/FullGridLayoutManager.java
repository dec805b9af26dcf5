/*
 * A GridLayoutManager that sizes itself from its items rather than from the space offered.
 * onMeasure calls measureItem for each position and adds one item extent per row, or per column
 * when horizontal. A size given in an EXACTLY spec replaces the summed value. The result is stored
 * in fields readable through the getters and applied with setMeasuredDimension. measureItem writes
 * into the shared childSize buffer, which onMeasure reads right after each call.
 */
package com.gallezo;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullGridLayoutManager extends GridLayoutManager {

    /**
     * Holds the last size set by onMeasure; both are zero before the first measure.
     */
    private int measuredWidth = 0;
    private int measuredHeight = 0;
    public FullGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }



    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public void setMeasuredWidth(int measuredWidth) {
        this.measuredWidth = measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void setMeasuredHeight(int measuredHeight) {
        this.measuredHeight = measuredHeight;
    }


    /**
     * Reused two-slot buffer holding width then height, margins included; it keeps its previous
     * values when measureItem writes nothing.
     */
    private int[] childSize = new int[2];
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int modeWidth = View.MeasureSpec.getMode(widthSpec);
        int modeHeight = View.MeasureSpec.getMode(heightSpec);

        int sizeWidth = View.MeasureSpec.getSize(widthSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightSpec);

        int width = 0, height = 0;
        int n = getItemCount();
        int spaceCount = getSpanCount();
        // Vertical example: with 5 items, span 2 and items 100 high, height grows at i = 0, 2 and
        // 4 to 300, while width comes from item 0 alone.
        for (int i = 0; i < n; i++) {
            measureItem(recycler , i  , View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                width = i % spaceCount == 0 ? width + childSize[0] : width;
                height = i == 0 ? childSize[1] : height;
            } else {
                height = i % spaceCount == 0 ? height + childSize[1] : height;
                width = i == 0 ? childSize[0] : width;
            }
        }
        // EXACTLY replaces the computed size; AT_MOST and UNSPECIFIED keep the summed value as is.
        switch (modeWidth) {
            case View.MeasureSpec.EXACTLY:
                width = sizeWidth;
            default:
                break;
        }
        switch (modeHeight) {
            case View.MeasureSpec.EXACTLY:
                height = sizeHeight;
            default:
                break;
        }
        setMeasuredHeight(height);
        setMeasuredWidth(width);
        setMeasuredDimension(width, height);
    }

    /**
     * Does nothing when position is at or past the item count.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] result) {
        if(position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // The item's layout params and this manager's padding turn the given spec into
                    // the child spec.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    // Margins are added so that each row is counted by the item's full footprint.
                    result[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    result[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Hands the measured view back to the recycler so layout can reuse it.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
