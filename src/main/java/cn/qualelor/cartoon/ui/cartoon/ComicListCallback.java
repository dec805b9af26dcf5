/*
 * Updates the comment section of the detail fragment after the comment request finishes. A
 * positive comment count shows the formatted count and hides the empty tip, and otherwise the
 * reverse happens. The fetched comments are then appended to the fragment's list, which is shown
 * when it holds anything. A missing request hides the count, shows the tip and hides the list, and
 * a failed request only hides the list.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;

/**
 * Comment list result callback.
 */
class ComicListCallback implements TextActionListener {

    private final CartoonDetailFragment detailFragment;

    ComicListCallback(CartoonDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onPrimary(String result) {
        if (detailFragment.commentRequest != null) {
            if (detailFragment.commentRequest.getCommentNum() > 0) {
                // Visibility is only changed when it differs, so views already in the right state
                // are left untouched.
                if (detailFragment.commentCount.getVisibility() == View.GONE) {
                    detailFragment.commentCount.setVisibility(View.VISIBLE);
                }
                if (detailFragment.commentTipLayout.getVisibility() == View.VISIBLE) {
                    detailFragment.commentTipLayout.setVisibility(View.GONE);
                }
                detailFragment.commentCount.setText(AppUtils
                        .formatCount(detailFragment.commentRequest.getCommentNum()));
            } else {
                if (detailFragment.commentCount.getVisibility() == View.VISIBLE) {
                    detailFragment.commentCount.setVisibility(View.GONE);
                }
                if (detailFragment.commentTipLayout.getVisibility() == View.GONE) {
                    detailFragment.commentTipLayout.setVisibility(View.VISIBLE);
                }
            }
            // Comments are appended rather than replaced, so the list keeps what earlier calls
            // added.
            detailFragment.comments.addAll(detailFragment.commentRequest.getComments());
            if (detailFragment.comments != null && detailFragment.comments.size() > 0) {
                detailFragment.commentAdapter.notifyDataSetChanged();
                detailFragment.setCommentListVisible(true);
            } else {
                detailFragment.setCommentListVisible(false);
            }
        } else {
            if (detailFragment.commentCount.getVisibility() == View.VISIBLE) {
                detailFragment.commentCount.setVisibility(View.GONE);
            }
            if (detailFragment.commentTipLayout.getVisibility() == View.GONE) {
                detailFragment.commentTipLayout.setVisibility(View.VISIBLE);
            }
            detailFragment.setCommentListVisible(false);
        }
    }

    @Override
    public void onSecondary(String result) {
        detailFragment.setCommentListVisible(false);
    }
}
