/*
 * Reads the logged-in user's failed upload records through the app's API client in the background.
 * On the main thread it then replaces failedList in UploadFailedActivity and refreshes the
 * adapter.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;
import android.os.AsyncTask;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.common.AppUtils;

import java.util.List;

/**
 * Async loader for the current user's failed upload records.
 */
class LoadUploadFailedTask extends AsyncTask<Void, Void, List<SquareNewstInfo>> {

    final UploadFailedActivity activity;

    LoadUploadFailedTask(UploadFailedActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<SquareNewstInfo> doInBackground(Void... voids) {
        AppContext context = AppUtils.getAppContext((Context) activity.mThis);
        int id = AppUtils.getAppContext((Context) activity.mThis).getUserId();
        // The user id selects whose uploads are returned. The query runs in doInBackground, off
        // the main thread.
        return context.getApiClient().getUploads(id);
    }

    @Override
    protected void onPostExecute(List<SquareNewstInfo> result) {
        super.onPostExecute(result);
        // A null result keeps the current list, while an empty list clears it.
        if (result != null) {
            activity.failedList.clear();
            activity.failedList.addAll(result);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
