/*
 * Deletes the failed upload at one position of UploadFailedActivity. After that it drops the row
 * from the shown list and sets pending, so leaving the screen reports RESULT_OK.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;
import android.os.AsyncTask;

import cn.qualelor.cartoon.api.AppDataDao;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.editor.EditorStorage;

import java.io.File;

/**
 * Async deleter for a single failed upload record.
 * Runs the database + disk deletion off the main thread.
 */
class DeleteUploadTask extends AsyncTask<Void, Void, Boolean> {

    final UploadFailedActivity activity;
    final int position;

    DeleteUploadTask(UploadFailedActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        AppDataDao dao = AppUtils.getAppContext((Context) activity.mThis).getApiClient();
        // The record's row id selects the database entry, and its path names the directory that is
        // removed with everything under it.
        SquareNewstInfo item = activity.failedList.get(position);
        dao.deleteUpload(item.getRowId());
        EditorStorage.deleteRecursively(new File(item.getPath()));
        // Returns true unconditionally, and onPostExecute does not read the value.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean res) {
        super.onPostExecute(res);
        // The list and adapter are changed here because onPostExecute runs on the main thread,
        // where adapter updates belong.
        activity.failedList.remove(position);
        activity.adapter.notifyDataSetChanged();
        // UploadFailedBackClickListener reads this flag to decide whether to set RESULT_OK.
        activity.pending = true;
    }
}
