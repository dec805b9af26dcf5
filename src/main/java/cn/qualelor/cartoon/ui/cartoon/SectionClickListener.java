/*
 * Opens topic 3 on tap. Unlike the topic 2 and 5 listeners, it does not check the network first.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class SectionClickListener implements View.OnClickListener {

    final RecommendFragment fragment;

    SectionClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTopicClicked(3);
    }
}
