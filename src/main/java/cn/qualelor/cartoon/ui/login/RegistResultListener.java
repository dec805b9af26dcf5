/*
 * Receives the outcome of the account login started after registration. Only a failure acts: it
 * re-enables the submit button and dismisses the loading dialog, while success and account error
 * do nothing here.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.request.AccountLoginTask;

class RegistResultListener implements AccountLoginTask.AccountLoginCallback
{

    final RegistUI ui;

    RegistResultListener(RegistUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void onLoginSucceeded(String account, String password, boolean isReg,
        GetScoreInfo score)
    {
    }

    @Override
    public void onAccountError(String account, String password)
    {

    }

    @Override
    public void onFailed()
    {
        ui.submitButton.setEnabled(true);
        ui.loadingDialog.dismiss();
    }

}
