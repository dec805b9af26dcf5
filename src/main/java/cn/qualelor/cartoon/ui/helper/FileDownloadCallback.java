/*
 * An OkHttp FileCallBack that saves a download as destDir/destName and then resumes an OssUploader
 * upload with the saved file. On success the saved path replaces one entry of pictures, and
 * uploadPagePlain is called for that position with the stored info and code. On error a
 * DownloadFailureNotifier is run on the owner's Activity UI thread.
 */
package cn.qualelor.cartoon.ui.helper;

import android.app.Activity;

import cn.qualelor.cartoon.bean.UpLoadContentInfo;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

class FileDownloadCallback extends FileCallBack {
    final OssUploader owner;
    final int code;
    final ArrayList pictures;
    final int index;
    final UpLoadContentInfo info;

    FileDownloadCallback(OssUploader owner, String destDir, String destName, int updateCode, ArrayList pictures, int index, UpLoadContentInfo info) {
        super(destDir, destName);
        this.owner = owner;
        this.code = updateCode;
        this.pictures = pictures;
        this.index = index;
        this.info = info;
    }

    public void onResponse(Object response, int id) {
        onFileSaved((File)response, id);
    }

    /**
     * The owner's context must be an Activity, because it is cast here so the notifier can run on
     * its UI thread.
     */
    public void onError(Call call, Exception e, int id) {
        ((Activity) this.owner.context).runOnUiThread(new DownloadFailureNotifier(this));
    }

    public void onFileSaved(File response, int id) {
        // index is one past the list position: an index of 3 replaces element 2 and restarts the
        // upload at position 2, so the list must already hold that slot or set throws.
        this.pictures.set(this.index - 1, response.getPath());
        this.owner.uploadPagePlain(this.pictures, this.index - 1, this.info, this.code);
    }
}
