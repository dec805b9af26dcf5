/*
 * Opens topic 7 on tap. The network is not checked first, unlike for topics 2 and 5.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class SectionClickListener4 implements View.OnClickListener {

    final RecommendFragment fragment;

    SectionClickListener4(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTopicClicked(7);
    }
}
