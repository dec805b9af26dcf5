package com.huawei.android.hms.agent.hwid.a;

import com.huawei.hms.support.api.hwid.SignOutResult;

/** Stand-in for the HMS agent's Huawei ID sign-out handler, as the app implements it. */
public interface SignOutHandler {
    void onResult(int retCode, SignOutResult signOutResult);
}
