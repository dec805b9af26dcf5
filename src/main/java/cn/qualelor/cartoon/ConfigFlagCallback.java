/*
 * Records the outcome of a config request in the shared static flag UrlConfig.initialized. Success
 * sets it to true, and an error or exception sets it to false, so the last request to finish
 * decides its value. The data returned on success is not read.
 */
package cn.qualelor.cartoon;

import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.UrlConfig;

import java.io.File;
import java.util.Map;

/**
 *
 * 配置拉取回调，成功时 UrlConfig.initialized 置为 true，出错时置为 false
 */

class ConfigFlagCallback implements BaseRequestTask.RequestCallback {
    final StartApp app;

    ConfigFlagCallback(StartApp app) {
        this.app = app;
    }

    @Override
    public void onSuccess(Object data, Map<String, Object> parameters, Map<String, File> files) {
        UrlConfig.initialized = true;
    }

    /**
     * Does nothing, so the flag keeps the value set by whichever result callback ran.
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onError(ApiError apiError, Map<String, Object> parameters, Map<String, File> files) {
        UrlConfig.initialized = false;
    }

    @Override
    public void onException(ApiException e, Map<String, Object> parameters, Map<String, File> files) {
        UrlConfig.initialized = false;
    }
}
