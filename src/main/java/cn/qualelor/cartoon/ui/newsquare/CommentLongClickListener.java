/*
 * Shows a copy popup anchored to a long-pressed comment view. The popup is created once and stored
 * on the activity, and each showing gives it a new copy listener tied to this object.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class CommentLongClickListener implements View.OnLongClickListener{
    final CardCommentDetailActivity activity;

    CommentLongClickListener(CardCommentDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if(activity.loadingDialog == null){
            activity.loadingDialog = new CopyPopupWindow(activity.mThis);
        }
        if(activity.loadingDialog != null){
            activity.loadingDialog.showAtAnchor(v,activity.mThis);
            activity.loadingDialog.setCopyListener(new CommentMenuCopyListener(this));
        }
        // Returning true consumes the long press, so it is not handled further as a click.
        return true;
    }
}
