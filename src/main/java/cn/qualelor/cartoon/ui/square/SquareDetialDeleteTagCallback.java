/*
 * Completes a tag deletion once the server confirms it. It closes the prompt dialog, removes the
 * tag view at the parent listener's position, shows the add-tag button again and re-enables
 * tagging. The other callbacks do nothing, so a failed request leaves the dialog open.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.widget.PromptDialog;

import java.io.File;
import java.util.Map;

class SquareDetialDeleteTagCallback implements BaseRequestTask.RequestCallback {
    final SquareDetialDeleteTagListener parentListener;
    final PromptDialog dialog;

    SquareDetialDeleteTagCallback(SquareDetialDeleteTagListener parentListener, PromptDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object raw, Map<String, Object> strParams,
                          Map<String, File> fileParams) {

        dialog.dismiss();
        // The position was captured when the delete prompt was created, so it indexes the flag
        // layout as it stood at that moment.
        parentListener.activity.flagLayout.removeViewAt(parentListener.position);
        //增加添加按钮
        parentListener.activity.addFlagView.findViewById(R.id.ibtn_addflag).setVisibility(View.VISIBLE);
        parentListener.activity.hideAddFlag = false;
        parentListener.activity.flagButton.setEnabled(true);
        parentListener.activity.flagCount = 0;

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
