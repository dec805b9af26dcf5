/*
 * Opens the week-popular more screen with type 1 and the ltTitleView text, then reports an
 * operate-more event with 114 and 3.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class TextActionClickListener implements View.OnClickListener {
    final RecommendFragment owner;

    TextActionClickListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openWeekPopularMore(1, owner.ltTitleView.getText().toString());
        owner.reportOperateMore(114, 3);
    }
}
