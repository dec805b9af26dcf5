/*
 * Answers the confirm dialog on the card detail screen. Confirming calls the presenter's
 * loadReadProgress with the stored position and type plus the activity's delCommentPos. Cancelling
 * only dismisses the activity's delete dialog.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.dialog.DeleteDialog;

class ConfirmCancelListener implements DeleteDialog.DeleteCallback{
    final CardDetailActivity activity;
    final int position;
    final int type;

    ConfirmCancelListener(CardDetailActivity activity,int position,int type){
        this.activity = activity;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onSure() {
        activity.presenter.loadReadProgress(position, activity.delCommentPos, type);
    }

    @Override
    public void onCancel() {
        activity.deleteDialog.dismiss();
    }
}
