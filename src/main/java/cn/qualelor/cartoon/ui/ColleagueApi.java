/*
 * Starts network loads of a book's chapter list and batch downloads of chapter ids, each by
 * building a request task and calling start2 on it.
 */
package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.PageDownloadInfo;
import cn.qualelor.cartoon.request.IdListTask;
import cn.qualelor.cartoon.request.NoticeListRequest;

import java.util.List;

public class ColleagueApi {
    public interface ColleagueLoadCallback {
        void onStarted();
        void onLoaded(List<PageDownloadInfo> chapters);
        void onFailed();
    }
    /**
     * Global switch read by loadChapters; when false, every chapter load fails at once.
     */
    public static boolean enabled = true;

    public static void loadChapters(AppContext context, int bookId, int platform, ColleagueLoadCallback callback) {
        // A non-positive id, a disabled switch or no network calls onFailed synchronously with no
        // request made; a null callback is allowed.
        if (bookId <= 0 || !enabled || !context.isNetworkConnected()) {
            if (callback != null) callback.onFailed();
            return;
        }

        NoticeListRequest request = new NoticeListRequest(context, bookId);
        request.setCallback(callback);
        request.start2();
    }

    public static boolean startBatchDownload(AppContext context, int[] chapterIds, int bookId, int downloadType) {
        IdListTask task = new IdListTask(context, bookId, chapterIds, downloadType);
        task.start2();
        // Returns true as soon as the task is started, so the result says nothing about the
        // download's outcome.
        return true;
    }
}
