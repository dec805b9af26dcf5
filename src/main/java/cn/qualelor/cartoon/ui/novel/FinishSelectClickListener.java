package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls selectFinish on the activity. The debouncing base class drops rapid repeat clicks.
 */
class FinishSelectClickListener extends DebouncingOnClickListener {
    private final NovelCategorySearchActivity$$ViewBinder binder;
    private final NovelCategorySearchActivity activity;

    FinishSelectClickListener(NovelCategorySearchActivity$$ViewBinder binder, NovelCategorySearchActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.selectFinish();
    }
}
