/*
 * Result callback for adding a new tag to the work. On success it writes the tag's name into the
 * name view and sets the count view to (1). Finish, error and exception leave both views
 * unchanged.
 */
package cn.qualelor.cartoon.ui.square;

import android.widget.TextView;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class TagAddCallback implements BaseRequestTask.RequestCallback {
    final SquareDetailNewActivity activity;
    final TextView nameView;
    final String tagName;
    final TextView countView;

    TagAddCallback(SquareDetailNewActivity activity, TextView nameView, String tagName, TextView countView) {
        this.activity = activity;
        this.nameView = nameView;
        this.tagName = tagName;
        this.countView = countView;
    }

    @Override
    public void onSuccess(Object resObj, Map<String, Object> inParams, Map<String, File> inFiles) {
        this.nameView.setText(this.tagName);
        // The count is a fixed string and is not read from the reply.
        this.countView.setText("(1)");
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
