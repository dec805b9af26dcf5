/*
 * Receives the result of clearing a conversation's unread status. The outcome is unwrapped to a
 * Boolean, and neither it nor an error is acted on.
 */
package cn.qualelor.cartoon.request2;

import io.rong.imlib.RongIMClient;

class ReadResultCallback extends RongIMClient.ResultCallback {
    final ConversationManager owner;
    ReadResultCallback(ConversationManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object o) {
        handleResult((Boolean) o);
    }

    public void handleResult(Boolean successful) {
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
