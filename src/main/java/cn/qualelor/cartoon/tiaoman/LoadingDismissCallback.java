/*
 * When the loading animation reports that it has finished, hides the reader's loading dialog.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.widget.LoadingAnimDialog;

/**
 * 加载动画结束时的回调。
 * 功能：若加载对话框仍在显示则隐藏它。
 *
 * @see TiaomanChapterReadActivity
 */
class LoadingDismissCallback implements LoadingAnimDialog.MyCallBacklistener {

    /** 宿主 Activity 引用 */
    final TiaomanChapterReadActivity activity;

    /**
     * 构造回调。
     *
     * @param activity 宿主 Activity
     */
    LoadingDismissCallback(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finish() {
        // 如果加载对话框非空且仍在显示，则隐藏
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
