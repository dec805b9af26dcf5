/*
 * Copies the pixels into an int array, averages each row into a second array, then averages each
 * column of that result back into the first array, and writes them into the bitmap. The two
 * one-dimensional passes together make a square box blur.
 */
package cn.qualelor.cartoon.common;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a box of the given radius, once across and once down.
 */
public class BitmapUtils2 {

    /**
     * The blurred bitmap: the same one when canReuseInBitmap is true (it must be mutable),
     * otherwise a copy. A radius below 1 leaves the pixels as they are.
     */
    public static Bitmap fastBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap ? sentBitmap
                : sentBitmap.copy(sentBitmap.getConfig() == null ? Bitmap.Config.ARGB_8888
                        : sentBitmap.getConfig(), true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] across = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Rows start at y * w and step by 1; columns start at x and step by w.
            blurLine(pixels, across, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            blurLine(across, pixels, x, w, h, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Each of the n pixels from start (step apart) becomes the mean of its 2 * radius + 1 neighbours. */
    private static void blurLine(int[] in, int[] out, int start, int step, int n, int radius) {
        for (int i = 0; i < n; i++) {
            int a = 0, r = 0, g = 0, b = 0, count = 0;
            // Near an edge the window is cut short, so the mean is over fewer pixels: with radius
            // 2, pixel 0 averages pixels 0 to 2, a count of 3.
            for (int k = Math.max(0, i - radius); k <= Math.min(n - 1, i + radius); k++) {
                int p = in[start + k * step];
                // The unsigned shift keeps alpha in 0 to 255; a signed shift would make opaque
                // pixels negative.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
                count++;
            }
            out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
        }
    }
}
