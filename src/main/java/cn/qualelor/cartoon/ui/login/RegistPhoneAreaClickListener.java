/*
 * Starts the phone area code picker from the phone registration screen.
 */
package cn.qualelor.cartoon.ui.login;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.mine.ZpPhoneAreaActivity;

class RegistPhoneAreaClickListener implements View.OnClickListener
{
    final RegistPhoneUI ui;

    RegistPhoneAreaClickListener(RegistPhoneUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onClick(View v)
    {
        // The analytics helper may be null, so the event is reported only when the helper exists;
        // the picker opens either way.
        if (ui.helper != null)
        {
            ui.helper.reportEvent("选择手机区号", 580);
        }
        Intent intent = new Intent();
        intent.setClass(ui, ZpPhoneAreaActivity.class);
        // The picker's result comes back to RegistPhueUI's activity result handler under request
        // code 200.
        ui.startActivityForResult(intent, 200);
    }

}
