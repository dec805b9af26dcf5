package com.transferee.a.b;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the image viewer's index indicator: callers hand a new one to the viewer's config;
 * the viewer shows "current/total" at the bottom.
 */
public class NumberIndexIndicator {

    private TextView text;

    public void attach(FrameLayout root) {
        text = new TextView(root.getContext());
        text.setTextColor(Color.WHITE);
        root.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void show(int position, int count) {
        if (text != null) {
            text.setText((position + 1) + "/" + count);
        }
    }

    public CharSequence getText() {
        return text == null ? null : text.getText();
    }
}
