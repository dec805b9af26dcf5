/*
 * Receives the book-detail result and passes a non-null CartoonBookDetailInfo to the activity's
 * showBookInfo; a null result and the finish event are ignored, so the screen stays as it was.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.BookDetailTask;

class BookDetailCallback implements BookDetailTask.OnBookDetailListener {
    final ColleaguesMaterialDetailActivity activity;

    BookDetailCallback(ColleaguesMaterialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CartoonBookDetailInfo info) {
        if(info != null) {
            this.activity.showBookInfo(info);
        }

    }

    @Override
    public void onFinish() {
    }
}
