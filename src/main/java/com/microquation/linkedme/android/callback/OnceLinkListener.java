/*
 * Wraps LinkListener so handleLink runs once until reset. onLink consults both a local flag and
 * the LinkedMe singleton's link-handled flag, and sets both after delivery.
 */
package com.microquation.linkedme.android.callback;

import android.support.annotation.Nullable;

import com.microquation.linkedme.android.LinkedMe;
import com.microquation.linkedme.android.core.LinkResult;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;

/**
 * 链接回调只处理一次，调用 reset 后可再次处理
 */

public abstract class OnceLinkListener implements LinkListener {

    private boolean handled = false;

    public void reset() {
        handled = false;
    }

    @Override
    public void onLink(@Nullable LMUniversalObject linkUniversalObject, @Nullable LinkProperties linkProperties, @Nullable LinkResult linkResult) {
        // Skips only when both flags are true, so clearing either one lets the next link through:
        // the local flag via reset, or the shared flag elsewhere.
        if (handled && LinkedMe.getInstance().isLinkHandled()) {
            return;
        }
        handleLink(linkUniversalObject, linkProperties, linkResult);
        // The flags are set only after handleLink returns; if it throws, neither is set and the
        // next call retries.
        LinkedMe.getInstance().setLinkHandled(true);
        handled = true;
    }

    public abstract void handleLink(@Nullable LMUniversalObject linkUniversalObject, @Nullable LinkProperties linkProperties, @Nullable LinkResult linkResult);
}
