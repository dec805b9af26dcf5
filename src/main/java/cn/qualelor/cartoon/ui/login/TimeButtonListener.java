/*
 * Persists the countdown button's remaining time when the button is destroyed, stamped with the
 * current wall-clock time, through AppContext.saveCooldown.
 */
package cn.qualelor.cartoon.ui.login;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.Cooldown;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.widget.TimeButton;

class TimeButtonListener implements TimeButton.OnTimeButtonListener {
    final ForgetPasswordActivity activity;

    TimeButtonListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }


    /**
     * Starting a countdown needs no action here.
     */
    @Override
    public void onStart(long l) {
    }

    @Override
    public void onDestroy(long l) {
        AppContext appContext = AppUtils.getAppContext((Context) activity.mThis);
        Cooldown cooldown = new Cooldown();
        cooldown.setSavedTime(System.currentTimeMillis());
        // l is the remaining time reported by TimeButton, saved unchanged.
        cooldown.setRemainTime(l);
        appContext.saveCooldown(cooldown);
    }
}
