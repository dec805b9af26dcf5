/*
 * Shows a login form that can start a LoginRequest-based task. onCreate binds the views and wires
 * the remember-me toggle, the close button and the login listener. When auto login is set, it also
 * fills the form from stored user info. doLogin runs a LoginTask, which shows a toast on success.
 * On failure or error, the task switches back to the form and shows the login and close buttons
 * again.
 */
package cn.qualelor.cartoon.ui.login;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.ui.base.BaseActivity;

public class LoginDialog extends BaseActivity {

    public static final int STATE_LOGIN = 0;

    public static final int STATE_LOADING = 1;

    public static final int STATE_ERROR = 2;

    ViewSwitcher viewSwitcher;

    TextView closeButton;

    TextView loginButton;

    AutoCompleteTextView accountInput;

    EditText passwordInput;

    View loadingView;

    CheckedTextView rememberMeCheck;

    /**
     * Stopped in both onFailure and onError of LoginTask.
     */
    AnimationDrawable loadingAnimation;

    InputMethodManager inputMethodManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("LoginDialog");
        setContentView(R.layout.login_dialog);

        // "input_method" is the system service name for the input method manager.
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        this.viewSwitcher = ((ViewSwitcher) findViewById(R.id.logindialog_view_switcher));
        this.loadingView = findViewById(R.id.login_loading);
        this.accountInput = ((AutoCompleteTextView) findViewById(R.id.login_account));
        this.passwordInput = ((EditText) findViewById(R.id.login_password));

        this.rememberMeCheck = ((CheckedTextView) findViewById(R.id.login_checkbox_rememberMe));
        this.rememberMeCheck.setOnClickListener(new ToggleClickListener(this));

        this.closeButton = ((TextView) findViewById(R.id.login_close_button));
        this.closeButton.setOnClickListener(AppUtils.createBackListener(this));

        this.loginButton = ((TextView) findViewById(R.id.login_btn_login));
        this.loginButton.setOnClickListener(new LoginClickListener2(this));

        UserInfo2 userInfo = ((AppContext) getApplication()).buildUserInfoFromPrefs();
        // Prefill runs only when stored user info exists and auto login is on. The account is set
        // and selected only if non-empty, so typing replaces it.
        if ((userInfo != null) && (userInfo.isAutoLogin())) {
            if (!StringUtils.isEmpty(userInfo.getAccount())) {
                this.accountInput.setText(userInfo.getAccount());
                this.accountInput.selectAll();
                this.rememberMeCheck.setChecked(userInfo.isAutoLogin());
            }

            if (!StringUtils.isEmpty(userInfo.getNickname())) {
                this.passwordInput.setText(userInfo.getNickname());
            }
        }
    }

    /**
     * A new LoginTask is built for every call, so each attempt carries its own account, password
     * and rememberMe values.
     */
    final void doLogin(String account, String password, boolean rememberMe) {
        LoginTask task = new LoginTask(this, account, password, rememberMe);
        task.start2();
    }

    public class LoginTask extends LoginRequest {

        public LoginTask(Activity activity, String account, String password, boolean rememberMe) {

            // The last argument to LoginRequest is fixed at 0 for this dialog.
            super(activity, account, password, rememberMe, 0);
        }

        @Override
        public void onLoginSuccess(UserInfo2 userInfo) {
            // The base success handling runs first, then the toast is shown.
            super.onLoginSuccess(userInfo);
            AppUtils.showToast(this.context, R.string.msg_login_success);
        }

        @Override
        public void onFailure(Message msg) {
            Logger.logDebugWithTag("LoginFail", "LoginFail");
            // showPrevious brings back the form from the loading view; the login button is shown
            // again to retry, the animation stops, and the close button lets the user leave.
            LoginDialog.this.viewSwitcher.showPrevious();
            LoginDialog.this.loginButton.setVisibility(View.VISIBLE);
            LoginDialog.this.loadingAnimation.stop();
            LoginDialog.this.closeButton.setVisibility(View.VISIBLE);
            // The form is restored before super.onFailure, so the base handling runs with the form
            // already in view.
            super.onFailure(msg);
        }

        @Override
        public void onError(Message msg) {
            // Errors restore the form the same way as onFailure, then defer to the base onError.
            LoginDialog.this.viewSwitcher.showPrevious();
            LoginDialog.this.loginButton.setVisibility(View.VISIBLE);
            LoginDialog.this.loadingAnimation.stop();
            LoginDialog.this.closeButton.setVisibility(View.VISIBLE);
            super.onError(msg);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key event still reaches the base class afterwards, so back keeps its normal
            // handling.
            onDestroy();
        }
        return super.onKeyDown(keyCode, event);
    }

}
