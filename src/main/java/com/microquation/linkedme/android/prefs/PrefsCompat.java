/*
 * Chooses how SharedPreferences edits are saved. EditorCompat is a lazily created singleton that
 * picks a strategy once, from the running SDK version, and apply delegates every call to that
 * strategy. From Gingerbread on, saving goes through EditorApplier's apply with its commit
 * fallback; earlier versions commit directly.
 */
package com.microquation.linkedme.android.prefs;

import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;

public final class PrefsCompat {

    private PrefsCompat() {
    }

    public static final class EditorCompat {

        private static EditorCompat instance;

        /**
         * Fixed at construction, so the SDK check runs once per instance rather than on every
         * save.
         */
        private final EditorStrategy strategy;

        private EditorCompat() {
            // apply exists from API 9 (Gingerbread), so older platforms use commit, which writes
            // synchronously.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                strategy = new ApplyEditorStrategy();
            } else {
                strategy = new CommitEditorStrategy();
            }
        }

        public static EditorCompat getInstance() {
            if (instance == null) {
                instance = new EditorCompat();
            }
            return instance;
        }

        public void apply(@NonNull SharedPreferences.Editor editor) {
            strategy.apply(editor);
        }

        /**
         * apply的实现
         */
        private static class ApplyEditorStrategy implements EditorStrategy {
            @Override
            public void apply(@NonNull SharedPreferences.Editor editor) {
                EditorApplier.apply(editor);
            }
        }

        /**
         * commit的实现
         */
        private static class CommitEditorStrategy implements EditorStrategy {
            @Override
            public void apply(@NonNull SharedPreferences.Editor editor) {
                editor.commit();
            }
        }

        private interface EditorStrategy {
            void apply(@NonNull SharedPreferences.Editor editor);
        }
    }
}
