/*
 * Closes the phone registration screen when its navigation button is tapped and leaves the
 * finishing to AppUtils.finishActivity.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class RegistPhoneNavClickListener implements View.OnClickListener
{
    final RegistPhoneUI ui;

    RegistPhoneNavClickListener(RegistPhoneUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.finishActivity(ui);
    }
}
