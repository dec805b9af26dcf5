/*
 * Callback that receives a sign-in status code along with the signed-in Huawei ID.
 */
package cn.qualelor.cartoon.ui.login.huaweisignin;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

/**
 * Callback for sign-in
 */
public interface SignInResultListener {
    void onSignInResult(int statusCode, SignInHuaweiId signInHuaweiId);
}
