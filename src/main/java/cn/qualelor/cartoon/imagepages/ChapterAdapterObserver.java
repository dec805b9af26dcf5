/*
 * Watches the chapter adapter and, on every data change, puts the activity's fly state back to
 * Fly_Idle.
 */
package cn.qualelor.cartoon.imagepages;

import android.database.DataSetObserver;

/**
 * Resets the fly state whenever the chapter list data changes.
 */
/* package */ class ChapterAdapterObserver extends DataSetObserver {
    final ImagePagerActivity activity;

    ChapterAdapterObserver(ImagePagerActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onChanged() {
            super.onChanged();
            // The switch has only a default branch, so every state ends as Fly_Idle.
            switch (activity.flyState) {
                default:
                    activity.flyState = ImagePagerActivity.FlyState.Fly_Idle;
                    break;
            }
        }
    }
