/*
 * Background task that moves a failed upload into the draft box. On the worker thread it copies
 * the owner's working files into the failed-publish folder and stores a draft record for that
 * folder under the owner's themeId. It then stores each image and layer after rewriting their
 * paths to the failed-folder copies. On the UI thread it notifies the owner and shows the
 * upload-failed, saved-to-drafts message.
 */
package cn.qualelor.cartoon.model;

import android.os.AsyncTask;

import cn.qualelor.cartoon.editor.EditorStorage;
import cn.qualelor.cartoon.editor.brush.ImageInfo2;
import cn.qualelor.cartoon.editor.brush.LayerInfo;

class SaveDraftTask extends AsyncTask<Void, Void, Boolean> {

    SaveDraftTask(PublishUploader o) {
        owner = o;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return saveDraft(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onSaveDraftResult(result);
    }

    protected Boolean saveDraft(Void... params) {
        // 写草稿箱
        // 拷贝文件到草稿组
        String folder = EditorStorage.copyToPublish(EditorStorage.publishFailPath, owner.path);
        // 存储草稿对象到数据库
        owner.appDataDao.saveDraftName(folder, null, owner.themeId);
        // 存储子对象到数据库
        for (ImageInfo2 item : owner.images) {
            // 更新路径
            String url = owner.toFailedPath(item.getName());
            // Mutates the owner's own ImageInfo2 objects, so owner.images holds the failed-folder
            // names and paths from here on, both in the database and in memory.
            item.setName(url);
            url = owner.toFailedPath(item.getPath());
            item.setPath(url);

            owner.appDataDao.saveDraftBitmap(item);
        }
        // Layers are stored after every image, each with its author value rewritten through the
        // same toFailedPath mapping.
        for (LayerInfo item : owner.layers) {
            // 更新路径
            String url = owner.toFailedPath(item.getAuthor());
            item.setAuthor(url);
            owner.appDataDao.saveDraftText(item);
        }

        return true;
    }

    protected void onSaveDraftResult(Boolean result) {
        // Runs on the UI thread, as AsyncTask's onPostExecute does. onDraftSaved is called before
        // the message is shown.
        super.onPostExecute(result);
        owner.onDraftSaved();
        owner.showDelayedMessage("上传失败,已保存至草稿箱");
    }

    final PublishUploader owner;
}
