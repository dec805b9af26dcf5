package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;

/**
 * Validates the typed nickname and starts the save for ChangeNickNameActivity. The soft keyboard
 * hides on every click, and nothing else happens while a save is running or the user is not logged
 * in. Checks run in order (empty, invalid text, longer than 10), and each failure shows its own
 * toast.
 */
class NickNameSaveClickListener implements View.OnClickListener {
    final ChangeNickNameActivity activity;

    NickNameSaveClickListener(final ChangeNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideSoftInput(this.activity.mThis);
        if (!this.activity.saving && AppUtils.checkLogin(this.activity.mThis)) {
            String nickName = this.activity.nameInput.getText().toString();
            AppUtils.getAppContext((Context) this.activity.mThis).getLoginAccount();

            if (StringUtils.isEmpty(nickName)) {
                AppUtils.showToast(this.activity.mThis, R.string.nick_name_empty);
            } else if (StringUtils.isInvalidText(nickName)) {
                AppUtils.showToast(v.getContext(), this.activity.getString(R.string.nick_name_invalid));
            } else if (nickName.length() > 10) {//昵称过长
                AppUtils.showToast(this.activity.mThis, R.string.nick_name_length);
            } else {
                this.activity.loadingDialog.show();
                // saving is set before changeNickname so repeat taps are ignored until
                // NickNameSaveCallback clears it.
                this.activity.saving = true;
                this.activity.changeNickname(nickName);
            }
        }
    }
}
