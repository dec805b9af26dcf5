/*
 * Keeps two bitmaps: image, the loaded picture with strokes drawn into it, and bitmap, the
 * page-sized composite that onDraw copies to the screen. redraw replays the history into a fresh
 * image when needsReload is set, then compose clears bitmap and draws image through the matrix. In
 * eraser mode a touch builds a MappedStroke that is drawn live over the page, then drawn into
 * image and added to the history on release. Otherwise drags and pinches change the matrix and
 * recompose.
 */
package cn.qualelor.cartoon.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.editor.brush.ImageInfo2;
import cn.qualelor.cartoon.editor.brush.MappedStroke;

/**
 * An editor page holding one picture. In edit mode the eraser draws white strokes on the picture
 * (strokes can be undone); otherwise a finger moves the picture and two fingers zoom it. The page
 * is drawn from a bitmap of its own size.
 */
public class EditorPageView extends View {

    public interface EnabledListener {
        void onEnabledChanged(boolean enable);
    }

    protected ActionHistory history;
    /** The page as drawn, and the canvas on it. */
    protected Bitmap bitmap;
    protected Canvas canvas;
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected Paint strokePaint;
    protected boolean eraserMode;
    /**
     * When set, the next redraw reloads the picture from imagePath and replays the strokes before
     * composing; new paths, new matrices, undo, release and size changes set it.
     */
    protected boolean needsReload;

    /** The picture (a drawable copy), its canvas and its place on the page. */
    Bitmap image;
    Canvas imageCanvas;
    private String imagePath;
    /**
     * Places the picture on the page; drags and pinches change it, and drafts save it as text.
     */
    private final Matrix matrix = new Matrix();
    private boolean editMode = true;
    private boolean showMore = true;
    private EnabledListener undoListener;
    private MappedStroke stroke;
    private float lastX;
    private float lastY;
    private float lastSpacing;

    public EditorPageView(Context context) {
        this(context, null);
    }

    public EditorPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The history calls back into this view, so it is made once the view exists; ten is the
        // undo depth.
        history = new ActionHistory(this, 10);
    }

    /** The page's picture, from a file. */
    public void setBitmap(String path) {
        imagePath = path;
        // The new path is read only by the reload that redraw does when needsReload is set.
        needsReload = true;
        redraw(true);
    }

    /** The picture's place on the page, as the nine values of a Matrix joined by commas. */
    public void setMatrix(String values) {
        // Anything but exactly nine comma-separated parts is ignored; a part that isn't a number
        // throws NumberFormatException. getDraftsBitmapInfo writes this form.
        String[] parts = values.split(",");
        if (parts.length == 9) {
            float[] floats = new float[9];
            for (int i = 0; i < 9; i++) {
                floats[i] = Float.parseFloat(parts[i]);
            }
            matrix.setValues(floats);
            needsReload = true;
            redraw(true);
        }
    }

    public void setOnCanUndoListener(EnabledListener listener) {
        this.undoListener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setEraserMode() {
        eraserMode = true;
    }

    public void setPenMode() {
        eraserMode = false;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
        invalidate();
    }

    public boolean getShowMore() {
        return showMore;
    }

    public boolean canUndo() {
        return history.canUndo();
    }

    /** Takes back the last stroke and tells the undo listener the new state. */
    public void undo() {
        history.undo();
        notifyUndoState();
    }

    /** Draws the page again where it was released, and tells the undo listener its state. */
    public void refreshState() {
        redrawAsync(true);
        notifyUndoState();
    }

    /** Frees the page's bitmaps; they are made again when the page is shown. */
    public void release() {
        releaseBitmap();
        // The next redraw makes both bitmaps again and replays the history, so the strokes come
        // back.
        needsReload = true;
    }

    public void releaseBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
            canvas = null;
        }
        if (image != null) {
            image.recycle();
            image = null;
            imageCanvas = null;
        }
    }

    protected void notifyUndoState() {
        if (undoListener != null) {
            undoListener.onEnabledChanged(history.canUndo());
        }
    }

    /** The page's pictures for a draft: here the one picture with its strokes. */
    public List<Bitmap> getDraftsBitmap() {
        List<Bitmap> result = new ArrayList<Bitmap>();
        // With no picture loaded, forces a reload without invalidating so the draft gets the
        // picture with its strokes; the list stays empty if there is no path or the file can't be
        // decoded. The bitmap returned is the view's own image, so a later release recycles it.
        if (image == null) {
            needsReload = true;
            redraw(false);
        }
        if (image != null) {
            result.add(image);
        }
        return result;
    }

    /** The picture's record for a draft: its path and its matrix. */
    public List<ImageInfo2> getDraftsBitmapInfo() {
        List<ImageInfo2> result = new ArrayList<ImageInfo2>();
        ImageInfo2 info = new ImageInfo2();
        info.setType(0);
        info.setPath(imagePath);
        float[] floats = new float[9];
        matrix.getValues(floats);
        StringBuilder sb = new StringBuilder();
        // Joins the values with commas and no spaces, the form setMatrix reads back; the identity
        // gives 1.0,0.0,0.0,0.0,1.0,0.0,0.0,0.0,1.0.
        for (float value : floats) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(value);
        }
        info.setMatrix(sb.toString());
        result.add(info);
        return result;
    }

    /** A clear page bitmap of the view's size. */
    protected void createBlankBitmap() {
        // Before layout the size is 0, so at least 1x1 is used, since a bitmap needs a positive
        // size; onSizeChanged later drops it for one of the real size.
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    /** Loads the picture afresh, without strokes. */
    void reloadImage() {
        if (image != null) {
            image.recycle();
        }
        image = null;
        imageCanvas = null;
        if (imagePath != null) {
            // The view's size is the decode target, so before layout zero is passed and the file
            // decodes at full size; the copy is what strokes are drawn on.
            Bitmap loaded = BitmapUtils.loadScaled(imagePath, getWidth(), getHeight());
            if (loaded != null) {
                image = BitmapUtils.copyBitmap(loaded);
                imageCanvas = new Canvas(image);
            }
        }
    }

    /** Where the page was released or changed, draws it again: the picture, then its strokes. */
    public void redraw(Boolean invalidate) {
        // Replay runs before compose so the composite shows the rebuilt picture; the flag is
        // cleared only afterwards.
        if (needsReload) {
            history.replay();
            needsReload = false;
        }
        compose();
        if (invalidate) {
            invalidate();
        }
    }

    public void redrawAsync(Boolean invalidate) {
        // Runs on the calling thread, exactly as redraw does.
        redraw(invalidate);
    }

    private void compose() {
        if (bitmap == null) {
            createBlankBitmap();
        }
        // CLEAR mode wipes every pixel to transparent, so the old placement doesn't show through
        // when the picture moves.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (image != null) {
            canvas.drawBitmap(image, matrix, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A bitmap of the wrong size is dropped so compose makes one of the new size; the picture
        // is reloaded too, since loadScaled sizes it to the view.
        if (bitmap != null && (bitmap.getWidth() != w || bitmap.getHeight() != h)) {
            bitmap.recycle();
            bitmap = null;
            canvas = null;
        }
        needsReload = true;
        redraw(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
        // The stroke under way shows on screen only until release, when it is drawn into the
        // picture.
        if (stroke != null) {
            stroke.draw(canvas, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside edit mode returns false so touches pass on; in edit mode with no picture yet
        // they are consumed but do nothing.
        if (!editMode || image == null) {
            return editMode;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                if (eraserMode) {
                    // A new Paint is made for each stroke rather than one being shared; its width
                    // comes from the text_size_5 dimension.
                    strokePaint = new Paint();
                    strokePaint.setStrokeWidth(getResources().getDimension(R.dimen.text_size_5));
                    stroke = new MappedStroke(x, y, strokePaint, matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpacing = spacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // While a stroke is under way every move extends it, so a second finger doesn't
                // zoom until the stroke ends.
                if (stroke != null) {
                    stroke.onTouchMove(x, y);
                } else if (event.getPointerCount() > 1) {
                    float spacing = spacing(event);
                    // Both spacings must exceed 10 pixels; fingers going from 200 to 100 apart
                    // halve the scale about the view's center.
                    if (lastSpacing > 10f && spacing > 10f) {
                        float scale = spacing / lastSpacing;
                        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
                    }
                    lastSpacing = spacing;
                    // Only the placement changed, so recomposing is enough and the picture isn't
                    // reloaded.
                    compose();
                } else {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    compose();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (stroke != null) {
                    // Draws the finished stroke into the picture and records it (addAction also
                    // tells the undo listener); the composite is then rebuilt so it shows the
                    // stroke without the live overlay.
                    stroke.draw(imageCanvas, true);
                    history.addAction(stroke);
                    stroke = null;
                    compose();
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private float spacing(MotionEvent event) {
        // Distance between the first two pointers; any others are ignored.
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
