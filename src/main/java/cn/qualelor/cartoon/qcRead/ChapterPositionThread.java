/*
 * Background thread that maps activity.currentPage through the paginator. When a position is
 * found, it posts that position to readHandler in arg1 with code 5. A result of -1 is only
 * printed.
 */
package cn.qualelor.cartoon.qcRead;

import android.os.Message;

class ChapterPositionThread extends Thread {
    final ReadActivity activity;

    ChapterPositionThread(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int cpos = activity.paginator.resolvePageIndex(activity.currentPage);
        if (cpos != -1) {
            Message msg = Message.obtain();
            msg.arg1 = cpos;
            msg.what = 5;
            activity.readHandler.sendMessage(msg);
        }else{
            System.out.println("position---" + cpos);
        }
    }
}
