/*
 * Handles a tap on the section04 "more" entry. It opens the recommend-more screen with code 27 and
 * the section's title, then reports code 114 with slot 7. Code 27 is the one TabTitleCallback uses
 * for section04TitleView.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class CommentInputClickListener2 implements View.OnClickListener {

    final RecommendFragment fragment;

    CommentInputClickListener2(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openRecommendMore(27, fragment.section04TitleView
                .getText().toString());
        fragment.reportOperateMore(114, 7);

    }
}
