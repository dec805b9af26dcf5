/*
 * The app key lives in a static field that UmsAgent.init writes. The context argument is unused,
 * and before init the getter returns null.
 */
package com.wbtech.ums;

import android.content.Context;

/** The UMS app key, as UmsAgent.init receives it. */
public class AppInfo {

    static String appKey;

    public static String getAppKey(Context context) {
        return appKey;
    }
}
