/*
 * Saves the countdown state of the code button when the button is torn down, so the cooldown can
 * be picked up again later.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Cooldown;
import cn.qualelor.cartoon.widget.TimeButton;

class RegistPhoneTimeButtonListener implements TimeButton.OnTimeButtonListener
{

    final RegistPhoneUI ui;

    RegistPhoneTimeButtonListener(RegistPhoneUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onStart(long time)
    {

    }

    @Override
    public void onDestroy(long time)
    {
        AppContext appContext = AppUtils.getAppContext(ui.mThis);
        Cooldown c = new Cooldown();
        // Storing the current wall-clock time next to the remaining time lets the time passed
        // since teardown be worked out later.
        c.setSavedTime(System.currentTimeMillis());
        c.setRemainTime(time);
        // Registration and binding keep separate cooldowns, so a countdown running in one flow
        // does not hold up the other.
        if (ui.registFrom == RegistPhoneUI.FROM_REGIST)
        {
            appContext.setRegistCodeCooldown(c);
        }
        else
        {
            appContext.setBindCodeCooldown(c);
        }
    }

}
