/*
 * Sends the user id to the sign-out address with the error toast turned off, so a failure stays
 * silent. The base class's own result handling is left as it is.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.UrlConfig;

/**
 * Tells the server that the user signed out on this device; nothing is read from the answer.
 */
public class ReadStateRefreshTask extends BaseRequestTask {

    public ReadStateRefreshTask(Context context, int userId) {
        super(context);
        setUserId(userId);
        setShowErrorToast(false);
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.loginOutUrl);
        return requestByMode();
    }
}
