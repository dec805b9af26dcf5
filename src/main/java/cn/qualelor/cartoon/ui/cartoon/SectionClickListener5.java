/*
 * Opens topic 8 on tap. No network check is made, unlike the topic 2 and 5 listeners.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class SectionClickListener5 implements View.OnClickListener {

    final RecommendFragment fragment;

    SectionClickListener5(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTopicClicked(8);
    }
}
