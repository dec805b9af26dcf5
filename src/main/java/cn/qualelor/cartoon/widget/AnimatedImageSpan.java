/*
 * A text span that asks its AnimatedGifDrawable for the current frame each time the span needs a
 * drawable.
 */
package cn.qualelor.cartoon.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.style.DynamicDrawableSpan;

/**
 * Shows an animated GIF in text, drawing whichever frame is current.
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {

    private final AnimatedGifDrawable gif;

    public AnimatedImageSpan(AnimatedGifDrawable gif) {
        this.gif = gif;
    }

    /**
     * A GIF with no frames gets an empty ShapeDrawable, so callers of getDrawable() never receive
     * null.
     */
    @Override
    public Drawable getDrawable() {
        Drawable frame = gif.getCurrentFrame();
        return frame != null ? frame : new ShapeDrawable();
    }
}
