/*
 * Forwards the related-books results to MoreBookListActivity. On success it drops bookId, except
 * and more; only the list, start, end and showAll, or the failure message, reach the activity.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Message;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.RelatedBooksRequest;

import java.util.List;

/**
 * Hands the related books to the activity; the request's showAll flag is the pull-down flag that
 * the activity passed in.
 */
class MoreBookCallback implements RelatedBooksRequest.RelatedBooksCallback {
    final MoreBookListActivity activity;

    MoreBookCallback(MoreBookListActivity activity) {
        this.activity = activity;
    }

    /**
     * A cancel is not passed on, so for that request the activity gets neither a success nor a
     * failure.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure(Message message, int start, boolean showAll) {
        activity.onLoadFailed(message, start, showAll);
    }

    @Override
    public void onSuccess(List<CartoonBookDetailInfo> list, int bookId, boolean except, int start, int end,
            boolean more, boolean showAll) {
        activity.onBooksLoaded(list, start, end, showAll);
    }
}
