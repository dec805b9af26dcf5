/*
 * Sends the two count requests, mine counts first and followed work count second, then refreshes
 * the badge.
 */
package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.model.UrlConfig;

class InitialLoadRunnable implements Runnable {
    final MainActivity activity;

    InitialLoadRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.requestTabData(UrlConfig.mineCountsUserUrl);
        this.activity.requestTabData(UrlConfig.concernWorkNumUrl);
        this.activity.refreshBadge();
    }
}
