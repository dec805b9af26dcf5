/*
 * Builds the image for a tapped share item: captures the dialog's shotView, overlays the current
 * bitmapSource frame centered on it, and passes the result with the item position to shareImage.
 * Any exception is only logged, so a failed tap does nothing.
 */
package cn.qualelor.cartoon.dialog;

import android.graphics.Bitmap;

import cn.qualelor.cartoon.adapter.ShareAdapter;

class ShareItemClickListener implements ShareAdapter.OnShareItemClickListener {
    final ScreenShotDialog dialog;



    ShareItemClickListener(ScreenShotDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        try {
            Bitmap bgBitmap = dialog.captureView(dialog.shotView);
            Bitmap dmBitmap=dialog.bitmapSource.getBitmapNow();
            Bitmap resultBitmap = dialog.overlayBitmap(bgBitmap, dmBitmap);
            dialog.shareImage(resultBitmap, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
