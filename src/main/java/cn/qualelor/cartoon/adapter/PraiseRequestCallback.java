/*
 * Records a successful praise in the model: the item at the captured position is marked as praised
 * and its praise count is raised by one. Errors, exceptions and finish are ignored. No refresh is
 * made here, so the new values appear only when the row is next bound.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class PraiseRequestCallback implements BaseRequestTask.RequestCallback {
    final PraiseClickListener4 praiseClickListener;

    PraiseRequestCallback(PraiseClickListener4 praiseClickListener) {
        this.praiseClickListener = praiseClickListener;
    }

    @Override
    public void onSuccess(Object data, Map<String, Object> params, Map<String, File> files) {
        // The praised flag of 1 is what getView checks to choose the praised icon.
        this.praiseClickListener.adapter.newsList.get(this.praiseClickListener.position).setPraised(1);

        this.praiseClickListener.adapter.newsList.get(this.praiseClickListener.position)
                .setPraise(this.praiseClickListener.adapter.newsList.get(this.praiseClickListener.position).getPraise() + 1);
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {

    }

    @Override
    public void onException(ApiException exception, Map<String, Object> params, Map<String, File> files) {

    }

    @Override
    public void onFinish() {

    }
}
