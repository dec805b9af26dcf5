/*
 * Edits the welcome message that is sent when someone follows the user, along with an on/off
 * switch for it. On creation the saved message is fetched with FocusWelcomeLoadCallback. Text
 * changes go to FocusWelcomeTextWatcher. Toggling the switch or tapping submit calls sendWelcome,
 * which saves through WelcomeSpeechService and reports to FocusWelcomeSubmitCallback with the flag
 * it was given.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request2.WelcomeSpeechService;
import cn.qualelor.cartoon.ui.base.BaseActivity;

public class ZpFocusWelcomeActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private TextView signText;
    EditText welcomeEdit;
    TextView lengthText;
    CheckBox networkCheckBox;
    WelcomeSpeechService welcomePresenter;
    private AppContext appContext;
    LinearLayout contentLayout;
    /**
     * Starts true, so the switch starts checked until the load callback runs.
     */
    boolean networkEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zp_focus_welcome);
        // Views are bound before appContext is set. This is safe because bindViews only wires
        // views and never reads appContext.
        bindViews();
        this.appContext = AppUtils.getAppContext((Context) this);
        this.welcomePresenter = new WelcomeSpeechService();
        this.welcomePresenter.fetchWelcomeSpeech(this.appContext.getUserId(),
                new FocusWelcomeLoadCallback(this));
    }

    private void bindViews() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        this.contentLayout = (LinearLayout) findViewById(R.id.linlayout);
        this.titleText = (TextView) findViewById(R.id.title_txt);
        this.signText = (TextView) findViewById(R.id.sign_layout);
        this.networkCheckBox = (CheckBox) findViewById(R.id.network_setting);
        this.lengthText = (TextView) findViewById(R.id.t_lenght);
        this.welcomeEdit = (EditText) findViewById(R.id.editText);
        this.titleText.setText(R.string.setting_huanyin);
        backLayout.setOnClickListener(this);
        this.signText.setOnClickListener(this);
        this.networkCheckBox.setOnClickListener(this);
        this.networkCheckBox.setChecked(this.networkEnabled);
        this.welcomeEdit.addTextChangedListener(new FocusWelcomeTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                return;
            case R.id.network_setting:
                // The box is set from the field and then the field is flipped, so both end on the
                // same value whatever state the click itself left on the box.
                this.networkCheckBox.setChecked(!this.networkEnabled);
                this.networkEnabled = !this.networkEnabled;
                if (this.networkEnabled) {
                    // A toggle saves with flag 0: openclose 1 when turned on, 0 when turned off.
                    // The message text is sent as well.
                    sendWelcome(1, 0);
                    return;
                } else {
                    sendWelcome(0, 0);
                    return;
                }
            case R.id.sign_layout:
                // Whitespace-only text counts as empty, so a toast is shown and nothing is sent.
                if (TextUtils.isEmpty(this.welcomeEdit.getText().toString().trim())) {
                    AppUtils.showToast(this, "关注欢迎语不能为空哦");
                } else {
                    sendWelcome(1, 1);
                }
            // After sendWelcome the code falls into default, which does nothing.
            default:
        }
    }

    /**
     * The trimmed text is sent along with the switch as 1 or 0. For example, submitting with the
     * switch on sends openclose 1, switch 1 and flag 1.
     */
    public void sendWelcome(int openclose, int flag) {
        this.welcomePresenter.saveWelcomeSpeech(openclose, this.appContext.getUserId(),
                this.welcomeEdit.getText().toString().trim(), this.networkEnabled ? 1 : 0,
                flag, new FocusWelcomeSubmitCallback(this, flag));
    }
}
