/*
 * read() buffers the whole stream in memory, hands the bytes to Glide's decoder and copies each
 * decoded frame and its delay into two parallel lists. The getters serve those lists, with bounds
 * checks instead of exceptions. Each read() clears both lists first, so the object holds only the
 * GIF read last.
 */
package cn.qualelor.cartoon.widget;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a GIF into its frames and their delays, by Glide's GIF decoder.
 */
public class GifDecoder {

    public static final int STATUS_OK = com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK;

    protected final List<Bitmap> frames = new ArrayList<Bitmap>();
    protected final List<Integer> delays = new ArrayList<Integer>();

    /** Decodes every frame of the stream; returns a STATUS_ code of Glide's decoder. */
    public int read(InputStream in) {
        frames.clear();
        delays.clear();
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies 8 KB at a time until the stream ends.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            // A failed stream read leaves both lists empty and returns Glide's open-error status.
            return com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OPEN_ERROR;
        }
        com.bumptech.glide.gifdecoder.GifDecoder decoder = new com.bumptech.glide.gifdecoder.GifDecoder(
                new com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider() {
                    @Override
                    public Bitmap obtain(int width, int height, Bitmap.Config config) {
                        // Frames get newly allocated bitmaps, and release() ignores returned ones,
                        // so nothing is recycled here.
                        return Bitmap.createBitmap(width, height, config);
                    }

                    @Override
                    public void release(Bitmap bitmap) {
                    }
                });
        // A failing status doesn't stop the loop below; any frames that do decode are still
        // stored.
        int status = decoder.read(data);
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            // advance() moves the decoder to frame i before getNextFrame() renders it; the delay
            // is read with the same index.
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            // Stopping at the first missing frame keeps frames and delays the same length, so
            // index i matches in both lists.
            if (frame == null) {
                break;
            }
            frames.add(frame);
            delays.add(decoder.getDelay(i));
        }
        return status;
    }

    public int getFrameCount() {
        return frames.size();
    }

    /** The frame at the index, or null past the end. */
    public Bitmap getFrame(int index) {
        return index >= 0 && index < frames.size() ? frames.get(index) : null;
    }

    /** The delay of the frame at the index in milliseconds, or -1 past the end. */
    public int getDelay(int index) {
        return index >= 0 && index < delays.size() ? delays.get(index) : -1;
    }
}
