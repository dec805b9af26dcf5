/*
 * Lets a signed-in user change their password. onCreate wires three masked inputs and a submit
 * listener. submitChangePassword reads stored platform login info, MD5-hashes the trimmed old and
 * new passwords, and picks one of two request builders. The builders differ only in adding
 * platform and uid fields and in their callback class. On success, onChangeSuccess saves the new
 * password, logs out, drops push and analytics ties, syncs collects and opens the login screen.
 */
package cn.qualelor.cartoon.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.PlatformLoginTask;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.collect.CollectManager2;
import cn.qualelor.cartoon.umeng.UmengAnalytics;
import cn.qualelor.cartoon.umeng.UmengPushHelper;

import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class ChangePwdActivity extends  BaseActivity {

 EditText oldPasswordEdit;
 EditText passwordEdit;
 EditText repeatPasswordEdit;
 /**
  * Set to true once valid platform info is found and never reset here, so later submits from this
  * activity keep using the platform request.
  */
 protected boolean isPlatformLogin;
 private String platformFrom;
 private String platformUid;
 private Button submitButton;
 private TextView titleText;
 private View backLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("ChangePwdActivity");
        setContentView(R.layout.change_password);
        this.mThis = this;
        backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(AppUtils.createBackListener(this));
        titleText = (TextView)findViewById(R.id.title_txt);
        titleText.setText(R.string.change_pwd);
        oldPasswordEdit = (EditText)findViewById(R.id.old_password_edit);
        // Typeface.DEFAULT together with a password transformation masks the text while keeping
        // the normal font. The next two fields are set up the same way.
        oldPasswordEdit.setTypeface(Typeface.DEFAULT);
        oldPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
        passwordEdit = (EditText)findViewById(R.id.password_edit);
        passwordEdit.setTypeface(Typeface.DEFAULT);
        passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
        repeatPasswordEdit = (EditText)findViewById(R.id.repeat_password_edit);
        repeatPasswordEdit.setTypeface(Typeface.DEFAULT);
        repeatPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
        submitButton = (Button)findViewById(R.id.submit_password_btn);
        submitButton.setOnClickListener(new ChangePwdClickListener(this));

    }

    protected void submitChangePassword(String newPwdHint, String oldPwd,String newPwd ,int userId) {
        Map<String, String> platformInfoMap = PlatformLoginTask.loadPlatformInfo(this);
        // platform_from and platform_uid are read and trimmed only when the stored map passes
        // isPlatformValid; otherwise the plain request is sent.
        if (PlatformLoginTask.isPlatformValid(platformInfoMap)) {
            this.isPlatformLogin = true;
            this.platformFrom = (platformInfoMap.get("platform_from")).trim();
            this.platformUid = (platformInfoMap.get("platform_uid")).trim();
        }
        // Both passwords are trimmed before hashing, so " abc " and "abc" give the same hash. The
        // untrimmed newPwd is what reaches the success handler and gets saved.
        String trimmedOldPwd = oldPwd.trim();
        String trimmedNewPwd = newPwd.trim();
        String encodedOldPwd = EncryptMD5.md5(trimmedOldPwd);
        String encodedNewPwd = EncryptMD5.md5(trimmedNewPwd);
        if (this.isPlatformLogin) {
            requestChangePwdPlatform(newPwdHint, newPwd, encodedOldPwd, encodedNewPwd, userId,platformFrom, platformUid);
        } else {
            requestChangePwd(newPwdHint, newPwd, encodedOldPwd, encodedNewPwd, userId);
        }
    }

    private void requestChangePwd(final String newPasswordHint, String plainNewPwd, String oldPwd, String newPwd, int userId) {
        PostFormBuilder _Builder = OkHttpUtils.post().url(UrlConfig.changePwdUrl);
        _Builder.addParams("pwd", oldPwd);
        _Builder.addParams("new_pwd", newPwd);
        _Builder.addParams("userid", String.valueOf(userId));
        // pwd and new_pwd already hold MD5 strings at this point, and the form is signed with the
        // change_pwd tag.
        _Builder.sign(true,"change_pwd");
        _Builder.build()
        .execute(new ChangePwdCallback(this, newPasswordHint, plainNewPwd));
    }
    
    private void requestChangePwdPlatform(final String newPasswordHint, String plainNewPwd, String oldPwd, String newPwd, int userId, String platform, String uid) {
        PostFormBuilder _Builder = OkHttpUtils.post().url(UrlConfig.changePwdUrl);
        _Builder.addParams("pwd", oldPwd);
        _Builder.addParams("new_pwd", newPwd);
        _Builder.addParams("userid", String.valueOf(userId));
        _Builder.addParams("platform", platform);
        _Builder.addParams("uid", uid);
        // Same form as requestChangePwd plus platform and uid, and the reply goes to
        // ChangePwdCallback2 instead.
        _Builder.sign(true,"change_pwd");
        _Builder.build()
        .execute(new ChangePwdCallback2(this, newPasswordHint, plainNewPwd));
    }
    
    /**
     * Acts only when the hint equals getLoginAccount. On any other value nothing happens, not even a
     * toast.
     */
    final void onChangeSuccess(String newPasswordHint, String plainNewPwd){
        AppContext appContext = AppUtils.getAppContext((Context) mThis);
        String sharedPassword = appContext.getLoginAccount();
        if(newPasswordHint.equals(sharedPassword)){
            AppUtils.showToast(appContext, R.string.change_pwd_ok);
            // The user id is read before logout so the push alias of that same user can still be
            // unbound afterwards.
            int prevUserId = appContext.getUserId();
            appContext.savePassword(plainNewPwd);
            appContext.logout();
            UmengPushHelper.unbindAlias(appContext,prevUserId);
            UmengAnalytics.signOffProfile();
            CollectManager2.syncCollects(mThis);
            
            
            // Opens LoginUI with extra type set to 1 through AppUtils.startActivity.
            Intent intent = new Intent(mThis, LoginUI.class);
            intent.putExtra("type", 1);
            AppUtils.startActivity(mThis, LoginUI.class, intent, true);
        }
    }
}
