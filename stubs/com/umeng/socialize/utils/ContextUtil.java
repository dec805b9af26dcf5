package com.umeng.socialize.utils;

import android.content.Context;

/** Stand-in for the Umeng share context holder: the application context that UMShareAPI.get saw. */
public class ContextUtil {

    private static Context context;

    public static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }
}
