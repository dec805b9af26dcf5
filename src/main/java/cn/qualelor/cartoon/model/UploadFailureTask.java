/*
 * Background task for a failed upload. It writes upload status 2 for owner.uploadId on the worker
 * thread, then on the UI thread shows "upload failed" and reports progress 1.0 for the owner's
 * current state.
 */
package cn.qualelor.cartoon.model;

import android.os.AsyncTask;

class UploadFailureTask extends AsyncTask<Void, Void, Boolean> {

    UploadFailureTask(PublishUploader o) {
        owner = o;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return markUploadFailed(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onUploadFailedResult(result);
    }

    protected Boolean markUploadFailed(Void... params) {
        // The literal 2 is passed as given; the task returns true regardless of the outcome.
        owner.appDataDao.updateUploadStatus(owner.uploadId, 2);
        return true;
    }

    protected void onUploadFailedResult(Boolean result) {
        super.onPostExecute(result);
        owner.showDelayedMessage("上传失败");
        // The callback is optional, so a null one is skipped. Passing 1.0 lets a progress display
        // finish even though the upload failed.
        if (owner.progressCallback != null) {
            owner.progressCallback.onProgress(owner.state, 1.0);
        }
    }

    final PublishUploader owner;
}
