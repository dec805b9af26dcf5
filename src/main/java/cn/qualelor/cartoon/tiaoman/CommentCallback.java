/*
 * Fills the detail fragment's comment section after the comment request returns. On success the
 * layout is shown, and the count label shows the total when it is above zero. The shared comments
 * list is replaced with the request's comments, and the comment list is shown only if that leaves
 * at least one entry. On failure the count is hidden and the list is turned off; the whole layout
 * is hidden only when an error message is given.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.callback.TextActionListener;

// 评论数据加载回调
class CommentCallback implements TextActionListener {
    final TiaomanDetailFragment3 fragment;

    CommentCallback(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
    }

    @Override
    public void onPrimary(String data) {
        if (this.fragment.commentsLayout.getVisibility() != View.VISIBLE) {
            this.fragment.commentsLayout.setVisibility(View.VISIBLE);
        }

        if (this.fragment.commentRequest != null) {
            if (this.fragment.commentRequest.getCommentNum() > 0) {
                this.fragment.commentCountText.setVisibility(View.VISIBLE);
                this.fragment.commentCountText.setText("" + this.fragment.commentRequest.getCommentNum());
            } else {
                this.fragment.commentCountText.setVisibility(View.INVISIBLE);
            }

            if (this.fragment.comments != null) {
                if (this.fragment.comments.size() > 0) {
                    // Clearing first makes this a replace rather than an append, so repeated loads
                    // do not duplicate entries.
                    this.fragment.comments.clear();
                }

                this.fragment.comments.addAll(this.fragment.commentRequest.getComments());
                if (this.fragment.comments.size() > 0) {
                    this.fragment.commentAdapter.notifyDataSetChanged();
                    this.fragment.setCommentsVisible(true);
                    return ;
                }
            }
        }

        this.fragment.setCommentsVisible(false);
    }

    @Override
    public void onSecondary(String error) {
        if (!TextUtils.isEmpty(error) && this.fragment.commentsLayout.getVisibility() != View.GONE) {
            this.fragment.commentsLayout.setVisibility(View.GONE);
        }

        this.fragment.commentCountText.setVisibility(View.INVISIBLE);
        this.fragment.setCommentsVisible(false);
    }
}
