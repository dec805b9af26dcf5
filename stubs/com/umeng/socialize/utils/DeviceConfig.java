package com.umeng.socialize.utils;

import android.content.Context;

/** Stand-in for the Umeng share device settings: the application context that UMShareAPI.get saw. */
public class DeviceConfig {
    public static Context context;
}
