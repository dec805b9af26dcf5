/*
 * Applies loaded notification settings. The presenter's comment, at and talking counts each become
 * a flag on the activity, where zero means off and anything else means on. Each flag is then
 * pushed into its checkbox.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.callback.TextActionListener;

/**
 * 设置项加载回调：按读取结果刷新三个开关。
 */
class NewSetUpLoadCallback implements TextActionListener {
    final ZpNewSetUpActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    NewSetUpLoadCallback(ZpNewSetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimary(String text) {
        // For example, a comment count of 3 sets networkEnabled to true and checks the network
        // box, while 0 clears both.
        activity.networkEnabled = activity.setUpPresenter.getCommentCount() == 0 ? false : true;
        activity.networkCheckBox.setChecked(activity.networkEnabled);

        activity.downloadEnabled = activity.setUpPresenter.getAtCount() == 0 ? false : true;
        activity.downloadCheckBox.setChecked(activity.downloadEnabled);

        activity.chatEnabled = activity.setUpPresenter.getTalkingCount() == 0 ? false : true;
        activity.chatCheckBox.setChecked(activity.chatEnabled);
    }

    @Override
    public void onSecondary(String text) {
    }

}
