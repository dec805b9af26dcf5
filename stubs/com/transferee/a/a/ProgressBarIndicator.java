package com.transferee.a.a;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the image viewer's progress indicator: callers hand a new one to the viewer's
 * config; the viewer shows a spinner over a page while it loads.
 */
public class ProgressBarIndicator {

    public View attach(FrameLayout page) {
        ProgressBar bar = new ProgressBar(page.getContext());
        page.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return bar;
    }

    public void hide(View indicator) {
        indicator.setVisibility(View.GONE);
    }
}
