/*
 * Finishes a successful add-to-collection request. It updates the fragment's collect state for the
 * book and raises the fragment's shared pendingCount, which RemoveBookSuccessCallback lowers. It
 * shows the success hint on the first success, records the collect in the local api client and
 * moves any cached copy of the book into the books root directory.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.NovRecomBook;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.http.ApiRequest;

class AddBookSuccessCallback implements ApiRequest.OnSuccessListener {
    final NovRecomBook book;
    final NovelCollectFragment fragment;
    final int bookId;
    final int collectType;

    AddBookSuccessCallback(NovelCollectFragment fragment, NovRecomBook book, int bookId, int collectType) {
        this.fragment = fragment;
        this.book = book;
        this.bookId = bookId;
        this.collectType = collectType;
    }

    @Override
    public void onSuccess(Object obj) {
        // A null response is treated as no result, so nothing changes: no state update, count
        // change, record or file move.
        if (obj != null) {
            this.fragment.updateBookCollectState(this.book, false);
            this.fragment.pendingCount = this.fragment.pendingCount + 1;
            // The hint and its text are set only while the count is below 2 after incrementing.
            // For example, going from 0 to 1 shows it, and going from 1 to 2 skips it because it
            // is already showing.
            if (this.fragment.pendingCount < 2) {
                this.fragment.successHint.setVisibility(View.VISIBLE);
                this.fragment.no_favor_txt_item.setText(this.fragment.getResources().getString(R.string.collect_header_success_hint));
            }
            this.fragment.appContext.getApiClient().saveQcNovelCollect(this.bookId, this.collectType, this.book.getTitle(), this.book.getThumb());
            // The existence check takes the directory and name separately. The move builds both
            // paths by plain concatenation of the directory constant and the id, e.g. the cache
            // dir followed by "123".
            if (FileUtils.fileExists(AppSettings.BOOKS_CACHE_DIR, String.valueOf(this.bookId))) {
                boolean e = FileUtils.moveFile(AppSettings.BOOKS_CACHE_DIR + String.valueOf(this.bookId), AppSettings.BOOKS_ROOT_DIR + String.valueOf(this.bookId));
                System.out.println("移目录------" + e);
            }
        }
    }
}
