/*
 * Holds every argument needed to open the chapter reader while a page URL request is in flight,
 * then launches the reader once the request answers. Success and failure both call the same launch
 * method with identical arguments except the URL: the loaded URL in one case and the fallback URL
 * in the other. The reader therefore opens either way.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Context;

import cn.qualelor.cartoon.request.PageUrlRequest;

/**
 * 通过 PageUrlRequest 获取 URL 后的启动回调，
 * 成功或失败均继续启动 TiaomanChapterReadActivity。
 *
 * @see cn.qualelor.cartoon.request.PageUrlRequest
 * @see cn.qualelor.cartoon.tiaoman.TiaomanChapterReadActivity
 */
final class ChapterLaunchCallback implements PageUrlRequest.UrlCallback {

    /**
     * All fields are captured at construction and passed unchanged to
     * TiaomanChapterReadActivity.launch.
     */
    final int bookId;
    final int chapterId;
    final int chapterIndex;
    final boolean isPaid;
    final Context context;
    final String bookName;
    final String chapterName;
    final String commentNum;
    final String thumb;
    final boolean isFree;
    final int cartoonType;
    final String cdn;

    ChapterLaunchCallback(int bookId, int chapterId, int chapterIndex, boolean isPaid,
                          Context context, String bookName, String chapterName,
                          String commentNum, String thumb, boolean isFree,
                          int cartoonType, String cdn) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.isPaid = isPaid;
        this.context = context;
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.commentNum = commentNum;
        this.thumb = thumb;
        this.isFree = isFree;
        this.cartoonType = cartoonType;
        this.cdn = cdn;
    }

    @Override
    public void onUrlLoaded(String url) {
        // The URL is placed between context and bookName, matching the parameter order of launch.
        TiaomanChapterReadActivity.launch(
                bookId, chapterId, chapterIndex, isPaid,
                context, url, bookName, chapterName,
                commentNum, thumb, isFree, cartoonType, cdn);
    }

    @Override
    public void onUrlError(String fallbackUrl) {
        // 获取 URL 失败，仍启动阅读页
        TiaomanChapterReadActivity.launch(
                bookId, chapterId, chapterIndex, isPaid,
                context, fallbackUrl, bookName, chapterName,
                commentNum, thumb, isFree, cartoonType, cdn);
    }
}
