/*
 * Changes the title bar's visibility at the right moment of its animations. It is shown as soon as
 * the in animation starts, so it is visible while sliding in. It is set to gone only after the out
 * animation ends, so the slide-out stays visible.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.view.animation.Animation;

/**
 * TiaomanChapterReadActivity 中标题栏进出动画状态监听器。
 * 功能：进入动画开始时显示标题栏，退出动画结束时隐藏标题栏。
 *
 * @see TiaomanChapterReadActivity
 */
class AnimationStateListener implements Animation.AnimationListener {

    /** 宿主 Activity 引用 */
    final TiaomanChapterReadActivity activity;

    /**
     * 构造动画监听器。
     *
     * @param activity 宿主 Activity
     */
    AnimationStateListener(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 动画开始时的处理
        if (animation == activity.in) {
            // 进入动画开始 → 显示标题栏
            activity.title_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 动画结束时的处理
        if (animation == activity.out) {
            // 退出动画结束 → 隐藏标题栏
            activity.title_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // 空实现：不需要处理动画重复
    }
}
