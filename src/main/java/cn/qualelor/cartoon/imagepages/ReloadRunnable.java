/*
 * Runnable that calls hideDanmu on the activity it was given each time it runs.
 */
package cn.qualelor.cartoon.imagepages;

class ReloadRunnable implements Runnable {
    final ImagePagerActivity activity;

    ReloadRunnable(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideDanmu();
    }
}
