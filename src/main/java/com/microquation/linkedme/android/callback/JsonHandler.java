/*
 * Callback that receives a JSONObject and a LinkResult in one call, both supplied by the caller.
 */
package com.microquation.linkedme.android.callback;

import com.microquation.linkedme.android.core.LinkResult;

import org.json.JSONObject;

/**
 * 获得json数据
 */
public interface JsonHandler {

    void handleJson(JSONObject json, LinkResult linkResult);
}
