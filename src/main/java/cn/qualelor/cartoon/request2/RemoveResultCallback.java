/*
 * Receives the result of removeConversation2. The outcome is unwrapped to a Boolean, and neither
 * it nor an error triggers any listener callback.
 */
package cn.qualelor.cartoon.request2;

import io.rong.imlib.RongIMClient;

class RemoveResultCallback extends RongIMClient.ResultCallback {
    final ConversationManager owner;
    RemoveResultCallback(ConversationManager owner) {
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
