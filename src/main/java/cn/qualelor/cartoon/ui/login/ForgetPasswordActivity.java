/*
 * Drives password recovery by email account or by phone SMS code. initViews binds both layouts and
 * wires a listener class to each control. It also restores the code button's countdown from the
 * app-wide forget cooldown and registers an SMS content observer, which onDestroy removes. The
 * listeners call back into showEmailMode, requestSmsCode, resetPassword and checkUsername, which
 * post signed forms and hand replies to their callbacks. The chosen country code arrives through
 * onActivityResult and is sent with both phone requests.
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
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.SmsCodeObserver;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5;
import cn.qualelor.cartoon.model.Cooldown;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.SmsCodeRequest;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.widget.TimeButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class ForgetPasswordActivity extends  BaseActivity {
    
    private TextView byEmailText;
    
    private TextView byPhoneText;
    
    private TextView titleText;
    
    ClearAutoCompleteTextView phoneAccount;
    
    EditText confirmEdit;
    
    EditText newPwdEdit;
    
    ClearAutoCompleteTextView emailAccount;
    
    private Button emailSubmitButton;
    
    private View emailLayout;
    
    private View phoneLayout;
    
    TimeButton confirmButton;
    
    private Button phoneSubmitButton;
    
    /**
     * Country calling code sent as area and p_area. It starts as 86 and is replaced from
     * onActivityResult.
     */
    private String areaCode = "86";
    
    private SmsCodeObserver smsObserver;
    
    View inputLayout;
    TextView infoText;
    
    private View backLayout;
    
    TextView userHintText;
    TextView pwdHintText;
    TextView codeHintText;
    
    private TextView areaText;
    
    /**
     * Created in onCreate before initViews, so it already exists when any listener built there
     * runs.
     */
    HomeEventReporter smsCodeHelper;
    
    @Override
    protected void onDestroy() {
            // Releases the countdown button and removes the SMS observer registered in initViews,
            // before the base class tears down.
            confirmButton.onDestroy();
            getContentResolver().unregisterContentObserver(this.smsObserver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("ForgetPasswordActivity");
        setContentView(R.layout.forget_password);
        this.smsCodeHelper = new HomeEventReporter(this);
        initViews(savedInstanceState);
    }

    private void initViews(Bundle savedInstanceState) {
        areaText = (TextView)findViewById(R.id.b_area);
        backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new ForgetPasswordCloseListener(this));
        areaText.setOnClickListener(new PhoneAreaClickListener2(this));
        userHintText = (TextView)findViewById(R.id.t_user_chessase);
        pwdHintText = (TextView)findViewById(R.id.t_paswwrd_chessase);
        codeHintText = (TextView)findViewById(R.id.t_ynmchessasr);
        emailLayout = findViewById(R.id.email_getpwd_layout);
        emailAccount = (ClearAutoCompleteTextView)findViewById(R.id.email_getpwd_account);
        emailSubmitButton = (Button)findViewById(R.id.email_getpwd_submit_btn);
        emailSubmitButton.setOnClickListener(new EmailResetClickListener(this));
        byPhoneText = (TextView)findViewById(R.id.getpwd_byphone_txt);
        byPhoneText.setOnClickListener(new EmailModeClickListener(this));
        phoneLayout = findViewById(R.id.phone_getpwd_layout);
        phoneAccount = (ClearAutoCompleteTextView)findViewById(R.id.phone_getpwd_account);
        phoneAccount.setOnFocusChangeListener(new EmailFocusListener(this));
        confirmEdit = (EditText)findViewById(R.id.getpwd_confirm_edit);
        confirmEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
        confirmButton = (TimeButton)findViewById(R.id.getpwd_getconfirm_btn);
        // The remaining and saved times come from the cooldown held by the app context rather than
        // by this activity, and go to the button with the saved state. The countdown length is
        // 60*1000L, or 60000 ms.
        Cooldown cooldown = AppUtils.getAppContext((Context) this).getForgetCooldown();
        this.confirmButton.setTextAfter("s后重新获取").setTextBefore("获取验证码").setLenght(60*1000L).onCreate(savedInstanceState, cooldown.getRemainTime(),cooldown.getSavedTime());
        confirmButton.setOnClickListener(new SendPhoneCodeClickListener(this));
        confirmButton.setOnTimeButtonListener(new TimeButtonListener(this));
        newPwdEdit = (EditText)findViewById(R.id.pwd_getpwd_edit);
        newPwdEdit.setTypeface(Typeface.DEFAULT);
        newPwdEdit.setTransformationMethod(new PasswordTransformationMethod());
        newPwdEdit.setOnFocusChangeListener(new PasswordFocusListener2(this));
        
        phoneSubmitButton = (Button)findViewById(R.id.phone_getpwd_submit_btn);
        phoneSubmitButton.setOnClickListener(new ForgetPasswordSubmitListener(this));
        
        byEmailText = (TextView)findViewById(R.id.getpwd_byemail_txt);
        byEmailText.setOnClickListener(new PhoneModeClickListener(this));

        inputLayout = findViewById(R.id.input_layout);
        infoText = (TextView)findViewById(R.id.info_txt);
        titleText = (TextView)findViewById(R.id.title_txt);
        titleText.setText(R.string.forget_password);
        // The observer reports through ForgetPasswordPhoneCallback on a Handler made on the thread
        // running onCreate. Registering with notifyForDescendants true also covers child URIs of
        // the SMS provider.
        smsObserver = new SmsCodeObserver(this, new Handler(), new ForgetPasswordPhoneCallback(this));
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }
    /**
     * true shows only the email layout and false only the phone layout, so the two are never
     * visible together here.
     */
    protected void showEmailMode(boolean mode){
        if(mode){
            emailLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.GONE);
        }else{
            emailLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
        }
    }
    
    final void requestSmsCode(String phone) {
        AppContext appContext = AppUtils.getAppContext((Context) this);
        // Without a network connection no request is sent and checkNetworkAndAlert is called
        // instead. resetPassword uses the same gate.
        if(appContext.isNetworkConnected()){
            PostFormBuilder _Builder = OkHttpUtils.post().url(UrlConfig.phoneMsgUrl);
            _Builder.addParams("mobile", phone);
            _Builder.addParams("area", ""+areaCode);
            // type is SmsCodeRequest.FORGET_PWD_TYPE sent as its decimal string, and area is the
            // current areaCode.
            _Builder.addParams("type", String.valueOf(SmsCodeRequest.FORGET_PWD_TYPE));
            _Builder.sign(true,null);
            _Builder.build()
            .execute(new SendCodeCallback(this));
        }else{
            appContext.checkNetworkAndAlert();
        }
    }
    
    final void resetPassword(String account, String password, String confirm){
        
        AppContext appContext = AppUtils.getAppContext((Context) this);
        // userid comes from the app context, not from the form.
        int userid = appContext.getUserId();
        if(appContext.isNetworkConnected()){
            // Only the MD5 of the new password goes into the form. The plain password and the
            // account are handed to RegisterCallback.
            String passwordSaved =  EncryptMD5.md5(password);
            PostFormBuilder _Builder = OkHttpUtils.post().url(UrlConfig.forgetPwdPhoneUrl);
            _Builder.addParams("mobile", account);
            _Builder.addParams("password", passwordSaved);
            _Builder.addParams("userid", String.valueOf(userid));
            _Builder.addParams("p_code", confirm);
            _Builder.addParams("p_area", ""+areaCode);
            _Builder.sign(true,null);
            _Builder.build()
            .execute(new RegisterCallback(this,appContext, account,password));
        }else{
            appContext.checkNetworkAndAlert();
        }
    }
    
    /**
     * Email path: only the username is posted to forgetPwdUrl, and ForgetPasswordCallback handles
     * the reply. No network check is made here, unlike the two phone requests.
     */
    protected void checkUsername(final String account){
        PostFormBuilder _Builder = OkHttpUtils.post().url(UrlConfig.forgetPwdUrl);
        _Builder.addParams("username", account);
        _Builder.sign(true,null);
        _Builder.build()
        .execute(new ForgetPasswordCallback(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with non-null data is handled. areaCode is replaced even when
        // phoneCode is empty; only the label update is skipped then. A code of 44 shows as "+44".
        if(resultCode == 100 && data!= null){
            this.areaCode = data.getStringExtra("phoneCode");
            if(!TextUtils.isEmpty(areaCode)){
                areaText.setText("+"+areaCode);
            }
        }
    }
}
