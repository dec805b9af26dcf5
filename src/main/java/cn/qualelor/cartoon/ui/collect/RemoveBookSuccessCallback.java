/*
 * Finishes a successful remove-from-collection request. It is the counterpart of
 * AddBookSuccessCallback and works on the same fragment state.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.NovRecomBook;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.http.ApiRequest;

import java.io.File;

class RemoveBookSuccessCallback implements ApiRequest.OnSuccessListener {
    final NovRecomBook book;
    final NovelCollectFragment fragment;
    final int bookId;
    final int collectType;

    RemoveBookSuccessCallback(NovelCollectFragment fragment, NovRecomBook book, int bookId, int collectType) {
        this.fragment = fragment;
        this.book = book;
        this.bookId = bookId;
        this.collectType = collectType;
    }

    @Override
    public void onSuccess(Object obj) {
        // A null response is ignored entirely.
        if (obj != null) {
            this.fragment.updateBookCollectState(this.book, true);
            // Lowers the pendingCount shared with the add path. When it reaches exactly 0, the
            // hint is hidden and the empty-collection text returns. For example, one add then one
            // remove goes 1 to 0.
            this.fragment.pendingCount = this.fragment.pendingCount - 1;
            if (this.fragment.pendingCount == 0) {
                this.fragment.successHint.setVisibility(View.GONE);
                this.fragment.no_favor_txt_item.setText(this.fragment.getResources().getString(R.string.collect_empty));
            }
            // Removes the collect record from the local api client by id and type.
            this.fragment.appContext.getApiClient().deleteCollect(this.bookId, this.collectType);
            // Deletes the downloaded book under the root directory, the folder that the add path
            // moves cached books into, when it exists.
            File file = new File(AppSettings.BOOKS_ROOT_DIR + String.valueOf(this.bookId));
            if (file.exists()) {
                FileUtils.deleteFile(file);
                System.out.println("删除书----成功");
            }
        }
    }
}
