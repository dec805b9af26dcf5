/*
 * Turns a tap on a comment row into footer.openCommentDetail with that row's adapter position in
 * holder.commentsView; long presses do nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.callback.ViewClickListener;

class CommentItemClickCallback implements ViewClickListener {

    final ChapterPagerAdapter footer;
    final ChapterPagerAdapter.FooterViewHolder holder;

    CommentItemClickCallback(ChapterPagerAdapter cpa, ChapterPagerAdapter.FooterViewHolder vh) {
        footer = cpa;
        holder = vh;
    }

    @Override
    public void onViewClick(View v) {
        // RecyclerView returns NO_POSITION (-1) for a view with no adapter position, and that
        // value is passed on unchanged.
        int position = holder.commentsView.getChildAdapterPosition(v);
        footer.openCommentDetail(position);
    }

    @Override
    public void onViewLongClick(View v) {

    }
}
