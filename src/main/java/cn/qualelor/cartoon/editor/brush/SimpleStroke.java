/*
 * Builds one freehand path in screen coordinates, smoothed with midpoint curves, and draws it with
 * the caller's Paint; transform and touch down/up are ignored and getMode is always 0.
 */
package cn.qualelor.cartoon.editor.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * 自由线条
 * <p/>
 */
public class SimpleStroke implements Brush {

    public Path path = new Path();

    public Paint paint;

    float lastX;
    float lastY;

    /**
     * Styles the passed Paint in place, keeping whatever colour and width it already has.
     */
    public SimpleStroke(float x, float y, Paint paint) {
        this.paint = paint;
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStyle(Paint.Style.STROKE);

        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public void onTouchDown(float x, float y) {
    }

    @Override
    public void onTouchMove(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(lastY - y);
        // Moves under 4px on both axes are dropped; otherwise a curve is added ending halfway to
        // the new point, which becomes the next control point.
        if (dx >= 4 || dy >= 4) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    @Override
    public void onTouchUp(float x, float y) {
    }

	@Override
	public int getMode() {
		return 0;
	}
	
    @Override
    public void draw(Canvas canvas, boolean transform) {
        canvas.drawPath(path, paint);
    }

}
