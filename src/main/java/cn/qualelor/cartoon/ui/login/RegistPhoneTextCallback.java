/*
 * Fills the verification code field with the code that SmsCodeObserver reports from an incoming
 * message, replacing whatever was typed.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.api.SmsCodeObserver;

class RegistPhoneTextCallback implements SmsCodeObserver.SmsCodeCallback
{

    final RegistPhoneUI ui;

    RegistPhoneTextCallback(RegistPhoneUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onCodeReceived(String codes)
    {
        ui.confirmEdit.setText(codes);
    }

}
