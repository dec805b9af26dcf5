/*
 * Setting-submission callback whose primary and secondary results both do nothing, so a submit
 * that reports through it leaves the screen and the activity's flags unchanged.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.callback.TextActionListener;

/**
 * 设置项提交的空回调。
 */
class NewSetUpEmptyCallback implements TextActionListener {
    final ZpNewSetUpActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    NewSetUpEmptyCallback(ZpNewSetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimary(String text) {
    }

    @Override
    public void onSecondary(String text) {
    }

}
