/*
 * Forwards a click to the detail fragment so it opens the author-comments screen; the clicked view
 * is ignored.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {

    final NovelDetailFragment fragment;

    SecondaryClickListener(NovelDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View  v) {
        fragment.openAuthorComments();
    }
}
