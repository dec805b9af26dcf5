/*
 * Retries loading comments from the first page when the error tip is tapped.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

/**
 * 重新加载按钮点击监听器（ChapterCommentFragment 版）。
 *
 * @see ChapterCommentFragment
 */
class ReloadClickListener2 implements View.OnClickListener {

    final ChapterCommentFragment owner;

    ReloadClickListener2(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 只有当提示文本恰好是"请点击图片重新进行加载"时才触发重试
        if (owner.mErrortip.getText().equals("请点击图片重新进行加载")) {
            owner.tipLayout.setVisibility(View.GONE);
            // The loading dialog may be null, in which case the retry runs without showing it.
            if (owner.loadingDialog != null) {
                owner.loadingDialog.show();
            }
            // Reset to zero so the retry starts from the first page.
            owner.pageStart = 0;
            owner.loadComments();
        }
    }
}
