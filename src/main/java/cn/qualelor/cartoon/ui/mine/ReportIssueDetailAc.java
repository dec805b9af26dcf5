/*
 * Shows one feedback thread and lets the user reply to it. onCreate reads the target id and
 * problem type from the intent, the peer avatar from preferences and the user id from the app
 * context, then builds a bottom-anchored chat list and asks the server for the thread. The send
 * button posts the typed text with the device id. Server responses go to separate callback
 * objects, each given this activity.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ChatAdapter;
import cn.qualelor.cartoon.bean.ReportDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.gallezo.ARecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public class ReportIssueDetailAc extends BaseActivity implements View.OnClickListener {

	private SharedPreferences prefs;
	private View backView, rootView;
	private InputMethodManager inputMethodManager;
	private EditText chatInput;
	private TextView sendView;
	/**主体部分*/
	ARecyclerView recyclerView;
	int pendingCount;
	ChatAdapter chatAdapter;
	
	private AppContext appContext;
	private int userId,problemType,targetId;
	private String opHead;
	
	/**
	 * Sent as the "start" offset of each reply-detail request; it begins at 0, the first page.
	 */
	int pageStart=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_issue_list);
		// A missing "targetid" extra becomes 0, and 0 is then sent as the target in both the load
		// and the send requests.
		targetId=getIntent().getIntExtra("targetid", 0);
		problemType=getIntent().getIntExtra("problem_type", 0);
		prefs = AppSettings.getPreferences(mThis);
		// An empty string is stored when no "op_head" preference exists, and it is still handed to
		// the adapter as the peer avatar.
		opHead=prefs.getString("op_head", "");
		appContext = AppUtils.getAppContext((Context) mThis);
		// The user id is read once here, so both requests use the id that was current when the
		// screen opened.
		userId = appContext.getUserId();
		initViews();
		bindListeners();
	}
	private void initViews(){
		rootView=findViewById(R.id.rootView);
		((TextView)findViewById(R.id.title_txt)).setText("反馈详情");
		backView=findViewById(R.id.back_layout);
		recyclerView=(ARecyclerView)findViewById(R.id.rv_issueList);
		chatInput=(EditText)findViewById(R.id.et_chat);
		sendView=(TextView)findViewById(R.id.tv_send);
		chatAdapter=new ChatAdapter(mThis);
		chatAdapter.setPeerAvatar(opHead);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mThis);
        // Reverse layout draws position 0 at the bottom, and stacking from the end keeps a short
        // list pinned to the bottom edge next to the input.
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(chatAdapter);
		// The first load passes true for isAppending.
		loadIssues(true);
	}
	private void loadIssues(final boolean isAppending){
		// All three values are turned into strings before the GET; the callback gets this activity
		// and the isAppending flag.
		OkHttpUtils.get()
				.url(UrlConfig.adviceReplyDetailUrl)
				.addParams("userid", "" + userId)
				.addParams("start", "" + pageStart)
				.addParams("targetid", "" + targetId)
				.build()
				.execute(new ReportIssueDetailCallback(this,isAppending));
	}
	/**
	 * The timestamp is in seconds: 1700000000123 ms divided by 1000 gives 1700000000.
	 */
	private ReportDetailInfo buildReport(String text){
		return new ReportDetailInfo(text, 1, System.currentTimeMillis()/1000);
	}

	private void bindListeners(){
		backView.setOnClickListener(this);
		sendView.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.tv_send:
			sendIssue();
			break;
		}
	}
	private void sendIssue(){
		// Blank input stops here with a toast, so no request is built.
		if (StringUtils.isEmpty(chatInput.getText().toString())) {
			AppUtils.showToast(mThis, "输入内容不能为空");
			return;
		}
		// Content and device id go through signParams(true, ...), while user id, problem type,
		// page count and target id are added as plain parameters.
		HashMap params = new HashMap<>();
		String mid = appContext.getIshumeiDeviceId();
		params.put("content", chatInput.getText().toString());
		params.put("device", mid);
		OkHttpUtils.post()
				.url(UrlConfig.writeAdviceReadyUrl)
				.addParams("userid", String.valueOf(userId))
				.addParams("problem_type", problemType+"")
				.addParams("page_count", "0")
				.addParams("targetid", targetId+"")
				.signParams(true, params)
				.build()
				.execute(new ReportIssueSubmitCallback(this));
	
	}
	/**
	 * Clears and unfocuses the input, then hides the soft keyboard using the root view's window
	 * token; the input manager is fetched again on each call.
	 */
	final void hideKeyboard(){
			chatInput.setText("");
			chatInput.clearFocus();
			inputMethodManager = (InputMethodManager)rootView.getContext().getSystemService(INPUT_METHOD_SERVICE);
	    	inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(),0);
	}



}
