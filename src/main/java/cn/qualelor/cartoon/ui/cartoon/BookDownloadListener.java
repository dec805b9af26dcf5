/*
 * Listens for the result of a download request made from BookDownSelectActivity. A data arrival
 * always calls the activity's addDownTask, a result with status 23 also calls it, and a cancel
 * does nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.util.Log;

import cn.qualelor.cartoon.http.DataRequest;

class BookDownloadListener implements DataRequest.ResultListener {
    final BookDownSelectActivity activity;

    BookDownloadListener(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object data, String tag, int downsv, int resid, int i) {
        activity.addDownTask();
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {
        // Only a non-null result with status 23 adds a task. Results with any other status only
        // reach the log line below.
        if (result != null
                && result.getStatus() == 23) {
            activity.addDownTask();
        }
        Log.e("error", result.getStatus() + result.getMessage());
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData result) {
    }

}
