package cn.qualelor.cartoon.imagepages;

/**
 * Runs the activity's pauseBarrage shortly after the danmaku is shown (alternate implementation).
 */
/* package */ class DanmuToggleAltDelayRunnable implements Runnable {
    final DanmuToggleAltListener owner;

    DanmuToggleAltDelayRunnable(DanmuToggleAltListener owner) {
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
