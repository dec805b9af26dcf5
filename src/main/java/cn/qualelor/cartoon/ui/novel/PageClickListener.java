/*
 * Click listener that sends every tap to the fragment's openReader, whichever view was clicked.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

/** 打开阅读页的点击监听器 */
class PageClickListener implements View.OnClickListener {
    final NovelDetailFragment novelFragment;

    PageClickListener(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        novelFragment.openReader();
    }
}
