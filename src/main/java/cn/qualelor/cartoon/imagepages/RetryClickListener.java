package cn.qualelor.cartoon.imagepages;

import android.view.View;

/**
 * Reloads the current chapter by looking up its info from the activity's chapterId.
 */
class RetryClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    RetryClickListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.togglePraise(this.activity.getChapterInfoByCid(this.activity.chapterId));
    }
}
