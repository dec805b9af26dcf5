/*
 * Edits a template made of polygon regions called modules, each with its own image, transform
 * matrix and stroke canvas, composited into the base view's shared canvas by clipping to each
 * polygon. Images arrive through setModuleImage, from a local path directly or from a URL through
 * a download task, and drawModule paints them with the module matrix offset to the polygon's first
 * point. Touches branch on eraserMode: in it, a finger draws a MappedStroke confined to the module
 * it started in and records it in EditHistory; otherwise one finger pans and two fingers
 * pinch-zoom that module's image, clamped so the image keeps covering the polygon. EditHistory
 * keys strokes by module index (their mode), rebuilding one module on undo and all of them on
 * replay, and redraw or redrawAsync do this only while needsReload is set.
 */
package cn.qualelor.cartoon.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.editor.brush.Brush;
import cn.qualelor.cartoon.editor.brush.ImageInfo2;
import cn.qualelor.cartoon.editor.brush.MappedStroke;
import cn.qualelor.cartoon.editor.brush.PolygonMask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gesture state is shared across methods: selectedIndex, selectedModule, moduleMatrix and the
 * cached bitmap size are set by startDrag or startZoom and read by the matrix and clamp methods
 * that follow.
 */
public class TemplateEditorView extends EditorPageView {

    /**
     * Module listeners, assigned by the setters below and kept package-visible so other classes in
     * this package can reach them.
     */
    OnModuleMoreClickListener moreClickListener;
    OnModuleClickListener clickListener;
    OnModuleLongClickListener longClickListener;
    /**
     * Stroke being drawn in eraser mode between ACTION_DOWN and ACTION_UP; null when no stroke is
     * in progress.
     */
    private MappedStroke dragAction;
    /**
     * Module the current stroke started in; on ACTION_UP the stroke is painted onto this module's
     * own canvas.
     */
    private PolygonMask touchedModule;

    /**
     * Bounding box of every module point, padded by half the outline width on each side; filled by
     * getShowParams.
     */
    public static class TemplateShowParams {
        public PointF origin;
        public float width;
        public float height;
    }

    public TemplateEditorView(Context context) {
        super(context);
        init();
    }

    public TemplateEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Undo history whose actions carry a module index as their mode, so undo only rebuilds the one
     * module the undone stroke belongs to.
     */
    class EditHistory extends ActionHistory {

        public EditHistory(EditorPageView view, int maxSize) {
            super(view, maxSize);
        }

        @Override
        public void undo() {
            // Moves the newest stroke to the redo list, then repaints that module's remaining
            // strokes, archived ones first and then the still-undoable ones in their recorded
            // order, so later strokes land on top as before. Only the affected module is
            // recomposited.
            if (this.canUndo()) {
                Brush action = undoActions.get(undoActions.size() - 1);
                redoActions.add(action);
                undoActions.remove(undoActions.size() - 1);
                int mode = action.getMode();
                PolygonMask module = modules.get(mode);
                module.makeMutable();
                Canvas canvas = module.getCanvas();
                for (Brush redo : archivedActions) {
                    if (redo.getMode() == mode) {
                        redo.draw(canvas, true);
                    }
                }
                for (Brush redo : undoActions) {
                    if (redo.getMode() == mode) {
                        redo.draw(canvas, true);
                    }
                }
                redrawModule(mode);
            }
        }

        @Override
        public void replay() {
            for (PolygonMask module : modules) {
                module.recreateBitmap();
            }
            for (int i = 0; i < archivedActions.size(); i++) {
                Brush action = archivedActions.get(i);
                action.draw(modules.get(action.getMode()).getCanvas(), true);
            }
            for (int i = 0; i < undoActions.size(); i++) {
                Brush action = undoActions.get(i);
                action.draw(modules.get(action.getMode()).getCanvas(), true);
            }
        }

        @Override
        public void addAction(Brush action) {
            // Strokes with a negative mode belong to no module; undo and replay look modules up by
            // mode, so admitting them would make modules.get fail with an index of -1.
            if (action.getMode() >= 0) {
                super.addAction(action);
            }
        }

        // Drops the pending undo actions that belong to the given module.
        @Override
        public void setMaxSize(int mode) {
            // Matches are collected first and removed afterwards so undoActions is not modified
            // while the for-each loop is iterating it.
            List removable = new ArrayList<>();
            for (Brush action : undoActions) {
                if (action.getMode() == mode) {
                    removable.add(action);
                }
            }
            for (Brush action : (List<Brush>) removable) {
                undoActions.remove(action);
            }
        }
    }

    /**
     * Template regions, indexed by the same number stored as each stroke's mode; setShapes
     * replaces the list as a whole.
     */
    List<PolygonMask> modules = new ArrayList<PolygonMask>();
    /**
     * Index of the module under the current touch, or -1 when none.
     */
    int selectedIndex = -1;
    /**
     * Outline width in whole pixels, kept even by init so strokeWidth / 2 with integer division is
     * exact.
     */
    private int strokeWidth;

    private void init() {
        history = new EditHistory(this, 10);
        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(getResources().getColor(R.color.black));
        // Rounds half the dimension up and doubles it, giving an even integer: a 3.0 px dimension
        // gives ceil(1.5) * 2 = 4.
        strokeWidth = (int) Math.ceil(getResources().getDimension(R.dimen.space_1) / 2) * 2;
        outlinePaint.setStrokeWidth(strokeWidth);
        moreIcon = ((BitmapDrawable) getResources().getDrawable(R.mipmap.icon_editor_more)).getBitmap();
        moreIconMargin = (int) getResources().getDimension(R.dimen.space_5);
    }

    public void setShapes(List<PolygonMask> modules) {
        // The base bitmap is created if missing and every module is composited at once, so the new
        // shapes appear on the next draw.
        this.modules = modules;
        ensureCanvas();
    }

    /**
     * Gathers all x and y values separately and sorts them to get the minimum and maximum, then
     * pads by half the outline so the border stroke lies inside the box. Example: x from 10 to 110
     * with strokeWidth 4 gives origin.x = 8 and width = 104. With no points at all, origin stays
     * null and width and height stay 0.
     */
    public TemplateShowParams getShowParams() {
        TemplateShowParams showParams = new TemplateShowParams();
        List<Float> x = new ArrayList<>();
        List<Float> y = new ArrayList<>();
        if (modules != null && modules.size() > 0) {
            for (PolygonMask module : modules) {
                List<PointF> modulePoints = module.getPoints();
                if (modulePoints == null || modulePoints.size() == 0) {
                    continue;
                }
                for (PointF point : modulePoints) {
                    x.add(point.x);
                    y.add(point.y);
                }
            }
        }
        Collections.sort(x);
        Collections.sort(y);
        if(x.size() > 0 && y.size() > 0){
            showParams.origin = new PointF(x.get(0) - strokeWidth/2, y.get(0) - strokeWidth/2);
            showParams.width = x.get(x.size() - 1) - x.get(0) + strokeWidth;
            showParams.height = y.get(y.size() - 1) - y.get(0) + strokeWidth;
        }
        return showParams;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Outlines are drawn after the base content so they sit above module images; overlays are
        // added only when getShowMore() is true.
        super.onDraw(canvas);
        drawOutlines(canvas);
        if (getShowMore()) {
            drawOverlays(canvas);
        }
    }

    @Override
    public List<Bitmap> getDraftsBitmap() {
        List<Bitmap> result = new ArrayList<>();
        redraw(false);
        for (PolygonMask module : modules) {
            result.add(module.getBitmap());
        }
        return result;
    }

    @Override
    public List<ImageInfo2> getDraftsBitmapInfo() {
        List<ImageInfo2> result = new ArrayList<>();
        for (PolygonMask module : modules) {
            ImageInfo2 imageInfo = new ImageInfo2();
            imageInfo.setType(1);
            float[] floats = new float[9];
            module.getMatrix().getValues(floats);
            StringBuffer sb = new StringBuffer();
            for (float arg : floats) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(arg);
            }
            imageInfo.setMatrix(sb.toString());
            sb.setLength(0);
            List<PointF> modulePoints = module.getPoints();
            for (PointF point : modulePoints) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(point.x);
                sb.append(",");
                sb.append(point.y);
            }
            imageInfo.setPoints(sb.toString());
            result.add(imageInfo);
        }
        return result;
    }

    /**
     * Creates the shared bitmap on first use, then repaints each module into it; drawModule clears
     * its polygon first, so repeated calls do not stack old pixels.
     */
    final void ensureCanvas() {
        if (bitmap == null) {
            createBlankBitmap();
        }
        for (PolygonMask module : modules) {
            drawModule(canvas, module);
        }
    }

    @Override
    public void releaseBitmap() {
        super.releaseBitmap();
        for (PolygonMask module : modules) {
            module.release();
        }
    }

    @Override
    public void redraw(Boolean invalidate) {
        if (needsReload) {
            history.replay();
            ensureCanvas();
            if (invalidate) {
                invalidate();
            }
            needsReload = false;
        }
    }

    /**
     * Set when an async reload starts; while it is true, redrawAsync starts no further
     * CacheClearTask.
     */
    boolean loading;

    @Override
    public void redrawAsync(Boolean invalidate) {
        if (needsReload && !loading) {
            loading = true;
            CacheClearTask clear = new CacheClearTask(this, invalidate);
            clear.execute();
        }
    }


    /**
     * Icon drawn near each filled module's second point; startDrag uses the same icon size and
     * margin to tell taps on it from drags.
     */
    Bitmap moreIcon;
    float moreIconMargin;

    /**
     * Modules without an image get the add icon centred on getCenter(); modules with one get the
     * more icon placed left of and below points.get(1), offset by moreIconMargin, and nothing when
     * the polygon has fewer than two points.
     */
    private void drawOverlays(Canvas canvas) {
        for (PolygonMask module : modules) {
            if (module.getBitmap() == null) {
                Bitmap drawable = ((BitmapDrawable) getResources().getDrawable(R.mipmap.icon_editor_template_add)).getBitmap();
                if (drawable != null) {
                    PointF point = module.getCenter();
                    canvas.drawBitmap(drawable,
                            point.x - (drawable.getWidth() / 2),
                            point.y - (drawable.getHeight() / 2),
                            paint);
                }
            } else {
                List<PointF> points = module.getPoints();
                if (points.size() > 1) {
                    PointF point = points.get(1);
                    canvas.drawBitmap(moreIcon,
                            point.x - moreIconMargin - moreIcon.getWidth(),
                            point.y + moreIconMargin,
                            paint);
                }
            }
        }
    }

    private Paint outlinePaint;

    private void drawOutlines(Canvas canvas) {
        for (PolygonMask module : modules) {
            canvas.drawPath(module.getPath(), outlinePaint);
        }
    }

    /**
     * Clips to the polygon, clears it to transparent with PorterDuff CLEAR, then draws the image
     * with the module matrix shifted by the first point, so that matrix is relative to the
     * polygon's origin rather than the view. save and restore keep the clip from leaking to other
     * modules; modules without points are skipped.
     */
    private void drawModule(Canvas canvas, PolygonMask module) {
        List<PointF> modulePoints = module.getPoints();
        if (modulePoints == null || modulePoints.size() == 0) {
            return;
        }
        canvas.save();
        Path path = module.getPath();
        Matrix matrix = module.getMatrix();
        canvas.clipPath(path);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (module.getBitmap() != null) {
            Matrix matrix2 = new Matrix();
            matrix2.set(matrix);
            PointF start = modulePoints.get(0);
            matrix2.postTranslate(start.x, start.y);
            canvas.drawBitmap(module.getBitmap(), matrix2, paint);
        }
        canvas.restore();
    }

    public void redrawModule(int mode) {
        // Out-of-range indexes, including -1 from a missed hit test, are ignored.
        if (modules.size() == 0 || mode < 0 || mode >= modules.size()) {
            return;
        }
        PolygonMask module = modules.get(mode);
        drawModule(canvas, module);
        invalidate();
    }

    public void setModuleImage(int mode, String imagePath, EditorCallback callback) {
        // Remote paths load through ImageDownloadTask, the only branch that receives the callback.
        // A local image replaces the module's picture at once, and its pending undo strokes are
        // dropped via setMaxSize because they were drawn for the previous image.
        if (imagePath.contains("http://") || imagePath.contains("https://")) {
            ImageDownloadTask task = new ImageDownloadTask(this, callback, imagePath, mode);
            task.execute();
        } else {
            if (modules.size() == 0) {
                return;
            }
            PolygonMask module = modules.get(mode);
            module.loadImage(imagePath);
            // canvas stays null until ensureCanvas runs, and that later call composites every
            // module including this one.
            if (canvas != null) {
                drawModule(canvas, module);
            }
            history.setMaxSize(mode);
            notifyUndoState();
            invalidate();
        }
    }

    /**
     * Returns the index of the first module whose shrunken hit region contains the point, or -1;
     * with overlapping polygons the earlier module in the list wins.
     */
    private int startStroke(float x, float y) {
        int moduleMode = -1;
        for (int i = 0; i < modules.size(); i++) {
            Path path = modules.get(i).getPath();
            if (hitPath(path, x, y)) {
                moduleMode = i;
                break;
            }
        }
        return moduleMode;
    }

    /**
     * Intersects the polygon with its bounding box shrunk by half the outline plus half the
     * text_size_5 width, so touches too close to the border miss. Example: strokeWidth 4 and width
     * 20 move the left edge in by 2 + 10 = 12 px. Touch coordinates are truncated to int before
     * the test.
     */
    private boolean hitPath(Path path, float x, float y) {
        float width = getResources().getDimension(R.dimen.text_size_5);
        RectF bound = new RectF();
        path.computeBounds(bound, true);
        Region clip = new Region();
        clip.setPath(path, new Region((int) (bound.left + strokeWidth / 2 + width / 2),
                (int) (bound.top + strokeWidth / 2 + width / 2),
                (int) (bound.right - strokeWidth / 2 - width / 2),
                (int) (bound.bottom - strokeWidth - width / 2)));
        return clip.contains((int) x, (int) y);
    }

    /**
     * Single-finger pan, two-finger pinch, or neither; set on down events and reset to MODE_NONE
     * on ACTION_UP.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private int touchMode = MODE_NONE;

    private GestureDetector gestureDetector = new GestureDetector(getContext(), new EditorGestureListener(this));
    /**
     * Upper bound for the horizontal scale value of a module matrix while zooming.
     */
    private float maxScale = 6;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        requestFocus();
        requestFocusFromTouch();
        // In eraser mode a stroke is created only if ACTION_DOWN lands in a module; its paint uses
        // the same text_size_5 width that hitPath keeps clear at the border.
        if (eraserMode) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    selectedIndex = startStroke(event.getX(), event.getY());
                    if (selectedIndex < 0 || selectedIndex >= modules.size()) {
                        return result;
                    }

                    touchedModule = modules.get(selectedIndex);
                    PointF center = touchedModule.getCenter();
                    strokePaint = new Paint();
                    strokePaint.setStrokeWidth(getResources().getDimension(R.dimen.text_size_5));
                    dragAction = new MappedStroke(x, y, strokePaint,
                            touchedModule.getMatrix(), selectedIndex, center.x, center.y);
                    invalidate();

                    break;
                // Move points outside the starting module, or in another module, are dropped, so a
                // stroke never crosses a module boundary; the early return also skips
                // super.onTouchEvent.
                case MotionEvent.ACTION_MOVE:
                    int index = startStroke(event.getX(), event.getY());
                    if (selectedIndex != index) {
                        return result;
                    }
                    if (selectedIndex < 0 || selectedIndex >= modules.size()) {
                        return result;
                    }

                    if (dragAction != null) {
                        dragAction.onTouchMove(x, y);
                        invalidate();
                    }
                    break;
                // The finished stroke is recorded first and then drawn into the module's own
                // canvas, after which the per-stroke state is cleared; falling through into
                // default does nothing more.
                case MotionEvent.ACTION_UP:
                    if (dragAction != null) {
                        history.addAction(dragAction);
                        dragAction.draw(touchedModule.getCanvas(), true);
                        dragAction = null;
                        selectedIndex = -1;
                        invalidate();
                    }
                default:
                    break;
            }
            result = super.onTouchEvent(event);
        } else {
            // Outside eraser mode, a down inside a module with an image starts a pan unless it
            // hits the more icon; events not consumed here go to the GestureDetector.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (startDrag(event)) {
                        touchMode = MODE_DRAG;
                        lastTouch.set(event.getX(), event.getY());
                        return result;
                    }
                    break;
                // The second finger starts a pinch on the module under the first pointer and
                // stores the initial finger distance.
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (startZoom(event)) {
                        touchMode = MODE_ZOOM;
                        lastSpacing = getSpacing(event);
                        return result;
                    }
                    break;
                // Releasing after a pinch pulls the image back into bounds via
                // recycleBitmapMatrix. ACTION_POINTER_UP has no case, so touchMode stays MODE_ZOOM
                // until the last finger lifts, and setZoomMatrix ignores single-pointer moves
                // meanwhile.
                case MotionEvent.ACTION_UP:
                    if (touchMode == MODE_ZOOM) {
                        recycleBitmapMatrix();
                    }
                    touchMode = MODE_NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == MODE_ZOOM) {
                        setZoomMatrix(event);
                        return result;
                    } else if (touchMode == MODE_DRAG) {
                        setDragMatrix(event);
                        return result;
                    }
                    break;
            }
            result = gestureDetector.onTouchEvent(event);
        }
        return result;
    }

    private float lastSpacing;

    /**
     * Straight-line distance between the first two pointers; fingers at (0,0) and (30,40) give 50.
     */
    private float getSpacing(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Picks the module under pointer 0 and caches its matrix and bitmap size for the clamps;
     * returns false when no module is hit or it has no image.
     */
    private boolean startZoom(MotionEvent event) {
        boolean result = false;
        selectedIndex = startStroke(event.getX(0), event.getY(0));
        if (selectedIndex < 0 || selectedIndex >= modules.size()) {
            return result;
        }
        selectedModule = modules.get(selectedIndex);
        moduleMatrix = selectedModule.getMatrix();
        if (selectedModule.getBitmap() == null) return result;
        bitmapWidth = selectedModule.getBitmap().getWidth();
        bitmapHeight = selectedModule.getBitmap().getHeight();
        result = true;
        return result;
    }

    /**
     * Same selection as startZoom, but also returns false when the touch falls on the more icon,
     * so that tap reaches the gesture detector instead of panning.
     */
    private boolean startDrag(MotionEvent event) {
        boolean result = false;
        selectedIndex = startStroke(event.getX(), event.getY());
        if (selectedIndex < 0 || selectedIndex >= modules.size()) {
            return result;
        }
        selectedModule = modules.get(selectedIndex);
        moduleMatrix = selectedModule.getMatrix();
        if (selectedModule.getBitmap() == null) return result;
        bitmapWidth = selectedModule.getBitmap().getWidth();
        bitmapHeight = selectedModule.getBitmap().getHeight();
        List<PointF> path = selectedModule.getPoints();
        if (path.size() < 2 || !isInRect(path.get(1), event.getX(), event.getY(),
                moreIconMargin, moreIcon.getWidth(), moreIcon.getHeight())) {
            result = true;
        }
        return result;
    }

    private PolygonMask selectedModule;
    private Matrix moduleMatrix;
    private float bitmapWidth;
    private float bitmapHeight;
    /**
     * The rectangle spans the icon plus the margin on both sides, ending at start.x and beginning
     * at start.y. With start (300,50), margin 10 and a 40x40 icon it covers x 240 to 300 and y 50
     * to 110.
     */
    final boolean isInRect(PointF start, float x, float y, float margin, float width, float height) {
        RectF rect = new RectF(start.x - width - margin * 2, start.y,
                start.x, start.y + height + margin * 2);
        return rect.contains(x, y);
    }

    /**
     * Scale is the ratio of the current to the previous finger distance, applied step by step;
     * distances of 10 px or less are ignored so the ratio is never built from tiny values. The
     * pivot is the module's centre in local coordinates, matching drawModule's origin at the first
     * point.
     */
    private void setZoomMatrix(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        float spacing = getSpacing(event);
        if (spacing > 10f) {
            float scale = spacing / lastSpacing;
            lastSpacing = spacing;
            float[] floats = new float[9];
            moduleMatrix.getValues(floats);
            scale = clampScale(scale, floats);
            moduleMatrix.postScale(scale, scale, selectedModule.getWidth()/ 2f, selectedModule.getHeight() / 2f);
            redrawModule(selectedIndex);
            invalidate();
        }
    }

    /**
     * Limits the step so the resulting scale stays at most maxScale: at a current scale of 5, a
     * step of 1.5 would give 7.5 and is cut to 6 / 5 = 1.2. Shrinking steps pass unchanged.
     */
    private float clampScale(float oldDist, float[] floats) {
        if (floats[0] * oldDist > maxScale) {
            oldDist = maxScale / floats[0];
        }
        return oldDist;
    }

    /**
     * Last point at which a pan step was applied, not the last event received.
     */
    private PointF lastTouch = new PointF();

    /**
     * Moves under 10 px from lastTouch are deferred, not lost: lastTouch only advances when a step
     * is applied, so a later event carries the accumulated distance.
     */
    public void setDragMatrix(MotionEvent event) {
        float x = event.getX() - lastTouch.x;
        float y = event.getY() - lastTouch.y;
        double d = Math.sqrt(x * x + y * y);
        if (d > 10) {
            lastTouch.set(event.getX(), event.getY());
            float[] floats = new float[9];
            moduleMatrix.getValues(floats);
            x = clampDx(floats, x);
            y = clampDy(floats, y);
            moduleMatrix.postTranslate(x, y);
            redrawModule(selectedIndex);
            invalidate();
        }
    }

    /**
     * Keeps the vertical translation (floats[5]) within [-(bitmapHeight * scaleY - height), 0] so
     * the scaled image covers the module; if the image is shorter than the module, vertical
     * panning is disabled. Example: bitmap 200 tall at scale 1.5 is 300 in a 250-tall module, so
     * ty stays in [-50, 0]; at ty -40 a step of -20 is cut to -10.
     */
    private float clampDy(float[] floats, float y) {
        float height = selectedModule.getHeight();
        if (bitmapHeight * floats[4] < height) {
            y = 0;
        } else {
            if (floats[5] + y > 0) {
                y = -floats[5];
            } else if (floats[5] + y < -(bitmapHeight * floats[4] - height)) {
                y = -(bitmapHeight * floats[4] - height) - floats[5];
            }
        }
        return y;
    }

    /**
     * Horizontal counterpart of clampDy, using the X scale floats[0] and translation floats[2]
     * against the module width.
     */
    private float clampDx(float[] floats, float x) {
        float width = selectedModule.getWidth();
        if (bitmapWidth * floats[0] < width) {
            x = 0;
        } else {
            if (floats[2] + x > 0) {
                x = -floats[2];
            } else if (floats[2] + x < -(bitmapWidth * floats[0] - width)) {
                x = -(bitmapWidth * floats[0] - width) - floats[2];
            }
        }
        return x;
    }

    /**
     * Runs when a pinch ends. If the image was shrunk below the module's base transform scale, the
     * whole matrix is reset to that transform; otherwise only the translation is pulled back into
     * the range clampDx and clampDy enforce. The module is recomposited only when something
     * changed.
     */
    private void recycleBitmapMatrix() {
        boolean updated = false;
        float[] floats = new float[9];
        moduleMatrix.getValues(floats);
        float[] floats2 = new float[9];
        selectedModule.getTransform().getValues(floats2);
        if (floats[0] < floats2[0]) {
            moduleMatrix.setValues(floats2);
            updated = true;
        } else {
            float width = selectedModule.getWidth();
            float height = selectedModule.getHeight();
            if (floats[2] > 0) {
                moduleMatrix.postTranslate(-floats[2], 0);
                updated = true;
            } else if (floats[2] < -(bitmapWidth * floats[0] - width)) {
                moduleMatrix.postTranslate(-(bitmapWidth * floats[0] - width) - floats[2], 0);
                updated = true;
            }
            if (floats[5] > 0) {
                moduleMatrix.postTranslate(0, -floats[5]);
                updated = true;
            } else if (floats[5] < -(bitmapHeight * floats[4] - height)) {
                moduleMatrix.postTranslate(0, -(bitmapHeight * floats[4] - height) - floats[5]);
                updated = true;
            }
        }
        if (updated) {
            redrawModule(selectedIndex);
            invalidate();
        }
    }

    private boolean hasScaled() {
        boolean hasScaled = false;
        float[] floats = new float[9];
        float bf3 = floats[0];
        moduleMatrix.getValues(floats);
        if (bf3 < floats[0]) {
            hasScaled = true;
        }
        return hasScaled;
    }

    private void restoreMatrix() {
        if (hasScaled()) {
            moduleMatrix.set(selectedModule.getTransform());
        }
    }

    /**
     * Progress callbacks handed to ImageDownloadTask when a module image comes from a remote URL.
     */
    public interface EditorCallback {
        void onLoadingStart();

        void onSuccess();

        void onFailure();
    }

    /**
     * Each setter replaces any listener set before.
     */
    public void setOnModuleClickListener(OnModuleClickListener listener) {
        clickListener = listener;
    }

    public void setOnModuleLongClickListener(OnModuleLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnModuleMoreClickListener(OnModuleMoreClickListener listener) {
        moreClickListener = listener;
    }

    public interface OnModuleClickListener {
        void onClick(int i, PolygonMask module);
    }

    public interface OnModuleLongClickListener {
        void onLongClick(View v, int i, PolygonMask module);
    }

    public interface OnModuleMoreClickListener {
        void onMoreClick(int i, PolygonMask module);
    }


}
