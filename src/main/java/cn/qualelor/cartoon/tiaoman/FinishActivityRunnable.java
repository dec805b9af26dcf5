/*
 * Calls finish() first, then overridePendingTransition, so the push-out animation replaces the
 * default exit; one resource serves as both enter and exit animation.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.R;

/** 关闭评论框并设置退出动画 */
class FinishActivityRunnable implements Runnable {

    FinishActivityRunnable(CommentBox box) {
        this.box = box;
    }

    final CommentBox box;

    @Override
    public void run() {
        box.finish();
        box.overridePendingTransition(R.anim.mine_push_bottom_out, R.anim.mine_push_bottom_out);
    }
}
