/*
 * Writes the editor guide's shown flag through the application's setProperty, so every AppConfig
 * instance and AppContext see the same value.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;

/**
 * Flags of the app's screens, kept in AppContext's config file.
 */
public class AppConfig {

    private final AppContext appContext;

    private AppConfig(Context context) {
        this.appContext = AppUtils.getAppContext(context);
    }

    public static AppConfig getInstance(Context context) {
        // Returns a new wrapper on each call, because the state lives in AppContext.
        return new AppConfig(context);
    }

    /** The editor's guide mask was closed: it does not show again (AppContext.isEditorGuideShown). */
    public void saveBannerClosed() {
        appContext.setProperty("editor_guide_shown", "true");
    }
}
