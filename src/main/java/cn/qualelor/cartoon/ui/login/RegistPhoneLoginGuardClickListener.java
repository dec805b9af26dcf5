/*
 * Guards the phone registration submit button. While the AppContext reports that it is busy, taps
 * are ignored; otherwise the soft keyboard is hidden and the screen's submit runs.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;

class RegistPhoneLoginGuardClickListener implements View.OnClickListener
{
    final RegistPhoneUI ui;

    final AppContext context;

    RegistPhoneLoginGuardClickListener(RegistPhoneUI ui, AppContext context)
    {
        this.ui = ui;
        this.context = context;
    }

    @Override
    public void onClick(View v)
    {
        // A null context skips the busy check instead of blocking the submit.
        if (context != null && context.isBusy())
        {
            return;
        }
        AppUtils.hideSoftInput(ui.mThis);
        ui.submit();
    }
}
