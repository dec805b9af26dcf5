/*
 * RecyclerView that can zoom its content with a pinch and can have its touch handling switched
 * off. Touch events feed a scale gesture detector, whose listener multiplies the scale and keeps
 * it between 1 and 1.5. dispatchDraw then scales the canvas by that factor before drawing the
 * children. While noScroll is set, every touch event is refused, so neither scrolling nor zooming
 * happens.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.AbsListView;

public class TiaomanRecyclerView extends RecyclerView{

    public static final int NO_SCROLL_STATE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_BUSY = 1;

    private float scale = 1;
    private float translateX, translateY;
    private ScaleGestureDetector scaleDetector;
    private static final int DEFAULT_POINTER_ID = -1;
    private int activePointerId = DEFAULT_POINTER_ID;
    private int secondPointerId = DEFAULT_POINTER_ID;

    private boolean noScroll = false;

    public TiaomanRecyclerView(Context context) {
        super(context);
        initScaleDetector();
    }

    public TiaomanRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleDetector();
    }

    public TiaomanRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScaleDetector();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            // Clamps the running product: 1.4 times a factor of 1.2 gives 1.68, stored as 1.5, and
            // 0.9 times 0.9 gives 0.81, stored as 1.
            scale = Math.max(1f, Math.min(scale, 1.5f));
            invalidate();
            return true;
        }
    }

    public interface TouchListener {
        boolean onTouchDown(MotionEvent e);
        boolean onFling(MotionEvent downEvent, MotionEvent currentEvent, float velocityX, float velocityY);
        void onTouchUp(MotionEvent e);
        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    private void initScaleDetector() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);

        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);

        canvas.restore();
    }

    // 只实现显示功能
    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save(Canvas.MATRIX_SAVE_FLAG);

        // At normal size any offset is reset, so the content sits at its unzoomed position.
        if (scale == 1) {
            translateX = 0;
            translateY = 0;
        }

        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);

        // Children are drawn inside the save and restore pair, so the scale affects only them and
        // later drawing on this canvas is unaffected.
        super.dispatchDraw(canvas);

        canvas.restore();

        invalidate();

    }

    // 缩放处理
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also keeps the scale detector from seeing the event.
        if (noScroll) {
            return false;
        }

        scaleDetector.onTouchEvent(ev);

        return super.onTouchEvent(ev);
    }

    public boolean isNoScroll() {
        return noScroll;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
