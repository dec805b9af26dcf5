/*
 * Keeps a clamped percentage and redraws on each change; onDraw shades the top part for the
 * remaining work and writes the percentage in the centre.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download progress drawn over a square cover: the part not yet done is shaded, from the top,
 * with the percentage in the middle.
 */
public class SquareViewProgressbar extends View {

    private final Paint shade = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public SquareViewProgressbar(Context context) {
        this(context, null);
    }

    public SquareViewProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(Color.argb(0x99, 0, 0, 0));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Height 200 at 30% leaves 140px shaded from the top and 60px clear; at 100 nothing is
        // shaded, but the text is still drawn.
        float undone = getHeight() * (100 - progress) / 100f;
        canvas.drawRect(0, 0, getWidth(), undone, shade);
        // Subtracting half of ascent plus descent centres the glyphs vertically on the middle
        // instead of the baseline.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (text.ascent() + text.descent()) / 2, text);
    }
}
