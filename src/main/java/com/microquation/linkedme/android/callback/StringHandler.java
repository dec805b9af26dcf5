package com.microquation.linkedme.android.callback;

import com.microquation.linkedme.android.core.LinkResult;

/**
 * Receives a string value together with the LinkResult it came from.
 */
public interface StringHandler {

    void handleString(String s, LinkResult linkResult);
}
