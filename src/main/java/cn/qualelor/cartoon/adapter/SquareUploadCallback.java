/*
 * Handles the result of a request started from a NewestPraiseClickListener. On success it treats
 * the result as a ScoreInfoHolder and, when both it and its score info are present, shows that
 * score info over the adapter's activity. Finish, error and exception do nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.ScoreInfoHolder;

import java.io.File;
import java.util.Map;

class SquareUploadCallback implements BaseRequestTask.RequestCallback {

    final NewestPraiseClickListener owner;

    SquareUploadCallback(NewestPraiseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ApiError apiError, Map<String, Object> params, Map<String, File> filesParam) {
    }

    @Override
    public void onSuccess(Object object, Map<String, Object> params, Map<String, File> filesParam) {
        // The cast requires the request to return a ScoreInfoHolder, and any other non-null type
        // throws ClassCastException. A null result passes the cast and is caught by the check
        // below.
        ScoreInfoHolder info = (ScoreInfoHolder) object;
        if (null != info && null != info.getScoreInfo()) {
            AppUtils.showScoreInfo(info.getScoreInfo(), owner.adapter.activity);
        }
    }

    @Override
    public void onException(ApiException e, Map<String, Object> params, Map<String, File> filesParam) {
    }
}
