/*
 * Handles the back button of the email registration screen and picks the destination from the
 * screen's registFrom value.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class RegistBackClickListener implements View.OnClickListener
{
    final RegistUI ui;

    RegistBackClickListener(RegistUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onClick(View v)
    {
        //返回到登陆界面
        if (ui.registFrom == RegistUI.FROM_SETTING)
        {
            // When the screen was opened from settings, it just closes and returns to its caller.
            ui.finish();
        }
        else
        {
            // Every other origin starts LoginUI through AppUtils.startActivity with the flag set
            // to true.
            AppUtils.startActivity(ui, LoginUI.class, true);
        }

    }

}
