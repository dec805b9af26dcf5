/*
 * Copies the focus of the watched field into the selected state of the user label, so the label is
 * highlighted exactly while the field has focus.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class RegistPhoneUFocusListener implements View.OnFocusChangeListener
{
    final RegistPhoneUI ui;

    RegistPhoneUFocusListener(RegistPhoneUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            ui.userText.setSelected(true);
        }
        else
        {
            ui.userText.setSelected(false);
        }

    }

}
