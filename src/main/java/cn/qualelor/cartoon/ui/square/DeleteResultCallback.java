/*
 * Handles the reply to a work deletion. On success it closes the confirm dialog, sends a broadcast
 * with the action cn.qualelor.cartoon.square that carries the deleted work id, and finishes the
 * detail activity. finish, error and exception do nothing, so a failed delete leaves the dialog
 * showing.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.widget.PromptDialog;

import java.io.File;
import java.util.Map;

class DeleteResultCallback implements BaseRequestTask.RequestCallback {
    final DeletePromptListener2 parent;
    final PromptDialog dialog;

    DeleteResultCallback(DeletePromptListener2 parent, PromptDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object resObj, Map<String, Object> inParams, Map<String, File> inFiles) {
        this.dialog.dismiss();
        Intent intent = new Intent();
        // The work id is read from the activity through the parent listener, because this callback
        // holds no reference to the activity itself.
        intent.putExtra("del_work_id", this.parent.activity.workId);
        intent.setAction("cn.qualelor.cartoon.square");
        this.parent.activity.sendBroadcast(intent);
        this.parent.activity.finish();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ApiError error, Map<String, Object> inParams, Map<String, File> inFiles) {
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> inParams, Map<String, File> inFiles) {
    }
}
