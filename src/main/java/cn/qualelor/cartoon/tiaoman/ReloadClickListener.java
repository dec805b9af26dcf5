/*
 * Retries a failed comment load when the tip is tapped. It hides the tip, shows the loading dialog
 * if there is one, and reloads from the first page.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

/** 重新加载点击监听器 */
class ReloadClickListener implements View.OnClickListener {
    final AuthorCommentFragment controller;

    ReloadClickListener(AuthorCommentFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The tip text marks the failure state, so a tap on the empty-content tip does nothing.
        if (controller.tipText.getText().equals("请点击图片重新进行加载")) {
            controller.tipLayout.setVisibility(View.GONE);
            if (controller.loadingDialog != null)
                controller.loadingDialog.show();
            controller.pageStart = 0;
            controller.loadComments();
        }
    }
}
