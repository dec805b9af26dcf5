package cn.qualelor.cartoon.request2;

import io.rong.imlib.RongIMClient;

/**
 * Handles the result of clearing unread status. Both success and failure are ignored.
 */
class ClearUnreadCallback extends RongIMClient.ResultCallback<Boolean> {
    final MessagePresenter presenter;

    ClearUnreadCallback(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    public void onError(RongIMClient.ErrorCode error) {
    }

    public void onSuccess(Boolean successful) {
        handleResult(successful);
    }


    public void handleResult(Boolean successful) {
    }
}
