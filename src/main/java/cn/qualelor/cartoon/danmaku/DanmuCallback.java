/*
 * Receives a successful chapter danmaku response and hands it to a FetchTask on a new thread,
 * together with the book, chapter, image list and result handler captured when the request was
 * made.
 */
package cn.qualelor.cartoon.danmaku;

import android.os.Handler;

import cn.qualelor.cartoon.http.ApiRequest;

import java.util.List;

class DanmuCallback implements ApiRequest.OnSuccessListener {
    final DanmuManager manager;
    final List images;
    final int bookId;
    final int cid;
    final Handler handler;

    DanmuCallback(DanmuManager manager, List images, int bookId, int cid, Handler handler) {
        this.manager = manager;
        this.images = images;
        this.bookId = bookId;
        this.cid = cid;
        this.handler = handler;
    }


    @Override
    public void onSuccess(Object response) {
        new Thread(new FetchTask(this, response)).start();
    }
}
