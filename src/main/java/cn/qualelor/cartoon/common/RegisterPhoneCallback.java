/*
 * On the dialog's confirm, opens RegistPhoneUI with regist_from set to RegistPhoneUI.FROM_BIND, so
 * that screen knows how it was reached. Cancel does nothing.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.content.Intent;

import cn.qualelor.cartoon.dialog.MessageDialog;
import cn.qualelor.cartoon.ui.login.RegistPhoneUI;

final class RegisterPhoneCallback implements MessageDialog.OnDialogClickListener {

    final Context context;

    RegisterPhoneCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSure() {
        Intent intent = new Intent(context, RegistPhoneUI.class);
        intent.putExtra("regist_from", RegistPhoneUI.FROM_BIND);
        AppUtils.startActivity(context, RegistPhoneUI.class, intent);
    }

    @Override
    public void onCancel() {

    }
}
