/*
 * Snapshot of zoom geometry: rects, focus point, scale, rotation and scale type. The constructor
 * copies the values of each given RectF and PointF into its own objects with set, so later changes
 * to the caller's objects leave the snapshot unchanged.
 */
package cn.qualelor.cartoon.photoview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class ZoomState {
    RectF originRect = new RectF();
    RectF imageRect = new RectF();
    RectF viewRect = new RectF();
    RectF displayRect = new RectF();
    PointF focusPoint = new PointF();
    float scale;
    ImageView.ScaleType scaleType;
    float rotation;

    public ZoomState(RectF originRect, RectF imageRect, RectF viewRect, RectF displayRect, PointF focusPoint, float scale,
                     float rotation, ImageView.ScaleType scaleType) {
        this.originRect.set(originRect);
        this.imageRect.set(imageRect);
        this.viewRect.set(viewRect);
        this.scale = scale;
        this.scaleType = scaleType;
        this.rotation = rotation;
        this.displayRect.set(displayRect);
        this.focusPoint.set(focusPoint);
    }
}
