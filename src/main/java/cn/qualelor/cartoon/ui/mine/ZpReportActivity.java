/*
 * Feedback form where the user picks an issue type, writes content, optionally gives contact
 * details and attaches images, then submits. Issue types are requested at start through
 * IssueTypeListCallback, and the choice is made in ReportIssueDialog. Images reach
 * ReportImageSelectorView either through onActivityResult or through an EventBus LocalMediaList
 * event. Submitting validates the input, checks PublishTimeLimiter.isPostAllowedNow, shows
 * progress and requests an OSS STS voucher, whose response goes to ReportVoucherCallback.
 * buildReportInfo gathers the current form state into a ReportUpInfo.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.IssueTypeInfo;
import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.bean.ReportUpInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.stats.LocalMediaList;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.ReportIssueDialog;
import cn.qualelor.cartoon.widget.ReportPublishMethod;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.http.okhttp.OkHttpUtils;

public class ZpReportActivity extends BaseActivity implements View.OnClickListener {

	EditText contentEdit;
	private RelativeLayout backLayout;
	private TextView signLayout;
	private ImageView chooseImage;
	TextView lengthText;
	private FrameLayout reportHolder;
	private EditText contactEdit;
	TextView issueTypeText;
	int unusedCount;
	String ossEndpoint;
	String ossBucket;
	private TextView remarkText;


    private PublishTimeLimiter requestHelper;
    private boolean issueSelected;
    ArrayList<IssueTypeInfo> issueTypes;
    ReportIssueDialog issueDialog;
    private ReportImageSelectorView imageHelper;
    ReportPublishMethod publishMethod;
    SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("ZpReportActivity");
		setContentView(R.layout.zp_report_activity);
		requestHelper = new PublishTimeLimiter();
        // Registered here and unregistered in onDestroy, so onCardImgEvent receives events only
        // between these two points.
        EventBus.getDefault().register(mThis);
        preferences = AppSettings.getPreferences(mThis);
        // Created before initViews, which attaches a dismiss listener to the dialog, and before
        // any click can show it.
        if(issueDialog==null){
			issueDialog = new ReportIssueDialog(mThis);
		}
        // Issued before the views exist; the request is tagged with the activity.
        loadIssueTypes();
        initViews();
        bindListeners();
	}

	private void initViews() {
	
		TextView title_txt = (TextView) findViewById(R.id.title_txt);
		String typeStr = getResources().getString(R.string.main_menu_email);
		title_txt.setText(typeStr);
		
		chooseImage = (ImageView) findViewById(R.id.iv_choose);
		contentEdit = (EditText) findViewById(R.id.editText);
		lengthText = (TextView) findViewById(R.id.t_lenght);
		reportHolder = (FrameLayout) findViewById(R.id.fl_report_holder);
		contactEdit = (EditText) findViewById(R.id.et_contact);
		signLayout = (TextView) findViewById(R.id.sign_layout);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		issueTypeText = (TextView) findViewById(R.id.tv_issueType);
		remarkText = (TextView) findViewById(R.id.tv_remark);
		remarkText.setText(Html.fromHtml("带<font color='#FF0000'>*</font>为必须填"));
		issueDialog.setOnDismissListener(new ReportDismissListener(this));
		if (imageHelper == null) {
			// Built once. It needs reportHolder, so it must follow the findViewById calls above.
			imageHelper = new ReportImageSelectorView(mThis, reportHolder,6);
		}
		
	}
	/**
	 * Delivered on the main thread so the image views can be updated directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardImgEvent(LocalMediaList list){
		if (imageHelper != null) {
			imageHelper.replaceImages(list.getMediaList());
        }
    }  
	/**
	 * 初始化监听器
	 */
	private void bindListeners() {
		backLayout.setOnClickListener(this);
		signLayout.setOnClickListener(this);
		chooseImage.setOnClickListener(this);
		contentEdit.addTextChangedListener(new ReportContentWatcher(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sign_layout:
            submitReport();
			break;
		case R.id.back_layout:
			finish();
			break;
		case R.id.iv_choose:
            // Setting issueSelected when the dialog opens is what lets validateInput pass the type
            // check; the dialog's current type must also be non-null.
            issueSelected = true;
            issueDialog.show();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(mThis);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10 is the image picker result. With data, a non-empty select_result list
		// replaces the images and an empty one is ignored. With no data, the helper is given null.
		if (resultCode == RESULT_OK && requestCode == 10 && imageHelper!=null) {
            if(data!=null) {
                ArrayList medias = (ArrayList) data.getSerializableExtra("select_result");
                if (medias != null && medias.size() > 0) {
                    imageHelper.replaceImages(medias);
                }
            }else{
                imageHelper.replaceImages((ArrayList)null);
            }
		}
	}
    private void submitReport() {
        if(validateInput()){
            if (requestHelper.isPostAllowedNow(mThis, 1)) {
                // Milliseconds divided by 1000 give whole seconds, e.g. 12345678 ms becomes the
                // string "12345".
                long time = StringUtils.getCurrentTime();
                time /= 1000;
                String userTime = "" + time;
                // Created on the first allowed submit and reused after that.
                if (publishMethod == null) {
                    publishMethod = new ReportPublishMethod(
                            mThis);
                }
                publishMethod.showProgress();
                // The request is signed with sign(true, "prepare_plaza_works"), and
                // ReportVoucherCallback parses the response as OssVoucherInfo; this method does
                // not hide the progress shown above.
                OkHttpUtils.get().url(UrlConfig.ossStsUrl).addParams("time", userTime).sign(true, "prepare_plaza_works").build()
                        .execute(new ReportVoucherCallback(this,mThis, OssVoucherInfo.class));
            }
        }
    }
    /**
     * Calls getId on issueDialog.getCurrentType(), which must be non-null here; on the submit path
     * validateInput checks this first.
     */
    public ReportUpInfo buildReportInfo() {
        ReportUpInfo reportUpInfo = new ReportUpInfo();
        reportUpInfo.setUserid(AppUtils.getAppContext(mThis).getUserId());
        reportUpInfo.setProblem_type(issueDialog.getCurrentType().getId());
        reportUpInfo.setContent(contentEdit.getText().toString());
        reportUpInfo.setImgs(imageHelper.getSelectedPaths());
        reportUpInfo.setContact(contactEdit.getText().toString());
        return reportUpInfo;
    }

    private boolean validateInput() {
        boolean valid = true;
		// Checks run in order and only the first failure shows a toast, so a missing type is
		// reported before empty content.
		if(issueDialog.getCurrentType()==null || !issueSelected){
			AppUtils.showToast(mThis,"请选择一个问题类型");
            valid = false;
		}else if(StringUtils.isEmpty(contentEdit.getText().toString())){
			AppUtils.showToast(mThis,"请输入反馈内容");
            valid = false;
		}
        return valid;
    }

    /**
     * Tagged with the activity so OkHttpUtils can match the request by tag. IssueTypeTypeToken
     * supplies the generic type for parsing the response.
     */
    public void loadIssueTypes(){
        OkHttpUtils.get().url(UrlConfig.problemInfoUrl).tag(mThis).build()
                .execute(new IssueTypeListCallback(this,mThis,new IssueTypeTypeToken(this).getType()));
    }
}
