/*
 * Handles a successful un-collect request for the current book: it marks the book uncollected in
 * the activity, removes the local collect record by book id and type, and deletes the book's
 * directory under the books root.
 */
package cn.qualelor.cartoon.ui.novel;

import java.io.File;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.http.ApiRequest;

class DeleteBookCallback implements ApiRequest.OnSuccessListener {
    final NovelNewDetailActivity activity;
    final int type;

    DeleteBookCallback(NovelNewDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Object obj) {
        // A null result leaves the collected state, the record and the files untouched.
        if (obj != null) {
            activity.setCollected(false);

            activity.mApplicationContext.getApiClient().deleteCollect(Integer.parseInt(activity.mBookId), type);

            // The path is the root constant plus the raw id string, e.g. BOOKS_ROOT_DIR + "42", so
            // any separator must come from the constant.
            String bookPath = AppSettings.BOOKS_ROOT_DIR + activity.mBookId;
            File bookDir = new File(bookPath);
            if (bookDir.exists()) {
                FileUtils.deleteFile(bookDir);
                System.out.println("删除书----成功");
            }
        }
    }
}
