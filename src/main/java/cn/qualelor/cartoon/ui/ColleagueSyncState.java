/*
 * Static helpers that write, count, remove and list per-book reading state through the app
 * context's API client, stamping writes with the current time in whole seconds.
 * saveReadStateWithProgress turns a read position into a clamped percentage string before saving.
 * loadReadStates queries synchronously and then calls the callback's onLoaded and onFinished in
 * that order.
 */
package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;

import java.util.List;

public class ColleagueSyncState {
    public static boolean enabled = true;
    /** Set at login; cleared once the lists are loaded again. */
    public static boolean needSync = false;

    public interface HistoryLoaderCallback {
        void onFinished();
        void onLoaded(List<CartoonBookReadStateInfo> chapters);
    }

    public static boolean saveReadStateWithProgress(AppContext context, int bookId, int chapterId, int chapterCount, int readProgress, String cartoonState, String cartoonStateName, int bookType, String lastRead, boolean isDownload, int state, int totalProgress) {
        // Seconds, not milliseconds, are passed to the client.
        long timestamp = System.currentTimeMillis() / 1000;
        // Stays "0%" when either progress value is zero or negative.
        String progressText = "0%";

        if (totalProgress > 0 && readProgress > 0) {
            // Integer division truncates: readProgress 7 of totalProgress 9 gives 700 / 9 = 77, so
            // "77%". Clamping keeps a position past the total, such as 12 of 10 (120), at "100%".
            int percentage = (100 * readProgress) / totalProgress;
            if (percentage < 0) percentage = 0;
            if (percentage > 100) percentage = 100;
            progressText = percentage + "%";
        }

        context.getApiClient().saveReadState(bookId, chapterId, chapterCount, readProgress, cartoonState, cartoonStateName, timestamp, bookType, lastRead, state, progressText);
        // Returns true whatever the client did.
        return true;
    }

    public static int getReadProgress(AppContext context, int bookId) {
        // Returns the client's count of stored read states for the book.
        return context.getApiClient().countReadStates(bookId);
    }

    public static void removeReadState(AppContext context, int bookId) {
        // Delegates to the client's removal of the oldest read state for this book.
        context.getApiClient().removeOldestReadState(bookId);
    }

    public static boolean saveBookReadState(AppContext context, int bookId, int chapterId, int chapterCount, String cartoonState, String cartoonStateName, boolean isDownload) {
        long timestamp = System.currentTimeMillis() / 1000;
        // Uses a separate client call that stores no progress, book type or last-read value.
        context.getApiClient().saveCpReadState(bookId, chapterId, chapterCount, cartoonState, cartoonStateName, timestamp);
        return true;
    }

    public static boolean updateReadStates(AppContext context, int[] bookIds, int state, boolean isDownload) {
        // Deletes one record per id, all with the same state. An empty array does nothing, and a
        // null array throws NullPointerException.
        for (int i = 0; i < bookIds.length; i++) {
            context.getApiClient().deleteReadBookState(bookIds[i], state);
        }
        return true;
    }

    public static void loadReadStates(AppContext context, int bookId, int limit, HistoryLoaderCallback callback) {
        // With a null callback nothing runs, not even the query. The bookId is passed on as the
        // query's offset.
        if (callback != null) {
            List<CartoonBookReadStateInfo> chapters = queryReadStates(context, bookId, limit);
            callback.onLoaded(chapters);
            callback.onFinished();
        }
    }

    public static List<CartoonBookReadStateInfo> queryReadStates(AppContext context, int offset, int limit) {
        // Passes the arguments to the client as an offset and a page size.
        return context.getApiClient().getReadBookList(offset, limit);
    }
}
