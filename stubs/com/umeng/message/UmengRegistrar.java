package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push registration (no push service here): no device is ever registered,
 * so the registration id is empty.
 */
public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        // The Umeng SDK returns the id from the device's push registration here.
        return "";
    }
}
