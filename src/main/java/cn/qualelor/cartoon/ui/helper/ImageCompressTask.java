/*
 * An AsyncTask that rewrites OssUploader.pendingPaths in place on a background thread, then calls
 * uploadToServer on the main thread. Paths that isGifPath accepts are either reduced to a JPEG of
 * their first frame or kept and recorded in indexToPath. Other files over 1 MB are decoded with
 * bounds of 800 by 800 and saved again through ImageUtils.compressAndSave into savePath. Smaller
 * files keep their path.
 */
package cn.qualelor.cartoon.ui.helper;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.ImageUtils;
import cn.qualelor.cartoon.helper.BitmapDecoder;
import cn.qualelor.cartoon.helper.FileSizeUtil;
import cn.qualelor.cartoon.helper.GifImageUtils;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.http.util.TextUtils;

class ImageCompressTask extends AsyncTask {
    final OssUploader owner;

    ImageCompressTask(OssUploader ossUploader) {
        this.owner = ossUploader;
    }

    /**
     * Walks the list by index and replaces each entry with the path to upload. It returns true in
     * every case, even when decoding throws IOException, which leaves that entry at its original
     * path.
     */
    protected  Boolean compressPictures(Void... params) {
        for (int i = 0; i < this.owner.pendingPaths.size(); i++) {
            String fs = this.owner.pendingPaths.get(i);
            Bitmap bitmap;
            // size is in megabytes per UNIT_MB: a 2.5 MB JPEG takes the recompress branch below,
            // while a 0.8 MB one falls through to the final else and keeps its path.
            double size = FileUtils.getFileSize(FileUtils.getFile(fs),FileSizeUtil.UNIT_MB);
            if (me.nereo.multi_image_selector.MimeTypes.isGifPath(fs)) {
                // Over 5 for a path that isGifPath accepts: only the first frame is kept, saved as a
                // JPEG under savePath.
                if (size > 5.0d) {
                    // The new file name joins the current time in milliseconds with the list
                    // index, for example <millis>_2.jpg for position 2, so several files written
                    // in one run get distinct names.
                    this.owner.pendingPaths
                            .set(i,
                            GifImageUtils.saveFirstFrame(fs, this.owner.savePath,
                                    System.currentTimeMillis() + "_" + i + ".jpg"));
                } else {
                    if (!(fs == null)) {
                        this.owner.pendingPaths.set(i, fs);
                    }
                    // Small files for isGifPath keep their original path and are recorded in
                    // indexToPath by list index.
                    this.owner.indexToPath.put(i, fs);
                }
            } else if (size > 1D){
                try {
                    // The stream is decoded through BitmapDecoder with both bounds set to 800
                    // before the bitmap is handed to compressAndSave with 1024 as its size
                    // argument.
                    bitmap = BitmapDecoder.decodeStream(
                            new FileInputStream(fs), 800, 800);
                    if (this.owner.appContext.isSaveWaterMark()) {
                    }
                    // compressAndSave returns the new file's path, and that path replaces the
                    // original entry below.
                    String compressed = ImageUtils.compressAndSave(this.owner.savePath,
                            System.currentTimeMillis() + "_" + i + ".jpg", bitmap, 1024);
                    if (!TextUtils.isEmpty(fs)) {
                        this.owner.pendingPaths.set(i, compressed);
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            } else {
                if (!(fs == null)) {
                    try {
                        this.owner.pendingPaths.set(i, fs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Runs on the main thread once compressPictures returns, and hands control back to the
     * uploader through uploadToServer.
     */
    protected void onCompressDone(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        this.owner.uploadToServer();
    }

    /**
     * Bridges the raw AsyncTask signature to compressPictures; the params are not used.
     */
    protected Object doInBackground(Object[] params) {
        return compressPictures();
    }

    /**
     * The result is always the Boolean from compressPictures, so the cast holds.
     */
    protected void onPostExecute(Object result) {
        onCompressDone((Boolean)result);
    }
}
