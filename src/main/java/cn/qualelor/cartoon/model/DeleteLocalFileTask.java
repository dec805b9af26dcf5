/*
 * Background task that deletes the owning PublishUploader's local working directory and then
 * removes the draft record keyed by the same path.
 */
package cn.qualelor.cartoon.model;

import android.os.AsyncTask;

import cn.qualelor.cartoon.editor.EditorStorage;

import java.io.File;

class DeleteLocalFileTask extends AsyncTask<Void, Void, Boolean> {
    DeleteLocalFileTask(PublishUploader o) {
        owner = o;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return deleteLocalFile(params);
    }

    protected Boolean deleteLocalFile(Void... params) {
        // 删除本地目录并移除草稿记录
        EditorStorage.deleteRecursively(new File(owner.path));
        owner.appDataDao.deleteDraft(owner.path);
        return true;
    }

    final PublishUploader owner;

}
