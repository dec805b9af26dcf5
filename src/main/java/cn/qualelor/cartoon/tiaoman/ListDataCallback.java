/*
 * Fills the circle section of the detail fragment after the circle request returns. On success,
 * the post count label shows the work count when it is above zero and is made invisible otherwise,
 * and the returned posts go to the circle adapter. The section is shown only when there is at
 * least one post. On error, the circle layout is removed and the section is turned off.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.callback.TextActionListener;

class ListDataCallback implements TextActionListener {
    final TiaomanDetailFragment3 fragment;

    ListDataCallback(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
    }

    @Override
    public void onPrimary(String data) {
        if (this.fragment.circleRequest != null) {
            if (this.fragment.postCountText != null) {
                if (this.fragment.circleRequest.getWorkNum() > 0) {
                    // INVISIBLE keeps the count's space in the
                    // layout.
                    if (this.fragment.postCountText.getVisibility() != View.VISIBLE) {
                        this.fragment.postCountText.setVisibility(View.VISIBLE);
                    }
                    this.fragment.postCountText.setText("" + this.fragment.circleRequest.getWorkNum());
                } else {
                    this.fragment.postCountText.setVisibility(View.INVISIBLE);
                }
            }

            // 获取作品相关的帖子
            this.fragment.circlePosts = this.fragment.circleRequest.getWorks();
            // A null or empty post list falls through to hiding the section, and the adapter keeps
            // its previous posts.
            if (this.fragment.circlePosts != null && this.fragment.circlePosts.size() > 0) {
                this.fragment.circleAdapter.setPosts(this.fragment.circlePosts);
                this.fragment.setCircleVisible(true);
                return;
            }
        }

        this.fragment.setCircleVisible(false);
    }

    @Override
    public void onSecondary(String errmsg) {
        if (this.fragment.circleLayout != null) {
            // GONE removes the circle layout from the layout pass on error.
            this.fragment.circleLayout.setVisibility(View.GONE);
        }
        this.fragment.setCircleVisible(false);
    }
}
