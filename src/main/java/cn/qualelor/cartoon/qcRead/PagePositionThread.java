/*
 * Thread that resolves activity.currentPage to a position through the paginator, off the UI
 * thread. A found position is posted to readHandler as code 5 with the value in arg1. A result of
 * -1 is only printed.
 */
package cn.qualelor.cartoon.qcRead;

import android.os.Message;

class PagePositionThread extends Thread {
    final ReadActivity activity;

    PagePositionThread(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int pos = activity.paginator.resolvePageIndex(activity.currentPage);
        if (pos != -1) {
            Message msg = Message.obtain();
            msg.arg1 = pos;
            msg.what = 5;
            activity.readHandler.sendMessage(msg);
        }else {
            System.out.println("pos-----" + pos);
        }

    }
}
