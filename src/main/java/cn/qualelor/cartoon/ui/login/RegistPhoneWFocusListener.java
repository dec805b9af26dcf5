/*
 * Copies the focus of the watched field into the selected state of the ynmText label, so the label
 * is highlighted exactly while the field has focus.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class RegistPhoneWFocusListener implements View.OnFocusChangeListener
{
    final RegistPhoneUI ui;

    RegistPhoneWFocusListener(RegistPhoneUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            ui.ynmText.setSelected(true);
        }
        else
        {
            ui.ynmText.setSelected(false);
        }
    }

}
