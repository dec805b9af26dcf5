/*
 * A Runnable run on the UI thread after a PutCallback failure; it calls the uploader's
 * uploadCallback.onFailed when a callback is set and the code is not 75.
 */
package cn.qualelor.cartoon.ui.helper;

class PutFailureNotifier implements Runnable {
    final PutCallback owner;

    PutFailureNotifier(PutCallback putCallback) {
        this.owner = putCallback;
    }

    public void run() {
        if (this.owner.owner.uploadCallback != null
                && this.owner.code != 75) {
            this.owner.owner.uploadCallback.onFailed();
        }
    }
}
