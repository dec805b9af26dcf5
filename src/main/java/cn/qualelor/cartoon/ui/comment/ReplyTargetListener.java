/*
 * Receives the IP location lookup started by ReplyCommentFragment and stores the ip string in
 * replyToUser; a failed lookup leaves it unchanged.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.request.IpLocationTask;

class ReplyTargetListener implements IpLocationTask.IpLocationListener {
    final ReplyCommentFragment owner;

    ReplyTargetListener(ReplyCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String carriers, String city, String ip, String address) {
        owner.replyToUser = ip;
    }

    @Override
    public void onError() {
    }
}
