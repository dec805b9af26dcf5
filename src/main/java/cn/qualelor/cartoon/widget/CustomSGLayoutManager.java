/*
 * Makes a StaggeredGridLayoutManager that scales each horizontal scroll by speedRatio before
 * passing it to the base class. It then reports the full requested distance whenever the scaled
 * amount was fully used.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class CustomSGLayoutManager extends StaggeredGridLayoutManager {
    public CustomSGLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomSGLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        // speedRatio is 0.0 until setSpeedRatio is called, so the scaled distance starts at 0.
        int travel = super.scrollHorizontallyBy((int) (dx * speedRatio), recycler, state);
        // For example, with dx 100 and a ratio of 0.5, the grid moves 50. If the full 50 was used,
        // 100 is returned. If an edge stopped it at 30, then 30 is returned.
        if (travel != (int) (dx * speedRatio)) {
            return travel;
        } else {
            return dx;
        }
    }
    private double speedRatio;

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }
}
