/*
 * Listens to the join dialog raised by RankUseTicketClickListener. Confirming calls loadCircleInfo
 * and then trackJoinButton, in that order; cancelling does nothing.
 */
package cn.qualelor.cartoon.ui.newsquare;

class JoinCircleDialogCallback implements
        cn.qualelor.cartoon.dialog.CloseLockDialog.CloseLockListener {

    private final RankUseTicketClickListener owner;

    JoinCircleDialogCallback(RankUseTicketClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        this.owner.activity.loadCircleInfo();
        this.owner.activity.trackJoinButton();
    }

    @Override
    public void onCancel() {
    }
}
