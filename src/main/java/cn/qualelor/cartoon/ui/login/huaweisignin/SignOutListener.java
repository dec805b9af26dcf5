/*
 * Receives the sign-out result code and SignOutResult, which can be null.
 */
package cn.qualelor.cartoon.ui.login.huaweisignin;

import com.huawei.hms.support.api.hwid.SignOutResult;

public interface SignOutListener {

    void onSignOutResult(int resultCode, SignOutResult signOutResult);
}
