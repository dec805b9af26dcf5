/*
 * Builds, in code, a centered horizontal row with a small spinner and a message, and starts it in
 * the loading state. hideFooter either hides the whole row or keeps it visible with the spinner
 * gone and the no-more text shown.
 */
package com.gallezo;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The stock load-more footer of ARecyclerView: a spinner with "loading", or "no more". */
public class LoadMoreFooterView extends LinearLayout implements LoadMoreFooter {

    private final ProgressBar progressBar;
    private final TextView messageText;

    public LoadMoreFooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Twelve dp of vertical padding, in pixels.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        messageText = new TextView(context);
        addView(messageText);
        // Starts in the loading state, so a newly added footer shows the spinner.
        showLoading();
    }

    @Override
    public void showLoading() {
        // The row's visibility is restored because hideFooter(false) may have set it to GONE.
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        messageText.setText("加载中...");
    }

    @Override
    public void hideFooter(boolean isNoMore) {
        progressBar.setVisibility(GONE);
        if (isNoMore) {
            setVisibility(VISIBLE);
            messageText.setText("没有更多了");
        } else {
            // GONE rather than INVISIBLE, so a hidden footer takes no space at the end of the
            // list.
            setVisibility(GONE);
        }
    }

    public CharSequence getMessage() {
        return messageText.getText();
    }
}
