/*
 * Waits for an avatar animation to end, then shows the sex choice dialog, passes it the sex value
 * and registers an AvatarSlideCallback, so the dialog's message later slides the avatar of the
 * owning CircleAnimator back in.
 */
package cn.qualelor.cartoon.request2;

import android.view.animation.Animation;

import cn.qualelor.cartoon.dialog.SexChoiceDialog;

class AvatarAnimationListener implements Animation.AnimationListener {

    final CircleAnimator parent;
    final int sex;
    final SexChoiceDialog dialog;

    AvatarAnimationListener(CircleAnimator parent, SexChoiceDialog dialog, int sex) {
        this.parent = parent;
        this.dialog = dialog;
        this.sex = sex;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With a null dialog the animation simply ends with no effect.
        if (dialog != null) {
            dialog.show();
            dialog.setCallback(new AvatarSlideCallback(this));
            dialog.showSex(sex);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
