/*
 * Refreshes the circle-post part of a chapter footer from footer.chapterPresenter when a load
 * reports back. onPrimary shows the post count and either the post list or an empty-state tip, and
 * onSecondary hides the whole section. The adapter supplies the presenter and the post adapter,
 * the holder supplies the views, and both are read when the callback runs.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.callback.TextActionListener;

import java.util.ArrayList;

class CircleDetailCallback implements TextActionListener {

    final ChapterPagerAdapter footer;
    final ChapterPagerAdapter.FooterViewHolder holder;

    CircleDetailCallback(ChapterPagerAdapter cpa, ChapterPagerAdapter.FooterViewHolder vh) {
        footer = cpa;
        holder = vh;
    }

    @Override
    public void onPrimary(String s) {
        if (footer.chapterPresenter != null) {

            if (holder.postCountText != null) {
                // A count of zero or less hides the label with INVISIBLE, so the label keeps its
                // layout space instead of collapsing.
                if (footer.chapterPresenter.getWorkNum() > 0) {

                    if (holder.postCountText.getVisibility() != View.VISIBLE) {
                        holder.postCountText.setVisibility(View.VISIBLE);
                    }

                    holder.postCountText.setText(footer.chapterPresenter.getWorkNum() + "");
                } else {
                    holder.postCountText.setVisibility(View.INVISIBLE);
                }

            }

            ArrayList<CircleDetailPostInfo> postInfos = footer.chapterPresenter.getWorks();

            if (postInfos != null && postInfos.size() > 0) {

                if (footer.chapterAdapter != null) {
                    footer.chapterAdapter.setPosts(postInfos);
                }

                // The three views are switched together only when the list goes from hidden to
                // shown; if the list is already visible, the tip and the all-posts text are left
                // as they are.
                if (holder.cartoonCircleView.getVisibility() != View.VISIBLE) {
                    holder.cartoonCircleView.setVisibility(View.VISIBLE);
                    holder.tipLayout3.setVisibility(View.GONE);
                    holder.cartoonCircleAllText.setVisibility(View.VISIBLE);
                }

            } else {
                holder.cartoonCircleView.setVisibility(View.GONE);
                holder.tipLayout3.setVisibility(View.VISIBLE);
                holder.cartoonCircleAllText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSecondary(String s) {

        holder.circleLayout.setVisibility(View.GONE);
        holder.cartoonCircleView.setVisibility(View.GONE);
        holder.tipLayout3.setVisibility(View.GONE);
        holder.cartoonCircleAllText.setVisibility(View.GONE);
    }
}
