package cn.qualelor.cartoon.imagepages;

/**
 * Runs the activity's pauseBarrage shortly after the danmaku is shown.
 */
/* package */ class DanmuToggleDelayRunnable implements Runnable {
    final DanmuToggleListener owner;

    DanmuToggleDelayRunnable(DanmuToggleListener owner) {
        this.owner = owner;
    }

    /**
     * Runs after the show, so the barrage is paused once it is visible.
     */
    @Override
    public void run() {
        owner.activity.pauseBarrage();
    }
}
