/*
 * Holds a polygon outline with its bounding size, top-left corner and vertex average, plus an
 * image decoded at the polygon's bounding size and a matrix that scales it to cover those bounds.
 * Points must be set, via setPoints or setPointsFromString, before loadImage, because decoding and
 * fitting read width and height. release frees the bitmap and marks it dirty so recreateBitmap can
 * decode it again; setMatrixFromString and fitBitmap both overwrite the same matrix, and transform
 * keeps a copy of the last fitted one.
 */
package cn.qualelor.cartoon.editor.brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.qualelor.cartoon.editor.BitmapUtils;

/**
 * 矢量多边形
 * <p/>
 *
 */
public class PolygonMask {

    private Canvas canvas;
    private Bitmap bitmap;
    private String imagePath;

    /**
     * Set by setPoints to the bounds' top-left (min x, min y), not their middle.
     */
    private PointF center;
    /**
     * Plain average of the vertices, recomputed on each setPoints call.
     */
    private PointF centroid;
    private List<PointF> points;
    private float width;
    private float height;
    private Path path;
    private Path insetPath;
    private Matrix matrix = new Matrix();
    private Matrix transform;

    private Boolean dirty = false;
    private float inset = 1;

    public PointF getCentroid() {
        return centroid;
    }

    public Path getPath() {
        return path;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public List<PointF> getPoints() {
        return points;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public Matrix getTransform() {
        return transform;
    }

    public Path getInsetPath() {
        return insetPath;
    }

    /**
     * Reuses one Canvas across loads and sets its filter only when first creating it. If decoding
     * yields null, fitBitmap leaves the matrix as it was.
     */
    public void loadImage(String path) {
        imagePath = path;
        bitmap = decodeImage();
        if (canvas == null) {
            canvas = new Canvas();
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                    | Paint.FILTER_BITMAP_FLAG));
        }
        canvas.setBitmap(bitmap);
        fitBitmap(bitmap);
    }

    /**
     * Requests the image at the polygon's bounding size truncated to int, keeps a copy of the
     * loaded bitmap and recycles the loaded one, so only the copy survives. An empty path or a
     * failed load returns null.
     */
    private Bitmap decodeImage() {
        Bitmap bitmap = null;
        Bitmap p = null;
        if (!TextUtils.isEmpty(imagePath)) {
            p = BitmapUtils.loadScaled(imagePath, (int) width, (int) height);
        }
        if (p != null) {
            bitmap = BitmapUtils.copyBitmap(p);
        }
        if (p != null && p.isRecycled() == false) {
            p.recycle();
        }
        return bitmap;
    }

    /**
     * The canvas is dropped only when a live bitmap is freed, but dirty is set in every case, so
     * the next recreateBitmap always decodes again.
     */
    public void release() {
        if (bitmap != null && bitmap.isRecycled() == false) {
            canvas = null;
            bitmap.recycle();
            bitmap = null;
        }
        dirty = true;
    }

    /**
     * Does nothing unless release ran; it does not refit, so matrix and transform keep their
     * earlier values.
     */
    public void recreateBitmap() {
        if (dirty) {
            bitmap = decodeImage();
            if (canvas == null) {
                canvas = new Canvas();
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                        | Paint.FILTER_BITMAP_FLAG));
            }
            canvas.setBitmap(bitmap);
            dirty = false;
        }
    }

    private void createBlankBitmap(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Swaps in a mutable ARGB_8888 copy of a freshly decoded image; on a failed decode the current
     * bitmap is kept. The canvas is rebound only if one exists.
     */
    public void makeMutable() {
        Bitmap tmp = decodeImage();
        if (tmp != null) {
            recycleBitmap();
            bitmap = tmp.copy(Bitmap.Config.ARGB_8888, true);
            if (bitmap != null && canvas != null) {
                canvas.setBitmap(bitmap);
            }
        }
    }

    private void recycleBitmap() {
        if (bitmap != null && bitmap.isRecycled() == false) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Reads consecutive x,y pairs: "1,2,3,4,5" gives (1,2) and (3,4), dropping the odd 5; an empty
     * string gives no points. A non-numeric part throws NumberFormatException.
     */
    public void setPointsFromString(String text) {
        List<PointF> points = new ArrayList<PointF>();

        String[] coords = text.split(",");
        int size = coords.length / 2;
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                PointF p = new PointF(Float.parseFloat(coords[i * 2]), Float.parseFloat(coords[i * 2 + 1]));
                points.add(p);
            }
        }
        setPoints(points);
    }

    /**
     * Keeps the caller's list itself, not a copy. An empty or null list leaves an empty path,
     * width and height 0, and center and centroid at (0,0).
     */
    public void setPoints(List<PointF> aPoints) {
        points = aPoints;
        path = new Path();
        if (points != null && points.size() > 0) {
            for (int j = 0; j < points.size(); j++) {

                if (j == 0) {
                    path.moveTo(points.get(j).x, points.get(j).y);
                } else {
                    path.lineTo(points.get(j).x, points.get(j).y);
                }

            }
            path.lineTo(points.get(0).x, points.get(0).y);
            path.close();
        }
        width = computeWidth();
        height = computeHeight();
        center = new PointF(getMinX(), getMinY());
        centroid = computeCentroid();
    }

    private void buildInsetPath(List<PointF> points) {
        insetPath = new Path();
        if (points != null && points.size() > 0) {
            for (int j = 0; j < points.size(); j++) {
                if (j == 0) {
                    insetPath.moveTo(points.get(j).x - inset, points.get(j).y - inset);
                } else {
                    insetPath.lineTo(points.get(j).x - inset, points.get(j).y - inset);
                }
            }
            insetPath.lineTo(points.get(0).x - inset, points.get(0).y - inset);
            insetPath.close();
        }
    }

    public void setMatrixFromString(String text) {
        if (matrix == null) {
            matrix = new Matrix();
        }
        float[] values = new float[9];
        String[] coords = text.split(",");
        // With any count other than nine, values stays all zeros and setValues still applies it,
        // so the matrix becomes all zeros.
        if (coords.length == 9) {
            for (int i = 0; i < coords.length; i++) {
                values[i] = Float.parseFloat(coords[i]);
            }

        }
        matrix.setValues(values);
    }

    private void fitBitmap(Bitmap sourceBitmap) {
        if (sourceBitmap != null) {
            int bitmapWidth = sourceBitmap.getWidth();
            int bitmapHeight = sourceBitmap.getHeight();
            float sx = width / bitmapWidth;
            float sy = height / bitmapHeight;

            matrix.reset();
            // The larger factor makes the image cover the bounds, cropping overflow, and the
            // translate centres it. Bounds 200x100 with a 100x100 image: sx 2, sy 1, scale 2,
            // giving 200x200 shifted by (0, -50).
            float scale = Math.max(sx, sy);
            matrix.postScale(scale, scale);
            matrix.postTranslate((width - (bitmapWidth * scale)) / 2, (height - (bitmapHeight * scale)) / 2);
            // Snapshot of the fitted matrix; later setMatrixFromString calls change matrix but not
            // this copy.
            transform = new Matrix(matrix);
        }
    }

    /**
     * Averages vertices rather than area: square (0,0),(4,0),(4,4),(0,4) gives (2,2), but
     * repeating a vertex pulls the result toward it.
     */
    private PointF computeCentroid() {
        PointF centroid = new PointF();
        if ((points != null && points.size() > 0)) {
            float xSum = 0;
            float ySum = 0;
            for (PointF point : points) {
                xSum += point.x;
                ySum += point.y;
            }
            centroid.x = xSum / points.size();
            centroid.y = ySum / points.size();
        }
        return centroid;
    }

    /**
     * Spread of x values: points at x 3, 10 and 7 give 10 - 3 = 7. Empty or null points give 0.
     */
    private float computeWidth() {

        float lowest = 0;
        float highest = 0;

        if (points == null || points.size() == 0) return 0;

        List<Float> values = new ArrayList<Float>();

        for (PointF point : points) {
            values.add(point.x);
        }
        highest = maxOf(values);
        lowest = minOf(values);

        return highest - lowest;
    }

    private float computeHeight() {

        float lowest = 0;
        float highest = 0;

        if (points == null || points.size() == 0) return 0;

        List<Float> values = new ArrayList<Float>();

        for (PointF point : points) {
            values.add(point.y);
        }
        highest = maxOf(values);
        lowest = minOf(values);

        return highest - lowest;
    }

    /**
     * Returns 0 for no points, which cannot be told apart from a real minimum of 0.
     */
    public float getMinX() {

        float lowest = 0;

        if (points == null || points.size() == 0) return 0;

        List<Float> values = new ArrayList<Float>();

        for (PointF point : points) {
            values.add(point.x);
        }
        lowest = minOf(values);

        return lowest;
    }

    public float getMinY() {

        float lowest = 0;

        if (points == null || points.size() == 0) return 0;

        List<Float> values = new ArrayList<Float>();

        for (PointF point : points) {
            values.add(point.y);
        }
        lowest = minOf(values);

        return lowest;
    }

    public float getMaxY() {

        float highest = 0;

        if (points == null || points.size() == 0) return 0;

        List<Float> values = new ArrayList<Float>();

        for (PointF point : points) {
            values.add(point.y);
        }
        highest = maxOf(values);

        return highest;
    }

    public float getMaxX() {

        float highest = 0;

        if (points == null || points.size() == 0) return 0;

        List<Float> values = new ArrayList<Float>();

        for (PointF point : points) {
            values.add(point.x);
        }
        highest = maxOf(values);

        return highest;
    }

    /**
     * Sorts the given list in place; callers pass freshly built lists and guarantee at least one
     * element, since an empty list would throw.
     */
    private float maxOf(List<Float> points) {

        Collections.sort(points);

        return points.get(points.size() - 1);
    }

    private float minOf(List<Float> points) {

        Collections.sort(points);

        return points.get(0);
    }

    public void setCenter(PointF center) {
        this.center = center;
    }

    public PointF getCenter() {
        return center;
    }

}
