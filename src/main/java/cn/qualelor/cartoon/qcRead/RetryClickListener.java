/*
 * Remembers a failure page and its position, and on click passes both to the pager adapter's
 * retryListener so the caller can reload that page.
 */
package cn.qualelor.cartoon.qcRead;

import android.view.View;

import cn.qualelor.cartoon.qcbean.PageBean;

class RetryClickListener implements View.OnClickListener {
    final ChapterPagerAdapter adapter;
    final PageBean page;
    final int position;

    RetryClickListener(ChapterPagerAdapter adapter,PageBean page,int position) {
        this.adapter = adapter;
        this.page=page;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter at click time, not stored here.
        adapter.retryListener.onRetry(page,position);
    }
}
