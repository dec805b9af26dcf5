/*
 * Walks a decoded GIF's frames in order: getImage() rewinds to frame 0, and each nextBitmap()
 * returns the frame after the last one returned.
 */
package cn.qualelor.cartoon.widget.giftext;

import android.graphics.Bitmap;

import cn.qualelor.cartoon.widget.GifDecoder;

/**
 * A GifDecoder read frame by frame: getImage() is the first frame, each nextBitmap() the one after
 * the last returned.
 */
public class GifHelper extends GifDecoder {

    /**
     * Index that nextBitmap() returns and then advances; it starts at 1 because frame 0 comes from
     * getImage().
     */
    private int next = 1;

    public Bitmap getImage() {
        next = 1;
        return getFrame(0);
    }

    public Bitmap nextBitmap() {
        return getFrame(next++);
    }
}
