package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class CommentsLoadCallback implements ApiRequest.OnSuccessListener {
    final ChapterCommentFragment owner;

    CommentsLoadCallback(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    /**
     * Uses newComments as filled by CommentsJsonCallback. An empty page leaves pageStart, and
     * the list unless pageStart is 0, unchanged, so the next scroll asks for the same start again.
     */
    @Override
    public void onSuccess(Object result) {
        if (owner.pageStart == 0) {
            owner.comments.clear();
        }
        if (!owner.newComments.isEmpty()) {
            owner.comments.addAll(owner.newComments);
            owner.pageStart = owner.nextStart;
        } else {
            if (owner.pageStart != 0) {

            }
        }
        //完成刷新操作，回到初始状态
        if (owner.isPullDown) {
            owner.commentsList.onPullDownRefreshComplete();
        } else {
            owner.commentsList.onPullUpRefreshComplete();
        }
        owner.commentAdapter.notifyDataSetChanged();
        owner.updateTipVisibility();
    }
}
