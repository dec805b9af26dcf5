/*
 * Runs the login screen, covering phone or account and password login plus QQ, Weibo, WeChat and,
 * on the Huawei channel only, Huawei sign-in. Each view gets a small listener class that holds
 * this activity and calls back into its package-private methods. Password login sends an MD5 hash
 * of the trimmed password together with the chosen area code. Third-party profiles are reduced to
 * an id, avatar and name and posted to the platform-login endpoint. A successful login goes
 * through onLoginSuccess, which flags the collect managers for a full resync, binds push, chat and
 * device to the user id, and retries stored failed payments.
 */
package cn.qualelor.cartoon.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.bean.QQPlatformBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.ServerUrls;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.request.BindDeviceTask;
import cn.qualelor.cartoon.request.PlatformLoginTask;
import cn.qualelor.cartoon.request2.BadgeHelper;
import cn.qualelor.cartoon.request2.UserLevelManager;
import cn.qualelor.cartoon.service.ShowDialogService;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.ui.ColleagueSyncState;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.collect.CollectManager;
import cn.qualelor.cartoon.ui.collect.CollectManager2;
import cn.qualelor.cartoon.ui.helper.BaseUiListener;
import cn.qualelor.cartoon.ui.helper.TencentHelper;
import cn.qualelor.cartoon.ui.message.MessageConstants;
import cn.qualelor.cartoon.ui.message.NewSquareMessageFragment;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.umeng.UmengAnalytics;
import cn.qualelor.cartoon.umeng.UmengPushHelper;
import cn.qualelor.cartoon.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 登录
 */
public class LoginUI extends BaseActivity {

    private View backLayout;

    ClearAutoCompleteTextView accountInput;
    TextView userHintView;
    EditText passwordInput;
    TextView passwordHintView;
    private Button mobileLoginButton;
    private View qqLoginView, weiboLoginView, weixinLoginView, huaweiLoginView, huaweiLoginContainer;
    CheckedTextView rememberMeBox;
    private TextView forgetPasswordView;
    private TextView areaCodeView;

    private Button loginButton;

    UserLevelManager dataLoader;

    LoadingDialog loadingDialog;

    HomeEventReporter helper;

    AppContext appContext;

    /***************************
     * 3rd party login sdk
     **************************/
    // qq
    BaseUiListener authListener;
    /**
     * Intent extra key for the login type; onCreate reads it into loginType and falls back to
     * TYPE_THIRD_PARTY when the extra is absent.
     */
    public static final String EXTRA_TYPE = "type";

    public static final int TYPE_QUALELOR = 0;
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_THIRD_PARTY = 2;
    /**
     * Set once in onCreate from EXTRA_TYPE; handleBack is the only place it is compared, and
     * handleThirdPartyUser does not read it.
     */
    private int loginType = TYPE_THIRD_PARTY;
    /**
     * Fallback login id for handleThirdPartyUser when the profile map lacks the id key;
     * setPendingUid never overwrites it with an empty value.
     */
    private String pendingUid = "";

    /**
     * Sent as the "area" parameter on password login; onActivityResult replaces it when the area
     * picker returns a phoneCode.
     */
    String areaCode = "86";

    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(LoginUI.class.getSimpleName());
        // FLAG_TRANSLUCENT_STATUS only exists from KitKat (API 19) on, so older devices keep the
        // normal status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.login);
        appContext = AppContext.getInstance();
        // Runs before initAuthListener, which passes TencentHelper.getTencent() into the QQ
        // listener.
        TencentHelper.init(AppContext.getInstance());
        initAuthListener();

        Intent intent = getIntent();
        loginType = intent.getIntExtra(EXTRA_TYPE, TYPE_THIRD_PARTY);

        // The listeners null-check this dialog because onDestroy dismisses it and sets the field
        // to null.
        loadingDialog = new LoadingDialog(this, true);

        helper = new HomeEventReporter(this);

        initViews();

        // Tells the message fragment's static listener, if one is registered, that the login page
        // was opened.
        if(NewSquareMessageFragment.currentListener != null){
            NewSquareMessageFragment.currentListener.onSelected(MessageConstants.LOGIN);
        }
    }

    /**
     * Looks up each view and attaches one listener object per control, each given this activity;
     * the Huawei entry is hidden unless the channel is exactly "huawei".
     */
    private void initViews() {
        backLayout = (View) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new LoginUIBackClickListener(this));

        userHintView = (TextView) findViewById(R.id.t_user_chessase);

        passwordHintView = (TextView) findViewById(R.id.t_paswwrd_chessase);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        accountInput = (ClearAutoCompleteTextView) findViewById(R.id.login_account);
        accountInput.setOnFocusChangeListener(new UnderlineFocusListener(this));

        areaCodeView = (TextView) findViewById(R.id.b_area);
        areaCodeView.setOnClickListener(new PhoneAreaClickListener(this));

        passwordInput = (EditText) findViewById(R.id.login_password);
        // Sets the default typeface so the password field uses the same font as the account field,
        // while the transformation masks the typed characters.
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));

        rememberMeBox = (CheckedTextView) findViewById(R.id.login_checkbox_rememberMe);
        rememberMeBox.setOnClickListener(new CheckboxToggleListener(this));

        loginButton = (Button) findViewById(R.id.login_btn_lg);
        loginButton.setOnClickListener(new LoginClickListener(this));

        mobileLoginButton = (Button) findViewById(R.id.login_btn_mobile);
        mobileLoginButton.setOnClickListener(new RegisterClickListener(this));
        // 忘记密码按钮
        forgetPasswordView = (TextView) findViewById(R.id.login_txt_forget);
        forgetPasswordView.setOnClickListener(new ForgetPasswordClickListener(this));

        ShareHelper.init(this);


        // 第三方
        qqLoginView = findViewById(R.id.login_qq);
        qqLoginView.setOnClickListener(new QqLoginClickListener(this));

        // webo
        weiboLoginView = findViewById(R.id.login_webo);
        weiboLoginView.setOnClickListener(new SinaLoginClickListener(this));

        // weixin login
        weixinLoginView = findViewById(R.id.login_weixin);
        weixinLoginView.setOnClickListener(new WeixinLoginClickListener(this));

        // huawei login
        huaweiLoginView = findViewById(R.id.login_huawei);
        huaweiLoginContainer = findViewById(R.id.r_login_huawei);

        // for huawei: hide login button on other channels
        String channel = appContext.getChannel();

        // A null or empty channel also hides the Huawei views. For example, channel "xiaomi" sets
        // both the button and its container to GONE, while their click listener is still attached
        // below.
        if (!TextUtils.isEmpty(channel) && channel.equals("huawei")) {
            // do nothing
        } else {
            huaweiLoginView.setVisibility(View.GONE);
            huaweiLoginContainer.setVisibility(View.GONE);
        }

        huaweiLoginView.setOnClickListener(new HuaweiLoginClickListener(this));
    }

    public class NoChineseTextWatcher implements TextWatcher {
        private EditText editText;
        private boolean isHanding = false;

        public NoChineseTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // setText below fires afterTextChanged again; the isHanding flag makes that nested
            // call a no-op, which keeps it from recursing without end.
            if (!isHanding) {
                isHanding = true;
                String result = Pattern.compile("[\u4e00-\u9fa5]").matcher(s).replaceAll("").trim();
                editText.setText(result);
                editText.setSelection(result.length());
                isHanding = false;
            }
        }
    }

    // init qq login listener
    private void initAuthListener() {
        // Creates the QQ auth listener; once QQ authorizes, LoginUserInfoListener receives the
        // result.
        authListener = new BaseUiListener(this, TencentHelper.getTencent());
        authListener.setLoginCallback(new LoginUserInfoListener(this));
    }

    /**
     * Fetches the QQ platform profile for an openid and openkey. pf is sent as a parameter and
     * also placed in the separate map given to signParams so that it takes part in the signature.
     * QqLoginCallback parses a QQPlatformBean and is handed the openId.
     */
    void loginWithQQ(String openId, String openKey, String loginType) {
        String url = UrlConfig.platformUserInfoUrl;

        Map<String, String> params = new HashMap<>();
        params.put("pf", loginType);

        OkHttpUtils
                .get()
                .url(url)
                .addParams("openid", openId)
                .addParams("openkey", openKey)
                .addParams("platform", "qq")
                .addParams("pf", loginType)
                .sign(true, "get_platform_user_info")
                .signParams(true, params)
                .build()
                .execute(new QqLoginCallback(this, this, QQPlatformBean.class, openId));
    }

    protected void setPendingUid(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            this.pendingUid = uid;
        }
    }

    /**
     * Normalizes a social SDK profile map. The id comes from "unionid" for weixin and from "uid"
     * otherwise, falling back to pendingUid. The avatar comes from iconurl, then
     * profile_image_url, then "", and the name from name, then screen_name, then "". For example,
     * weixin {unionid:"u1", name:"", screen_name:"Bob"} gives id "u1" and nickname "Bob".
     * loginType must be non-null because equals is called on it.
     */
    protected void handleThirdPartyUser(Map<String, String> result, String loginType) {
        // get login info
        String tag = "uid";

        if (loginType.equals("weixin")) {
            tag = "unionid";
        }

        String loginId = result.get(tag) == null ? pendingUid : result.get(tag).toString();

        String headTag = "iconurl";
        String anotherHeadTag = "profile_image_url";

        String uInfo = result.get(headTag) == null ? "" : result.get(headTag).toString();
        String uIcon = TextUtils.isEmpty(uInfo) ? (result.get(anotherHeadTag) == null ? "" : result
                .get(anotherHeadTag).toString()) : uInfo;

        String name = result.get("name") == null ? "" : result.get("name").toString();
        String anotherNameTag = "screen_name";
        String userNickname = TextUtils.isEmpty(name) ? (result.get(anotherNameTag) == null ? ""
                : result.get(anotherNameTag).toString()) : name;

        // Always posted as TYPE_QUALELOR, whatever loginType this activity was started with.
        postThirdPartyLogin(loginType, loginId, uIcon, userNickname, this, TYPE_QUALELOR);
    }

    /**
     * Posts the normalized profile to the platform-login URL. It is tagged with this activity so
     * onDestroy cancels it, and QqLoginCallback2 receives every value, including context and type,
     * for its own use.
     */
    protected void postThirdPartyLogin(final String loginType, final String uid, final String uIcon,
            final String userNickname, final Context context, final int type) {

        String url = UrlConfig.loginPlatformUrl;

        OkHttpUtils
                .get()
                .url(url)
                .addParams("platform", loginType)
                .addParams("uid", uid)
                .addParams("head", uIcon)
                .addParams("name", userNickname)
                .sign(true, null)
                .tag(this)
                .build()
                .execute(new QqLoginCallback2(this, loginType, uid, uIcon, userNickname, type, context));
    }

    /**
     * Runs the platform login through PlatformLoginTask instead of OkHttpUtils; the outcome goes
     * to ThirdPartyLoginListener.
     */
    protected void bindThirdPartyAccount(String loginType, String uid, String uIcon, String userNickname, int type) {
        PlatformLoginTask task = new PlatformLoginTask(this, loginType, uid, uIcon, userNickname,
                new ThirdPartyLoginListener(this), type);
        task.start2();
    }

    /**
     * 返回时显示之前登录保存的用户名
     */
    protected void restoreSavedAccount() {
        // Runs on every onResume. Only when a saved account exists is the field filled, and then
        // the saved mobile number is preferred over the account name. selectAll makes new typing
        // replace the whole value, and the remember-me box takes the saved auto-login flag.
        AppContext appContext = (AppContext) getApplicationContext();
        UserInfo2 user = appContext.buildUserInfoFromPrefs();
        if (user != null) {
            String account = user.getAccount();
            if (!StringUtils.isEmpty(account)) {
                String mobile = user.getMobile();
                if (!StringUtils.isEmpty(mobile)) {
                    accountInput.setText(user.getMobile());
                } else {
                    accountInput.setText(user.getAccount());
                }

                accountInput.selectAll();

                rememberMeBox.setChecked(user.isAutoLogin());
            }
            String nickname = user.getNickname();
            if (!StringUtils.isEmpty(nickname)) {
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 100 is treated as the area-picker result carrying a "phoneCode" extra;
        // every other result is passed to ShareHelper for the social SDK callbacks.
        if (resultCode == 100) {
            if (data != null) {
                areaCode = data.getStringExtra("phoneCode");
                if (!TextUtils.isEmpty(areaCode)) {
                    areaCodeView.setText("+" + areaCode);
                }
            }
        } else
            ShareHelper.handleActivityResult(LoginUI.this, requestCode, resultCode, data);


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles any successful login, where from names the source for analytics. The static flags
     * make the collect and colleague managers reload for the new user. Push alias, chat badges and
     * device binding all use the user id. Each failed payment stored for that user is then
     * retried.
     */
    void onLoginSuccess(UserInfo2 user, String from) {

        setLoginButtonsEnabled(true);

        /**
         * Login successful, download this user's collects
         */
        CollectManager2.isDirty = true;
        CollectManager2.allowFullSync = true;
        CollectManager.initialLoad = true;
        ColleagueSyncState.needSync = true;

        /**
         * bind mobile with device to push message
         */
        UmengPushHelper.bindAlias(AppUtils.getAppContext((Context) mThis), user.getUserId());
        new BadgeHelper().initChat(mThis, "" + user.getUserId());
        UmengAnalytics.signInProfile(from, "" + user.getUserId());
        CollectManager2.syncCollects(mThis);

        // update device
        BindDeviceTask task = new BindDeviceTask(getApplicationContext(), user.getUserId(),
                AppUtils.getDeviceInfo(this));
        task.setUiName(mPageName);
        task.start2();

        // /////////补购FailPays///////////////
        AppContext appContext = (AppContext) getApplicationContext();
        // queryFailPays may return null or an empty list, and then nothing is retried.
        ArrayList<FailPayBean> failPays = appContext.getApiClient().queryFailPays(user.getUserId());
        if (failPays != null && failPays.size() != 0) {
            for (int i = 0; i < failPays.size(); i++) {
                FailPayBean failPay = failPays.get(i);
                retryFailedPay(failPay);
            }
        }
    }


    /**
     * Resends the purchase acknowledgement for one stored failed payment to BUY_END_URL. Both the
     * success and error callbacks receive the same FailPayBean so they can act on that record, and
     * the raw response goes to SilentCallback.
     */
    void retryFailedPay(FailPayBean failPay) {
        ApiRequest buyEndTask = new ApiRequest(mThis, LoginUI.class, 1,
                new PayOrderAckCallback(this, failPay));
        buyEndTask.setRawListener(new SilentCallback(this));
        buyEndTask.setErrorListener(new PayOrderErrorCallback(this, failPay));
        buyEndTask.setUrl(ServerUrls.BUY_END_URL);
        buyEndTask.setCacheable(true);
        buyEndTask.setSigned(true);
        buyEndTask.addParam("userid", failPay.getUserid());
        buyEndTask.addParam("preid", failPay.getPreid());
        buyEndTask.addParam("order", failPay.getOrder());
        buyEndTask.addParam("receipt", failPay.getOrder());
        buyEndTask.addParam("pay_type", failPay.getType());
        buyEndTask.addParam("support_order", "");
        buyEndTask.execute();
    }

    final void enableLoginButtons() {
        setLoginButtonsEnabled(true);
    }

    /**
     * Enables or disables the login, mobile and forgot-password controls together; onLoginSuccess
     * and the result listener re-enable them.
     */
    void setLoginButtonsEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
        mobileLoginButton.setEnabled(enabled);
        forgetPasswordView.setEnabled(enabled);
    }


    /**
     * Always passes 0 for showCategoryDialog.
     */
    void loginWithAccount(String account, String password, boolean autoLaunch) {
        requestLogin(this, account, password, autoLaunch, 0);
    }

    final void trackLoginButtonEvent() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("登录_登录按钮", "登录_登录按钮");
        EventSender.trackEvent(this, param, "event_login_login_but_pv", "event_login_login_but_uv", 331);
    }


    /**
     * Builds the password login GET request. The password is trimmed and then MD5-hashed, so
     * surrounding spaces are ignored and a null password throws. LoginResponseCallback gets the
     * raw account, password and autoLaunch values.
     */
    private void requestLogin(Activity activity, String account, String password, boolean autoLaunch, int showCategoryDialog) {

        String url = UrlConfig.loginUrl;
        String encodePassword = EncryptMD5.md5(password.trim());

        OkHttpUtils
                .get()
                .url(url)
                .addParams("username", account)
                .addParams("pwd", encodePassword)
                .addParams("area", areaCode)
                .sign(true, "area")
                .sign(true, null)
                .build()
                .execute(new LoginResponseCallback(this, account, password, autoLaunch, showCategoryDialog));
    }

    /**
     * Login result handler. Every outcome dismisses the loading dialog and re-enables the buttons
     * before delegating to LoginRequest. On success it first shows any earned score, then runs the
     * activity's onLoginSuccess with source "qualelor" and loads the user level.
     */
    public class LoginResultListener extends LoginRequest {

        public LoginResultListener(Activity activity, String account, String password, boolean autoLaunch) {
            super(activity, account, password, autoLaunch, 0);
        }

        @Override
        public void onStart(Message msg) {
            Log.d("LoginFail", "LoginFail");
            // The dialog can already be null here because onDestroy clears the field.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            enableLoginButtons();

            super.onStart(msg);
        }

        @Override
        public void onException(Message msg) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            enableLoginButtons();

            super.onException(msg);
        }

        @Override
        public void onLoginSuccess(UserInfo2 user) {
            GetScoreInfo earnedScore = user.getEarnedScore();
            if (earnedScore != null) {
                AppUtils.showScoreInfo(earnedScore, LoginUI.this.mThis);
            }

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            LoginUI.this.onLoginSuccess(user, "qualelor");

            loadUserData();

            super.onLoginSuccess(user);

            /**
             * ///////////补购Failpays ///////////////
             */
            AppContext appContext = (AppContext) getApplicationContext();
            // Queries and retries the stored failed payments for this user after the base class
            // has handled the success.
            ArrayList<FailPayBean> failPays = appContext.getApiClient().queryFailPays(user.getUserId());

            if (failPays != null && failPays.size() != 0) {
                for (int i = 0; i < failPays.size(); i++) {
                    FailPayBean failPay = failPays.get(i);
                    retryFailedPay(failPay);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // handleBack finishes this activity through AppUtils once the default back handling has
        // run.
        handleBack();
    }

    protected void handleBack() {
        if (loginType == TYPE_MOBILE) {
        }
        AppUtils.finishActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        restoreSavedAccount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity; among the requests built here, only
        // postThirdPartyLogin sets that tag.
        OkHttpUtils.getInstance().cancelTag(this);
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Loads the level of the user id now stored in AppContext, so it has to run after login has
     * saved that id; LoginCaptchaListener receives the result.
     */
    public void loadUserData() {
        int userId = appContext.getUserId();
        dataLoader = new UserLevelManager();
        dataLoader.loadUserLevel(userId, new LoginCaptchaListener(this));

    }

    /**
     * Posts a message with only code 7 set on the default EventBus for its subscribers.
     */
    final void postLoginEvent() {
        EventBusMessage<String> message = new EventBusMessage<String>();
        message.setCode(7);
        org.greenrobot.eventbus.EventBus.getDefault().post(message);
    }

    /**
     * 显示奖励
     *
     * @param user
     */
    void startRewardService(UserInfo2 user) {
        // The reward list is cast to Serializable for the intent extra, so the list type that
        // getRewards returns must implement Serializable or the cast throws; a null or empty list
        // starts no service.
        if (user.getRewards() != null && user.getRewards().size() > 0) {
            Intent intent = new Intent(this, ShowDialogService.class);
            intent.putExtra("reward", (Serializable) user.getRewards());
            startService(intent);
        }
    }

}
