/*
 * Reads a JSON envelope and passes only successful responses on to a subclass. parse builds a
 * Result from the code and msg fields, stores the whole JSONObject as its result and attaches the
 * task. It then calls parseBody only when Result.isSuccess reports success; otherwise it returns
 * the envelope Result unchanged.
 */
package com.d.http.client;

import com.d.a.a.core.RequestTask;
import com.d.a.a.core.Result;
import com.d.a.a.core.ResponseHandler;

import org.json.JSONObject;

/**
 * Parses the code/msg/data JSON envelope of a response.
 *
 */
public abstract class JsonResponseHandler extends ResponseHandler {

    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_DATA = "data";

    protected Result parseResponse(String response, RequestTask task) throws Exception {
        JSONObject json = new JSONObject(response);
        Result result = new Result();
        // A missing or JSON-null code becomes -1, and a missing msg becomes "". Text that is not a
        // JSON object makes the JSONObject constructor throw JSONException to the caller.
        result.setStatus(json.isNull(KEY_CODE) ? -1 : json.getInt(KEY_CODE));
        result.setMessage(json.isNull(KEY_MSG) ? "" : json.getString(KEY_MSG));
        result.setResult(json);
        result.setRequest(task);
        return result;
    }

    @Override
    public Result parse(String response, RequestTask task) throws Exception {
        Result result = parseResponse(response, task);
        if (result.isSuccess()) {
            return parseBody(response, result);
        }
        return result;
    }

    /**
     * Receives the raw text again together with the envelope Result, so the subclass can read the
     * data field itself.
     */
    protected abstract Result parseBody(String response, Result result) throws Exception;

}
