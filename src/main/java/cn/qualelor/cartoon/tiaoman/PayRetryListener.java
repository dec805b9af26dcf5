/*
 * Holds the arguments for opening the strip reader and passes them to TiaomanReadActivity.launch,
 * with the URL from the callback, once a page-URL request ends. Success and failure take the same
 * path, so the reader opens either way. The two cases differ only in the bookUrl the callback
 * supplies.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Context;

import cn.qualelor.cartoon.request.PageUrlRequest;

final class PayRetryListener implements PageUrlRequest.UrlCallback {
    final int sourceType;
    final String bookThumb;
    final boolean autoPay;
    final Context context;
    final int chapterId;
    final String chapterName;
    final boolean autoStart;
    final int bookId;
    final String bookName;

    /**
     * Parameter order differs from launch: here context comes before bookName, and launch receives
     * the callback's bookUrl right after context.
     */
    PayRetryListener(int bookId, int chapterId, int sourceType, boolean autoPay, Context context, String bookName, String bookThumb, String chapterName, boolean autoStart) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.sourceType = sourceType;
        this.autoPay = autoPay;
        this.context = context;
        this.bookName = bookName;
        this.bookThumb = bookThumb;
        this.chapterName = chapterName;
        this.autoStart = autoStart;
    }

    @Override
    public void onUrlLoaded(String bookUrl) {
        TiaomanReadActivity.launch(bookId, chapterId, sourceType, autoPay, context, bookUrl, bookName, bookThumb, chapterName, autoStart);
    }

    @Override
    public void onUrlError(String bookUrl) {
        TiaomanReadActivity.launch(bookId, chapterId, sourceType, autoPay, context, bookUrl, bookName, bookThumb, chapterName, autoStart);
    }
}
