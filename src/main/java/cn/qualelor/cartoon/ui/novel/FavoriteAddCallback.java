/*
 * After the server accepts a favourite, this marks the book collected and records it locally with
 * the chapter index, title and thumb. Any cached book directory is then moved from the cache dir
 * to the books root.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.http.ApiRequest;

/** 收藏小说回调 */
class FavoriteAddCallback implements ApiRequest.OnSuccessListener {
    final NovelDetailFragment novelFragment;
    final int chapterIndex;

    FavoriteAddCallback(NovelDetailFragment fragment, int index) {
        novelFragment = fragment;
        chapterIndex = index;
    }

    @Override
    public void onSuccess(Object response) {
        // A null response leaves the collected state and local storage unchanged.
        if (response != null) {
            novelFragment.setCollectedState(true);
            // Without detailInfo there is no title or thumb, so no local record is written and no
            // files move; only the collected flag changes.
            if (novelFragment.detailInfo != null) {
                novelFragment.appContext.getApiClient().saveQcNovelCollect(
                        Integer.parseInt(novelFragment.bookId),
                        chapterIndex,
                        novelFragment.detailInfo.getTitle(),
                        novelFragment.detailInfo.getThumb());
                if (FileUtils.fileExists(AppSettings.BOOKS_CACHE_DIR, novelFragment.bookId)) {
                    // Both paths are built by plain concatenation with bookId, so each directory
                    // constant must already end with a separator. The move result is only logged.
                    boolean renamed = FileUtils.moveFile(
                            AppSettings.BOOKS_CACHE_DIR + novelFragment.bookId,
                            AppSettings.BOOKS_ROOT_DIR + novelFragment.bookId);
                    System.out.println("移目录------" + renamed);
                }
            } else {
                System.out.println("minfo------ null----本地未保存此书收藏--------");
            }
        }
    }
}
