/*
 * Opens the recommend-more screen with type 32 and the new-book title text, then reports an
 * operate-more event with 114 and 2.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class SubmitTextClickListener implements View.OnClickListener {
    final RecommendFragment owner;

    SubmitTextClickListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openRecommendMore(32, owner.newBookTitleView.getText().toString());
        owner.reportOperateMore(114, 2);
    }
}
