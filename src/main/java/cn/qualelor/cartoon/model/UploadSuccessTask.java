/*
 * Background task for a finished upload. It deletes the draft record for owner.path and writes
 * upload status 3 for owner.uploadId on the worker thread. Then, on the UI thread, it reports
 * progress 1.0 and shows "upload succeeded".
 */
package cn.qualelor.cartoon.model;

import android.os.AsyncTask;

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
        // The draft row goes first, so a published upload no longer appears among the drafts even
        // if the status write that follows fails.
        owner.appDataDao.deleteDraft(owner.path);
        owner.appDataDao.updateUploadStatus(owner.uploadId, 3);
        return true;
    }

    protected void onUploadResult(Boolean result) {
        super.onPostExecute(result);
        // Progress is reported before the message here, the reverse of UploadFailureTask. A null
        // callback is skipped.
        if (owner.progressCallback != null) {
            owner.progressCallback.onProgress(owner.state, 1.0);
        }
        owner.showDelayedMessage("上传成功");
    }

    final PublishUploader owner;
}
