/*
 * Completes deletion of the shown work after the server confirms it. It dismisses the dialog and
 * returns the work id to the calling screen under the activity's key with result code 4. It also
 * removes the work from the newest and hot square lists and closes the activity.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.widget.PromptDialog;

import java.io.File;
import java.util.Map;

class SquareDetialDeleteWorkCallback implements BaseRequestTask.RequestCallback {
    final SquareDetialDeleteWorkListener parentListener;
    final PromptDialog dialog;

    SquareDetialDeleteWorkCallback(SquareDetialDeleteWorkListener parentListener, PromptDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object raw, Map<String, Object> strParams,
                          Map<String, File> fileParams) {

        dialog.dismiss();
        Intent resultIntent = new Intent();
        //写入resultIntent中
        resultIntent.putExtra(parentListener.activity.delWorkIdKey, parentListener.activity.workId);
        // setResult runs before finish so that the deleted id reaches the screen that started this
        // activity.
        parentListener.activity.setResult(4, resultIntent);
        SquareNewestFragment.newInstance("SquareNewest").removeItem(parentListener.activity.workId);
        SquareHotFragment.newInstance33("SquareHot").removeItem(parentListener.activity.workId);
        parentListener.activity.finish();
    }

    @Override
    public void onError(ApiError error, Map<String, Object> strParams, Map<String, File> fileParams) {
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> strParams,
                            Map<String, File> fileParams) {

    }

    @Override
    public void onFinish() {

    }
}
