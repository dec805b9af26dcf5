package cn.qualelor.cartoon.imagepages;

import java.util.TimerTask;

/**
 * Timer task that turns the page unless the user is interacting.
 */
/* package */ class AutoHideTask extends TimerTask {
    final ImagePagerActivity activity;

    AutoHideTask(ImagePagerActivity activity) {
        this.activity = activity;
    }

        /**
         * Runs on the timer thread. It skips the turn while the user is interacting.
         */
        @Override
        public void run() {
            if (!activity.isAutoScrollPaused) {
                activity.scrollPage(0);
            }
        }
    }
