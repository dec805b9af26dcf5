/*
 * Saves the big image's picture to the gallery. The bitmap is loaded synchronously from imageUrl
 * off the main thread. Then, on the main thread, a non-null bitmap goes to EditorStorage, named
 * with the last piece of the split URL, and a null one shows a short toast instead.
 */
package cn.qualelor.cartoon.ui.square;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.qualelor.cartoon.editor.EditorStorage;

class SaveImageTask extends AsyncTask<Void, Bitmap, Bitmap> {
    final SquareBigImageActivity activity;

    SaveImageTask(SquareBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        saveBitmap(result);
    }

    protected Bitmap loadBitmap(Void... p) {
        return activity.appContext.getImageLoader().loadImageSync(activity.imageUrl);
    }

    protected void saveBitmap(Bitmap bitmap) {
        // A null bitmap means the synchronous load returned nothing, so EditorStorage is not
        // called.
        if (bitmap != null) {
            String[] sp = activity.imageUrl.split("");
            EditorStorage.saveBitmapToGallery(activity.mThis, bitmap, "",
                    sp[sp.length - 1]);
        } else {
            Toast.makeText(activity.mThis, "", Toast.LENGTH_SHORT).show();
        }
    }
}
