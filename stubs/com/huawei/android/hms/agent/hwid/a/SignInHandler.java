package com.huawei.android.hms.agent.hwid.a;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

/** Stand-in for the HMS agent's Huawei ID sign-in handler, as the app implements it. */
public interface SignInHandler {
    void onResult(int retCode, SignInHuaweiId signInHuaweiId);
}
