/*
 * Edits a PolygonMask's placement in place. setShape shows the mask's bitmap, builds a clip
 * outline from its path shifted to the view's origin, and gives the image a copy of the mask's
 * matrix. Touches then change the mask's own matrix directly, and a fresh copy goes to the
 * ImageView each time so drawing follows the mask. Without a shape it draws and handles touches as
 * a plain ImageView.
 */
package cn.qualelor.cartoon.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import cn.qualelor.cartoon.editor.brush.PolygonMask;

/**
 * Shows a template module's picture inside the module's outline: a finger moves the picture and
 * two fingers zoom it, changing the module's own matrix.
 */
public class DragZoomImageView extends ImageView {

    private PolygonMask shape;
    private final Path clip = new Path();
    private float lastX;
    private float lastY;
    private float lastSpacing;

    public DragZoomImageView(Context context) {
        super(context);
    }

    public DragZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShape(PolygonMask shape) {
        this.shape = shape;
        setScaleType(ScaleType.MATRIX);
        setImageBitmap(shape.getBitmap());
        Matrix toLocal = new Matrix();
        // Shifting the path by the mask's minimum x and y puts the top-left corner of its bounds
        // at the view's origin, so the clip lines up with this view's content.
        toLocal.setTranslate(-shape.getMinX(), -shape.getMinY());
        shape.getPath().transform(toLocal, clip);
        // A copy is passed, so the matrix that touches change stays the mask's own.
        setImageMatrix(new Matrix(shape.getMatrix()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shape != null) {
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shape == null || shape.getBitmap() == null) {
            return super.onTouchEvent(event);
        }
        // The mask's own matrix, not a copy, so moves and zooms made here are kept in the mask.
        Matrix matrix = shape.getMatrix();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpacing = spacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float spacing = spacing(event);
                    // Both spacings must exceed 10 pixels, which also keeps the division away from
                    // zero; fingers going from 100 to 150 apart scale by 1.5 about the view's
                    // center.
                    if (lastSpacing > 10f && spacing > 10f) {
                        float scale = spacing / lastSpacing;
                        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
                    }
                    lastSpacing = spacing;
                } else {
                    // One finger moves the picture by the change since the last event, then that
                    // point becomes the new reference.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                setImageMatrix(new Matrix(matrix));
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private float spacing(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
