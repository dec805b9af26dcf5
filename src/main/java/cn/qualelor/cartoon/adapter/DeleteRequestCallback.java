/*
 * Completes a delete after the server reports success. It removes the item at the row position
 * captured by the click listener and refreshes the list. Errors, exceptions and finish are
 * ignored, so the row stays on failure.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class DeleteRequestCallback implements BaseRequestTask.RequestCallback {
    final DeletePromptListener2 promptListener;

    DeleteRequestCallback(DeletePromptListener2 promptListener) {
        this.promptListener = promptListener;
    }

    @Override
    public void onSuccess(Object data, Map<String, Object> params, Map<String, File> files) {
        // The element at the captured position is looked up again here and removed by object,
        // using whatever sits at that index when the response arrives.
        this.promptListener.clickListener.adapter.newsList.remove(this.promptListener.clickListener.adapter.newsList.get(this.promptListener.clickListener.position
        ));
        // The refresh also clears praise records for short lists and rereads the user id inside
        // the adapter's notifyDataSetChanged.
        this.promptListener.clickListener.adapter.notifyDataSetChanged();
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
