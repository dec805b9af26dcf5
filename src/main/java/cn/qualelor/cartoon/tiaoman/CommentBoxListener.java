/*
 * IP location listener for CommentBox that stores the third string of a successful lookup as the
 * box's replyPrefix; a failure leaves replyPrefix unchanged.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.request.IpLocationTask;

class CommentBoxListener implements IpLocationTask.IpLocationListener {
    final CommentBox box;

    CommentBoxListener(CommentBox box) {
        this.box = box;
    }

    @Override
    public void onSuccess(String s, String s1, String s2, String s3) {
        box.replyPrefix = s2;
    }

    @Override
    public void onError() {
    }
}
