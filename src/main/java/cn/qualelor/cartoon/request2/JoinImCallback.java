/*
 * Reports the result of a RongIMClient operation to a TextActionListener. Success calls onPrimary
 * with an empty string; any error calls onSecondary and the error code is dropped. A null listener
 * ignores both.
 */
package cn.qualelor.cartoon.request2;

import io.rong.imlib.RongIMClient;

import cn.qualelor.cartoon.callback.TextActionListener;

class JoinImCallback extends RongIMClient.OperationCallback {
    final DiscussionManager service;
    final TextActionListener callback;

    JoinImCallback(DiscussionManager service, TextActionListener callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (this.callback != null) {
            this.callback.onPrimary("");
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (this.callback != null) {
            this.callback.onSecondary("");
        }
    }
}
