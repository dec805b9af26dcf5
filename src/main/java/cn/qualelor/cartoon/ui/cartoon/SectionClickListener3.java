/*
 * Opens topic 6 on tap. It has no network check, unlike the topic 2 and 5 listeners.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class SectionClickListener3 implements View.OnClickListener {

    final RecommendFragment fragment;

    SectionClickListener3(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTopicClicked(6);
    }
}
