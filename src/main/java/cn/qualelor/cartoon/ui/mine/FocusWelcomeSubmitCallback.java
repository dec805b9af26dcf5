/*
 * Runs after a welcome setting is submitted. Mode 1 only toasts a success message. Every other
 * mode instead syncs the content area's visibility with the activity's networkEnabled flag.
 * onSecondary has an empty body, so that outcome changes nothing on screen.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.callback.TextActionListener;

/**
 * 关注欢迎语设置提交回调。
 */
class FocusWelcomeSubmitCallback implements TextActionListener {
    final ZpFocusWelcomeActivity activity;
    final int mode;

    /**
     * @param activity 所属的 Activity。
     * @param mode 提交模式，1 时提示提交成功。
     */
    FocusWelcomeSubmitCallback(ZpFocusWelcomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onPrimary(String text) {
        // In mode 1 the visibility is left untouched, so the area keeps whatever state it had
        // before.
        if (mode == 1) {
            AppUtils.showToast(activity, "提交成功");
        } else {
            if (activity.networkEnabled) {
                activity.contentLayout.setVisibility(View.VISIBLE);
            } else {
                activity.contentLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onSecondary(String text) {
    }

}
