/*
 * Receives the IM client's blacklist status for a user and passes a single open-or-not flag to
 * both listeners kept on BadgeHelper.
 */
package cn.qualelor.cartoon.request2;

import io.rong.imlib.RongIMClient;

/**
 * Tells both toggle listeners whether the chat with the user is open, that is not blacklisted.
 */
class BlacklistStatusCallback extends RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> {
    final BadgeHelper helper;

    BlacklistStatusCallback(BadgeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(RongIMClient.BlacklistStatus status) {
        // Any status other than IN_BLACK_LIST counts as open, so NOT_IN_BLACK_LIST gives true.
        boolean open = status != RongIMClient.BlacklistStatus.IN_BLACK_LIST;
        // Each listener is read from the helper when the answer arrives and may be null. Only the
        // ones set at that moment are told.
        if (helper.toggleListener != null) {
            helper.toggleListener.onToggle(open);
        }
        if (helper.conversationListener != null) {
            helper.conversationListener.onToggle(open);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
