/*
 * A RecyclerView that caps horizontal fling speed. fling passes velocityX through solveVelocity
 * and then hands both velocities to RecyclerView, so vertical flings are unchanged and horizontal
 * ones stay within 80 either way.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.qualelor.cartoon.common.Logger;

public class MySpeedRecyclerView extends RecyclerView {

    public MySpeedRecyclerView(Context context) {
        super(context);
    }

    public MySpeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MySpeedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The limit on velocityX in both directions, in the pixels-per-second units that fling
     * receives.
     */
    private static final int FLING_MAX_VELOCITY = 80;

    @Override
    public boolean fling(int velocityX, int velocityY) {
        int velocityX2 = solveVelocity(velocityX);
        Logger.logError("222223333");
        return super.fling(velocityX2, velocityY);
    }

    // Clamps the horizontal fling velocity to +/- FLING_MAX_VELOCITY
    private int solveVelocity(int velocityX) {

        // For example, 200 becomes 80, -200 becomes -80, and 50 or 0 pass through unchanged.
        return velocityX > 0 ? Math.min(velocityX, FLING_MAX_VELOCITY) : Math.max(velocityX, -FLING_MAX_VELOCITY);
    }
}
