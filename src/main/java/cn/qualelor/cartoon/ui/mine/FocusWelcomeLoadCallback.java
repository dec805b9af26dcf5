/*
 * Applies loaded welcome settings to the screen. It fills the edit box with the presenter's
 * welcome text only when that text is non-empty. It then derives networkEnabled from the welcome
 * status, checks the box to match, and shows or hides the content area.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.callback.TextActionListener;

/**
 * 关注欢迎语设置加载回调。
 */
class FocusWelcomeLoadCallback implements TextActionListener {
    final ZpFocusWelcomeActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    FocusWelcomeLoadCallback(ZpFocusWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimary(String text) {
        if (!TextUtils.isEmpty(activity.welcomePresenter.getWelcomeText())) {
            activity.welcomeEdit.setText(activity.welcomePresenter.getWelcomeText());
        }
        // Status 0 means off; any other value, negatives included, means on.
        activity.networkEnabled = activity.welcomePresenter.getWelcomeStatus() == 0 ? false : true;
        activity.networkCheckBox.setChecked(activity.networkEnabled);
        if (activity.networkEnabled) {
            activity.contentLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the area's space reserved in the layout.
            activity.contentLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onSecondary(String text) {
    }

}
