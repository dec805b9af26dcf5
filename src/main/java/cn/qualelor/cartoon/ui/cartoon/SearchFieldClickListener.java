/*
 * Opens the recommend-more screen with type 22 and the section-two title text as shown; no operate
 * event is reported.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class SearchFieldClickListener implements View.OnClickListener {
    final RecommendFragment owner;

    SearchFieldClickListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openRecommendMore(22, owner.section02TitleView.getText().toString());
    }
}
