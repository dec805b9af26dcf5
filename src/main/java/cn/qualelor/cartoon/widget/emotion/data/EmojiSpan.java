/*
 * Sizes the drawable once, in the constructor, to a size by size square; ALIGN_BOTTOM lines its
 * bottom up with the bottom of the text line.
 */
package cn.qualelor.cartoon.widget.emotion.data;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * Shows an emoji or emoticon image in place of its text, at the given size.
 */
public class EmojiSpan extends DynamicDrawableSpan {
    private final Drawable drawable;

    public EmojiSpan(Drawable drawable, int size) {
        super(ALIGN_BOTTOM);
        this.drawable = drawable;
        drawable.setBounds(0, 0, size, size);
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
