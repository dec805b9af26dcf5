/*
 * Shrinks the upload progress bar as the animator runs: on each frame, it sets the bar's width to
 * the display width times one minus the animated value.
 */
package cn.qualelor.cartoon.ui.square;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import cn.qualelor.cartoon.common.AppUtils;

class WidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final FragmentNewSquare square;

    WidthAnimatorListener(FragmentNewSquare square) {
        this.square = square;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        ViewGroup.LayoutParams layoutParams = square.uploadProgressDegree.getLayoutParams();
        // With a display 1080 pixels wide, a value of 0.25 gives 810 and a value of 1 gives 0, so
        // a value rising from 0 to 1 empties the bar.
        layoutParams.width = ((int) ((1f - value) * AppUtils.getDisplay(square.appContext).getWidth()));
        square.uploadProgressDegree.setLayoutParams(layoutParams);
    }
}
