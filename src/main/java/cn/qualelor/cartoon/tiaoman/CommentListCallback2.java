/*
 * Syncs the footer's comment preview with footer.commentPresenter after a comment load. onPrimary
 * copies the presenter's comments into the shared footer.commentList, which the comment adapter
 * displays. It then switches between the list and an empty-state tip and shows the total count.
 * onSecondary hides the comment section entirely.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.callback.TextActionListener;

class CommentListCallback2 implements TextActionListener {

    final ChapterPagerAdapter footer;
    final ChapterPagerAdapter.FooterViewHolder holder;

    CommentListCallback2(ChapterPagerAdapter cpa, ChapterPagerAdapter.FooterViewHolder vh) {
        footer = cpa;
        holder = vh;
    }

    @Override
    public void onPrimary(String s) {
        if (footer.commentPresenter != null) {
            // The list is cleared before it is refilled, so repeated loads replace earlier
            // comments rather than append to them.
            footer.commentList.clear();
            if (footer.commentPresenter.getComments() != null && footer.commentPresenter.getComments().size() > 0) {
                footer.commentList.addAll(footer.commentPresenter.getComments());

                // Views are switched only when the list was not visible; an already visible list
                // keeps its current tip and button state.
                if (holder.commentsView.getVisibility() != View.VISIBLE) {
                    holder.commentsView.setVisibility(View.VISIBLE);
                    holder.tipLayout.setVisibility(View.GONE);
                    holder.commentButton.setVisibility(View.VISIBLE);
                }

                if (footer.commentAdapter != null)
                    footer.commentAdapter.notifyDataSetChanged();
            } else {
                holder.commentsView.setVisibility(View.GONE);
                holder.tipLayout.setVisibility(View.VISIBLE);
                if (holder.moreText != null)
                    holder.moreText.setText("发表评论");
                holder.commentButton.setVisibility(View.GONE);
            }
            // The count comes from getCommentNum, not from the list size, so it can differ from
            // the number of comments shown; zero hides it with INVISIBLE.
            if (footer.commentPresenter.getCommentNum() > 0) {
                holder.commentCountText.setVisibility(View.VISIBLE);
                holder.commentCountText.setText(footer.commentPresenter.getCommentNum() + "");
            } else {
                holder.commentCountText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onSecondary(String s) {
        holder.commentsView.setVisibility(View.GONE);
        holder.tipLayout.setVisibility(View.GONE);
        holder.commentCountText.setVisibility(View.INVISIBLE);
        holder.overallCommentsLayout.setVisibility(View.GONE);
    }
}
