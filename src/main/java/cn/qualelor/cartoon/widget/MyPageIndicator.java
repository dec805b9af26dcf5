/*
 * Draws a centred row of small round dots, one a page, and recolours single dots on request;
 * selecting a dot never clears another, so callers mark the new page selected and the old one
 * unselected.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one a page, with the current page's dot highlighted.
 */
public class MyPageIndicator extends LinearLayout {

    public MyPageIndicator(Context context) {
        this(context, null);
    }

    public MyPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Shows count dots, none selected (0: no dots). */
    public void InitIndicatorItems(int count) {
        removeAllViews();
        // Each dot is 6dp square in pixels, with half of that as margin on each side: at density
        // 2, 12px dots sit 12px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(dot, lp);
            mark(i, false);
        }
    }

    public void onPageSelected(int position) {
        mark(position, true);
    }

    public void onPageUnSelected(int position) {
        mark(position, false);
    }

    private void mark(int position, boolean selected) {
        // Positions with no dot are ignored, so a call before InitIndicatorItems or with a stale
        // page does nothing.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        // A new drawable is made for each call, so no two dots share a background.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(selected ? Color.rgb(0xff, 0x84, 0x00) : Color.LTGRAY);
        getChildAt(position).setBackgroundDrawable(dot);
    }
}
