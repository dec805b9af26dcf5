/*
 * Forwards a click on its view to the detail fragment's favorite toggle; the clicked view is
 * ignored.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class PrimaryClickListener implements View.OnClickListener {

    final NovelDetailFragment fragment;

    PrimaryClickListener(NovelDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View  v) {
        fragment.toggleFavorite();
    }
}
