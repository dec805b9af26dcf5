/*
 * Handles a tap on the section05 "more" entry. It opens the recommend-more screen with code 28 and
 * that title, then reports code 114 with slot 5. TabTitleCallback maps code 28 to
 * section05TitleView.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class CommentInputClickListener3 implements View.OnClickListener {

    final RecommendFragment fragment;

    CommentInputClickListener3(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openRecommendMore(28, fragment.section05TitleView
                .getText().toString());
        fragment.reportOperateMore(114, 5);

    }
}
