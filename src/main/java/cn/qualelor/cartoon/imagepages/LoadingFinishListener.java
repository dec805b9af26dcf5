/*
 * When the loading animation dialog signals it has finished, it dismisses the dialog if still
 * showing, then simulates a tap on the back layout to run its click handler.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.widget.LoadingAnimDialog;

class LoadingFinishListener implements LoadingAnimDialog.MyCallBacklistener {
    final ImagePagerActivity activity;

    LoadingFinishListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void finish() {
        if (!(this.activity.loadingDialog == null || !this.activity.loadingDialog.isShowing() || this.activity.loadingDialog == null)) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.backLayout.performClick();
    }
}
