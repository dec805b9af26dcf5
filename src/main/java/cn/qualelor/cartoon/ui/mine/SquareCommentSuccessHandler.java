/*
 * Merges a comment reply into MyWorkCommentFragment. The reply's end becomes pageCount and, when
 * rows arrive, the next start. Then the matching pull indicator ends and the adapter redraws.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.SquareCommentInfo;
import cn.qualelor.cartoon.qcbean.SquareCommentInfoObj;

import java.util.List;

/**
 * Success handler for square comment requests
 */
class SquareCommentSuccessHandler implements ApiRequest.OnSuccessListener {

    final MyWorkCommentFragment fragment;

    SquareCommentSuccessHandler(MyWorkCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        SquareCommentInfoObj info = (SquareCommentInfoObj) obj;
        List<SquareCommentInfo> data = info.getData();
        fragment.pageCount = info.getEnd();

        // Read state is updated only for a non-empty first page, that is, while start is still 0.
        if (fragment.start == 0 && data != null && data.size() != 0) {
            fragment.updateReadState(data);
        }

        // Rows are merged when the list is empty, on a pull-down, or when end is not 0. A pull-up
        // whose reply reports end 0 onto a non-empty list is dropped. For example, start 0 with
        // end 20 gives 20 rows and sets start to 20.
        if (fragment.comments == null || fragment.comments.size() == 0 || fragment.pageCount != 0 || fragment.pullDown) {
            if (fragment.pullDown) {
                fragment.comments.clear();
            }
            if (data == null || data.size() == 0) {
                if (fragment.comments != null && fragment.comments.size() != 0) {
                    // No more data
                }
            } else {
                fragment.comments.addAll(data);
                fragment.start = fragment.pageCount;
            }
        }

        if (fragment.pullDown) {
            fragment.listView.onPullDownRefreshComplete();
        } else {
            fragment.listView.onPullUpRefreshComplete();
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
