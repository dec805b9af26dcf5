/*
 * Decodes the whole GIF stream into bitmap frames inside the constructor, on the calling thread.
 * It then moves its own frame index with a main-thread Handler instead of AnimationDrawable's
 * playback. Each tick advances the index, calls update() and schedules the next tick after the new
 * frame's delay, so getCurrentFrame() reflects the latest tick.
 */
package cn.qualelor.cartoon.widget;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

/**
 * The frames of a GIF stream, played in a loop: at each frame change the listener is told, so the
 * view that shows it can redraw.
 */
public class AnimatedGifDrawable extends AnimationDrawable {

    public interface UpdateListener {
        void update();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UpdateListener listener;
    /**
     * Index of the frame getCurrentFrame() returns; only the advance runnable changes it, wrapping
     * to 0 after the last frame.
     */
    private int current;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            current = (current + 1) % getNumberOfFrames();
            if (listener != null) {
                listener.update();
            }
            // Delays under 20 ms, such as a frame stored with 0, are raised to 20 ms so the loop
            // can't spin; a 100 ms frame waits 100 ms.
            handler.postDelayed(this, Math.max(20, getDuration(current)));
        }
    };

    public AnimatedGifDrawable(InputStream source, UpdateListener listener) {
        this.listener = listener;
        GifDecoder decoder = new GifDecoder();
        decoder.read(source);
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            BitmapDrawable frame = new BitmapDrawable(null, decoder.getFrame(i));
            frame.setBounds(0, 0, frame.getIntrinsicWidth(), frame.getIntrinsicHeight());
            addFrame(frame, decoder.getDelay(i));
        }
        // The drawable takes the first frame's size as its bounds, e.g. 120x80 for a 120x80 GIF.
        if (getNumberOfFrames() > 0) {
            Drawable first = getFrame(0);
            setBounds(0, 0, first.getIntrinsicWidth(), first.getIntrinsicHeight());
        }
        // A single-frame GIF never schedules a tick, so update() is never called for it.
        if (getNumberOfFrames() > 1) {
            handler.postDelayed(advance, Math.max(20, getDuration(0)));
        }
    }

    /** The frame showing now, or null for an empty GIF. */
    public Drawable getCurrentFrame() {
        return getNumberOfFrames() == 0 ? null : getFrame(current);
    }
}
