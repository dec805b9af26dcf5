/*
 * Shows a list screen whose list has pull-to-refresh turned off, a works-detail layout inflated as
 * its header, and an adapter over a new empty list.
 */
package cn.qualelor.cartoon.ui.square;

import android.os.Bundle;
import android.widget.ListView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareThemeAdapter2;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;

public class SquareUploadActivity extends BaseActivity {
	private PullToRefreshListView listView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPageName = "SquareUploadActivity";
		setContentView(R.layout.activity_square_upload);
		initListView();
	}

	private void initListView() {
		listView = (PullToRefreshListView) findViewById(R.id.square_search_list);
		listView.setPullRefreshEnabled(false);
		ListView refreshableView = listView.getRefreshableView();
		// The header is added before setAdapter and is inflated with a null parent.
		refreshableView.addHeaderView(mThis.getLayoutInflater().inflate(R.layout.item_square_works_detail, null));
		refreshableView.setAdapter(new SquareThemeAdapter2(this, new ArrayList<>()));
	}
}
