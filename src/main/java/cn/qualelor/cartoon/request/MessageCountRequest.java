/*
 * Reuses UnreadCountRequest's parameters, parsing and listener, and changes only the endpoint set
 * in getRequestUrl.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.UrlConfig;

/**
 * How many new system notices the user has: the answer's "data" "num", told as UnreadCountRequest
 * tells its counts.
 */
public class MessageCountRequest extends UnreadCountRequest {

    public MessageCountRequest(Context context, int userId, UnreadCountListener listener) {
        super(context, userId, listener);
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        // The endpoint is set on every send, before requestByMode runs.
        setUrl(UrlConfig.systemNoticeNewStateUrl);
        return requestByMode();
    }
}
