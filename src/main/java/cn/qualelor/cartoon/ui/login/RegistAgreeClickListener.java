/*
 * Lets a tap on the agreement label flip the screen's agreement check box, just as tapping the box
 * itself would.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class RegistAgreeClickListener implements View.OnClickListener
{
    final RegistUI ui;

    RegistAgreeClickListener(RegistUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onClick(View v)
    {
        ui.agreeCheckBox.toggle();
    }

}
