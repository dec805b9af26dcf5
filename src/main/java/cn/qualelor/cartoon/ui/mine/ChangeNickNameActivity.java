/*
 * Submits a new nickname and fetches the nickname change time from the server. onCreate wires the
 * submit button to NickNameSaveClickListener and immediately requests the change time, which
 * NickNameLimitCallback handles. changeNickname posts the new name with the stored account,
 * password and user id, and NickNameSaveCallback receives the reply. formatTime and formatDays
 * turn numeric server values into display strings.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.PlatformLoginTask;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class ChangeNickNameActivity extends BaseActivity {

    protected EditText nameInput;
    protected Button submitButton;
    protected boolean saving;
    protected LoadingDialog loadingDialog;
    TextView hintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("ChangeNickNameActivity");
        mThis = this;
        setContentView(R.layout.change_nick);
        // The dialog is created once here.
        loadingDialog = new LoadingDialog(this, true);
        findViewById(R.id.back_layout).setOnClickListener(AppUtils.createBackListener(this));
        TextView tv_title = (TextView) findViewById(R.id.title_txt);
        tv_title.setText(R.string.change_nickname);
        hintText = (TextView) findViewById(R.id.nickname_hint_new_tv);
        nameInput = (EditText) findViewById(R.id.input_name);
        submitButton = (Button) findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(new NickNameSaveClickListener(this));
        // 获取昵称修改时间
        loadChangeTime();
    }

    void changeNickname(String newName) {
        AppContext mAppContext = AppUtils.getAppContext((Context) mThis);
        String username = "";// 帐号
        // The account name falls back to getLoginAccount when getFormUrl is empty.
        if (TextUtils.isEmpty(mAppContext.getFormUrl())) {
            username = mAppContext.getLoginAccount();
        } else {
            username = mAppContext.getFormUrl();
        }
        String pwd = mAppContext.getPassword();// 密码
        int userid = mAppContext.getUserId();// 用户Id
        // The user id is sent only when the stored platform login info is valid; otherwise 0 is
        // sent.
        boolean isPlatformValid = PlatformLoginTask.isPlatformValid(PlatformLoginTask.loadPlatformInfo(this));
        PostFormBuilder builder = OkHttpUtils
                .post().url(UrlConfig.changeNickUrl);
        builder.addParams("nickname", newName).addParams("username", username).addParams("pwd", pwd).addParams("userid", String.valueOf(isPlatformValid ? userid : 0))
                .sign(true, "change_nick").build().execute(new NickNameSaveCallback(this));
    }

    private void loadChangeTime() {
        int userid = AppUtils.getAppContext((Context) mThis).getUserId();
        GetBuilder builder = OkHttpUtils
                .get().url(UrlConfig.changeNickTimeUrl);
        // Only the user id is sent, signed under the get_change_nick_time key.
        builder.addParams("userid", String.valueOf(userid)).sign(true, "get_change_nick_time")
                .build().execute(new NickNameLimitCallback(this));

    }

    /**
     * The argument is read as seconds and multiplied by 1000 into milliseconds, then formatted in
     * the device's default time zone. For example, 0 gives 1970-01-01 00:00 in UTC.
     */
    String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(1000L * time);
    }

    /**
     * The argument is treated as seconds: dividing by 86400.0 and rounding up gives whole days. So
     * 90000 gives 2天, 86400 gives 1天 and 0 gives 0天.
     */
    String formatDays(int days) {
        String day;
        int fDays = (int) (Math.ceil(days / (24 * 60 * 60.0)));
        day = fDays + "天";
        return day;
    }

}
