package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

/** Stand-in for the HMS agent's pay handler, as the app implements it. */
public interface PayHandler {
    void onResult(int retCode, PayResultInfo payResultInfo);
}
