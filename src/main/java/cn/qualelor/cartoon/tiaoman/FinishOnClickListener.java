package cn.qualelor.cartoon.tiaoman;

import android.view.View;

/**
 * TiaomanChapterReadActivity 中关闭页面的点击监听器。
 * 功能：点击时调用 Activity.finish()。
 *
 * @see TiaomanChapterReadActivity
 */
class FinishOnClickListener implements View.OnClickListener {

    /** 宿主 Activity 引用 */
    final TiaomanChapterReadActivity activity;

    /**
     * 构造点击监听器。
     *
     * @param activity 宿主 Activity
     */
    FinishOnClickListener(TiaomanChapterReadActivity activity) {
        // Holds the activity that finish() will close.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 关闭 Activity
        activity.finish();
    }
}
