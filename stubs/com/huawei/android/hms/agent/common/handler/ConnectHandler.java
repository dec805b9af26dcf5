package com.huawei.android.hms.agent.common.handler;

/** Stand-in for the HMS agent's connection handler, as the app implements it. */
public interface ConnectHandler {
    void onConnect(int retCode);
}
