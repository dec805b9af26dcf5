/*
 * Handles the source server's reply for a tiaoman chapter and opens the tiaoman reader through
 * Navigator.openTiaomanReader. It passes the server's URL as the image base only when the reply
 * parses to a bean with code 0 and a non-empty URL, and UrlConfig.cdnBaseUrl otherwise or when the
 * request fails. It captures the same arguments as BookSourceCallback plus isLastChapter, which
 * ends up in the reader's "isLastChapter" extra. Because openTiaomanReader casts the context to an
 * Activity, the context captured here must be an Activity.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.bean.SrcServiceCartoonBean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * openResolvedTiaomanRead builds one instance per request, and its fields are final and fixed at
 * construction.
 */
final class TiaomanSourceCallback extends StringCallback {
    final Context context;
    final int bookId;
    final int chapterId;
    final int chapterPos;
    /**
     * Whether the requested chapter is the book's last; only passed through, never interpreted
     * here.
     */
    final boolean isLastChapter;
    final String bookName;
    final String bookThumb;
    final String author;
    final boolean fromDown;

    TiaomanSourceCallback(Context context,
                          int bookId,
                          int chapterId,
                          int chapterPos,
                          boolean isLastChapter,
                          String bookName,
                          String bookThumb,
                          String author,
                          boolean fromDown) {
        this.context = context;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterPos = chapterPos;
        this.isLastChapter = isLastChapter;
        this.bookName = bookName;
        this.bookThumb = bookThumb;
        this.author = author;
        this.fromDown = fromDown;
    }

    @Override
    public void onResponse(String response, int id) {
        // Parsing and URL choice happen in handleResponse, which is public and can be driven
        // directly with a response string.
        handleResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network or HTTP failure still opens the reader, using the default base URL in place of
        // a server-supplied one.
        Navigator.openTiaomanReader(
                this.context,
                this.bookId,
                this.chapterId,
                this.chapterPos,
                this.isLastChapter,
                UrlConfig.cdnBaseUrl,
                this.bookName,
                this.bookThumb,
                this.author,
                this.fromDown
        );
    }

    // Uses the URL from the server when present, otherwise the default base URL
    public void handleResponse(String response, int id) {
        // No branch runs for a null response, so no reader is opened in that case.
        if (response != null) {
            Gson gson = new Gson();
            SrcServiceCartoonBean bean;
            try {
                // Malformed JSON throws JsonParseException, or its subclass, and is turned into
                // null. Gson also yields null for an empty string, so both cases fall to the last
                // branch.
                bean = gson.fromJson(response, SrcServiceCartoonBean.class);
            } catch (JsonParseException e) {
                bean = null;
            }
            if (bean != null) {
                // Any non-zero code, e.g. 1, ignores the server's URL even when one is present.
                if (bean.getCode() == 0) {
                    // The URL is used only when data is non-null and its URL is neither null nor
                    // ""; TextUtils.isEmpty covers both of those checks.
                    if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getUrl())) {
                        Navigator.openTiaomanReader(
                                this.context,
                                this.bookId,
                                this.chapterId,
                                this.chapterPos,
                                this.isLastChapter,
                                bean.getData().getUrl(),
                                this.bookName,
                                this.bookThumb,
                                this.author,
                                this.fromDown
                        );
                    } else {
                        Navigator.openTiaomanReader(
                                this.context,
                                this.bookId,
                                this.chapterId,
                                this.chapterPos,
                                this.isLastChapter,
                                UrlConfig.cdnBaseUrl,
                                this.bookName,
                                this.bookThumb,
                                this.author,
                                this.fromDown
                        );
                    }
                } else {
                    Navigator.openTiaomanReader(
                            this.context,
                            this.bookId,
                            this.chapterId,
                            this.chapterPos,
                            this.isLastChapter,
                            UrlConfig.cdnBaseUrl,
                            this.bookName,
                            this.bookThumb,
                            this.author,
                            this.fromDown
                    );
                }
            } else {
                Navigator.openTiaomanReader(
                        this.context,
                        this.bookId,
                        this.chapterId,
                        this.chapterPos,
                        this.isLastChapter,
                        UrlConfig.cdnBaseUrl,
                        this.bookName,
                        this.bookThumb,
                        this.author,
                        this.fromDown
                );
            }
        }
    }
}
