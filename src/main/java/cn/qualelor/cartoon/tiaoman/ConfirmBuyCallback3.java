/*
 * Handles the chapter purchase confirmation for the download screen. When the server returns data,
 * or reports status 23, the activity starts downloading the chosen chapters.
 */
package cn.qualelor.cartoon.tiaoman;

import android.util.Log;

import cn.qualelor.cartoon.http.DataRequest;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class ConfirmBuyCallback3 implements DataRequest.ResultListener {
    final TiaomanDownloadActivity activity;

    ConfirmBuyCallback3(TiaomanDownloadActivity activity) {
        this.activity = activity;
    }

    /**
     * Any delivered data counts as a completed purchase; the payload itself is not read.
     */
    @Override
    public void onData(Object obj, String message, int status, int totalPage, int totalSize) {
        activity.downloadChapters();
    }


    @Override
    public void onSuccess(Result error) {
        // Status 23 leads to the download like success does; other statuses are only logged.
        if (error != null) {
            if (error.getStatus() == 23) {
                activity.downloadChapters();
            }
        }

        Log.e("error", error.getStatus() + error.getMessage());
    }

    @Override
    public void onCancel(RequestData requestData) {

    }
}
