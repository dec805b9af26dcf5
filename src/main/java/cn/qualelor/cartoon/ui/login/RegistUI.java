/*
 * Account registration screen, also opened from settings (FROM_SETTING) to give the logged-in user
 * an account. onCreate reads the extras and wires listener classes to the views. In the settings
 * flow it relabels the screen and hides the invite field, and if a login password already exists
 * it also hides the password fields and the protocol row. registWithCode posts a new registration
 * and registAccount attaches an account to the logged-in user; both send an MD5 of the password
 * and pass the plain password to their callbacks.
 */
package cn.qualelor.cartoon.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.AccountLoginTask;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 注册
 *
 */
public class RegistUI extends BaseActivity {
    /**
     * 注册来源
     */
    public static final String REGIST_FROM = "regist_from";
    /**
     * 注册来源--邮箱
     */
    public static final String IS_FROM_EMAIL = "is_from_email";
    /**
     * 注册来源-注册
     */
    public static final int FROM_REGIST = 0;
    /**
     * 注册来源-设置
     */
    public static final int FROM_SETTING = 1;

    ClearAutoCompleteTextView accountEdit;
    EditText passwordEdit;
    EditText repeatPasswordEdit;
    EditText inviteEdit;
    CheckedTextView agreeCheckBox;
    Button submitButton;
    LoadingDialog loadingDialog;
    String account;

    private View backLayout;
    private TextView agreeLinkText;
    int registFrom;
    AppContext appContext;
    boolean isFromEmail;
    private View protocolLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageName("RegistUI");
        setContentView(R.layout.regist);
        // The context is kept in a field, while the methods below fetch it again themselves.
        appContext = AppUtils.getAppContext((Context) this);
        Intent intent = getIntent();
        // Without the extras the screen opens as plain registration, with isFromEmail false.
        registFrom = intent.getIntExtra(REGIST_FROM, FROM_REGIST);
        isFromEmail = intent.getBooleanExtra(IS_FROM_EMAIL, false);

        final TextView titleText = (TextView) findViewById(R.id.title_txt);

        loadingDialog = new LoadingDialog(this, true);

        backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new RegistBackClickListener(this));
        accountEdit = (ClearAutoCompleteTextView) findViewById(R.id.login_account);

        passwordEdit = (EditText) findViewById(R.id.password_edit);
        passwordEdit.setTypeface(Typeface.DEFAULT);
        passwordEdit.setTransformationMethod(new PasswordTransformationMethod());

        repeatPasswordEdit = (EditText) findViewById(R.id.repeat_password_edit);
        repeatPasswordEdit.setTypeface(Typeface.DEFAULT);
        repeatPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());

        agreeCheckBox = ((CheckedTextView) findViewById(R.id.agree_checkbox));
        agreeCheckBox.setOnClickListener(new RegistAgreeClickListener(this));

        agreeLinkText = (TextView) findViewById(R.id.agree_xieyi_linkText);
        String hintText = getResources().getString(R.string.qualelor_compact_hint);
        int txtHighLight = getResources().getColor(R.color.autochange_txt_color_hover);

        agreeLinkText.setText(hintText);
        agreeLinkText.setTextColor(txtHighLight);
        agreeLinkText.setOnClickListener(new RegistAgreementClickListener(this));
        inviteEdit = (EditText) findViewById(R.id.invite_edit);

        submitButton = (Button) findViewById(R.id.submit_password_btn);
        submitButton.setOnClickListener(new RegistSubmitClickListener(this));
        protocolLayout = (View) findViewById(R.id.protocal_layout);
        // The settings flow reuses this layout under its own title and button text.
        if (registFrom == FROM_SETTING) {
            loadingDialog.setLoadText(R.string.setting);
            titleText.setText(R.string.set_account);
            inviteEdit.setVisibility(View.GONE);
            submitButton.setText(R.string.submit);
            if(AppUtils.getAppContext((Context) this).hasLoginPassword()){
                passwordEdit.setVisibility(View.GONE);
                repeatPasswordEdit.setVisibility(View.GONE);
                protocolLayout.setVisibility(View.GONE);
            }
        } else {
            loadingDialog.setLoadText(R.string.registing);
            titleText.setText(R.string.regist);
        }
    }

    /**
     * Posts the account, the hashed password, the code and the device's unique id, signed, to the
     * register URL. RegistResultCallback receives the account and the plain password.
     */
    final void registWithCode(final String accountName, final String pwd,
                              final String cCode) {
        final AppContext ctx = AppUtils.getAppContext((Context) RegistUI.this);
        String realPwd = EncryptMD5.md5(pwd);
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.registUrl);
        builder.addParams("account", accountName).addParams("password", realPwd).addParams("code", cCode)
            .addParams("device", new String(ctx.getUniqueId()))
            .sign(true, null).build().execute(new RegistResultCallback(RegistUI.this, accountName, pwd));

    }

    private void startThirdPartyTask(String accountName, String password, String openId,
                                     String uid) {
        // Builds an AccountLoginTask with the account, password, open id, uid and a
        // RegistResultListener, then starts it with start2.
        AccountLoginTask task = new AccountLoginTask(this, accountName, password, openId, uid, new RegistResultListener(this));
        task.start2();
    }

    final void registAccount(final String accountName, final String pwd) {
        AppContext ctx = AppUtils.getAppContext((Context) RegistUI.this);
        String realPwd = EncryptMD5.md5(pwd);
        int userid = ctx.getUserId();
        // The request, which carries the user id, is sent only when the user is flagged logged in.
        // Otherwise the method does nothing and shows no message.
        if (ctx.isUserLoggedInFlag()) {
            PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.registPlatformUrl);
            builder.addParams("account", accountName).addParams("password", realPwd)
                .addParams("userid", String.valueOf(userid)).sign(true, null).build()
                .execute(new RegistSetPasswordCallback(this, ctx, accountName, pwd));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity and returns true, which stops the event here; other keys go to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else
            return super.onKeyDown(keyCode, event);
        return true;
    }
}
