/*
 * Turns the single-finger gestures reported by Android's GestureDetector into changes to a
 * FadeImageView: its support matrix, translation, rotation, gesture flags and animator. Scrolls
 * move the support matrix directly and then call applyTransform. Flings and double taps instead
 * set up the view's animator and start it. A press clears the gesture flags and cancels any
 * pending click. A tap-up posts that click 250 ms later, so a second press inside that window
 * suppresses the single click.
 */
package cn.qualelor.cartoon.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final FadeImageView view;

    GestureListener(FadeImageView view){
        this.view = view;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Long click event
        if (view.longClickListener != null) {
            view.longClickListener.onLongClick(view);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Each new press clears the drag, scale and rotate flags, so onScroll and onFling start
        // from a neutral state.
        view.dragging = false;
        view.scaling = false;
        view.rotating = false;
        // If the finger is pressed, the previous single-click events need to
        // be
        // removed from the queue
        view.removeCallbacks(view.clickRunnable);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling is ignored during a pinch, when both axes are disabled, or while an animation is
        // already running.
        if (view.scaling || (!view.horizontalEnabled && !view.verticalEnabled) || view.animator.isRunning) {
            return false;
        }

        float flingX = velocityX;
        float flingY = velocityY;

        // Horizontal velocity is dropped when either image edge is already at or inside the
        // matching view edge. For example, a left edge at 0 against a view left of 0 gives flingX
        // 0. Rounding stops sub-pixel gaps from counting as room to move.
        if (Math.round(view.displayRect.left) >= view.viewRect.left
                || Math.round(view.displayRect.right) <= view.viewRect.right) {
            flingX = 0;
        }

        if (Math.round(view.displayRect.top) >= view.viewRect.top
                || Math.round(view.displayRect.bottom) <= view.viewRect.bottom) {
            flingY = 0;
        }

        // Snaps to the nearest multiple of 90 degrees. For example, 130 gives deg 90 and rem 40
        // and stays at 90, while 140 gives rem 50 and becomes 180. Because Java's % keeps the
        // sign, -140 gives -90 and rem -50 and becomes -180.
        if (view.rotating || view.rotation % 90 != 0) {
            float deg, rem;
            deg = (int) (view.rotation / 90) * 90;
            rem = view.rotation % 90;
            if (rem > 45) {
                deg += 90;
            } else if (rem < -45) {
                deg -= 90;
            }

            view.animator.withRotate((int) view.rotation, (int) deg);
            // The field takes the snapped angle at once, while the animator tweens from the old
            // angle cut to an int.
            view.rotation = deg;
        }

        FadeImageView.clampToBounds(view, view.displayRect);

        view.animator.withFling(flingX, flingY);
        view.animator.start();

        // Returns the base SimpleOnGestureListener result, which is false, so the fling is not
        // reported as consumed.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Dragging interrupts any running animation so that the finger takes over the image
        // position.
        if (view.animator.isRunning) {
            view.animator.stop();
        }

        // GestureDetector's distanceX is the previous x minus the current x, so the image is
        // translated by -distanceX.
        if (view.canMoveX(distanceX)) {
            // When the image can move, the delta is clipped so the image does not overshoot. For
            // example, a left edge at -30 with a delta of -50 becomes a delta of -30, and the left
            // edge lands at 0. Moving left stops with the right edge at viewRect.right.
            if (distanceX < 0 && view.displayRect.left - distanceX > view.viewRect.left) {
                distanceX = view.displayRect.left;
            }
            if (distanceX > 0 && view.displayRect.right - distanceX < view.viewRect.right) {
                distanceX = view.displayRect.right - view.viewRect.right;
            }
            
            view.supportMatrix.postTranslate(-distanceX, 0);
            view.translateX = (int) (view.translateX - distanceX);
        } else {
            // When the image cannot move on this axis, it still follows the finger if horizontal
            // dragging is enabled or a drag or scale is under way.
            if (view.horizontalEnabled || view.dragging || view.scaling) {
                view.onScrollStart();

                // During a pinch the raw delta is used. Otherwise a delta that pushes an edge past
                // boundsRect is replaced by overScrollDelta, which is given the current overshoot
                // and the requested delta.
                if (!view.scaling) {
                    if (distanceX < 0 && view.displayRect.left - distanceX > view.boundsRect.left) {
                        distanceX = FadeImageView.overScrollDelta(view, view.displayRect.left - view.boundsRect.left, distanceX);
                    }
                    if (distanceX > 0 && view.displayRect.right - distanceX < view.boundsRect.right) {
                        distanceX = FadeImageView.overScrollDelta(view, view.displayRect.right - view.boundsRect.right, distanceX);
                    }
                }

                view.translateX = (int) (view.translateX - distanceX);
                view.supportMatrix.postTranslate(-distanceX, 0);

                // Marks a drag, so later scroll events keep following the finger through this
                // branch even when horizontal dragging is disabled.
                view.dragging = true;
            }
        }

        if (view.canMoveY(distanceY)) {
            if (distanceY < 0 && view.displayRect.top - distanceY > view.viewRect.top) {
                distanceY = view.displayRect.top;
            }
            if (distanceY > 0 && view.displayRect.bottom - distanceY < view.viewRect.bottom) {
                distanceY = view.displayRect.bottom - view.viewRect.bottom;
            }

            view.supportMatrix.postTranslate(0, -distanceY);
            view.translateY = (int) (view.translateY - distanceY);
        } else {
            // Mirrors the horizontal branch, but the resistance past boundsRect comes from the
            // view's dampScroll.
            if (view.verticalEnabled || view.dragging || view.scaling) {
                view.onScrollStart();

                if (!view.scaling) {
                    if (distanceY < 0 && view.displayRect.top - distanceY > view.boundsRect.top) {
                        distanceY = view.dampScroll(view.displayRect.top - view.boundsRect.top, distanceY);
                    }
                    if (distanceY > 0 && view.displayRect.bottom - distanceY < view.boundsRect.bottom) {
                        distanceY = view.dampScroll(view.displayRect.bottom - view.boundsRect.bottom, distanceY);
                    }
                }

                view.supportMatrix.postTranslate(0, -distanceY);
                view.translateY = (int) (view.translateY - distanceY);

                view.dragging = true;
            }
        }

        // Both axes only change supportMatrix above, and applyTransform is called once so the
        // combined move is applied together.
        view.applyTransform();

        // Scroll events are always reported as consumed.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The click is delayed by 250 ms rather than fired at once. onDown removes this runnable,
        // so a following press in that window, such as a double tap, cancels it.
        view.postDelayed(view.clickRunnable, 250L);
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Stops any running animation before the new targets are computed from the current rects.
        view.animator.stop();

        // Current scale
        float fromScale = 0f;

        // Target scale
        float toScale = 0f;

        // The pivot starts at the center of the current display rect.
        float centerX = (view.displayRect.left + view.displayRect.width() / 2f);
        float centerY = (view.displayRect.top + view.displayRect.height() / 2f);

        view.focus.set(centerX, centerY);
        view.center.set(centerX, centerY);

        // Translation is reset so that the target matrix below ignores earlier pans.
        view.translateX = 0;
        view.translateY = 0;

        // If already zoomed in, need to zoom out
        if (view.zoomedIn) {
            // Already zoomed in: the target is scale 1, pivoting on the display center.
            fromScale = view.currentScale;
            toScale = 1f;

        } else {
            fromScale = view.currentScale;
            toScale = view.minScale;

            // Zooming in targets minScale and pivots on the tap point instead of the center.
            view.focus.set(e.getX(), e.getY());
        }

        // Rebuilds the target matrix from scratch in a fixed order: move the origin to the center,
        // subtract the image offset, rotate about the center, scale about the focus, then
        // translate. Mapping originRect through it gives transformedRect, the rect the image would
        // occupy after the zoom.
        view.drawMatrix.reset();
        view.drawMatrix.postTranslate(-view.originRect.left, -view.originRect.top);
        view.drawMatrix.postTranslate(view.center.x, view.center.y);
        view.drawMatrix.postTranslate(-view.imageOffsetX, -view.imageOffsetY);
        view.drawMatrix.postRotate(view.rotation, view.center.x, view.center.y);
        view.drawMatrix.postScale(toScale, toScale, view.focus.x, view.focus.y);
        view.drawMatrix.postTranslate(view.translateX, view.translateY);
        view.drawMatrix.mapRect(view.transformedRect, view.originRect);

        FadeImageView.clampToBounds(view, view.transformedRect);
        // The flag flips as soon as the animation is set up, not when it ends.
        view.zoomedIn = !view.zoomedIn;

        // Scale
        view.animator.withScale(fromScale, toScale);

        view.animator.start();
        return false;
    }
}
