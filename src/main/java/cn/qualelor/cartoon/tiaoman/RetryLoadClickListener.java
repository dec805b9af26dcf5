/*
 * Retries loading the comment detail only while the tip shows the reload prompt: it hides the tip,
 * shows the loading dialog if one exists, then calls loadCommentDetail.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {

    RetryLoadClickListener(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    @Override
    public void onClick(View v) {
        if (activity.tip_txt.getText().equals("请点击图片重新进行加载")) {
            activity.tip_layout.setVisibility(View.GONE);
            if (activity.loadingDialog != null) {
                activity.loadingDialog.show();
            }
            activity.loadCommentDetail();
        }
    }
}
