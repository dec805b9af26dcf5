/*
 * Opens the recommend-more screen with type 0 and the edTitleView text, then reports an
 * operate-more event with 114 and 1.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class SubmitFieldClickListener implements View.OnClickListener {
    final RecommendFragment owner;

    SubmitFieldClickListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openRecommendMore(0, owner.edTitleView.getText().toString());
        owner.reportOperateMore(114, 1);
    }
}
