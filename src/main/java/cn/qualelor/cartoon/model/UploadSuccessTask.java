package cn.qualelor.cartoon.model;

import android.os.AsyncTask;

/**
 * Runs after an upload succeeds. The database work happens off the main thread, and the listener
 * and toast run on it.
 */
class UploadSuccessTask extends AsyncTask<Void, Void, Boolean> {

    UploadSuccessTask(PublishUploader o) {
        owner = o;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return uploadFile(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onUploadResult(result);
    }

    // 删除草稿记录并更新书籍状态
    protected Boolean uploadFile(Void... params) {
        owner.database.deleteDraft(owner.localPath);
        owner.database.updateState(owner.bookId, 3);
        return true;
    }

    protected void onUploadResult(Boolean result) {
        super.onPostExecute(result);
        // The listener is optional. When one is set it gets the final progress of 1.0 before the
        // toast is shown.
        if (owner.listener != null) {
            owner.listener.onProgress(owner.uploadId, 1.0);
        }
        owner.showToast("上传成功");
    }

    final PublishUploader owner;
}
