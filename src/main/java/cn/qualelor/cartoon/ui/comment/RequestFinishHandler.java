/*
 * Finish hook for loadComments that dismisses the loading dialog, if any, and hides the list
 * footer.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.http.ApiRequest;

class RequestFinishHandler implements ApiRequest.OnFinishListener {

    final CartoonAllCommentFragment fragment;

    @Override
    public void onFinish() {
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.dismiss();
        fragment.commentList.hideFooterView();
    }

    RequestFinishHandler(CartoonAllCommentFragment outer) {
        fragment = outer;
    }
}
