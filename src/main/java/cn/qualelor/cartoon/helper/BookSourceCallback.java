/*
 * Receives the source server's reply for a comic chapter and opens the image pager with an image
 * base URL. It uses the server's URL only when the reply parses, reports code 0 and carries a
 * non-empty URL; in every other case, including a failed request, it uses UrlConfig.cdnBaseUrl.
 * The constructor captures the book, chapter and display arguments given to
 * Navigator.openResolvedBook. The asynchronous reply then passes them on unchanged to
 * Navigator.openImagePager. onResponse and onError both end in that same call and differ only in
 * the URL argument.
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
 * openResolvedBook builds a new instance for each request, and the final fields stay fixed for the
 * life of that instance.
 */
final class BookSourceCallback extends StringCallback {
    final Context context;
    final int bookId;
    final int chapterId;
    final int chapterPos;
    final String bookName;
    final String bookThumb;
    final String author;
    /**
     * Passed through to the pager as its "isfromdown" extra; nothing in this class reads it
     * otherwise.
     */
    final boolean fromDown;

    BookSourceCallback(Context context,
                       int bookId,
                       int chapterId,
                       int chapterPos,
                       String bookName,
                       String bookThumb,
                       String author,
                       boolean fromDown) {
        this.context = context;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterPos = chapterPos;
        this.bookName = bookName;
        this.bookThumb = bookThumb;
        this.author = author;
        this.fromDown = fromDown;
    }

    @Override
    public void onResponse(String response, int id) {
        // Delegates so that parsing and the URL choice live in one public method, which can also
        // be called directly with a response string.
        handleResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed request does not stop navigation: the pager opens with the default base URL and
        // the same book and chapter arguments.
        Navigator.openImagePager(
                this.context,
                this.bookId,
                this.chapterId,
                this.chapterPos,
                UrlConfig.cdnBaseUrl,
                this.bookName,
                this.bookThumb,
                this.author,
                this.fromDown
        );
    }

    // Uses the URL from the server when present, otherwise the default base URL
    public void handleResponse(String response, int id) {
        // A null response opens nothing, because none of the branches below run and no pager is
        // started.
        if (response != null) {
            Gson gson = new Gson();
            SrcServiceCartoonBean bean;
            try {
                // Gson returns null for an empty string and throws JsonParseException, or its
                // subclass, for malformed JSON. Both cases end in the bean == null fallback below.
                bean = gson.fromJson(response, SrcServiceCartoonBean.class);
            } catch (JsonParseException e) {
                bean = null;
            }
            if (bean != null) {
                // Any non-zero code, e.g. 1, falls back to the default URL even when the reply
                // also contains a URL.
                if (bean.getCode() == 0) {
                    // TextUtils.isEmpty treats null and "" alike. So a bean with code 0 but null
                    // data, or data whose URL is "", takes the else branch and uses the default
                    // URL.
                    if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getUrl())) {
                        Navigator.openImagePager(
                                this.context,
                                this.bookId,
                                this.chapterId,
                                this.chapterPos,
                                bean.getData().getUrl(),
                                this.bookName,
                                this.bookThumb,
                                this.author,
                                this.fromDown
                        );
                    } else {
                        Navigator.openImagePager(
                                this.context,
                                this.bookId,
                                this.chapterId,
                                this.chapterPos,
                                UrlConfig.cdnBaseUrl,
                                this.bookName,
                                this.bookThumb,
                                this.author,
                                this.fromDown
                        );
                    }
                } else {
                    Navigator.openImagePager(
                            this.context,
                            this.bookId,
                            this.chapterId,
                            this.chapterPos,
                            UrlConfig.cdnBaseUrl,
                            this.bookName,
                            this.bookThumb,
                            this.author,
                            this.fromDown
                    );
                }
            } else {
                Navigator.openImagePager(
                        this.context,
                        this.bookId,
                        this.chapterId,
                        this.chapterPos,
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
