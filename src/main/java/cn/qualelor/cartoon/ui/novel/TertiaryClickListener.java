/*
 * Forwards a click to the detail fragment so it opens all comments; the clicked view is ignored.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class TertiaryClickListener implements View.OnClickListener {

    final NovelDetailFragment fragment;

    TertiaryClickListener(NovelDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View  v) {
        fragment.openAllComments();
    }
}
