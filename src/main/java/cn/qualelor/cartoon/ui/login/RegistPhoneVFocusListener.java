/*
 * Copies the focus of the watched field into the selected state of the password label, so the
 * label is highlighted exactly while the field has focus.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class RegistPhoneVFocusListener implements View.OnFocusChangeListener
{
    final RegistPhoneUI ui;

    RegistPhoneVFocusListener(RegistPhoneUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            ui.passwordText.setSelected(true);
        }
        else
        {
            ui.passwordText.setSelected(false);
        }
    }

}
