/*
 * Runs once a comment load ends: it hides the list footer and dismisses the loading dialog, which
 * is skipped when null.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

/** 评论加载完成回调 */
class LoadFinishCallback implements ApiRequest.OnFinishListener {
    final AuthorCommentFragment controller;

    LoadFinishCallback(AuthorCommentFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onFinish() {
        controller.listView.hideFooterView();
        if (controller.loadingDialog != null)
            controller.loadingDialog.dismiss();
    }
}
