/*
 * Shows a newly created tag on its views once the request succeeds: the title view gets the stored
 * title and the count reads one. Error, exception and finish do nothing.
 */
package cn.qualelor.cartoon.ui.square;

import android.widget.TextView;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class SquareDetialTagLoadCallback implements BaseRequestTask.RequestCallback {
    final SquareDetialActivity activity;
    final TextView titleView;
    final String title;
    final TextView countView;

    SquareDetialTagLoadCallback(SquareDetialActivity activity, TextView titleView, String title, TextView countView) {
        this.activity = activity;
        this.titleView = titleView;
        this.title = title;
        this.countView = countView;
    }

    @Override
    public void onSuccess(Object data, Map<String, Object> map, Map<String, File> files) {
        titleView.setText(title);
        // A new tag always starts at a count of one, so no number is read from the response.
        countView.setText("(1)");
    }

    @Override
    public void onError(ApiError error, Map<String, Object> map, Map<String, File> newTaskParams) {

    }

    @Override
    public void onException(ApiException exception, Map<String, Object> map, Map<String, File> newTaskParams) {

    }

    @Override
    public void onFinish() {

    }
}
