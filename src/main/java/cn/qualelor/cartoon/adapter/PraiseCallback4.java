/*
 * Handles the reply to the praise request sent by PraiseClickListener7. On success it treats the
 * reply as a ScoreInfoHolder and, if that holder carries score info, shows it over the adapter's
 * activity. Error, exception and finish callbacks do nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.ScoreInfoHolder;

import java.io.File;
import java.util.Map;

class PraiseCallback4 implements BaseRequestTask.RequestCallback{
    final PraiseClickListener7 parent;

    PraiseCallback4(PraiseClickListener7 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object data, Map<String, Object> params, Map<String, File> files) {
        // The cast requires the request to deliver a ScoreInfoHolder; a null reply is cast without
        // error and then skipped by the check below.
        ScoreInfoHolder holder = (ScoreInfoHolder) data;
        if (holder != null && holder.getScoreInfo() != null) {
            AppUtils.showScoreInfo(holder.getScoreInfo(), parent.adapter.activity);
        }
    }

    @Override
    public void onError(ApiError err, Map<String, Object> params, Map<String, File> files) {

    }

    @Override
    public void onException(ApiException ex, Map<String, Object> params, Map<String, File> files) {

    }

    @Override
    public void onFinish() {

    }
}
