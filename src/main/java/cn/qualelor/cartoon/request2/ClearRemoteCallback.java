package cn.qualelor.cartoon.request2;

import io.rong.imlib.RongIMClient;

/**
 * Remote history clear. Both outcomes are ignored.
 */
class ClearRemoteCallback extends RongIMClient.OperationCallback {
    final BadgeHelper helper;

    ClearRemoteCallback(BadgeHelper helper) {
        this.helper = helper;
    }

    public void onSuccess() {
    }

    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
