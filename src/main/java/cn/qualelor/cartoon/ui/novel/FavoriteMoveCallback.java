/*
 * Completes a successful collect request. It marks the book collected and records it locally with
 * its title and thumbnail. It then moves any cached copy of the book from the cache directory into
 * the books root.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.http.ApiRequest;

class FavoriteMoveCallback implements ApiRequest.OnSuccessListener {
    final NovelNewDetailActivity activity;
    final int type;

    FavoriteMoveCallback(NovelNewDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Object obj) {
        // A null result leaves the collected flag and all local state unchanged.
        if (obj != null) {
            activity.setCollected(true);

            // Without a loaded detail there is no title or thumbnail to save, so both the local
            // record and the directory move are skipped, although the view already shows
            // collected.
            if (activity.mNovelDetail != null) {
                activity.mApplicationContext.getApiClient().saveQcNovelCollect(
                        Integer.parseInt(activity.mBookId),
                        type,
                        activity.mNovelDetail.getTitle(),
                        activity.mNovelDetail.getThumb()
                );

                // Moves cache dir + id to root dir + id, e.g. BOOKS_CACHE_DIR + "42" to
                // BOOKS_ROOT_DIR + "42"; the move result is only printed and does not change the
                // collected state.
                if (FileUtils.fileExists(AppSettings.BOOKS_CACHE_DIR, activity.mBookId)) {
                    String srcDir = AppSettings.BOOKS_CACHE_DIR + activity.mBookId;
                    String destDir = AppSettings.BOOKS_ROOT_DIR + activity.mBookId;
                    boolean moveOk = FileUtils.moveFile(srcDir, destDir);
                    System.out.println("移目录------" + moveOk);
                }
            } else {
                System.out.println("minfo------ null----本地未保存此书收藏--------");
            }
        }
    }
}
