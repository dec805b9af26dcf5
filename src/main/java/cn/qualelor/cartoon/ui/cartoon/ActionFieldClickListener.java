/*
 * Opens the owner fragment's recommend-more screen with type 21 and the current section-one title
 * text, then reports an operate-more event with 114 and 4.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class ActionFieldClickListener implements View.OnClickListener {
    final RecommendFragment owner;

    ActionFieldClickListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openRecommendMore(21, owner.section01TitleView.getText().toString());
        owner.reportOperateMore(114, 4);
    }
}
