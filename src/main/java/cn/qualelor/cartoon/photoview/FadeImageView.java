/*
 * Draws its drawable through two matrices: baseMatrix fits the image centred in the view and is
 * rebuilt on every size or drawable change, and supportMatrix holds the user's zoom, turn and move
 * on top of it. Touch events feed rotation, scale and gesture detectors whose listeners change
 * supportMatrix or queue steps on the Transform animator; applyTransform composes both matrices
 * and refreshes displayRect and the flags that canMoveX and canMoveY read. A lifted finger springs
 * a zoom below 1 back and pulls the image back inside the view.
 */
package cn.qualelor.cartoon.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * An image view that fades in and can be dragged, flung, pinch-zoomed, double-tap zoomed and
 * turned with two fingers. The gesture listeners beside it change supportMatrix, the translation
 * and the animator; applyTransform() puts the result on screen.
 */
public class FadeImageView extends ImageView {

    /** Told when a clip animation has run to its end. */
    public interface AnimationListener {
        void onAnimationEnd();
    }

    /**
     * Centred fit of the drawable into the view, rebuilt by resetBase; user changes never touch
     * it.
     */
    final Matrix baseMatrix = new Matrix();
    /**
     * Accumulated user zoom, turn and move, applied after baseMatrix and so in view pixels.
     */
    final Matrix supportMatrix = new Matrix();
    final Matrix drawMatrix = new Matrix();
    final RectF originRect = new RectF();
    final RectF viewRect = new RectF();
    final RectF boundsRect = new RectF();
    /**
     * The image as drawn now, in view coordinates, refreshed by applyTransform.
     */
    final RectF displayRect = new RectF();
    final RectF transformedRect = new RectF();
    final PointF focus = new PointF();
    final PointF center = new PointF();
    /**
     * Zoom relative to the fitted size; the animator multiplies it by each scale step it applies.
     */
    float currentScale = 1f;
    float minScale = 2.5f;
    float rotation;
    float rotationAccumulator;
    float rotateThreshold = 35f;
    float imageOffsetX;
    float imageOffsetY;
    int translateX;
    int translateY;
    int duration = 340;
    boolean dragging;
    boolean scaling;
    boolean rotating;
    boolean zoomedIn;
    boolean horizontalEnabled;
    boolean verticalEnabled;
    OnClickListener clickListener;
    OnLongClickListener longClickListener;
    final Runnable clickRunnable = new ClickRunnable(this);
    final Transform animator = new Transform();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final RotationGestureDetector rotateDetector;

    public FadeImageView(Context context) {
        this(context, null);
    }

    public FadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set through super because the override below ignores every scale type.
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        rotateDetector = new RotationGestureDetector(new ViewRotateListener(this));
    }

    /** Fades the view in from transparent. */
    public void startFadeIn() {
        setAlpha(0f);
        animate().alpha(1f).setDuration(duration).start();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its own matrix; the base fit is centred.
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        // Kept here instead of being passed to super, and onTouchEvent never calls super, so the
        // platform's own click handling never fires for these listeners.
        this.clickListener = clickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The parent constructor may set a drawable before the fields of this view exist;
        // onSizeChanged fits the image once they do.
        if (viewRect != null) {
            resetBase();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change rebuilds the fit and drops the user's zoom, turn and position.
        resetBase();
    }

    /** Fits the drawable into the view and clears every user transform. */
    private void resetBase() {
        Drawable d = getDrawable();
        viewRect.set(0, 0, getWidth(), getHeight());
        boundsRect.set(viewRect);
        center.set(getWidth() / 2f, getHeight() / 2f);
        baseMatrix.reset();
        supportMatrix.reset();
        currentScale = 1f;
        rotation = 0;
        translateX = 0;
        translateY = 0;
        zoomedIn = false;
        // With no drawable of positive size, or a view not yet laid out, there is nothing to fit,
        // so originRect is emptied and no matrix is applied.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0) {
            originRect.setEmpty();
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // CENTER keeps the aspect ratio: a 200x100 drawable in a 400x400 view scales by 2 to
        // 400x200, giving originRect (0, 100, 400, 300) and offsets 200 and 100.
        baseMatrix.setRectToRect(src, viewRect, Matrix.ScaleToFit.CENTER);
        baseMatrix.mapRect(originRect, src);
        imageOffsetX = originRect.width() / 2f;
        imageOffsetY = originRect.height() / 2f;
        applyTransform();
    }

    /** Puts base and user matrices on screen and updates the displayed rectangle. */
    void applyTransform() {
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(supportMatrix);
        setImageMatrix(m);
        Drawable d = getDrawable();
        if (d != null) {
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            m.mapRect(displayRect);
        } else {
            displayRect.setEmpty();
        }
        // The half-pixel margin keeps rounding at the fitted size from enabling a scroll.
        horizontalEnabled = displayRect.width() > viewRect.width() + 0.5f;
        verticalEnabled = displayRect.height() > viewRect.height() + 0.5f;
    }

    /** True when a move by distance keeps the image covering the view on that axis. */
    boolean canMoveX(float distance) {
        // For a 400-wide view and an image from -100 to 500, a distance of 50 gives -150 to 450
        // and is allowed; -150 would give 50 to 650, opening a gap on the left, so it is refused.
        return horizontalEnabled && displayRect.left - distance <= viewRect.left
                && displayRect.right - distance >= viewRect.right;
    }

    boolean canMoveY(float distance) {
        return verticalEnabled && displayRect.top - distance <= viewRect.top
                && displayRect.bottom - distance >= viewRect.bottom;
    }

    void onScrollStart() {
        // A new drag stops a running animation where it is; stop still calls any clip listener.
        if (animator.isRunning) {
            animator.stop();
        }
    }

    /** Shrinks a move past the edge the further the image already is beyond it. */
    float dampScroll(float overshoot, float distance) {
        return overScrollDelta(this, overshoot, distance);
    }

    static float overScrollDelta(FadeImageView view, float overshoot, float distance) {
        // limit is half the larger view side and at least 1, so an unsized view causes no division
        // by zero; with a 400x800 view the limit is 400, an overshoot of 100 turns a move of 20
        // into 15, and an overshoot of 400 or more stops it.
        float limit = Math.max(1f, Math.max(view.viewRect.width(), view.viewRect.height()) / 2f);
        float factor = 1f - Math.min(Math.abs(overshoot), limit) / limit;
        return distance * factor;
    }

    /** Queues on the animator the move that brings rect back inside the view. */
    static void clampToBounds(FadeImageView view, RectF rect) {
        float dx = 0;
        float dy = 0;
        RectF v = view.viewRect;
        // An axis that fits is centred, and a larger one is pulled only to the edge that shows a
        // gap: in a view from 0 to 400, a rect from 100 to 300 needs no move, and a 600-wide rect
        // starting at 50 moves by -50.
        if (rect.width() <= v.width()) {
            dx = v.centerX() - rect.centerX();
        } else if (rect.left > v.left) {
            dx = v.left - rect.left;
        } else if (rect.right < v.right) {
            dx = v.right - rect.right;
        }
        if (rect.height() <= v.height()) {
            dy = v.centerY() - rect.centerY();
        } else if (rect.top > v.top) {
            dy = v.top - rect.top;
        } else if (rect.bottom < v.bottom) {
            dy = v.bottom - rect.bottom;
        }
        // Replaces any pending move and does not start the animator; the caller does.
        view.animator.withTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches all three detectors, and scaling is refreshed before gestureDetector
        // sees the event.
        rotateDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        scaling = scaleDetector.isInProgress();
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // On lift or cancel with nothing animating, a zoom below 1 springs back to 1 around the
        // image centre and the edges are settled in the same animation; the settle move is
        // measured before the zoom-back, and the extra pass at the end of Transform.run covers
        // what that leaves.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !animator.isRunning) {
            if (currentScale < 1f) {
                animator.withScale(currentScale, 1f);
                focus.set(displayRect.centerX(), displayRect.centerY());
            }
            clampToBounds(this, displayRect);
            animator.start();
        }
        return true;
    }

    /** Runs scale, rotation, translation, fling and clip steps frame by frame. */
    class Transform implements Runnable {
        boolean isRunning;
        private final OverScroller scroller = new OverScroller(getContext(), new DecelerateInterpolator());
        private final DecelerateInterpolator interpolator = new DecelerateInterpolator();
        private long startTime;
        private int length = duration;
        private float fromScale = 1f, toScale = 1f;
        private float fromDegrees, toDegrees;
        private float moveX, moveY;
        private boolean flinging;
        private int lastFlingX, lastFlingY;
        private AnimationListener clipListener;
        /**
         * How much of each step earlier frames applied, so each frame posts only the difference
         * onto supportMatrix, which keeps all earlier changes.
         */
        private float doneDegrees, doneX, doneY, doneScale = 1f;
        /**
         * Marks the one extra pass that closes an edge gap after an animation, so that pass cannot
         * start another.
         */
        private boolean settling;

        void withScale(float from, float to) {
            fromScale = from;
            toScale = to;
        }

        void withRotate(int from, int to) {
            fromDegrees = from;
            toDegrees = to;
        }

        void withTranslate(float dx, float dy) {
            moveX = dx;
            moveY = dy;
        }

        void withFling(float velocityX, float velocityY) {
            flinging = velocityX != 0 || velocityY != 0;
            lastFlingX = 0;
            lastFlingY = 0;
            // The scroller runs from 0,0 within plus or minus the larger view side; for a 400x800
            // view that is 800 px either way on both axes.
            int range = (int) Math.max(viewRect.width(), viewRect.height());
            scroller.fling(0, 0, (int) velocityX, (int) velocityY, -range, range, -range, range);
        }

        void withClip(float clipX, float clipY, float dx, float dy, int time, AnimationListener listener) {
            moveX += dx;
            moveY += dy;
            // At least 1 ms so run never divides by zero; the moves add to any pending translate.
            length = Math.max(1, time);
            clipListener = listener;
        }

        void start() {
            // Scale, turn and move queued before start stay in place; only the applied amounts and
            // the clock restart.
            isRunning = true;
            startTime = System.currentTimeMillis();
            doneDegrees = 0;
            doneX = 0;
            doneY = 0;
            doneScale = 1f;
            post(this);
        }

        void stop() {
            removeCallbacks(this);
            scroller.forceFinished(true);
            finish();
        }

        /**
         * Resets pending steps and length to their defaults; the listener is cleared before it is
         * called, so one that queues a new clip keeps it.
         */
        private void finish() {
            isRunning = false;
            flinging = false;
            fromScale = toScale = 1f;
            fromDegrees = toDegrees = 0;
            moveX = moveY = 0;
            length = duration;
            AnimationListener l = clipListener;
            clipListener = null;
            if (l != null) {
                l.onAnimationEnd();
            }
        }

        @Override
        public void run() {
            // t is the clamped share of length gone: with 340 ms and 170 ms elapsed t is 0.5, and
            // the decelerating curve gives f = 1 - (1 - 0.5)^2 = 0.75.
            float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) length);
            float f = interpolator.getInterpolation(t);
            if (fromScale != toScale && fromScale > 0) {
                // target is the wanted scale relative to the start: from 0.5 to 1 at f 0.75 gives
                // 1.75, and after 1.5 was applied the step is 1.75 / 1.5, about 1.167. The
                // fromScale > 0 test keeps the division defined.
                float target = (fromScale + (toScale - fromScale) * f) / fromScale;
                float step = target / doneScale;
                supportMatrix.postScale(step, step, focus.x, focus.y);
                currentScale *= step;
                doneScale = target;
            }
            if (fromDegrees != toDegrees) {
                float degrees = (toDegrees - fromDegrees) * f;
                // Turns around the view centre by only the degrees not yet applied.
                supportMatrix.postRotate(degrees - doneDegrees, center.x, center.y);
                doneDegrees = degrees;
            }
            float x = moveX * f;
            float y = moveY * f;
            supportMatrix.postTranslate(x - doneX, y - doneY);
            translateX += (int) (x - doneX);
            translateY += (int) (y - doneY);
            doneX = x;
            doneY = y;
            boolean moving = false;
            // The fling adds to the timed steps and keeps frames coming after t reaches 1 until
            // the scroller stops.
            if (flinging && scroller.computeScrollOffset()) {
                int cx = scroller.getCurrX();
                int cy = scroller.getCurrY();
                supportMatrix.postTranslate(cx - lastFlingX, cy - lastFlingY);
                lastFlingX = cx;
                lastFlingY = cy;
                moving = !scroller.isFinished();
            }
            applyTransform();
            if (t < 1f || moving) {
                postOnAnimation(this);
            } else {
                finish();
                // A fling or zoom may leave a gap at an edge; one more short run settles it.
                if (!settling && !displayRect.isEmpty()) {
                    clampToBounds(FadeImageView.this, displayRect);
                    // Under half a pixel the image counts as settled; otherwise start runs the
                    // correction with fresh applied amounts.
                    if (Math.abs(moveX) > 0.5f || Math.abs(moveY) > 0.5f) {
                        settling = true;
                        start();
                        return;
                    }
                    // Clears the tiny correction so a later start does not apply it.
                    moveX = moveY = 0;
                }
                settling = false;
            }
        }
    }
}
