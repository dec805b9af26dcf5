package cn.qualelor.cartoon.ui.novel;

import android.view.ViewTreeObserver;

class SearchActivityPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final NovelCategorySearchActivity activity;

    SearchActivityPreDrawListener(NovelCategorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // onPreDraw fires before every frame, so the flag makes initData run only on the first
        // draw, after layout is done.
        if (!activity.preDrawDone) {
            activity.initData();
            activity.preDrawDone = true;
        }
        // Returning true never holds back a frame.
        return true;
    }
}
