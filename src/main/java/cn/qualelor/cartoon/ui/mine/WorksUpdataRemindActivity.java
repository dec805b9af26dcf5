/*
 * Edits the book-update reminder and its do-not-disturb time range, and saves them when the user
 * leaves. initState maps the stored notice level onto the two checkboxes, and applyRemindState and
 * setTimeVisible show or hide the dependent rows. Tapping the time row opens DontDisturbActivity,
 * and its result is written back into the two time labels. Pressing back calls saveSettings, which
 * turns the checkboxes back into a level, stores it with the times in AppContext and sends it to
 * the server with the times as seconds.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.collect.CollectFragment;

import com.zhy.http.okhttp.OkHttpUtils;

public class WorksUpdataRemindActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout backLayout;
    private LinearLayout dontDisturbLayout;
    private CheckBox worksUpdataRemindCheckBox;
    private CheckBox dontDisturbCheckBox;
    private LinearLayout timeLayout;
    private TextView timeFromText;
    private TextView timeToText;
    AppContext appContext;
    HomeEventReporter remindHelper;
    /**
     * Both flags start true. For level 0 only remindEnabled is changed, so dontDisturbEnabled
     * stays true.
     */
    boolean remindEnabled = true;
    boolean dontDisturbEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_updata_remind);
        // Created here but not used anywhere else in this class.
        this.remindHelper = new HomeEventReporter(this);
        bindViews();
        initState();
        // The order matters: initState needs the bound views, and listeners are attached only
        // after the checkboxes hold their starting state.
        bindListeners();
    }

    private void bindViews() {
        this.backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        this.worksUpdataRemindCheckBox = (CheckBox) findViewById(R.id.works_updata_remind_cb);
        this.dontDisturbLayout = (LinearLayout) findViewById(R.id.dont_disturb_ll);
        this.dontDisturbCheckBox = (CheckBox) findViewById(R.id.dont_disturb_cb);
        this.timeLayout = (LinearLayout) findViewById(R.id.time_ll);
        this.timeFromText = (TextView) findViewById(R.id.time_from_tv);
        this.timeToText = (TextView) findViewById(R.id.time_to_tv);
    }

    /**
     * Level 0 means reminders off, level 1 means reminders on with do-not-disturb off, and any
     * other value means both on. saveSettings writes the same "0", "1" and "2" back.
     */
    private void initState() {
        this.appContext = AppContext.getInstance();
        if (this.appContext.getBookNoticeLevel() == 0) {
            this.remindEnabled = false;
            this.worksUpdataRemindCheckBox.setChecked(this.remindEnabled);
            applyRemindState(this.remindEnabled);
        } else {
            this.remindEnabled = true;
            if (this.appContext.getBookNoticeLevel() == 1) {
                this.dontDisturbEnabled = false;
            } else {
                this.dontDisturbEnabled = true;
            }
            this.worksUpdataRemindCheckBox.setChecked(this.remindEnabled);
            // Both branches call applyRemindState, so the do-not-disturb rows always match the
            // stored level before any listener is attached.
            applyRemindState(this.remindEnabled);
        }
    }

    private void bindListeners() {
        this.backLayout.setOnClickListener(this);
        this.timeLayout.setOnClickListener(this);
        this.worksUpdataRemindCheckBox.setOnCheckedChangeListener(
                new WorksRemindCheckedListener(this));
        this.dontDisturbCheckBox.setOnCheckedChangeListener(
                new DoNotDisturbCheckedListener(this));
    }

    /**
     * When enabled, the do-not-disturb row is shown and its checkbox takes dontDisturbEnabled,
     * which in turn decides whether the time row shows. When disabled, both rows are hidden.
     */
    void applyRemindState(boolean enabled) {
        if (enabled) {
            if (this.dontDisturbLayout.getVisibility() == View.GONE) {
                this.dontDisturbLayout.setVisibility(View.VISIBLE);
            }
            this.dontDisturbCheckBox.setChecked(this.dontDisturbEnabled);
            setTimeVisible(this.dontDisturbEnabled);
        } else {
            if (this.dontDisturbLayout.getVisibility() == View.VISIBLE) {
                this.dontDisturbLayout.setVisibility(View.GONE);
            }
            if (this.timeLayout.getVisibility() == View.VISIBLE) {
                this.timeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each time the range is shown, both labels are reloaded from the stored start and end in
     * AppContext. This replaces any times picked since the last save.
     */
    final void setTimeVisible(boolean show) {
        if (show) {
            if (this.timeLayout.getVisibility() == View.GONE) {
                this.timeLayout.setVisibility(View.VISIBLE);
            }
            this.timeFromText.setText(this.appContext.getDndStart());
            this.timeToText.setText(this.appContext.getDndEnd());
        } else {
            if (this.timeLayout.getVisibility() == View.VISIBLE) {
                this.timeLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_layout:
                // Set before saving so the collection screen can see that this page was visited.
                CollectFragment.needRefresh = true;
                // The server request is sent without waiting. RESULT_OK is set and the screen
                // finishes even if saveSettings only showed the offline toast.
                saveSettings();
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.time_ll:
                intent = new Intent(this, DontDisturbActivity.class);
                try {
                    intent.putExtra("startTime", this.timeFromText.getText().toString());
                    intent.putExtra("endTime", this.timeToText.getText().toString());
                } catch (Exception e) {
                }
                // The current labels go out as "startTime" and "endTime", and the picked range
                // comes back under the same keys.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any OK result that carries data sets both labels, and a
        // missing extra sets that label to null.
        if (resultCode == RESULT_OK && data != null) {
            String timeFrom = data.getStringExtra("startTime");
            String timeTo = data.getStringExtra("endTime");
            this.timeFromText.setText(timeFrom);
            this.timeToText.setText(timeTo);
        }
    }

    private void saveSettings() {
        // When offline, nothing is stored locally or sent; only a toast is shown.
        if (this.appContext.isNetworkConnected()) {
            String startText = this.timeFromText.getText().toString();
            String endText = this.timeToText.getText().toString();
            long start = parseTimeToSeconds(startText);
            long end = parseTimeToSeconds(endText);
            String noticeLevel;
            // For example, reminders on and do-not-disturb off gives "1", reminders off gives "0"
            // whatever the second box shows.
            if (this.worksUpdataRemindCheckBox.isChecked()) {
                if (this.dontDisturbCheckBox.isChecked()) {
                    noticeLevel = "2";
                } else {
                    noticeLevel = "1";
                }
            } else {
                noticeLevel = "0";
            }
            this.appContext.setProperty("book_notice", String.valueOf(noticeLevel));
            this.appContext.setProperty("dndst_start", startText);
            this.appContext.setProperty("dndst_end", endText);
            OkHttpUtils.get().url(UrlConfig.setBookNoticeUrl)
                .addParams("userid", String.valueOf(this.appContext.getUserId()))
                .addParams("book_notice", noticeLevel)
                .addParams("dndst_start", String.valueOf(start))
                .addParams("dndst_end", String.valueOf(end))
                .sign(true, "")
                .build()
                .execute(new WorksRemindSettingCallback(this));
        } else {
            AppUtils.showToast(this.appContext, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT);
        }
    }

    // 将 "时:分" 转为秒数，空或 "-1" 时返回 -1
    public long parseTimeToSeconds(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return -1;
        }
        if (timeStr.equals("-1")) {
            return -1;
        }
        int h = 0;
        int m = 0;
        // "22:30" splits into 22 and 30, giving 22*3600 + 30*60 = 81000. "8" gives one part and
        // leaves h and m at 0, so it returns 0. A non-numeric part makes Integer.parseInt throw
        // NumberFormatException.
        String[] times = timeStr.split(":");
        if (times.length == 2) {
            h = Integer.parseInt(times[0]);
            m = Integer.parseInt(times[1]);
        }
        return (long) ((h * 3600) + (m * 60));
    }
}
