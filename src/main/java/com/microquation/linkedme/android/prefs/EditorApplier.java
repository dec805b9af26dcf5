/*
 * Saves a SharedPreferences editor with asynchronous apply. It falls back to synchronous commit
 * when the editor implementation lacks apply and throws AbstractMethodError.
 */
package com.microquation.linkedme.android.prefs;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;

/**
 * 使用 apply 提交，不支持时退回 commit
 */
class EditorApplier {
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void apply(@NonNull SharedPreferences.Editor editor) {
        try {
            editor.apply();
        } catch (AbstractMethodError e) {
            editor.commit(); // backwards compatible
        }
    }
}
