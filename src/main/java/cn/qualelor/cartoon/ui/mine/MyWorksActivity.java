/*
 * Shows the current user's posts in a RefreshListView inside a SwipeRefreshLayout, backed by
 * workList through SquareNewstAdapter. onCreate sets the title and back button, sets up the image
 * loader and registers a receiver for ACTION_SQUARE_REFRESH, which onDestroy unregisters. It then
 * calls initRefresh, which wires the swipe refresh, load more and item click listeners and calls
 * loadWorks. loadWorks asks NewestFeedTask for page pageNo of the user's feed and passes the
 * result to MyWorksLoadListener. removeWork and updatePraiseInfo edit workList in place and redraw
 * the whole list.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareNewstAdapter;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.NewestFeedTask;
import cn.qualelor.cartoon.ui.BroadCast;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.RefreshListView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 类： 我的作品
 */
public class MyWorksActivity extends BaseActivity {
	/**
	 * Passed to setPageName in onCreate.
	 */
	protected String pageName = "NovelTopicinfoActivity";
	List<SquareNewstInfo> workList = new ArrayList<SquareNewstInfo>();
	SquareNewstAdapter adapter;
	RefreshListView listView;
	SwipeRefreshLayout swipeRefreshLayout;
	public int currentPage;
	/**
	 * Handed to SquareNewstAdapter as its type argument.
	 */
	private String workType = UrlConfig.cdnBaseUrl;
	int pageNo;
	boolean loadingMore;
	private com.transferee.b.Transferee transferee;
	/**
	 * The only action the receiver is registered for.
	 */
	public static final String ACTION_SQUARE_REFRESH = "cn.qualelor.cartoon.square";
	private SquareReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_works);
		setPageName(pageName);

		TextView titleTxt = (TextView) findViewById(R.id.title_txt);
		titleTxt.setText("我的帖子");

		RelativeLayout view = (RelativeLayout) findViewById(R.id.back_layout);// 后退
		view.setOnClickListener(new MyWorksBackClickListener(this));
		initImageLoader();
		registerSquareReceiver();
		initRefresh();
	}

	private void registerSquareReceiver(){
		receiver = new SquareReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_SQUARE_REFRESH);
		registerReceiver(receiver, filter);
	}

	/**
	 * Handles every broadcast by passing it straight to BroadCast.onReceive.
	 */
	private class SquareReceiver extends BroadCast {
		@Override
		public void onReceive(Context context, Intent intent) {
			super.onReceive(context, intent);
		}
	}

	public void initRefresh() {
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);// 背景
		swipeRefreshLayout.setColorSchemeResources(R.color.ks_yellow);// 进度条颜色
		// The spinner moves from -100 px to 80 dp converted to pixels; for example, at density 2.0
		// that is 160 px.
		swipeRefreshLayout.setProgressViewOffset(false, -100, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
		listView = (RefreshListView) findViewById(R.id.myWork_pullToRefreshListView);
		adapter = new SquareNewstAdapter(MyWorksActivity.this, workList, workType);
		listView.setAdapter(adapter);
		adapter.setListener(new MyWorksTypeSelectedListener(this));
		listView.setCacheColorHint(Color.TRANSPARENT);// back ground color
		int space_10 = (int) getResources().getDimension(R.dimen.space_10);
		listView.setDivider(null);
		listView.setSelector(R.drawable.sel_background);
		swipeRefreshLayout.setOnRefreshListener(new MyWorksRefreshListener(this));// 下拉刷新监听
		listView.setOnRefreshListener(new MyWorksLoadMoreListener(this));// 加载更多
		listView.setOnItemClickListener(new MyWorksItemClickListener(this));
		loadWorks();
	}

	private void initImageLoader() {
		// 初始化图片加载类
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 设置图片加载和显示图片参数
		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder build = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		// Reset view before loading, disk and memory cache, exact scaling, RGB_565 at 2 bytes per
		// pixel, EXIF orientation and a 30 ms fade-in.
		build.resetViewBeforeLoading(true).cacheOnDisk(true)
		.cacheInMemory(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(30));
		build.build();
	}

	/**
	 * 请求网络数据
	 */
	protected void loadWorks() {
		Context context = MyWorksActivity.this;
		AppContext appContext = AppUtils.getAppContext(context);
		if (appContext != null) {
			int userId = appContext.getUserId();
			// The user id is passed twice, with TYPE_USER, so the page asked for is this user's
			// own feed.
			NewestFeedTask task = new NewestFeedTask(appContext, userId, userId, NewestFeedTask.TYPE_USER, pageNo, new MyWorksLoadListener(this));
			task.start2();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to UMShareAPI so a share flow started from this screen can finish.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * position must lie inside workList, or get throws IndexOutOfBoundsException.
	 */
	private void updatePraiseInfo(int position, int commentNum, int shareNum, int readingNum) {
		SquareNewstInfo item = workList.get(position);

		// The item is marked praised only when the new count is higher; for example, 5 to 6 sets
		// praised 1. A lower count never clears it here.
		if (item.getPraise() < readingNum) {
			item.setPraised(1);
		}
		item.setComment_num(commentNum);
		item.setShare_count(shareNum);
		item.setPraise(readingNum);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 删除作品/帖子
	 * 
	 * @param workId 作品/帖子ID
	 */
	public void removeWork(int workId) {
		SquareNewstInfo workToRemove = null;
		// Only the first post with a matching id is removed; if none matches, the list and view
		// stay unchanged.
		for (SquareNewstInfo work : workList) {
			if (work.getId() == workId) {
				workToRemove = work;
				break;
			}
		}

		if (workToRemove != null) {
			workList.remove(workToRemove);
			adapter.notifyDataSetChanged();
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		// A new Transferee is created on every resume.
		transferee = com.transferee.b.Transferee.create(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(receiver);
	}
}
