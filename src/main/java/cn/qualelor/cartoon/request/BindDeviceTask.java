/*
 * Sends the user id and a device string to the device-record URL. No result method is overridden,
 * so the answer is left entirely to the base class.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.UrlConfig;

/**
 * Records the device a signed-in user uses, so pushes can reach it. The answer is not read.
 */
public class BindDeviceTask extends BaseRequestTask {

    public BindDeviceTask(Context context, int userId, String device) {
        super(context);
        setUserId(userId);
        putParam("device", device);
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.deviceRecordUrl);
        return requestByMode();
    }
}
