/*
 * Records the outcome of the CdnSourceRequest started by ColleaguesFavorFragment in
 * UrlConfig.initialized. Success sets the flag true so later fragments skip the request, while an
 * error or exception sets it false so the request is made again.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.UrlConfig;

import java.io.File;
import java.util.Map;

class FavorUploadCallback implements BaseRequestTask.RequestCallback {

    final ColleaguesFavorFragment fragment;

    FavorUploadCallback(ColleaguesFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Object result, Map<String, Object> params, Map<String, File> files) {
        // The result and params are not read; only the fact of success matters.
        UrlConfig.initialized = true;
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {

        UrlConfig.initialized = false;

    }

    @Override
    public void onException(ApiException exception, Map<String, Object> params, Map<String, File> files) {
        UrlConfig.initialized = false;
    }
}
