/*
 * Lists common feedback issues page by page and links to a form for reporting other problems.
 * loadIssues asks the server for the list, starting at the offset the last response gave back.
 * handleIssueData reads that response: it replaces the list on refresh and appends to it
 * otherwise. It also drives the load-more state from the returned end value. When the screen is
 * destroyed, a static collapse-state field of the expandable text view is cleared.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ReportUsefulAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.KnExpandableTextView;

import com.gallezo.ARecyclerView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class ReportUsefulIssueAc extends BaseActivity implements View.OnClickListener{
	
	private View backView;
	private AppContext appContext;
	/**主体部分*/
	ARecyclerView recyclerView;
	ReportUsefulAdapter adapter;
	private TextView signLayout;
	private HomeEventReporter feedbackHelper;
	/**
	 * Holds the "end" value of the last successful response and is sent as the next request's
	 * "start", so each page continues where the last one stopped.
	 */
	private int pageEnd=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_report_useful_issue);
		appContext = AppUtils.getAppContext((Context) mThis);
		feedbackHelper = new HomeEventReporter(this);
		initViews();
		bindListeners();
	}
	private void initViews(){
		backView=findViewById(R.id.back_layout);
		((TextView)findViewById(R.id.title_txt)).setText("意见反馈");
		recyclerView=(ARecyclerView)findViewById(R.id.rv_issue);
		signLayout=(TextView)findViewById(R.id.sign_layout);
		adapter=new ReportUsefulAdapter(mThis);
		recyclerView.useLinearLayout(mThis).setAdapter(adapter);
		// The first load counts as a refresh, which replaces the adapter's items.
		loadIssues(true);
	}
	
	public void bindListeners(){
		backView.setOnClickListener(this);
		signLayout.setOnClickListener(this);
		recyclerView.useDefaultLoadMoreView();
		recyclerView.setOnLoadMoreListener(new ReportUsefulLoadMoreListener(this));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.sign_layout:
			//反馈其他问题
			if(feedbackHelper!=null){
				// Logs the click with this label and event code before opening the report form.
				feedbackHelper.reportSuperS3("反馈其他问题", 563);
			}
			AppUtils.startActivity(mThis, ZpReportActivity.class);
			break;
		}
	}
	
	final void loadIssues(final boolean isRefresh){
		OkHttpUtils.get()
				.url(UrlConfig.problemListUrl)
				.addParams("userid", ""+appContext.getUserId())
				.addParams("start", ""+pageEnd)
				.build()
				.execute(new ReportUsefulCallback(this,isRefresh));
	}
	
	final void handleIssueData(String responseString,boolean isRefresh){
		// A non-zero code only ends the loading state; the list and pageEnd stay as they were.
		int code=JsonUtils.getJsonInt(responseString, "code");
		if (code==0) {
			String dataJson=JsonUtils.getJsonString(responseString, "data");
			// pageEnd is updated before the list is parsed. For example,
			// {"code":0,"data":{"end":20,"data":[...]}} sets it to 20, so the next request sends
			// start=20.
			pageEnd=JsonUtils.getJsonInt(dataJson, "end");
			String listJson=JsonUtils.getJsonString(dataJson, "data");
			Gson gson = new Gson();
			// The list sits in the nested "data" field and is parsed with the type from the
			// type-token helper.
			List newList =gson.fromJson(listJson, new ReportUsefulListTypeToken(this).getType());
			if (isRefresh) {
				adapter.setItems(newList);
				// A first page whose end is 0 is the only page, so load-more stops here too.
				if (pageEnd==0) {
					recyclerView.setLoadMoreFreshing(false);
				}
				recyclerView.setOnLoadFinish(true);
			}else{
				// An end of 0 stops further load-more calls, but the items of this last page are
				// still appended; any other end ends this load so the next page can be asked for.
				if (pageEnd==0) {
					recyclerView.setLoadMoreFreshing(false);
				} else {
					recyclerView.setOnLoadFinish(true);
				}
				adapter.addItems(newList);
			}
		}else{
			
			recyclerView.setOnLoadFinish(true);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is static, so it is cleared here; otherwise the collapse state would outlive
		// this screen.
		KnExpandableTextView.mCollapsedStatus=null;
	}

}
