/*
 * Click handler on the comment detail screen that calls the activity's praiseComment for the
 * current comment.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class ThirdActionClickListener implements View.OnClickListener {
        final TiaomanCommentDetailActivity activity;
        ThirdActionClickListener(TiaomanCommentDetailActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        activity.praiseComment();
    }
}
