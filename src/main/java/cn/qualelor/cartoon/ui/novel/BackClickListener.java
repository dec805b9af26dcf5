/*
 * Click listener that sends every tap to the fragment's openChapterList, whichever view was
 * clicked.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

/** 打开章节目录的点击监听器 */
class BackClickListener implements View.OnClickListener {
    final NovelDetailFragment novelFragment;

    BackClickListener(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        novelFragment.openChapterList();
    }
}
