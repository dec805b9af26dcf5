package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the Umeng share entry point. No share platform app is installed here: isInstall
 * answers from {@link #INSTALLED}, empty unless a test adds one. It also holds the application
 * context for ContextUtil and DeviceConfig.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    /** The platforms whose apps count as installed; only a test adds to it. */
    public static final Set<SHARE_MEDIA> INSTALLED = Collections.synchronizedSet(EnumSet.noneOf(SHARE_MEDIA.class));

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        if (context != null) {
            ContextUtil.setContext(context.getApplicationContext());
            DeviceConfig.context = context.getApplicationContext();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return INSTALLED.contains(platform);
    }

    /** Sign-in with a platform's account: the stand-in has no platform to ask, so it is cancelled. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onCancel(platform, 0);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // In this stub this is always cancelled with action 2; the Umeng SDK asks the platform for
        // the profile.
        listener.onCancel(platform, 2);
    }

    /**
     * This does nothing in this stub; Umeng hands on a platform's result here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
