/*
 * Runs one image fetch for the template editor off the main thread: onPreExecute reports loading,
 * doInBackground downloads through EditorStorage, and onPostExecute, back on the main thread,
 * either reports failure or gives the returned path to the view for the given mode before
 * reporting success. The callback may be null at every step.
 */
package cn.qualelor.cartoon.editor;

import android.os.AsyncTask;
import android.text.TextUtils;

/**
 * Fetches a module's image from the web, then sets it on the module and tells the callback.
 */
class ImageDownloadTask extends AsyncTask<Void, Void, String> {

    private final TemplateEditorView view;
    private final TemplateEditorView.EditorCallback callback;
    private final String url;
    private final int mode;

    ImageDownloadTask(TemplateEditorView view, TemplateEditorView.EditorCallback callback, String url, int mode) {
        this.view = view;
        this.callback = callback;
        this.url = url;
        this.mode = mode;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onLoadingStart();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return EditorStorage.downloadImage(url);
    }

    @Override
    protected void onPostExecute(String path) {
        // A null or empty path counts as failure and leaves the view unchanged.
        if (TextUtils.isEmpty(path)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        view.setModuleImage(mode, path, callback);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
