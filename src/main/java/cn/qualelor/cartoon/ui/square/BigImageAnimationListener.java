package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.view.animation.Animation;

class BigImageAnimationListener implements Animation.AnimationListener {
    final SquareBigImageActivity activity;

    BigImageAnimationListener(SquareBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        if (arg0 == activity.pushOutAnim) {
            activity.headLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        if (arg0 == activity.pushInAnim) {
            activity.headLayout.setVisibility(View.VISIBLE);
        }
    }
}
