/*
 * Turns each ImageDanmuUrl posted by FetchTask into a requestDanmu call on the manager's thread.
 */
package cn.qualelor.cartoon.danmaku;

import android.os.Handler;
import android.os.Message;

import cn.qualelor.cartoon.bean.ImageDanmuUrl;

class DanmuHandler extends Handler {
    final DanmuManager manager;

    DanmuHandler(DanmuManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ImageDanmuUrl idu = (ImageDanmuUrl) msg.obj;
        int bookId = idu.getBookid();
        int cid = idu.getCid();
        int imageid = idu.getImageid();
        // Images are passed as null, so a bucket that is still missing shows the default image
        // rather than fetching again.
        manager.requestDanmu(bookId, cid, imageid, manager.listener, null);
    }
}
