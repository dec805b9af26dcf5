/*
 * Handles the server reply to a confirmed work deletion. On success it removes the work at the
 * clicked row from the adapter's shared list and redraws the list; errors, exceptions and finish
 * are ignored. It reaches the adapter through DeletePromptListener5 and then
 * DeleteClickListener10.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class DeleteCallback2 implements BaseRequestTask.RequestCallback {
    final DeletePromptListener5 parent;

    DeleteCallback2(DeletePromptListener5 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object data, Map<String, Object> params, Map<String, File> files) {
        // This removes by element rather than by index, so List.remove(Object) drops the first
        // entry equal to the work fetched at the stored position.
        parent.parent.adapter.works.remove(parent.parent.adapter.works.get(parent.parent.position));
        // The adapter's notifyDataSetChanged override also reloads the current user id after the
        // removal.
        parent.parent.adapter.notifyDataSetChanged();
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
