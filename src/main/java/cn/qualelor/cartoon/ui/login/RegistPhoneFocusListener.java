/*
 * Highlights the password hint label while the watched field has focus. It copies the focus state
 * into the label's selected state and clears it when focus leaves.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class RegistPhoneFocusListener implements View.OnFocusChangeListener
{
    final RegistPhoneUI ui;

    RegistPhoneFocusListener(RegistPhoneUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            ui.passwordHintText.setSelected(true);
        }
        else
        {
            ui.passwordHintText.setSelected(false);
        }
    }

}
