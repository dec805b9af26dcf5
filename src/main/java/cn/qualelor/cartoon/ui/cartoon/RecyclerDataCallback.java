/*
 * Updates the circle section of the detail fragment after the circle request finishes. A work
 * count of 0 hides the post count label, and any other count shows it formatted. The fetched works
 * then replace the fragment's post list and the adapter's posts, and the list is shown only when
 * it is non-empty. A missing or failed request hides the list.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;

/**
 * Circle recycler data update callback.
 */
class RecyclerDataCallback implements TextActionListener {

    private final CartoonDetailFragment detailFragment;

    RecyclerDataCallback(CartoonDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onPrimary(String result) {
        if (detailFragment.circleRequest != null) {
            // The label may be absent, and then only the list is updated.
            if(detailFragment.postCount != null) {
                if (detailFragment.circleRequest.getWorkNum() == 0) {
                    if(detailFragment.postCount.getVisibility() == View.VISIBLE) {
                        detailFragment.postCount.setVisibility(View.GONE);
                    }
                } else {
                    if (detailFragment.postCount.getVisibility() == View.GONE) {
                        detailFragment.postCount.setVisibility(View.VISIBLE);
                    }
                    detailFragment.postCount.setText(AppUtils
                            .formatCount(detailFragment.circleRequest.getWorkNum()));
                }
            }
            // Unlike comments, posts are replaced on each call rather than appended.
            detailFragment.circlePosts = detailFragment.circleRequest.getWorks();
            if (detailFragment.circlePosts == null || detailFragment.circlePosts.size() <= 0) {
                detailFragment.setCircleListVisible(false);
            } else {
                detailFragment.circleAdapter.setPosts(detailFragment.circlePosts);
                detailFragment.setCircleListVisible(true);
            }
        } else {
            detailFragment.setCircleListVisible(false);
        }
    }

    @Override
    public void onSecondary(String result) {
        detailFragment.setCircleListVisible(false);
    }
}
