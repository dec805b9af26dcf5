/*
 * Flips the activity's reverse-order flag and then calls sortChapterList; CatalogClickListener2
 * also reads that flag to mirror its scroll position.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

/**
 * Toggles the chapter list sort order.
 */
/* package */ class ToggleClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    ToggleClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isReverseOrder = !activity.isReverseOrder;
        activity.sortChapterList();
    }
}
