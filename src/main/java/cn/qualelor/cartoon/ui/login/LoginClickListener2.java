/*
 * Handles the login button in the login dialog: it checks that username and password are filled,
 * then swaps the button for a loading animation and starts the dialog's doLogin.
 */
package cn.qualelor.cartoon.ui.login;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;

class LoginClickListener2 implements View.OnClickListener {
    final LoginDialog dialog;

    LoginClickListener2(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
		/* 登录 */
        dialog.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                0);
        // The remember-me state is read at click time and passed through to doLogin unchanged.
        String username = dialog.accountInput.getText().toString();
        String password = dialog.passwordInput.getText().toString();
        final boolean remember = dialog.rememberMeCheck.isChecked();
        // An empty username is checked before an empty password; either failure only shows a toast
        // and leaves the button visible.
        if (StringUtils.isEmpty(username)) {
            AppUtils.showToast(v.getContext(),
                    dialog.getString(R.string.msg_login_email_null));
        } else if (StringUtils.isEmpty(password)) {
            AppUtils.showToast(v.getContext(),
                    dialog.getString(R.string.msg_login_pwd_null));
        } else {// 开始动画
            // The button is hidden and the loading drawable started before the view switcher
            // advances to its loading child.
            dialog.loginButton.setVisibility(View.GONE);
            // This cast requires loadingView's background to be an AnimationDrawable.
            dialog.loadingAnimation = (AnimationDrawable) dialog.loadingView
                    .getBackground();
            dialog.loadingAnimation.start();
            // 显示正在加载
            dialog.viewSwitcher.showNext();

            Log.d("Login", "onClick");
            dialog.doLogin(username, password, remember);
        }
    }
}
