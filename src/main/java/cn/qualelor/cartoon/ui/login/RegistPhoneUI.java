/*
 * Phone-number screen serving three flows, chosen by the REGIST_FROM extra: new registration,
 * binding a phone to the logged-in account, and rebinding. initViews wires listener classes to the
 * views, chooses which layouts show for the flow, sets up the code button's countdown from a
 * cooldown kept in the app context, and starts watching the SMS store. submit checks the form,
 * sets the password field, then calls registWithPhone for registration or bindPhone for both bind
 * flows. Each of those posts a signed form with an MD5 of the password and hands the reply to its
 * own callback class.
 */
package cn.qualelor.cartoon.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.SmsCodeObserver;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.Cooldown;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.request.SmsCodeRequest;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.TimeButton;

import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 注册－使用手机
 *
 */
public class RegistPhoneUI extends BaseActivity {
    /**
     * 注册来源
     */
    public static final String REGIST_FROM = "regist_from";
    /**
     * 注册来源-注册
     */
    public static final int FROM_REGIST = 0;
    /**
     * 注册来源-绑定手机
     */
    public static final int FROM_BIND = 1;
    /**
     * 注册来源-重新绑定手机
     */
    public static final int FROM_REBIND = 2;

    EditText confirmEdit;
    Button submitButton;

    private View backLayout;
    private TextView agreeLinkText;
    ClearAutoCompleteTextView accountEdit;
    /**
     * Holds FROM_REGIST, FROM_BIND or FROM_REBIND. It is read once in onCreate, and initViews,
     * submit and sendSmsCode all branch on it.
     */
    int registFrom;
    private View rebindLayout;
    EditText rebindPwdEdit;
    private Button rebindNextButton;
    LoadingDialog loadingDialog;
    /**
     * Set by submit or by isPasswordSaved. bindPhone hashes this field rather than an argument, so
     * it must be set before bindPhone runs.
     */
    String password;
    private View registPhoneLayout;
    TimeButton getCodeButton;
    private View agreeLayout;
    private SmsCodeObserver smsObserver;
    TextView userText ;
    TextView passwordText ;
    TextView ynmText ;
    TextView passwordHintText ;

    private EditText pwdEdit;
    private TextView areaText;
    private RelativeLayout pwdLayout;
    private TextView forgetText;
    private TextView bindHintText;
    /**
     * Area code sent with every SMS, register and bind request. It starts as "86" and is changed
     * only in onActivityResult.
     */
    String phoneCode = "86";
    HomeEventReporter helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageName("RegistUI");
        setContentView(R.layout.registphone);
        // An intent without the extra opens plain registration.
        registFrom = getIntent().getIntExtra(REGIST_FROM, FROM_REGIST);

        helper = new HomeEventReporter(this);
        // initViews branches on registFrom, so registFrom has to be read before this call.
        this.initViews(savedInstanceState);
    }

    private void initViews(Bundle savedInstanceState) {
        this.areaText = ((TextView) findViewById(R.id.b_area));
        final TextView titleText = (TextView) findViewById(R.id.title_txt);
        forgetText = ((TextView) findViewById(R.id.login_txt_forget));
        bindHintText = ((TextView) findViewById(R.id.textView11));
        pwdLayout = ((RelativeLayout) findViewById(R.id.RelativeLayout11));

        userText = ((TextView) findViewById(R.id.t_user_chessase));
        passwordText = ((TextView) findViewById(R.id.t_paswwrd_chessase));
        ynmText = ((TextView) findViewById(R.id.t_ynmchessasr));
        passwordHintText = ((TextView) findViewById(R.id.t_paswwrd_chessase2));
        // The dialog's loading text is set further down, per flow.
        loadingDialog = new LoadingDialog(RegistPhoneUI.this, true);
        forgetText.setOnClickListener(new RegistPhoneForgetClickListener(this));
        backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new RegistPhoneNavClickListener(this));
        accountEdit = (ClearAutoCompleteTextView) findViewById(R.id.registphone_account);
        accountEdit.setOnFocusChangeListener(new RegistPhoneUFocusListener(this));
        pwdEdit = ((EditText) findViewById(R.id.registphone_pwd_edit));
        pwdEdit.setTypeface(Typeface.DEFAULT);
        pwdEdit.setTransformationMethod(new PasswordTransformationMethod());
        pwdEdit.setOnFocusChangeListener(new RegistPhoneVFocusListener(this));
        confirmEdit = (EditText) findViewById(R.id.registphone_confirm_edit);
        confirmEdit.setOnFocusChangeListener(new RegistPhoneWFocusListener(this));
        agreeLinkText = (TextView) findViewById(R.id.agree_xieyi_linkText);
        String hintText = getResources().getString(R.string.qualelor_compact_hint);
        int txtHighLight = getResources().getColor(R.color.autochange_txt_color_hover);

        agreeLinkText.setText(hintText);
        agreeLinkText.setTextColor(txtHighLight);
        agreeLinkText.setOnClickListener(new RegistPhoneAgreementClickListener(this));
        AppContext ctx = AppUtils.getAppContext((Context) this);
        Cooldown registCooldown;
        // Registration and the two bind flows use separate cooldowns from the app context. Any
        // other registFrom value gets a new Cooldown object.
        if (registFrom == FROM_REGIST) {
            registCooldown = ctx.getRegistCooldown();
        } else if (registFrom == FROM_BIND || registFrom == FROM_REBIND) {
            registCooldown = ctx.getBindCooldown();
        } else {
            registCooldown = new Cooldown();
        }

        getCodeButton = (TimeButton) findViewById(R.id.registphone_getconfirm_btn);
        // The countdown length is 1 * 60 * 1000 = 60000 ms, one minute. The button also receives
        // the saved state bundle and the cooldown's remaining and saved times.
        getCodeButton.setTextAfter("s后重新获取").setTextBefore("获取验证码")
            .setLenght(1 * 60 * 1000).onCreate(savedInstanceState, registCooldown.getRemainTime(), registCooldown.getSavedTime());
        getCodeButton.setOnClickListener(new RegistPhoneSendCodeClickListener(this));
        getCodeButton.setOnTimeButtonListener(new RegistPhoneTimeButtonListener(this));

        submitButton = (Button) findViewById(R.id.submit_registphone_btn);
        // The submit listener also receives the app context fetched above.
        submitButton.setOnClickListener(new RegistPhoneLoginGuardClickListener(this,ctx));
        // rebind
        rebindLayout = findViewById(R.id.rebind_layout);
        rebindPwdEdit = (EditText) findViewById(R.id.rebind_pwd_edit);
        rebindPwdEdit.setTypeface(Typeface.DEFAULT);
        rebindPwdEdit.setTransformationMethod(new PasswordTransformationMethod());
        rebindPwdEdit.setOnFocusChangeListener(new RegistPhoneFocusListener(this));

        rebindNextButton = (Button) findViewById(R.id.rebind_next_btn);
        rebindNextButton.setOnClickListener(new RegistPhonePasswordClickListener(this));
        // registPhone
        registPhoneLayout = findViewById(R.id.registphone_layout);
        // agree link
        agreeLayout = findViewById(R.id.agree_layout);

        // The bind flow shows the phone form directly, without the rebind step or the agreement
        // row.
        if (registFrom == FROM_BIND) {
            rebindLayout.setVisibility(View.GONE);
            registPhoneLayout.setVisibility(View.VISIBLE);
            loadingDialog.setLoadText(R.string.bind_registing);
            titleText.setText("绑定手机");
            submitButton.setText(R.string.submit);
            agreeLayout.setVisibility(View.GONE);
            // 已有密码时隐藏密码输入
            if (ctx.hasLoginPassword()) {
                pwdEdit.setVisibility(View.GONE);
                pwdLayout.setVisibility(View.GONE);
            }

            if (bindHintText != null) {
                bindHintText.setVisibility(View.GONE);
            }
        } else if (registFrom == FROM_REBIND) {
            loadingDialog.setLoadText(R.string.rebind_registing);
            titleText.setText(R.string.rebind_regist);
            submitButton.setText(R.string.submit);

            rebindLayout.setVisibility(View.VISIBLE);
            if (bindHintText != null) {
                bindHintText.setVisibility(View.GONE);
            }
            registPhoneLayout.setVisibility(View.GONE);
            agreeLayout.setVisibility(View.GONE);

            findViewById(R.id.bind_hint).setVisibility(View.VISIBLE);
        } else {
            loadingDialog.setLoadText(R.string.registing);
            titleText.setText(R.string.regist);
            rebindLayout.setVisibility(View.GONE);
            registPhoneLayout.setVisibility(View.VISIBLE);
        }

        // 注册短信拦截监听
        smsObserver = new SmsCodeObserver(this, new Handler(), new RegistPhoneTextCallback(this));

        areaText.setOnClickListener(new RegistPhoneAreaClickListener(this));
        // The observer watches the SMS content URI including descendants. onDestroy unregisters
        // it, and initViews runs only from onCreate, so each screen instance registers it once.
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    /**
     * Sends a single event whose key and value are the same string, under page-view and
     * unique-visitor event names, with the number 333.
     */
    final void trackSubmitEvent() {
        HashMap<String, String> map = new HashMap<>();
        map.put("注册_提交按钮", "注册_提交按钮");
        EventSender.trackEvent(this, map, "event_register_submit_but_pv",
                "event_register_submit_but_uv", 333);
    }

    /**
     * Checks stop at the first failure, each with a toast: an empty phone number or one with
     * illegal characters, then an empty verification code. Then, only outside rebind and only when
     * the account has no login password, the password must be non-empty, at least six characters
     * long and legal.
     */
    final void submit() {
        String accountName = accountEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        String confirmKey = confirmEdit.getText().toString();
        boolean emailAccount = false;
        if (this.registFrom != RegistPhoneUI.FROM_REBIND) {
            emailAccount = false;
        }

        // checkAccount becomes true only when the number is non-empty and has no illegal
        // characters; each failure returns before this point.
        boolean checkAccount = false;
        if (emailAccount) {

        } else {
            if (StringUtils.isEmpty(accountName)) {

                AppUtils.showToast(RegistPhoneUI.this,
                        getString(R.string.phone_number_error));
                return;
            } else {
                if (StringUtils.hasIllegalChars(accountName)) {
                    AppUtils.showToast(RegistPhoneUI.this,
                            getString(R.string.phone_number_error));
                    return;
                } else {
                    checkAccount = true;
                }
            }
        }
        if (checkAccount) {
            AppContext ctx = AppUtils.getAppContext((Context) RegistPhoneUI.this);
            // hasLoginPassword decides whether the password field counts, matching the fields
            // initViews hid.
            boolean hasLoginPassword = ctx.hasLoginPassword();
            // 检验其它信息
            if (StringUtils.isEmpty(confirmKey)) {
                AppUtils.showToast(RegistPhoneUI.this, getString(R.string.input_confirm_key));
            } else if(this.registFrom != FROM_REBIND && !hasLoginPassword
                && StringUtils.isEmpty(pwd)) {
                AppUtils.showToast(RegistPhoneUI.this, R.string.input_password);
            } else {
                if (this.registFrom != FROM_REBIND && !hasLoginPassword) {
                    // For example, "abc12" (5 characters) stops here, while "abc123" goes on to
                    // the character checks.
                    if (pwd.length() < 6) {
                        AppUtils.showToast(this, R.string.input_password_count);
                        return;
                    } else {
                        if (StringUtils.hasIllegalChars(pwd) || StringUtils.isIllegalPassword(pwd)) {
                            AppUtils.showToast(RegistPhoneUI.this, getString(R.string.password_invalid));
                            return;
                        }
                    }
                }
                accountName.trim();
                // Every branch sets this.password before its request is sent.
                if (this.registFrom == FROM_REBIND) {
                    // In rebind, the password comes from getNickname() of the user info built from
                    // preferences, not from the form.
                    UserInfo2 userInfo = ctx.buildUserInfoFromPrefs();
                    this.password = new String(userInfo.getNickname());
                    bindPhone(accountName, confirmKey);
                } else if(this.registFrom == FROM_BIND) {
                    // 绑定注册
                    if (!hasLoginPassword) {
                        this.password = new String(pwd);
                        this.password.trim();
                    } else {
                        UserInfo2 userInfo = ctx.buildUserInfoFromPrefs();
                        this.password = new String(userInfo.getNickname());
                    }
                    bindPhone(accountName, confirmKey);
                } else {
                    this.password = new String(pwd);
                    this.password.trim();
                    // 注册逻辑
                    this.loadingDialog.show();
                    registWithPhone(accountName, password, confirmKey);
                }

            }
        }
    }

    /**
     * Posts the account, the MD5 of the password, the area code and the SMS code, signed, to the
     * register URL. The callback receives the plain password, not the hash.
     */
    private void registWithPhone(final String accountName, String pwd, String key) {
        final AppContext ctx = AppUtils.getAppContext((Context) this);
        String realPwd = EncryptMD5.md5(pwd);
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.registUrl);
        builder.addParams("account", accountName).addParams("password", realPwd).addParams("p_area", "" + phoneCode)
            .addParams("p_code", key).sign(true, null)
            .build().execute(new RegistPhoneRegisterCallback(this, ctx, pwd));
    }

    @Override
    protected void onDestroy() {
        // Stops the code button's timer and removes the SMS observer registered in initViews
        // before the base class tears down.
        this.getCodeButton.onDestroy();
        this.getContentResolver().unregisterContentObserver(smsObserver);
        super.onDestroy();
    }

    /**
     * Posts the phone number, the MD5 of this.password, the logged-in user id, the SMS code and
     * the area code, signed, to the phone-bind URL. The callback is given the number.
     */
    private void bindPhone(final String accountName, String key) {
        final AppContext ctx = AppUtils.getAppContext((Context) this);
        String realPwd = EncryptMD5.md5(this.password);
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.registPlatformPhoneUrl);
        builder.addParams("mobile", accountName).addParams("password", realPwd)
            .addParams("userid", String.valueOf(ctx.getUserId()))
            .addParams("p_code", key).addParams("p_area", "" + phoneCode).sign(true, null).build()
            .execute(new RegistPhoneBindCallback(this, ctx, accountName));
    }

    /**
     * Returns true only when the user is flagged logged in and pwd equals the nickname of the user
     * info built from preferences. On a match it also stores pwd in this.password; otherwise the
     * field is left unchanged.
     */
    boolean isPasswordSaved(String pwd) {
        AppContext ctx = AppUtils.getAppContext((Context) this);
        if (ctx.isUserLoggedInFlag()) {
            UserInfo2 u = ctx.buildUserInfoFromPrefs();
            String username = u.getNickname();
            if (pwd.equals(username)) {
                this.password = pwd;
                return true;
            }
        }
        return false;
    }

    final void verifyLoginPwd(String pwd) {
        AppContext ctx = AppUtils.getAppContext((Context) this);
        // A user id below 1 counts as not logged in, and no request is sent.
        if (ctx.getUserId() < 1) {
            AppUtils.showToast(this, getString(R.string.msg_login_error));
            return;
        }

        String realPwd = EncryptMD5.md5(pwd);

        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.verifyPwdUrl);
        // The user id, the MD5 of the password and type "0" are posted signed to the verify URL;
        // RegistPhoneVerifyCallback handles the reply.
        builder.addParams("userid", String.valueOf(ctx.getUserId()))
            .addParams("pwd", realPwd).addParams("type", "0").sign(true, null)
            .build().execute(new RegistPhoneVerifyCallback(this));
    }

    /**
     * Moves from the rebind password step to the phone form, keeping the password field and its
     * row hidden.
     */
    final void showPhoneOnly() {
        this.rebindLayout.setVisibility(View.GONE);
        this.pwdEdit.setVisibility(View.GONE);
        pwdLayout.setVisibility(View.GONE);
        this.registPhoneLayout.setVisibility(View.VISIBLE);
    }

    final void sendSmsCode(String phone) {
        // Registration asks for SMS_TYPE_ONE codes; bind and rebind both use SMS_TYPE_TWO.
        int type = SmsCodeRequest.SMS_TYPE_ONE;
        if (this.registFrom != FROM_REGIST) {
            type = SmsCodeRequest.SMS_TYPE_TWO;
        }
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.phoneMsgUrl);
        builder.addParams("mobile", phone).addParams("area", "" + phoneCode).addParams("type", String.valueOf(type))
            .sign(true, null).build()
            .execute(new RegistPhoneCodeCallback(this));
    }

    @Override
    protected void onBackKeyDown() {
        super.onBackKeyDown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 is handled, and the request code is not checked.
        switch (resultCode) {
            case 100:
                if (data != null) {
                    phoneCode = data.getStringExtra("phoneCode");
                    // The label shows "+" and the code, for example "+86", and changes only when
                    // the returned value is non-empty.
                    if (!TextUtils.isEmpty(phoneCode)) {
                        areaText.setText("+" + phoneCode);
                    }
                }
                break;

            default:
                break;
        }
    }
}
