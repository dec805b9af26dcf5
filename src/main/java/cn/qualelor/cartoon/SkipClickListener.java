/*
 * Ends the countdown on a tap: it hides and cancels the bar, stops any scale animation on both
 * images, and then calls autoLoginOrNavigate.
 */
package cn.qualelor.cartoon;

import android.view.View;

/**
 * 点击后隐藏计时控件、取消计时与动画，并继续启动流程
 */
class SkipClickListener implements View.OnClickListener {

    final StartApp startApp;

    SkipClickListener(StartApp startApp) {
        this.startApp = startApp;
    }

    @Override
    public void onClick(View v) {
        this.startApp.countdownBar.setVisibility(View.GONE);
        this.startApp.countdownBar.cancelTimer();
        // The null check keeps a tap that comes before scaleAnim is assigned from throwing.
        if (this.startApp.scaleAnim != null) {
            this.startApp.scaleAnim.cancel();
            this.startApp.logoImage.clearAnimation();
            this.startApp.bgImage.clearAnimation();
        }
        this.startApp.autoLoginOrNavigate(true, 0, null);
    }
}
