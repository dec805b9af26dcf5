/*
 * Receives the result of the WorksScoreRequest started by PraiseClickListener6. Only success is
 * handled: when the result holds score info, AppUtils.showScoreInfo displays it in the activity of
 * that listener's adapter, while errors, exceptions and the finish call are ignored.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.ScoreInfoHolder;

import java.io.File;
import java.util.Map;

class PraiseCallback3 implements BaseRequestTask.RequestCallback {
    final PraiseClickListener6 parent;

    PraiseCallback3(PraiseClickListener6 parent) {
        this.parent = parent;
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> params, Map<String, File> files) {
    }

    @Override
    public void onSuccess(Object result, Map<String, Object> params, Map<String, File> files) {
        ScoreInfoHolder holder = (ScoreInfoHolder) result;
        // A null result, or one without score info, shows nothing.
        if (holder != null && holder.getScoreInfo() != null) {
            AppUtils.showScoreInfo(holder.getScoreInfo(), this.parent.adapter.activity);
        }

    }

    @Override
    public void onFinish() {
    }
}
