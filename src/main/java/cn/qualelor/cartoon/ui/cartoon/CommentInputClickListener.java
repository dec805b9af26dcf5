/*
 * Handles a tap on the section03 "more" entry. It opens the recommend-more screen with code 23 and
 * the section's current title, then reports code 114 with slot 6. TabTitleCallback uses the same
 * code 23 to set that title.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class CommentInputClickListener implements View.OnClickListener {

    final RecommendFragment fragment;

    CommentInputClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openRecommendMore(23, fragment.section03TitleView
                .getText().toString());
        fragment.reportOperateMore(114, 6);

    }
}
