package cn.qualelor.cartoon.imagepages;

/**
 * Hides the barrage on the activity.
 */
/* package */ class UpdateRunnable implements Runnable {
    final ImagePagerActivity activity;

    UpdateRunnable(ImagePagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the barrage whenever it is posted or run.
     */
    @Override
    public void run() {
        activity.hideDanmu();
    }
}
