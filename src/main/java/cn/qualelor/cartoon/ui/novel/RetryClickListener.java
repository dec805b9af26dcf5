/*
 * Click listener that sends every tap to the fragment's openMoreList, whichever view was clicked.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

/** 打开更多列表的点击监听器 */
class RetryClickListener implements View.OnClickListener {
    final NovelDetailFragment novelFragment;

    RetryClickListener(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        novelFragment.openMoreList();
    }
}
