/*
 * Callback that receives an Android Intent together with a LinkResult.
 */
package com.microquation.linkedme.android.callback;

import android.content.Intent;

import com.microquation.linkedme.android.core.LinkResult;

public interface IntentHandler {

    void handleIntent(Intent intent, LinkResult linkResult);
}
