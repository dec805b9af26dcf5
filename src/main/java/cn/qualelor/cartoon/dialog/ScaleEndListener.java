/*
 * Ends the shrink half of SexChoiceDialog's closing animation by asking the dialog to dismiss;
 * whichever of this and AlphaEndListener fires first closes it, and the other finds it already
 * hidden.
 */
package cn.qualelor.cartoon.dialog;

import android.view.animation.Animation;

class ScaleEndListener implements Animation.AnimationListener {
    final SexChoiceDialog dialog;

    ScaleEndListener(SexChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.dismissIfShowing();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
