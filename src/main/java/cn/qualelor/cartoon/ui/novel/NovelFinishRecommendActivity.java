/*
 * Screen listing books similar to a given book, which also lets the user add that book to or
 * remove it from their collection. The book id, name, thumb and a collected flag arrive as intent
 * extras. onCreate binds the views and loads the recommendations; for a non-zero id it also posts
 * a request through a VolleyDispatcher, which onDestroy cancels. onResume recomputes collected
 * from the local collect record for the current user. The collecting flag blocks a second collect
 * request until updateCollectButton clears it.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.NovelListAdapter2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcRead.ChapterActivity;
import cn.qualelor.cartoon.qcRead.ReadActivity;
import cn.qualelor.cartoon.qcbean.NovelAddCollect;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;
import cn.qualelor.cartoon.qcbean.NovelDeleteCollect;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.qcbean.NovelOtherInfo;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.collect.CollectManager;
import cn.qualelor.cartoon.ui.login.LoginUI;

import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class NovelFinishRecommendActivity extends BaseActivity {
	private int userId;
	@Bind(R.id.lv_novel_finish_favor)
	ListView lvFavor;
	List<NovelDetailInfo> recommendList;
	protected NovelListAdapter2 adapter;
	@Bind(R.id.tv_novel_finish_collect)
	TextView storebtn;
	boolean collected;
	@Bind(R.id.rl_toushi)
	RelativeLayout rl_toushi;
	int bookId;
	String bookName;
	String bookThumb;
	VolleyDispatcher dispatcher;
	@Bind(R.id.tv_cartoon_toushi)
	TextView tv_cartoon_toushi;
	AppContext appContext;
	private boolean collecting;
	private TextView homeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("NovelFinishRecommendActivity");
		setContentView(R.layout.activity_novel_finish_recommend);
		// Must run before initViews, which uses the bound lvFavor and tv_cartoon_toushi.
		ButterKnife.bind(this);
		initViews();
		loadRecommend();
		// getIntExtra gives 0 when "bookid" is missing, and no book-info request is made then.
		if (bookId != 0)
			loadBookInfo(this);
	}

	private void initViews() {
		Intent intent = this.getIntent();
		bookId = intent.getIntExtra("bookid", 0);
		bookName = intent.getStringExtra("name");
		bookThumb = intent.getStringExtra("thumb");
		collected = intent.getBooleanExtra("collected", false);
		appContext = AppUtils.getAppContext(this);
		TextView tvTitle = (TextView) findViewById(R.id.title_txt);
		tvTitle.setText("书籍推荐");
		homeButton = (TextView) findViewById(R.id.tv_home);
		homeButton.setOnClickListener(new FinishRecommendButtonClickListener(this));
		recommendList = new ArrayList<NovelDetailInfo>();
		adapter = new NovelListAdapter2(this, recommendList);
		lvFavor.setAdapter(adapter);

		lvFavor.setOnItemClickListener(new FinishRecommendItemClickListener(this));
		tv_cartoon_toushi.setOnClickListener(new FinishRecommendRewardClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so the value from the intent is always replaced here and a
		// login done in another screen is picked up.
		userId = appContext.getUserId();
		collected = appContext.getApiClient().getQcNovelCollect(bookId, userId) != null;
		updateCollectButton(collected);
	}

	private void loadBookInfo(Context context) {
		// Created once and reused; onDestroy cancels, stops and nulls it.
		if (dispatcher == null)
			dispatcher = new VolleyDispatcher(context);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userid", appContext.getUserId());
		params.put("bookid", bookId);
		params.put("ui", 0);
		params.put("ui_id", 0);

		LoadingDialog2 loading = new LoadingDialog2(context);
		loading.setMultipart(false);
		loading.setUrl(ApiUrls.BOOK_GIVE_URL);
		loading.setParams(params);
		FinishRecommendCoinCallback handler = new FinishRecommendCoinCallback(this);

		dispatcher.dispatch(loading, handler);
		dispatcher.start();
	}

	/**
	 * Requests books similar to bookId for the current user, with FinishRecommendInfoCallback
	 * receiving the result. The refresh button calls this again.
	 */
	private void loadRecommend() {
		Context mContext = NovelFinishRecommendActivity.this;
		int uid = AppUtils.getAppContext(mContext).getUserId();
		ApiRequest request = new ApiRequest(this, NovelOtherInfo.class, new FinishRecommendInfoCallback(this));
		request.setUrl(ApiUrls.SAME_BOOKS_URL);
		request.addParam("bid", bookId);
		request.addParam("userid", uid);

		request.execute();
	}

	@OnClick(R.id.tv_novel_finish_collect)
	void collect() {
		// Users who are not logged in are sent to the login screen and nothing else happens.
		if (!appContext.isUserLoggedInFlag()) {
			AppUtils.startActivity(mThis, LoginUI.class);
		} else {
			CollectManager.initialLoad = true;
			// Only one collect or uncollect request runs at a time; updateCollectButton resets the
			// flag.
			if (collecting)
				return;
			else
				collecting = true;
			ApiRequest request;
			// Requests are sent only when checkNetworkAndAlert returns false.
			if (!appContext.checkNetworkAndAlert()) {
				int uid = appContext.getUserId();
				if (!collected) {
					request = new ApiRequest(this, NovelAddCollect.class, new FinishRecommendCollectCallback(this, uid));
					request.setErrorListener(new FinishRecommendCollectErrorListener(this));
					request.setCacheable(true);
					request.addParam("bid", bookId);
					request.addParam("userid", uid);
					request.setUrl(ApiUrls.ADD_COLLECT_URL);
					request.execute();
				} else {

					request = new ApiRequest(this, NovelDeleteCollect.class, new FinishRecommendUncollectCallback(this, uid));
					request.setErrorListener(new FinishRecommendUncollectErrorListener(this));
					// The delete call takes bid as a JSON array string, so bookId 42 is sent as
					// "[42]", while the add call above sends the bare number.
					JSONArray jo = new JSONArray();
					jo.put(bookId);
					String bidStr = jo.toString();
					request.setCacheable(true);
					request.addParam("bid", bidStr);
					request.addParam("userid", uid);
					request.setUrl(ApiUrls.DEL_COLLECT_URL);
					request.execute();
				}
			}
		}
	}

	/**
	 * Builds a local collect record for this book from the add response and appends it to the
	 * shared CollectManager.collectList.
	 */
	private void addLocalCollect(NovelAddCollect data) {
		NovelBookCollect collect = new NovelBookCollect();
		collect.setBid(bookId);
		collect.setAdddate(data.adddate);
		collect.setHit_time(data.hit_time);
		collect.setCoid(data.coid);
		collect.setBpush(data.push);
		CollectManager.collectList.add(collect);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dispatcher != null) {
			dispatcher.cancel();
			dispatcher.stop();
			dispatcher = null;
		}
	}

	/**
	 * Keeps the field and the button text in step and releases the collecting lock, so a later tap
	 * can send a new request.
	 */
	protected void updateCollectButton(boolean collected) {
		this.collected = collected;
		if (collected)
			storebtn.setText(getResources().getString(R.string.del_collect));
		else
			storebtn.setText(getResources().getString(R.string.add_collect_2));
		collecting = false;
	}

	/**
	 * Closes the reader, the chapter list and this screen through ActivityStackManager, then opens
	 * the detail screen with the book id passed as a string, for example "42".
	 */
	@OnClick(R.id.tv_novel_finish_go_comments)
	void goComments() {
		ActivityStackManager.getInstance().finishActivities(ReadActivity.class);
		ActivityStackManager.getInstance().finishActivities(ChapterActivity.class);
		ActivityStackManager.getInstance().finishActivities(NovelFinishRecommendActivity.class);
		Intent intent = new Intent(NovelFinishRecommendActivity.this, NovelNewDetailActivity.class);
		intent.putExtra("bookid", "" + bookId);
		startActivity(intent);
	}

	@OnClick(R.id.iv_novel_finish_refresh)
	void onRefresh() {
		loadRecommend();
	}

	/**
	 * Opens MainActivity without closing this screen.
	 */
	final void goMain() {
		Intent intent = new Intent(NovelFinishRecommendActivity.this, MainActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.back_layout)
	void onBack() {
		ActivityStackManager.getInstance().finishActivities(NovelFinishRecommendActivity.class);
	}
}
