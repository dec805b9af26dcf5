/*
 * After the server confirms a removal, this clears the collected flag, deletes the local record
 * for this book and chapter index, and deletes the book's directory under the books root if it
 * exists.
 */
package cn.qualelor.cartoon.ui.novel;

import java.io.File;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.http.ApiRequest;

/** 取消收藏小说回调 */
class FavoriteRemoveCallback implements ApiRequest.OnSuccessListener {
    final NovelDetailFragment novelFragment;
    final int chapterIndex;

    FavoriteRemoveCallback(NovelDetailFragment fragment, int index) {
        novelFragment = fragment;
        chapterIndex = index;
    }

    @Override
    public void onSuccess(Object response) {
        // A null response changes nothing, including the files on disk.
        if (response != null) {
            novelFragment.setCollectedState(false);
            novelFragment.appContext.getApiClient().deleteCollect(Integer.parseInt(novelFragment.bookId), chapterIndex);
            // Builds the same path FavoriteAddCallback moves a book into, so a book moved there on
            // collect is deleted here.
            File bookDir = new File(AppSettings.BOOKS_ROOT_DIR + novelFragment.bookId);
            if (bookDir.exists()) {
                FileUtils.deleteFile(bookDir);
                System.out.println("删除书----成功");
            }
        }
    }
}
