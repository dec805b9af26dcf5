/*
 * Chains SexChoiceDialog's two animations: when the roughly one-second avatar animation started by
 * showSex ends, it starts the shrink-and-fade animation that in turn closes the dialog.
 */
package cn.qualelor.cartoon.dialog;

import android.view.animation.Animation;

class ChoiceAnimationListener implements Animation.AnimationListener {
    final SexChoiceDialog dialog;

    ChoiceAnimationListener(SexChoiceDialog dialog) {
        this.dialog = dialog;
    }




    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.playDismissAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
