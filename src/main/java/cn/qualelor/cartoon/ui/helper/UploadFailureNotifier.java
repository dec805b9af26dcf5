/*
 * A Runnable run on the UI thread after an UploadCallback error; it calls the uploader's
 * listener.onFailure when a listener is set and the code is not 75.
 */
package cn.qualelor.cartoon.ui.helper;

class UploadFailureNotifier implements Runnable {
    final UploadCallback owner;

    UploadFailureNotifier(UploadCallback uploadCallback) {
        this.owner = uploadCallback;
    }

    public void run() {
        if (this.owner.owner.listener != null
                && this.owner.code != 75) {
            this.owner.owner.listener.onFailure();
        }
    }
}
