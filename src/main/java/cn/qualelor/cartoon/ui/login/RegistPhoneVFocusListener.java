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
    public void onFocusChange(View paramView, boolean paramBoolean)
    {
        if (paramBoolean)
        {
            ui.passwordLine.setSelected(true);
        }
        else
        {
            ui.passwordLine.setSelected(false);
        }
    }

}
