/*
 * Second level of an area picker. It receives a CartoonCategory "listInfo" through the intent,
 * titles the page with its class name, and lists its children through SelectAreaAdapter. Item
 * clicks go to SecondaryAddressItemClickListener. loadAreaData saves listInfo and subInfo through
 * AreaScoreTask, and AddressSaveCallback handles the result.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SelectAreaAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.CartoonCategory;
import cn.qualelor.cartoon.request.AreaScoreTask;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途：点击完一级地址后，跳转到该页面
 * 
 */
public class MySecondaryAddressActivity extends BaseActivity{


	private ListView listView;
	private TextView titleTxt;
	SelectAreaAdapter adapter;
	private List<CartoonCategory> areaList = new ArrayList<CartoonCategory>();
	/**
	 * listInfo comes from the intent; subInfo is package-visible and is read here only by
	 * loadAreaData.
	 */
	CartoonCategory listInfo, subInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_secondaryaddress);
		// initViews must run before readIntentData, which writes into titleTxt and the adapter.
		initViews();
		readIntentData();
		bindListeners();
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new SecondaryAddressItemClickListener(this));
	}
	/**
	 * 功能:保存用户的地址信息
	 */
	final void loadAreaData() {
		AppContext context = AppUtils.getAppContext((Context) this);
		int userId = context.getUserId();
		AreaScoreTask request = new AreaScoreTask(this, userId, listInfo, subInfo, null);
		// Sent without a loading view, tagged with this page's name.
		request.setShowLoading(false);
		request.setUiName(mPageName);
		request.setCallback(new AddressSaveCallback(this));
		request.start2();
	}
	private void initViews() {
		titleTxt = (TextView)findViewById(R.id.title_txt);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.back_layout);
		
		listView = (ListView)findViewById(R.id.area2_layout);
		adapter = new SelectAreaAdapter(this, areaList, 1);
		listView.setAdapter(adapter);

		layout.setOnClickListener(new AddressCloseClickListener(this));

	}
	private void readIntentData(){
		// Any exception while reading the extra is caught and printed, leaving the title unset and
		// the list empty.
		try {
			if(getIntent()!=null){
				listInfo = (CartoonCategory) getIntent().getSerializableExtra("listInfo");
				String className = listInfo.getClassName();
				if(!TextUtils.isEmpty(className)){
					titleTxt.setText(className);
				}
				if(listInfo!=null){
					List<CartoonCategory> list = listInfo.getChildren();
					// With no children the list stays empty.
					if(list!=null && list.size()>0){
						areaList.addAll(list);
						adapter.notifyDataSetChanged();
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
