/*
 * Derives two-finger rotation from the slope of the line that joins pointers 0 and 1. A pointer
 * going down or up with exactly two pointers present records a baseline slope. Each move with more
 * than one pointer turns the old and new slopes into angles with arctangent and reports the
 * difference, pivoting on the midpoint of the two fingers.
 */
package cn.qualelor.cartoon.photoview;

import android.view.MotionEvent;

/**
 * 旋转手势检测
 *
 */
public class RotationGestureDetector {

    /**
     * 单次回调允许的最大角度变化
     */
    private static final int MAX_ANGLE_DELTA = 120;
    private float firstX;
    private float firstY;
    private float secondX;
    private float secondY;
    /**
     * 上一次的斜率
     */
    private float lastSlope;
    /**
     * 当前的斜率
     */
    private float currentSlope;
    private OnRotateListener listener;

    public RotationGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }


    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentSlope = computeSlope(event);
                    // atan folds every angle into -90..90, so crossing vertical jumps by about 180
                    // degrees. Such jumps exceed MAX_ANGLE_DELTA and are dropped; for example, 89
                    // to -89 gives -178 and is skipped. A NaN delta also fails the test and is
                    // skipped.
                    double deltaAngle = Math.toDegrees(Math.atan(currentSlope))
                            - Math.toDegrees(Math.atan(lastSlope));
                    if (Math.abs(deltaAngle) <= MAX_ANGLE_DELTA) {
                        listener.onRotate((float) deltaAngle,
                                (secondX + firstX) / 2f, (secondY + firstY) / 2f);
                    }
                    // The baseline moves on even when a step is skipped, so the next move is
                    // measured from here.
                    lastSlope = currentSlope;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Sets the baseline when the second finger lands. On pointer-up the count still
                // includes the lifting finger, so this also runs when going from two fingers to
                // one.
                if (event.getPointerCount() == 2) {
                    lastSlope = computeSlope(event);
                }
                break;
        }
    }

    /**
     * 计算两指之间的斜率
     */
    private float computeSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        // Vertical fingers make the denominator zero, and float division then gives infinity,
        // whose atan is 90 degrees. Also stores both positions, which the caller uses for the
        // midpoint.
        return (secondY - firstY) / (secondX - firstX);
    }
}
