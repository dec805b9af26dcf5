/*
 * Forwards the outcome of a RongIMClient operation to a TextActionListener. onSuccess maps to
 * onPrimary and any error to onSecondary, both with an empty string. The error code is not passed
 * on, and a null listener receives nothing.
 */
package cn.qualelor.cartoon.request2;

import io.rong.imlib.RongIMClient;

import cn.qualelor.cartoon.callback.TextActionListener;

class QuitImCallback extends RongIMClient.OperationCallback {
    final DiscussionManager service;
    final TextActionListener callback;

    QuitImCallback(DiscussionManager service, TextActionListener callback) {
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
