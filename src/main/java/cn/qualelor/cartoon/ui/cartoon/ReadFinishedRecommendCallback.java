/*
 * Loads the book list shown after a book is finished. The loaded books replace the static
 * ReadFinishedRecommend.bookList, and the adapter is switched to mode 3 and redrawn.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.BookPrivateInfo;
import cn.qualelor.cartoon.request.PrivateBookRequest;

import java.util.List;

class ReadFinishedRecommendCallback implements PrivateBookRequest.PrivateBookCallback {

    final ReadFinishedRecommend recommend;

    ReadFinishedRecommendCallback(ReadFinishedRecommend bookPrivateFragment) {
        this.recommend = bookPrivateFragment;
    }

    @Override
    public void onBooksLoaded(
            List<BookPrivateInfo> books, int page, int pageSize, String ads) {
        // bookList is static, so the new contents are shared by every ReadFinishedRecommend
        // instance. page, pageSize and ads are not used.
        ReadFinishedRecommend.bookList.clear();
        ReadFinishedRecommend.bookList.addAll(books);
        // The mode is set to 3 before the notify, so the redraw picks it up.
        recommend.bookAdapter.setMode(3);
        recommend.bookAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFinish() {
        // Clears requesting once the request finishes, leaving the list as it is.
        recommend.requesting = false;

    }

}
