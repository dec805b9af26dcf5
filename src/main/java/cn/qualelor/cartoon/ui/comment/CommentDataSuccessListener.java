/*
 * Success hook for loadComments that moves the batch in pendingComments, filled by
 * CommentResponseListener, into the shown list.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.http.ApiRequest;

class CommentDataSuccessListener implements ApiRequest.OnSuccessListener {

    final CartoonAllCommentFragment fragment;

    @Override
    public void onSuccess(Object obj) {
        // With a non-empty batch, the list is shown and the batch is appended, or replaces
        // everything when nextStart is 0. The count label shows the batch size, e.g. 10 for a
        // batch of 10. nextStart then takes endPage.
        if (!fragment.pendingComments.isEmpty()) {
            fragment.commentList.setVisibility(View.VISIBLE);
            fragment.tipLayout.setVisibility(View.GONE);
            if (fragment.nextStart == 0)
                fragment.comments.clear();
            fragment.comments.addAll(fragment.pendingComments);
            if (fragment.pendingComments.size() > 0)
                fragment.chapterCommentNum.setText((new StringBuilder())
                        .append(fragment.pendingComments.size()).append("\u6761\u8BC4\u8BBA").toString());
            fragment.nextStart = fragment.endPage;
        } else if (fragment.nextStart == 0) {
            fragment.commentList.setVisibility(View.GONE);
            fragment.comments.clear();
            fragment.tipImage.setImageResource(R.drawable.no_content_tip_img);
            fragment.tipText.setText("\u8FD9\u91CC\u7A7A\u7A7A\u7684~");
            fragment.tipLayout.setVisibility(View.VISIBLE);
            fragment.chapterCommentNum.setText("0\u6761\u8BC4\u8BBA");
        }
        fragment.commentList.hideFooterView();
        fragment.commentAdapter.notifyDataSetChanged();
    }

    CommentDataSuccessListener(CartoonAllCommentFragment outer) {
        fragment = outer;
    }
}
