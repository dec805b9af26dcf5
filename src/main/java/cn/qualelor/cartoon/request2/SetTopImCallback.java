/*
 * Passes a RongIMClient operation result to a TextActionListener. Success calls onPrimary with an
 * empty string and failure calls onSecondary. The error code is ignored, and nothing happens when
 * the listener is null.
 */
package cn.qualelor.cartoon.request2;

import io.rong.imlib.RongIMClient;

import cn.qualelor.cartoon.callback.TextActionListener;

class SetTopImCallback extends RongIMClient.OperationCallback {
    final DiscussionManager service;
    final TextActionListener callback;

    SetTopImCallback(DiscussionManager service, TextActionListener callback) {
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
