/*
 * Feedback form screen. The three radio buttons set contactType to qq, tel or email, and the back,
 * submit and list buttons pass the work to listener classes that receive this activity. It loads a
 * report list for the logged-in user through CommentListTask2 in onCreate and again on every
 * onResume. It also holds RESULT_FOCUS_CHANGED, the result code PersonalNewHomeActivity returns
 * from its profile page.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.CommentListTask2;
import cn.qualelor.cartoon.ui.base.BaseActivity;

/**
 * 意见反馈
 */
public class ReportActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener {
    private View backView;
    RadioButton qqRadio;
    EditText adviceEditText;
    ImageView redPoint;
    private Button submitButton;
    /**
     * Stays "qq" until a contact radio button reports that it is checked.
     */
    String contactType = CONTACT_QQ;
    static String CONTACT_QQ = "qq";
    static String CONTACT_TEL = "tel";
    static String CONTACT_EMAIL = "email";
    EditText contactEditText;
    long lastClickTime = 0L;


    AppContext appContext;
    /**
     * Returned by PersonalNewHomeActivity.exitPage along with an "isFocus" extra.
     */
    public static final int RESULT_FOCUS_CHANGED = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("ReportActivity");
        setContentView(R.layout.report);

        backView = findViewById(R.id.report_back);
        redPoint = (ImageView) findViewById(R.id.red_point);
        adviceEditText = (EditText) findViewById(R.id.write_advice_content);
        submitButton = (Button) findViewById(R.id.report_btn);
        contactEditText = (EditText) findViewById(R.id.write_lianxifangshi);
        qqRadio = (RadioButton) findViewById(R.id.report_btn_qq);
        qqRadio.setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.report_btn_phone))
                .setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.report_btn_email))
                .setOnCheckedChangeListener(this);

        ((Button) findViewById(R.id.list_btn)).setOnClickListener(new ReportAdviceListClickListener(this));
        bindListeners();

        appContext = AppUtils.getAppContext((Context) this);
        // The first load asks for page 0 with replyId and commd_id 0 and fold set to true.
        loadReportList(appContext.getUserId(), 0, 0, 0, true);
    }

    public void reset() {

    }


    public void bindListeners() {
        backView.setOnClickListener(new ReportFinishClickListener(this));
        submitButton.setOnClickListener(new ReportSubmitClickListener(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored, so moving from qq to tel sets contactType once, to tel. An
        // unknown id leaves it unchanged.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.report_btn_qq:
                    contactType = CONTACT_QQ;
                    break;
                case R.id.report_btn_phone:
                    contactType = CONTACT_TEL;
                    break;
                case R.id.report_btn_email:
                    contactType = CONTACT_EMAIL;
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Does nothing unless the user is logged in. The local appContext shadows the field and is
     * fetched again for the task.
     */
    protected void loadReportList(int userId, int curPage, int replyId, int commd_id, boolean fold) {
        if (appContext.isUserLoggedInFlag()) {
            AppContext appContext = AppUtils.getAppContext(this);

            CommentListTask2 task = new CommentListTask2(appContext, userId, replyId, commd_id, curPage, fold, new ReportTypeCallback(ReportActivity.this));
            task.start2();

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so the first display sends this request twice, and each later
        // return to the screen sends it once more.
        loadReportList(appContext.getUserId(), 0, 0, 0, true);
    }

}
