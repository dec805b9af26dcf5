/*
 * Settings page with three notification switches and two links that need a login. The current
 * settings are requested through MessageCounter.loadCounts and NewSetUpLoadCallback. Each switch
 * keeps its own boolean field that is flipped on click and sent straight to the server as a type
 * code with 1 or 0. The welcome-message and blocked-list rows open their screens only for a
 * logged-in user and otherwise go through AppUtils.checkLogin.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request2.MessageCounter;
import cn.qualelor.cartoon.ui.newsquare.ZpBlockedList;
import cn.qualelor.cartoon.widget.CollapsingToolbarActivity;

public class ZpNewSetUpActivity extends CollapsingToolbarActivity implements View.OnClickListener {
    private LinearLayout blockedListLayout;
    private AppContext appContext;
    CheckBox networkCheckBox;
    CheckBox downloadCheckBox;
    CheckBox chatCheckBox;
    MessageCounter setUpPresenter;
    private LinearLayout autoLockLayout;
    /**
     * All three start false until the load callback, which this class hands itself to, changes
     * them. They are package-private so that class can reach them.
     */
    boolean networkEnabled = false;
    boolean downloadEnabled = false;
    boolean chatEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zp_new_setup);
        setTitle("设置");
        this.appContext = AppUtils.getAppContext((Context) this);
        // Created before loadSettings, which uses it right away.
        this.setUpPresenter = new MessageCounter();
        bindViews();
        loadSettings();
    }

    private void bindViews() {
        this.blockedListLayout = (LinearLayout) findViewById(R.id.ll_blockedlist);
        this.networkCheckBox = (CheckBox) findViewById(R.id.network_setting);
        this.downloadCheckBox = (CheckBox) findViewById(R.id.download_setting);
        this.chatCheckBox = (CheckBox) findViewById(R.id.chat_setting);
        ((TextView) findViewById(R.id.text1)).setText("@我");
        this.autoLockLayout = (LinearLayout) findViewById(R.id.ll_autolock_huanyin);
        this.autoLockLayout.setOnClickListener(this);
        this.networkCheckBox.setOnClickListener(this);
        this.downloadCheckBox.setOnClickListener(this);
        this.chatCheckBox.setOnClickListener(this);
        this.blockedListLayout.setOnClickListener(this);
    }

    private void loadSettings() {
        this.setUpPresenter.loadCounts(this.appContext.getUserId(),
                new NewSetUpLoadCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_autolock_huanyin:
                // A logged-in user opens the welcome-message editor, and anyone else is sent
                // through the login check instead.
                if (this.appContext.isUserLoggedInFlag()) {
                    AppUtils.startActivity(this, ZpFocusWelcomeActivity.class);
                    return;
                } else {
                    AppUtils.checkLogin(this);
                    return;
                }
            case R.id.ll_blockedlist:
                if (this.appContext.isUserLoggedInFlag()) {
                    AppUtils.startActivity(this, ZpBlockedList.class);
                    return;
                } else {
                    AppUtils.checkLogin(this);
                    return;
                }
            case R.id.network_setting:
                // The box is set from the flipped field, so the checkbox and the field agree
                // before the value is sent.
                this.networkCheckBox.setChecked(!this.networkEnabled);
                this.networkEnabled = !this.networkEnabled;
                // Type 1 is this switch. For example, turning it on sends type 1 with enable 1.
                saveSetting(1, this.networkEnabled ? 1 : 0);
                return;
            case R.id.download_setting:
                this.downloadCheckBox.setChecked(!this.downloadEnabled);
                this.downloadEnabled = !this.downloadEnabled;
                // Type 2 is this switch.
                saveSetting(2, this.downloadEnabled ? 1 : 0);
                return;
            case R.id.chat_setting:
                this.chatCheckBox.setChecked(!this.chatEnabled);
                this.chatEnabled = !this.chatEnabled;
                // Type 3 is this switch.
                saveSetting(3, this.chatEnabled ? 1 : 0);
                return;
            default:
                return;
        }
    }

    /**
     * Each switch is saved alone, with no batching. The reply goes to NewSetUpEmptyCallback.
     */
    private void saveSetting(int type, int enable) {
        this.setUpPresenter.loadNotifications(this.appContext.getUserId(), type, enable,
                new NewSetUpEmptyCallback(this));
    }
}
