/*
 * Collects a custom reason for deleting a post, submits it, and then reacts to the server reply. A
 * reportMode of 1 handles a report by id; any other value sends a prohibit request for the target
 * with a ban length in days. Both forms add the user id and sign the delete status and the typed
 * reason. Two reply handlers post EventBus events on success and close the screen: one sends the
 * list position, the other the work and comment ids from the reply.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.stats.IntPair;
import cn.qualelor.cartoon.stats.SingleIntHolder;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class DeleteReasonActivity extends BaseActivity implements
		View.OnClickListener {

	//回写参数
	private int position;
	
	private int targetId;
	
	/**
	 * Ban length in days, 0 when absent; handleCommentDelete words its success message differently
	 * when it is 0.
	 */
	private int banDays;

	/**
	 * Read from the skipTypeKey extra; 1 selects the report endpoint in submit, and anything else
	 * selects the prohibit endpoint.
	 */
	int reportMode;
	//输入内容
	EditText reasonEdit;
	//输入指示
	TextView showNumberText;
	String indicatorText;
	private AppContext appContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("DeleteReasonActicity");
		setContentView(R.layout.ac_delete_reason);
		appContext = AppUtils.getAppContext(mThis);
		readArguments();
		indicatorText = getResources().getString(R.string.delete_reason_indicator);
		initViews();
		bindListeners();
	}
	private void readArguments() {
		Intent intent = getIntent();
		targetId = intent.getIntExtra("targetid", 0);
		banDays = intent.getIntExtra("day", 0);
		// A missing position becomes -1 and is still posted in the SingleIntHolder on success.
		position = intent.getIntExtra("position", -1);
		reportMode = intent.getIntExtra(AppConstants.skipTypeKey, 0);
	}
	private void initViews() {
		TextView txt = (TextView) findViewById(R.id.title_txt);
		txt.setText("自定义");
		reasonEdit = (EditText) findViewById(R.id.et_reason);
		showNumberText = (TextView) findViewById(R.id.tv_show_number);
	}
	private void bindListeners() {
		findViewById(R.id.back_layout).setOnClickListener(this);
		findViewById(R.id.tv_commit).setOnClickListener(this);
		reasonEdit.addTextChangedListener(new DeleteReasonTextWatcher(this));
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_layout) {
			finish();
		} else if (v.getId() == R.id.tv_commit) {
			submit();
		}
	}
	private void submit() {
		// A blank reason stops here with a toast, and no request is sent.
		if (StringUtils.isEmpty(reasonEdit.getText().toString())) {
			AppUtils.showToast(mThis, "删帖理由不能为空哦");
		} else {
			PostFormBuilder builder = OkHttpUtils.post();
			if (reportMode==1) {
				builder.url(UrlConfig.applyReportUrl);
				builder.addParams("report_id", targetId + "");
			}else {
				// target_type 0 and the ban days go only with the prohibit request; the report
				// request sends just report_id.
				builder.url(UrlConfig.addProhibitAltUrl).addParams("target_type","0").addParams("target_id", targetId + "").addParams("day", banDays + "");
			}
			// Status 5 and the reason are passed through signParams rather than added as plain
			// form fields.
			HashMap<String, String> signedParams = new HashMap<String, String>();
			signedParams.put("del_status", "5");
			signedParams.put("del_resion", reasonEdit.getText().toString());
			builder.addParams("userid", appContext.getUserId() + "").signParams(true, signedParams).sign(true, null).build().execute(new DeleteReasonCallback(DeleteReasonActivity.this));
		}
	}
	
	/**
	 * Code 0 shows a fixed success message. Code 68 shows the server's msg but is still treated as
	 * done, posting the position and closing. Any other code shows the server's msg and keeps the
	 * screen open for another try.
	 */
	final void handleDeleteResult(String content) { 
		int code = JsonUtils.getJsonInt(content, "code");
		String msg;
		if (code == 0) {
			JsonUtils.getJsonString(content, "data");
			msg = "删除成功";
			EventBus.getDefault().post(new SingleIntHolder(position));
			finish(); 
		}else if (code == 68) {
			msg = JsonUtils.getJsonString(content, "msg");
			EventBus.getDefault().post(new SingleIntHolder(position));
			finish();
		}else{
			msg = JsonUtils.getJsonString(content, "msg");
		}
		AppUtils.showToast(mThis, msg);
	}
	
	/**
	 * On code 0 the message includes the ban length, so banDays 3 reads as deleted and muted for 3
	 * days. work_id and comment_id are read from the data object and posted as an IntPair before
	 * the screen closes; other codes show the server's msg and stay open.
	 */
	final void handleCommentDelete(String content) { 
		int code = JsonUtils.getJsonInt(content, "code");
		String msg; 
		if (code == 0) {
			String data = JsonUtils.getJsonString(content, "data");
			if(banDays == 0){ 
				msg = "删除成功";
			}else{
				msg = "删除并禁言" + banDays + "天成功";
			}
			EventBus.getDefault().post(new IntPair(JsonUtils.getJsonInt(data, "work_id"), JsonUtils.getJsonInt(data, "comment_id")));
		    finish(); 
		}else{
			msg = JsonUtils.getJsonString(content, "msg");
		}
		AppUtils.showToast(mThis, msg);
	} 
 
 
}
