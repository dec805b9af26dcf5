/*
 * Click listener that sends every tap to the fragment's openChapterListForPosition, whichever view
 * was clicked.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

/** 打开章节列表的点击监听器 */
class ReloadClickListener implements View.OnClickListener {
    final NovelDetailFragment novelFragment;

    ReloadClickListener(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        novelFragment.openChapterListForPosition();
    }
}
