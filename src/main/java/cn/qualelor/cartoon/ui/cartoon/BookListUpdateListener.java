/*
 * Receives a loaded book feed and replaces the owner fragment's week-popular list with it, then
 * tells the adapter to redraw. The success and failure message hooks do nothing; only onListLoaded
 * changes state.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Message;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.CartoonBookFeedRequest.CartoonBookFeedCallback;

import java.util.List;

class BookListUpdateListener implements CartoonBookFeedCallback {
    final RecommendFragment owner;

    BookListUpdateListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessageSucceeded(Message msg, int totalPage, int page, int pageSize, boolean isLast) {

    }

    @Override
    public void onMessageFailed(Message msg, int totalPage, int page, int pageSize, boolean isLast) {
    }

    @Override
    public void onListLoaded(List<CartoonBookDetailInfo> res, int totalPage, int page, int pageSize, int totalCount, boolean isLast) {
        // Clearing first makes each load a full replacement rather than an append, so repeated
        // callbacks never duplicate items.
        owner.weekPopularItems.clear();
        for (int i = 0; i < res.size(); i++) {
            owner.weekPopularItems.add(res.get(i));
        }
        owner.weekPopularAdapter.notifyDataSetChanged();
    }
}
