/*
 * Keeps the reading parameters while a page URL is requested, then opens ImagePagerActivity
 * through startWithAuthor with them. Success and error both launch it. Success passes the loaded
 * URL, and error passes the error text in that same argument, so the reader opens either way.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.Context;

import cn.qualelor.cartoon.request.PageUrlRequest;

/**
 * 地址请求结束后打开阅读页，并带上Position等参数。
 */
final class PageUnlockCallbackImpl implements PageUrlRequest.UrlCallback {

	/**
	 * Stored at construction so they are still at hand when the reply arrives later.
	 */
	final int bookId, chapterId, position;

	final Context context;

	final String chapterTitle;

	final String subtitle;

	final String cartoonType;

	final boolean isFromDownload;

	PageUnlockCallbackImpl(int bookId, int chapterId, int position, Context context,
			String chapterTitle, String subtitle, String cartoonType, boolean isFromDownload) {
		this.bookId = bookId;
		this.chapterId = chapterId;
		this.position = position;
		this.context = context;
		this.chapterTitle = chapterTitle;
		this.subtitle = subtitle;
		this.cartoonType = cartoonType;
		this.isFromDownload = isFromDownload;
	}

	@Override
	public void onUrlLoaded(String socketUrl) {
		// 获取成功时候的后续连接。（因为要带了Position等参数。）
		ImagePagerActivity.startWithAuthor(bookId, chapterId, position, context, socketUrl,
				chapterTitle, subtitle, cartoonType, isFromDownload);
	}

	@Override
	public void onUrlError(String error) {
		// The error text takes the place of the URL argument.
		ImagePagerActivity.startWithAuthor(bookId, chapterId, position, context, error, chapterTitle,
				subtitle, cartoonType, isFromDownload);
	}
}
