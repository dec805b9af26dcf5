/*
 * Static helpers that decode an image file at a reduced size and make a drawable copy of a bitmap.
 */
package cn.qualelor.cartoon.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decoding of the editor's images.
 */
public class BitmapUtils {

    /** Decodes the file at the smallest power-of-two reduction that still covers width x height. */
    public static Bitmap loadScaled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while half the current result still covers the target: a 4000x3000
        // file for 1000x700 goes to 2, then 4 (1000x750), and stops since 500x375 is too small. A
        // zero or negative target keeps sample 1.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A mutable ARGB_8888 copy, to draw on. */
    public static Bitmap copyBitmap(Bitmap source) {
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
