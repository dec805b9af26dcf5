/*
 * Receives the result of a Huawei ID sign-in. On success it forwards the account's open id, photo
 * URL and display name to LoginUI.postThirdPartyLogin under the platform key "huawei". Any of
 * those fields that the SDK returns empty is passed as an empty string rather than null.
 */
package cn.qualelor.cartoon.ui.login;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.Logger;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

class HuaweiLoginCallback implements com.huawei.android.hms.agent.hwid.a.SignInHandler {
    final HuaweiLoginClickListener clickListener;

    HuaweiLoginCallback(HuaweiLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(int rtnCode, SignInHuaweiId signInHuaweiId) {
        // Success needs both a zero return code and a non-null account. Any other result is only
        // logged, and the login screen is not told.
        if (rtnCode == 0 && signInHuaweiId != null) {
            String openId = "";
            if (!TextUtils.isEmpty(signInHuaweiId.getOpenId())) {
                openId = signInHuaweiId.getOpenId();
            }
            String nickName = "";
            if (!TextUtils.isEmpty(signInHuaweiId.getDisplayName()))
                nickName = signInHuaweiId.getDisplayName();

            String headimgurl = "";
            if (!TextUtils.isEmpty(signInHuaweiId.getUid()))
                signInHuaweiId.getUid();
            if (!TextUtils.isEmpty(signInHuaweiId.getAccessToken()))
                signInHuaweiId.getAccessToken();
            if (!TextUtils.isEmpty(signInHuaweiId.getPhotoUrl()))
                headimgurl = signInHuaweiId.getPhotoUrl();
            Logger.logErrorWithTag("华为登陆", "登录成功=========");
            Logger.logErrorWithTag("昵称:", signInHuaweiId.getDisplayName());
            Logger.logErrorWithTag("openid:", signInHuaweiId.getOpenId());
            Logger.logErrorWithTag("头像url:", signInHuaweiId.getPhotoUrl());
            // The same LoginUI is both the target of the call and one of its arguments, with a
            // trailing 0.
            clickListener.loginUI.postThirdPartyLogin("huawei", openId, headimgurl, nickName, clickListener.loginUI, 0);

        } else {
            Logger.logError("登录---error: " + rtnCode);
        }
    }
}
