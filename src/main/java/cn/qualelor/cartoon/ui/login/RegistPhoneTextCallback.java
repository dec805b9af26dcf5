package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.api.SmsObserver;

class RegistPhoneTextCallback implements SmsObserver.SmsCodeCallback
{

    final RegistPhoneUI ui;

    RegistPhoneTextCallback(RegistPhoneUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onCodeReceived(String codes)
    {
        ui.codeEdit.setText(codes);
    }

}
