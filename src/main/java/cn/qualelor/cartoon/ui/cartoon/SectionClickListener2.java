/*
 * Opens topic 4 on tap. There is no network check, unlike the listeners for topics 2 and 5.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class SectionClickListener2 implements View.OnClickListener {

    final RecommendFragment fragment;

    SectionClickListener2(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTopicClicked(4);
    }
}
