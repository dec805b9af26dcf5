/*
 * Callback for a link result: onLink receives the universal object, the link properties and the
 * LinkResult, any of which may be null per the annotations, so implementations must check each
 * one.
 */
package com.microquation.linkedme.android.callback;

import android.support.annotation.Nullable;

import com.microquation.linkedme.android.core.LinkResult;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;

/**
 * 处理链接回调
 */

public interface LinkListener {

    void onLink(@Nullable LMUniversalObject linkUniversalObject, @Nullable LinkProperties linkProperties, @Nullable LinkResult linkResult);
}
