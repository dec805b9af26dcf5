/*
 * Turns a tap on a comment row into its adapter position in the comment list and opens that
 * comment's detail; long presses are ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.callback.ViewClickListener;

class ItemClickListener implements ViewClickListener {
    final TiaomanDetailFragment3 fragment;

    ItemClickListener(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
    }

    @Override
    public void onViewClick(View view) {
        int pos = this.fragment.commentList.getChildAdapterPosition(view);
        this.fragment.openCommentDetail(pos); // 打开评论详情
    }

    @Override
    public void onViewLongClick(View view) {
    }
}
