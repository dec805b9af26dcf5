/*
 * Records one freehand stroke twice: in screen coordinates minus an offset, and through the
 * inverse of a given matrix into that matrix's source space. onTouchMove extends both paths, each
 * with its own distance threshold; draw shows the mapped path at a scaled width when transform is
 * true, else the screen path. The colour argument only feeds getMode; the paint stays white.
 */
package cn.qualelor.cartoon.editor.brush;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;

/**
 * 可映射线条
 * <p/>
 */
public class MappedStroke implements Brush {

    private float strokeWidth;

    private Path path;
    private Path mappedPath;
    private Paint paint;
    private Matrix inverseMatrix;

    float lastX;
    float lastY;
    float mappedX;
    float mappedY;
    private float mappedWidth;
    private float offsetX = 0;
    private float offsetY = 0;
    private int color = Color.WHITE;

    /**
     * Styles the caller's Paint object in place, so any other user of that Paint also gets round
     * white strokes; offsets stay 0 and getMode returns Color.WHITE.
     */
    public MappedStroke(float x, float y, Paint paint, Matrix matrix) {
        path = new Path();

        this.paint = paint;
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.WHITE);// 设置成白色

        beginStroke(x, y);
        setupMapping(matrix, x, y);
    }

	/**
	 * Same as the short constructor, but offsetX and offsetY are subtracted from every point
	 * before use and color is kept for getMode.
	 */
	public MappedStroke(float x, float y, Paint paint, Matrix matrix, int color, float offsetX, float offsetY) {
        path = new Path();

        
        this.paint = paint;
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setFlags(Paint.DITHER_FLAG);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.WHITE);// 设置成白色

    	this.color = color;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        
        beginStroke(x, y);
        setupMapping(matrix, x, y);
    }

    private void beginStroke(float x, float y) {
    	x -= offsetX;
    	y -= offsetY;
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
        // Captured once so draw(canvas, false) can restore it after a transformed draw has changed
        // the shared paint's width.
        strokeWidth = paint.getStrokeWidth();
    }

    private void setupMapping(Matrix matrix, float x, float y) {
    	x -= offsetX;
    	y -= offsetY;
        inverseMatrix = new Matrix();
        inverseMatrix.set(matrix);
        inverseMatrix.invert(inverseMatrix);

        float[] point = new float[]{x, y};
        inverseMatrix.mapPoints(point);
        mappedX = point[0];
        mappedY = point[1];

        mappedPath = new Path();
        mappedPath.moveTo(mappedX, mappedY);
        float[] values = new float[9];
        inverseMatrix.getValues(values);
        float width = paint.getStrokeWidth();
        // values[0] is the inverse's x scale: if the matrix scales by 2, the inverse holds 0.5, so
        // a 10px stroke becomes 5 units in mapped space.
        mappedWidth = values[0] * width;
    }

    @Override
	public int getMode() {
		return color;
	}

    @Override
    public void onTouchDown(float x, float y) {
    }

    @Override
    public void onTouchMove(float x, float y) {
    	x -= offsetX;
    	y -= offsetY;
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(lastY - y);
        // Moves under 4px on both axes are skipped for the screen path. From last (0,0), a move to
        // (6,2) adds a curve with control (0,0) ending at (3,1), then last becomes (6,2).
        if (dx >= 4 || dy >= 4) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
        // Runs on every move, including ones the screen path skipped, because mapped space has its
        // own 1-unit threshold.
        addMappedPoint(x, y);
    }

    private void addMappedPoint(float x, float y) {
        // map point
        float[] point = new float[]{x, y};
        inverseMatrix.mapPoints(point);
        float mx = point[0];
        float my = point[1];
        float dx = Math.abs(mx - mappedX);
        float dy = Math.abs(mappedY - my);
        if (dx >= 1 || dy >= 1) {
            mappedPath.quadTo(mappedX, mappedY, (mx + mappedX) / 2, (my + mappedY) / 2);
            mappedX = mx;
            mappedY = my;
        }
    }

    /**
     * Nothing is appended on release, so each path ends at its last midpoint, short of the last
     * kept point.
     */
    @Override
    public void onTouchUp(float x, float y) {
    }

    @Override
    public void draw(Canvas canvas, boolean transform) {
        if (canvas != null) {
            if (transform) {
                paint.setStrokeWidth(mappedWidth);
                // The draw filter stays set on the canvas after this call returns.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                        | Paint.FILTER_BITMAP_FLAG));
                canvas.drawPath(mappedPath, paint);
            } else {
                paint.setStrokeWidth(strokeWidth);
                canvas.drawPath(path, paint);
            }
        }
    }

}
