package cn.qualelor.cartoon.imagepages;

/**
 * Shows the barrage on the activity.
 */
/* package */ class HidePanelRunnable implements Runnable {
    final ImagePagerActivity activity;

    HidePanelRunnable(ImagePagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the barrage when run.
     */
    @Override
    public void run() {
        activity.showDanmu();
    }
}
