package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls selectNew on the activity. The debouncing base class drops rapid repeat clicks.
 */
class NewSortClickListener extends DebouncingOnClickListener {
    private final NovelCategorySearchActivity$$ViewBinder binder;
    private final NovelCategorySearchActivity activity;

    NewSortClickListener(NovelCategorySearchActivity$$ViewBinder binder, NovelCategorySearchActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.selectNew();
    }
}
