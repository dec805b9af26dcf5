/*
 * Reports a successful conversation removal by passing the removed row's list position to the
 * manager's listener through onCount. A false result or an error produces no callback.
 */
package cn.qualelor.cartoon.request2;

import io.rong.imlib.RongIMClient;

class ClearResultCallback extends RongIMClient.ResultCallback {
    final ConversationManager owner;
    final int position;
    ClearResultCallback(ConversationManager owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess(Object o) {
        handleResult((Boolean) o);
    }

    public void handleResult(Boolean successful) {
        if (successful) {
            if (owner.callback != null) {
                owner.callback.onCount(position);
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
