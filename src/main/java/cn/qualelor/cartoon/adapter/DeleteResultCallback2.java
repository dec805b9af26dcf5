/*
 * Receives the delete request's outcome, and only success has an effect. It removes the item at
 * the captured position from the adapter's list and refreshes the whole list. Error, exception and
 * finish are ignored.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class DeleteResultCallback2 implements BaseRequestTask.RequestCallback {
    final DeleteConfirmListener6 owner;

    DeleteResultCallback2(DeleteConfirmListener6 owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(ApiError apiError, Map<String, Object> params, Map<String, File> files) {

    }

    @Override
    public void onSuccess(Object object, Map<String, Object> params, Map<String, File> files) {
        // The item is removed by object, via get and then remove, so the first element equal to
        // the one at that position is the one that goes.
        owner.owner.adapter.items.remove(owner.owner.adapter.items.get(owner.owner.position));
        // A full refresh is used because every later row moves up one place.
        owner.owner.adapter.notifyDataSetChanged();

    }

    @Override
    public void onException(ApiException e, Map<String, Object> params, Map<String, File> files) {

    }
}
