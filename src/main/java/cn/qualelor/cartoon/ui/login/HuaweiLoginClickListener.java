/*
 * When clicked, starts a Huawei ID sign-in whose HuaweiLoginCallback reports back to the LoginUI
 * held here.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import com.huawei.android.hms.agent.HMSAgent;

class HuaweiLoginClickListener implements View.OnClickListener {
    final LoginUI loginUI;

    HuaweiLoginClickListener(LoginUI loginUI) {
        this.loginUI = loginUI;
    }

    @Override
    public void onClick(View v) {
        HMSAgent.Hwid.signIn(true,new HuaweiLoginCallback(this));

    }
}
