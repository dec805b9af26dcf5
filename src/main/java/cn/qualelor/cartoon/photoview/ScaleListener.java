/*
 * Applies pinch zoom from Android's ScaleGestureDetector. Each step multiplies the view's
 * currentScale by the step factor, scales the support matrix about the gesture focus by the same
 * factor, and then calls applyTransform.
 */
package cn.qualelor.cartoon.photoview;

import android.view.ScaleGestureDetector;

class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    final FadeImageView view;

    ScaleListener(FadeImageView view){
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector ssView) {
        float scaleFactor = ssView.getScaleFactor();
        // A NaN or infinite factor is discarded before it can enter currentScale or the matrix.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }

        view.currentScale *= scaleFactor;
        view.supportMatrix.postScale(scaleFactor, scaleFactor, ssView.getFocusX(), ssView.getFocusY());

        view.applyTransform();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector ssView) {
        // Returning true from begin is what lets the detector go on to deliver onScale calls.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector ssView) {
    }
}
