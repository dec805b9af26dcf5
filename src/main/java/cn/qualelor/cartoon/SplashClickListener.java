/*
 * Handles a tap on the splash screen: it reports the click when splash info exists, stops the
 * countdown bar and running animations, then navigates using the splash target, and bumps an ad
 * counter for ads carrying merchant and product ids.
 */
package cn.qualelor.cartoon;

import android.view.View;

class SplashClickListener implements View.OnClickListener{
    private final StartApp app;

    SplashClickListener(StartApp app) {
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (app.startHelper != null&&app.splashInfo!=null) {
            // The event name joins a fixed prefix and the splash id, so id 7 yields "闪屏_7".
            app.startHelper.reportEvent("闪屏_" + app.splashInfo.id, 556);
        }
        app.canNavigate = false;
        if (app.countdownBar != null) {
            app.countdownBar.setVisibility(View.GONE);
            app.countdownBar.cancelTimer();
        }
        if (app.scaleAnim != null) {
            app.scaleAnim.cancel();
            if (app.countdownBar != null)
                app.countdownBar.clearAnimation();
            app.logoImage.clearAnimation();
            app.bgImage.clearAnimation();
        }

        // splashInfo may be absent; navigation still continues with default target values.
        int type = app.splashInfo != null ? app.splashInfo.type : 0;

        app.autoLoginOrNavigate(true, type, app.splashInfo != null ? app.splashInfo.value : null);
        // Both ids must be nonzero for the counter call; position_id is passed as stored.
        if (app.splashInfo != null && app.splashInfo.merchant_id != 0 && app.splashInfo.product_id != 0)
            app.incrementAdCounter( app.splashInfo.merchant_id, app.splashInfo.product_id,  app.splashInfo.position_id);
    }
}
