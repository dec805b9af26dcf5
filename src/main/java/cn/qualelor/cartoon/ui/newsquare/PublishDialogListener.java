/*
 * The join dialog's confirm action opens PublishCardActivity through AppUtils.startActivity;
 * cancel does nothing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CloseLockDialog;

class PublishDialogListener implements CloseLockDialog.CloseLockListener {
    final CircleUserCallback callback;

    PublishDialogListener(CircleUserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(callback.fragment.getActivity(), PublishCardActivity.class);
        intent.putExtra("is_from_home", true);
        AppUtils.startActivity(callback.fragment.getActivity(), PublishCardActivity.class);
    }

    @Override
    public void onCancel() {

    }
}
