/*
 * Turns gestures on a TemplateEditorView into calls on its listeners. Each tap or long press is
 * hit-tested against the view's modules in list order, and the first module whose path contains
 * the point wins. A tap then goes to the more listener when the module has a bitmap and the tap
 * falls on the more icon at the module's second point; otherwise it goes to the click listener.
 */
package cn.qualelor.cartoon.editor;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

import cn.qualelor.cartoon.editor.brush.PolygonMask;

/**
 * Taps on a template page: a tap on a module's more icon, a tap on a module and a long press on a
 * module go to the page's listeners with the module and its index.
 */
class EditorGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final TemplateEditorView view;

    EditorGestureListener(TemplateEditorView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down lets the detector go on to report taps and long presses.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int index = moduleAt(e.getX(), e.getY());
        if (index < 0) {
            // A tap outside every module is reported as not handled.
            return false;
        }
        PolygonMask module = view.modules.get(index);
        List<PointF> points = module.getPoints();
        if (module.getBitmap() != null && points.size() > 1 && view.moreIcon != null
                && view.isInRect(points.get(1), e.getX(), e.getY(), view.moreIconMargin,
                view.moreIcon.getWidth(), view.moreIcon.getHeight())) {
            if (view.moreClickListener != null) {
                view.moreClickListener.onMoreClick(index, module);
            }
        } else if (view.clickListener != null) {
            view.clickListener.onClick(index, module);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int index = moduleAt(e.getX(), e.getY());
        if (index >= 0 && view.longClickListener != null) {
            view.longClickListener.onLongClick(view, index, view.modules.get(index));
        }
    }

    private int moduleAt(float x, float y) {
        for (int i = 0; i < view.modules.size(); i++) {
            RectF bounds = new RectF();
            view.modules.get(i).getPath().computeBounds(bounds, true);
            Region region = new Region();
            // The path becomes a Region clipped to its bounding rectangle so containment can be
            // tested on whole pixels; the touch point is truncated to int as well.
            region.setPath(view.modules.get(i).getPath(), new Region((int) bounds.left, (int) bounds.top,
                    (int) bounds.right, (int) bounds.bottom));
            if (region.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }
}
