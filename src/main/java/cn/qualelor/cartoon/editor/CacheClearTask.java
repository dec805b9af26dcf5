/*
 * Runs the view's history replay and ensureCanvas on a background thread, then on the main thread
 * clears needsReload and loading and, if asked, invalidates the view.
 */
package cn.qualelor.cartoon.editor;

import android.os.AsyncTask;

/**
 * Rebuilds a template page's modules and strokes off the main thread, then shows the result.
 */
class CacheClearTask extends AsyncTask<Void, Void, Void> {

    private final TemplateEditorView view;
    private final Boolean invalidate;

    CacheClearTask(TemplateEditorView view, Boolean invalidate) {
        this.view = view;
        this.invalidate = invalidate;
    }

    @Override
    protected Void doInBackground(Void... params) {
        view.history.replay();
        view.ensureCanvas();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        view.needsReload = false;
        view.loading = false;
        // The Boolean is unboxed here, so a null flag would throw.
        if (invalidate) {
            view.invalidate();
        }
    }
}
