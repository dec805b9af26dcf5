/*
 * Renders a loaded page of comments in the comment fragment from the hotCommentList and
 * pendingCount that ChapterListParser fills. A non-empty page is appended to commentList, or
 * replaces it on the first page, and pageStart moves to pendingCount. An empty first page clears
 * the list and shows the empty tip.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.http.ApiRequest;

class RecommendLoadCallback implements ApiRequest.OnSuccessListener {
    final ChapterCommentFragment3 owner;
    RecommendLoadCallback(ChapterCommentFragment3 c) { owner = c; }

    @Override
    public void onSuccess(Object result) {
        if (!owner.hotCommentList.isEmpty()) {
            owner.refreshListView.setVisibility(View.VISIBLE);
            owner.tipLayout.setVisibility(View.GONE);
            if (owner.pageStart == 0) owner.commentList.clear();
            owner.commentList.addAll(owner.hotCommentList);
            // The next page starts at the server's end value; for example, end 20 makes the next
            // request start at 20.
            owner.pageStart = owner.pendingCount;
        } else {
            if (owner.pageStart == 0) {
                owner.commentList.clear();
                owner.tipImage.setImageResource(R.drawable.no_content_tip_img);
                owner.tipText.setText("这里空空的~");
                owner.tipLayout.setVisibility(View.VISIBLE);
            }
        }
        owner.adapter.notifyDataSetChanged();
    }
}
