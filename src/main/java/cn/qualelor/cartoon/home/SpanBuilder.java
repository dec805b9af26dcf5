/*
 * Builds one styled SpannableString for a TextView. appendText sets the text, each style method
 * adds a span from start to end and returns the builder for chaining, and apply appends the result
 * to the TextView. appendText must come first, because the span methods set spans on text.
 */
package cn.qualelor.cartoon.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * A simple SpannableText wrapper to make it easy to build up text and set spans.
 */
public class SpanBuilder {

    protected TextView textView;
    protected SpannableString text;

    /**
     * end is set to the text length by appendText, while start stays 0 until shiftStart moves it.
     */
    protected int start;
    protected int end;

    public SpanBuilder(TextView textView) {
        this.textView = textView;
    }

    public SpannableString getText() {
        return text;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /**
     * Appends rather than replaces, so several builders applied to one TextView join their text.
     * LinkMovementMethod makes URLSpans tappable.
     */
    public void apply() {
        textView.setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when selected
        textView.append(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public SpanBuilder shiftStart(int diff) {
        start += diff;
        return this;
    }

    public SpanBuilder addUrl(String url) {
        applySpan(new URLSpan(url));
        return this;
    }

    /**
     * Replaces any earlier text and resets end but not start. For example,
     * appendText("Hello").shiftStart(2).underline() underlines "llo".
     */
    public SpanBuilder appendText(String text) {
        this.text = new SpannableString(text);
        end = text.length();
        return this;
    }

    /**
     * The value goes straight to BackgroundColorSpan as a color int, the same way foregroundColor
     * does.
     */
    public SpanBuilder backgroundColor(int resId) {
        applySpan(new BackgroundColorSpan(resId));
        return this;
    }

    public SpanBuilder foregroundColor(int resId) {
        applySpan(new ForegroundColorSpan(resId));
        return this;
    }

    public SpanBuilder absoluteSize(int resId) {
        applySpan(new AbsoluteSizeSpan(resId));
        return this;
    }

    public SpanBuilder strikethrough() {
        applySpan(new StrikethroughSpan());
        return this;
    }

    public SpanBuilder underline() {
        applySpan(new UnderlineSpan());
        return this;
    }

    /**
     * Setting the bounds to the intrinsic size makes ImageSpan draw the drawable at full size.
     */
    public SpanBuilder addImage(Drawable d) {
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        applySpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE));
        return this;
    }

    protected void setSpanAt(Object object, int start, int end, int flag) {
        this.text.setSpan(object, start, end, flag);
    }

    /**
     * EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span. start must lie
     * within 0..end, or setSpan throws.
     */
    protected void applySpan(Object object) {
        setSpanAt(object, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
