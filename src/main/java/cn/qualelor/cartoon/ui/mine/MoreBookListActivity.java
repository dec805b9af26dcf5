/*
 * Lists books related to an id passed in the intent, for the "other works" and "TA's cartoons"
 * modes, in a pull-to-refresh list that also loads on scroll. onCreate reads the type, id and
 * except flag from the intent, builds the list and adapter over the shared bookList, and asks for
 * page 0. requestBooks sends a RelatedBooksRequest whose MoreBookCallback gets this activity;
 * onBooksLoaded and onLoadFailed are the hooks for its results. A pull-down result replaces the
 * list, any other result appends, and either way the matching refresh indicator is closed.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookListAdapter2;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.RelatedBooksRequest;
import cn.qualelor.cartoon.widget.CollapsingToolbarActivity;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类： 更多书籍
 * 用途： “TA的漫画”、“其它作品”
 * 
 */
public class MoreBookListActivity extends CollapsingToolbarActivity {
	/**
	 * Values of the TYPE_KEY extra; the type is also handed to BookListAdapter2.
	 */
	public static final int TYPE_OTHER_WORKS = 0, TYPE_TA_CARTOONS = 1;// 其它作品、ta的漫画
	public static final String TYPE_KEY = "more_type", EXTRA_ID_KEY = "more_extra_id", IS_EXCEPT_KEY = "is_except";

	private AppContext appContext;
	int type;
	int pageCount;// 页数
	private int extraId;
	/**
	 * Stays true unless the intent overrides it for one of the two known types.
	 */
	private boolean isExcept = true;
	List<CartoonBookDetailInfo> bookList = new ArrayList<CartoonBookDetailInfo>();

	protected PullToRefreshListView listView;

	private BookListAdapter2 adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("MoreBookListActivity");
		setContentView(R.layout.rank_list_more);

		appContext = AppUtils.getAppContext((Context) this);
		View backLay = findViewById(R.id.back_layout);// 后退
		backLay.setOnClickListener(AppUtils.createBackListener(this));

		Intent intent = getIntent();
		type = intent.getIntExtra(TYPE_KEY, TYPE_OTHER_WORKS);
		// Extras are read only for the two known types; any other type leaves extraId at 0, so
		// loadBooksIfNeeded sends nothing.
		if (type == TYPE_OTHER_WORKS || type == TYPE_TA_CARTOONS) {
			extraId = intent.getIntExtra(EXTRA_ID_KEY, 0);
			isExcept = intent.getBooleanExtra(IS_EXCEPT_KEY, true);
		}
		TextView titleTxt = (TextView) findViewById(R.id.title_txt);// 标题
		String title = getTitleForType(type);
		// The toolbar title is a fixed string, while titleTxt below gets the text for the type.
		setTitle("他的漫画");

		titleTxt.setText(title);

		// 列表
		View placeLayout = findViewById(R.id.place_layout_id);
		// The list is built in code and added into the placeholder, which the cast requires to be
		// a LinearLayout.
		listView = new PullToRefreshListView(this);
		listView.setLastUpdateTime();
		LinearLayout to = (LinearLayout) placeLayout;
		to.addView(listView);
		listView.setScrollLoadEnabled(true);

		adapter = new BookListAdapter2(this, bookList, type);
		ListView innerList = listView.getRefreshableView();
		innerList.setAdapter(adapter);
		innerList.setCacheColorHint(getResources().getColor(R.color.full_transparent));
		innerList.setSelector(R.drawable.sel_background);
		innerList.setOnItemClickListener(new MoreBookItemClickListener(this));
		listView.setOnRefreshListener(new MoreBookRefreshListener(this));

		// The first load asks for page 0 with a loading indicator.
		loadBooksIfNeeded(type, 0, true);
	}

	protected String getTitleForType(int type) {
		int titleResId = 0;
		switch (type) {
		case TYPE_OTHER_WORKS:
			titleResId = R.string.other_works;
			break;
		case TYPE_TA_CARTOONS:
			titleResId = R.string.ta_cartoons;
			break;
		}

		// An unknown type gives null, and TextView shows null as empty text.
		return titleResId == 0 ? null : getResources().getString(titleResId);
	}

	protected void loadBooksIfNeeded(int requestType, int pageNo, boolean needIndicator) {
		switch (requestType) {
		case TYPE_OTHER_WORKS:
		case TYPE_TA_CARTOONS:
			// A non-positive id means there is nothing to ask for. For example, a missing extra
			// gives 0 and no request is sent.
			if (extraId <= 0) {
				break;
			}
			requestBooks(extraId, pageNo, needIndicator);
			break;
		}
	}

	protected void requestBooks(int extraId, int pageNo, boolean needIndicator) {
		// The user id comes from AppContext, and the id and except flag come from the intent.
		new RelatedBooksRequest(this, appContext.getUserId(), extraId, isExcept, 1, pageNo, new MoreBookCallback(this), needIndicator).start2();
	}

	protected void onBooksLoaded(List<CartoonBookDetailInfo> books, int pageNo, int totalPages, boolean pullDown) {
		boolean needRefresh = false;
		// A pull-down clears the list first and forces a redraw, so an empty first page still
		// shows an emptied list.
		if (pullDown) {
			bookList.clear();
			listView.onPullDownRefreshComplete();
			needRefresh = true;
		} else {
			listView.onPullUpRefreshComplete();
		}
		if (books != null) {
			// A null or empty page changes nothing. For example, a pull-up that returns 0 books
			// leaves bookList, pageCount and the view as they were.
			if (!books.isEmpty()) {
				bookList.addAll(books);
				pageCount = totalPages;
				needRefresh = true;
			}
		}
		if (needRefresh) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Only closes the indicator that was open; the rows already shown stay.
	 */
	protected void onLoadFailed(Message msg, int pageNo, boolean pullDown) {
		if (pullDown) {
			listView.onPullDownRefreshComplete();
		} else {
			listView.onPullUpRefreshComplete();
		}
	}

}
