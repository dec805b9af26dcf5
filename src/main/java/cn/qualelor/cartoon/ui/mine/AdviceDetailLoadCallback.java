/*
 * Receives a page of older advice messages for the detail screen and puts them at the top of the
 * activity's list. Both outcomes first remove the loading header that the scroll listener added.
 * On success the start cursor moves to the returned id. An empty page sets start to adviceId,
 * which the scroll listener reads as "no older messages left".
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.model.CartoonDetail;
import cn.qualelor.cartoon.request.CommentListRequest;

import java.util.Collections;
import java.util.List;

class AdviceDetailLoadCallback implements CommentListRequest.CommentListCallback{
    final AdviceDetailActivity activity;

    AdviceDetailLoadCallback(AdviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int id, List<CartoonDetail> list) {
        this.activity.listView.removeHeaderView(this.activity.headerLayout);
        if (list.size() != 0) {
            // The batch is reversed before insertion at index 0, so it appears in the opposite of
            // the order received.
            Collections.reverse(list);
            this.activity.adviceList.addAll(0, list);
            this.activity.adapter.notifyDataSetChanged();
            // Keeps the viewport at the last inserted row; e.g. 10 loaded items select position 9,
            // the row just above the message that was first before.
            this.activity.listView.setSelection(list.size() - 1);
            this.activity.start = id;
        } else {
            this.activity.start = this.activity.adviceId;
        }
    }

    @Override
    public void onFailure() {
        this.activity.listView.removeHeaderView(this.activity.headerLayout);
    }
}
