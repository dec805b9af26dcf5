/*
 * Shows one novel's detail screen: a header with title and cover, a collect toggle, a read or
 * continue button, share and download actions, and a two-page pager holding a detail fragment and
 * a comment fragment. On creation it reads the book id from the intent, wires the views, then
 * starts three independent loads: the detail task, the comment list and the chapter list. The
 * chapter list is read from the local cache and parsed at once, or fetched over the network
 * otherwise. The parsed chapters in mAllChapters, together with the reading history reloaded on
 * each resume, decide the read button's text and which chapter openReader passes to the reader.
 * mCollectFlag and mProcessingAction are shared between the collect request, its callbacks and
 * setCollected.
 */
package cn.qualelor.cartoon.ui.novel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CacheManager;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.http.RequestManager;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcRead.ReadActivity;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;
import cn.qualelor.cartoon.qcbean.NovelAddCollect;
import cn.qualelor.cartoon.qcbean.NovelDeleteCollect;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.qcbean.NovelInfo;
import cn.qualelor.cartoon.qcdownload.QcDownloadActivity;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.collect.CollectManager;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.d.a.a.volley.VolleyDispatcher;
import com.d.http.client.LoadingDialog2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NovelNewDetailActivity extends BaseActivity implements
		View.OnClickListener {
	public static final String TAG = "NovelNewDetailActivity";
	/**
	 * Intent extra key for mBookId; several methods pass mBookId to Integer.parseInt, so a missing
	 * or non-numeric id throws NumberFormatException there.
	 */
	public static final String BOOK_ID = "bookid";
	TextView mTitleTv;
	private TextView mShareTv,
			mDownloadTv,
			mNovelName,
			mCommentNum,
	mContentTv,
	mCommentTv;
	private ImageView imgTransTab;
	private ImageView mTitleBackIv;
	private CheckedTextView mCollectBtn, mReadBtn;
	private AppBarLayout mAppBarLayout;
	private SimpleDraweeView mThumbImg;

	private ViewPager viewPager;
	View divide;
	/**
	 * Null until showNovelInfo receives a response whose data is non-null; shareNovel passes it on
	 * as it is, while startDownload and openReader check it first.
	 */
	public NovelDetailInfo mNovelDetail;

	String mBookId;
	/**
	 * Null means the chapters have not been parsed yet; refreshContinueButton and openReader treat
	 * null as "not loaded" and fall back or do nothing.
	 */
	ArrayList<ChapterInfo> mAllChapters;
	AppContext mApplicationContext;
	NovelNewDetailActivity.NovelPagerAdapter mPagerAdapter;

	private NovelDetailFragment mNovelDetailFragment;
	private NovelCommentFragment mNovelCommentFragment;
	private ShareDialog mShareDialog;
	/**
	 * Mirrors the collect button's checked state; toggleCollect uses it to choose between the add
	 * and the delete request.
	 */
	boolean mCollectFlag = false;
	/**
	 * Guards against a second collect request while one is in flight; set in toggleCollect,
	 * cleared by setCollected (only when the button exists) or when the network check stops the
	 * request.
	 */
	private boolean mProcessingAction;
	/**
	 * Request code used for the download screen; onActivityResult does not test it and only
	 * forwards results to the share SDK.
	 */
	public static final int REQ_DOWNLOAD = 209;
	CacheManager apiService;
	int mCurrentIndexChapter = 0;
	int NO_OFREQUEST;
	int unusedIndex;
	/**
	 * Chapter passed to the reader: the one matching the history's cid, otherwise the first
	 * chapter.
	 */
	private ChapterInfo mCurrentChapter;
	/**
	 * Reading position for this book and user, reloaded on every onResume.
	 */
	private BookHistoryBean history = null;
	VolleyDispatcher requestManager;
	/**
	 * -1 means no tab has been selected yet; moveTabIndicator does nothing until selectTab sets it
	 * on the first window focus.
	 */
	private int currentIndex = -1;
	/**
	 * Both arrays are indexed by pager position (0 detail/chapters, 1 comments) and filled in
	 * initView.
	 */
	private View[] tabLayoutList = new View[2];
	private TextView[] tabTextViewList = new TextView[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_novel_new_detail);
		initView();
	}

	private void initView() {
		mApplicationContext = AppUtils.getAppContext((Context) this);
		// The initialized flag lives on the shared application context, so the cache clean thread
		// is started once per process rather than once per screen.
		if (!mApplicationContext.initialized) {
			mApplicationContext.startCacheCleanThread();
			mApplicationContext.initialized = true;
		}
		Intent intent = getIntent();
		mBookId = intent.getStringExtra(BOOK_ID);
		apiService = mApplicationContext.getDataManager();
		mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar);
		mTitleBackIv = (ImageView) findViewById(R.id.cartoon_title_back_iv);
		mTitleTv = (TextView) findViewById(R.id.cartoon_title_tv);
		mShareTv = (TextView) findViewById(R.id.cartoon_title_share_tv);
		mDownloadTv = (TextView) findViewById(R.id.cartoon_title_download_iv);
		mNovelName = (TextView) findViewById(R.id.cartoon_name_tv);
		mThumbImg = (SimpleDraweeView) findViewById(R.id.strip_man_cover);
		mCommentNum = (TextView) findViewById(R.id.comment_num_txt);

		mContentTv = (TextView) findViewById(R.id.content_layout);
		mCommentTv = (TextView) findViewById(R.id.comment_layout);
		imgTransTab = (ImageView) findViewById(R.id.imgTransTab);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		divide = (View) findViewById(R.id.cartoon_line_1);

		mShareTv.setTextColor(getResources().getColor(R.color.novel_tab_blue));
		mDownloadTv.setTextColor(getResources().getColor(R.color.novel_tab_blue));
		mShareTv.setText(R.string.frame_title_question_share);
		mDownloadTv.setText(R.string.bookselfTitle_DownLoad);

		mTitleBackIv.setOnClickListener(this);
		mShareTv.setOnClickListener(this);
		mDownloadTv.setOnClickListener(this);

		mCollectBtn = (CheckedTextView) findViewById(R.id.collect_btn);
		mReadBtn = (CheckedTextView) findViewById(R.id.read_btn);
		mReadBtn.setBackgroundColor(getResources().getColor(
				R.color.novel_tab_blue));
		mReadBtn.setOnClickListener(new NovelDetailButtonClickListener(this));
		mCollectBtn.setOnClickListener(new ActionClickListener(this));

		mPagerAdapter = new NovelPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(mPagerAdapter);
		// With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
		// rebuild them.
		viewPager.setOffscreenPageLimit(2);
		viewPager.addOnPageChangeListener(new PageChangeListener(this));
		mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

		RelativeLayout chapterRl = (RelativeLayout) findViewById(R.id.chapter_relayout);
		RelativeLayout commentRl = (RelativeLayout) findViewById(R.id.comment_relayout);
		// The tab text and its surrounding layout are both clickable, each with its own listener
		// for the same index.
		tabTextViewList[0] = mContentTv;
		tabLayoutList[0] = chapterRl;
		mContentTv.setOnClickListener(new FirstTabClickListener(this));
		chapterRl.setOnClickListener(new FirstTabButtonClickListener(this));

		tabTextViewList[1] = mCommentTv;
		tabLayoutList[1] = commentRl;
		mCommentTv.setOnClickListener(new SecondTabClickListener(this));
		commentRl.setOnClickListener(new SecondTabButtonClickListener(this));

		// Must exist before loadChapters, because a cache miss dispatches the chapter request
		// through this dispatcher.
		requestManager = new VolleyDispatcher(this);
		loadDetailAsync();
		loadComments(mBookId, 0);
		loadChapters();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reading history here refreshes the button after returning from the reader; on the
		// first resume the list is already set only if the chapters came from the cache, since
		// that path parses synchronously in onCreate.
		refreshContinueButton();
	}

	/**
	 * With history and chapters, the history's cid is matched against the list; e.g. a match at
	 * index 5 sets mCurrentChapter to that chapter and shows "续看" plus its name.
	 */
	private void refreshContinueButton() {
		history = mApplicationContext.getApiClient().getReadPosition(
				Integer.parseInt(mBookId), mApplicationContext.getUserId());
		if (history != null) {
			if (mAllChapters != null) {
				int chapterId = history.getCid();
				// Stays 0 when no chapter matches, so the first chapter's name is shown while
				// mCurrentChapter keeps its previous value.
				int chapterPosition = 0;
				for (int i = 0; i < mAllChapters.size(); i++) {
					if (chapterId == mAllChapters.get(i).getCid()) {
						mCurrentChapter = mAllChapters.get(i);
						chapterPosition = i;
						break;
					}
				}

				// For an empty list, 0 < 0 is false, so the name is "" and the button reads only
				// "续看".
				String chapterName = chapterPosition < mAllChapters.size() ? mAllChapters
						.get(chapterPosition).getName() : "";
				mReadBtn.setText("续看" + chapterName);
			} else {
				showBeginReadButton();
			}
		} else {
			showBeginReadButton();
		}
	}

	/**
	 * With an empty chapter list, mCurrentChapter keeps its previous value.
	 */
	private void showBeginReadButton() {
		if (mAllChapters != null && !mAllChapters.isEmpty()) {
			mCurrentChapter = mAllChapters.get(0);
		}
		mReadBtn.setText(R.string.novel_begin_read);
	}

	/**
	 * Builds the comment query; userid falls back to 0 when logged out, and start, type and
	 * commentid are sent as 0 whatever start is passed.
	 */
	public void loadComments(String bookId, int start) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ui", "NovelDetailActivity");
		params.put("ui_id", "NovelDetailActivity");
		params.put("bid", bookId);
		params.put("userid", mApplicationContext.isUserLoggedInFlag() ? mApplicationContext.getUserId() : 0);
		params.put("start", 0);
		params.put("type", 0);
		params.put("commentid", 0);
		CommentListRequest request = new CommentListRequest(RequestManager.getInstance(this).getClient(), this, ApiUrls.COMMENT_URL, params, null, false, new DirectoryLoadListener(this));
	}

	/**
	 * Counts above 9999 are shown in units of ten thousand, rounded half up to one decimal: 12345
	 * gives 1.2345, then 1.2, then "1.2万"; 100000 gives "10.0万"; 9999 stays "9999".
	 */
	private String formatCount(int i) {
		String count = "";
		if (i > 9999) {
			// Going through String.valueOf makes BigDecimal start from the short decimal text, not
			// from the float's full binary expansion.
			String str = String.valueOf(i / 10000f);
			BigDecimal b = new BigDecimal(str);
			float f = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
			count = String.valueOf(f) + "万";
		} else {
			count = String.valueOf(i);
		}
		return count;
	}

	final void updateCommentCount(int commentCount) {
		String count = formatCount(commentCount);

		if (mCommentNum != null) {
			mCommentNum.setText(count);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The first focus comes after layout, so tab and indicator widths are measured; the -1
		// check makes this initial selection happen once.
		if (hasFocus) {
			if (currentIndex == -1)
				selectTab(0);
		}
	}

	@SuppressLint("NewApi")
	protected void selectTab(int which) {
		View selectLayout = tabLayoutList[which];
		TextView selectText = tabTextViewList[which];

		int newLayout = selectLayout.getLeft() + selectLayout.getWidth() / 2
				- imgTransTab.getWidth() / 2;
		int oldLayout = imgTransTab.getLeft();
		TranslateAnimation animation1 = new TranslateAnimation(oldLayout,
				newLayout, 0.0f, 0.0f);
		animation1.setDuration(100);
		animation1.setFillAfter(true);
		imgTransTab.startAnimation(animation1);
		currentIndex = which;

		// Page 0 gives the comment badge a gray background and gray text; page 1 gives it a blue
		// background and blue text; the same styling is repeated in moveTabIndicator, so the two
		// must be changed together.
		if (which == 0) {
			mCommentNum.setBackgroundResource(R.drawable.comment_num_gray_bg);
			mCommentNum.setTextColor(getResources().getColor(R.color.to_top_color));
			tabTextViewList[0].setTextColor(getResources().getColor(
					R.color.update_txt_color));
			tabTextViewList[1].setTextColor(getResources().getColor(
					R.color.nomal_txt_color));
		} else {
			mCommentNum.setBackgroundResource(R.drawable.comment_num_bg_blue);
			mCommentNum.setTextColor(getResources().getColor(R.color.novel_tab_blue));
			tabTextViewList[0].setTextColor(getResources().getColor(
					R.color.nomal_txt_color));
			tabTextViewList[1].setTextColor(getResources().getColor(
					R.color.update_txt_color));
		}
	}

	/**
	 * Moves the indicator first, then the pager; remoteSelected has no effect here.
	 */
	void switchTab(int tabId, boolean remoteSelected) {
		moveTabIndicator(tabId);
		viewPager.setCurrentItem(tabId);
	}

	/**
	 * Animates from the old tab's centre to the new one using the same centring formula as
	 * selectTab; it is a no-op while currentIndex is -1.
	 */
	private void moveTabIndicator(int tabId) {
		View selectLayout = tabLayoutList[tabId];

		if (currentIndex != -1) {
			View oldLayout = tabLayoutList[currentIndex];

			int oldLeft = oldLayout.getLeft() + oldLayout.getWidth() / 2
					- imgTransTab.getWidth() / 2;
			int newLeft = selectLayout.getLeft() + selectLayout.getWidth() / 2
					- imgTransTab.getWidth() / 2;

			TranslateAnimation animation1 = new TranslateAnimation(oldLeft,
					newLeft, 0.0f, 0.0f);
			animation1.setDuration(100);
			animation1.setFillAfter(true);
			imgTransTab.startAnimation(animation1);

			if (tabId == 0) {
				mCommentNum.setBackgroundResource(R.drawable.comment_num_gray_bg);
				mCommentNum.setTextColor(getResources().getColor(R.color.to_top_color));
				tabTextViewList[0].setTextColor(getResources().getColor(
						R.color.update_txt_color));
				tabTextViewList[1].setTextColor(getResources().getColor(
						R.color.nomal_txt_color));
			} else {
				mCommentNum.setBackgroundResource(R.drawable.comment_num_bg_blue);
				mCommentNum.setTextColor(getResources().getColor(R.color.novel_tab_blue));
				tabTextViewList[0].setTextColor(getResources().getColor(
						R.color.nomal_txt_color));
				tabTextViewList[1].setTextColor(getResources().getColor(
						R.color.update_txt_color));
			}

			currentIndex = tabId;
		}
	}

	/**
	 * Handles only the title-bar views registered with this activity; the read, collect and tab
	 * views have listener objects of their own.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cartoon_title_back_iv:
			onBackClick();
			break;
		case R.id.cartoon_title_share_tv:
			shareNovel();
			break;
		case R.id.cartoon_title_download_iv:
			startDownload();
			break;
		}
	}

	private void onBackClick() {
		ActivityStackManager.getInstance().finishActivities(
				NovelNewDetailActivity.class);
	}

	/**
	 * The dialog and its listener are built once and reused, but the share content is rebuilt on
	 * each call, so it reflects the current mNovelDetail.
	 */
	private void shareNovel() {
		ShareContent shareContent = ShareHelper.buildNovelShareSimple(mNovelDetail, this);
		if (mShareDialog == null) {
			mShareDialog = new ShareDialog(this, new ShareAction(this));
			mShareDialog.setOnShareListener(new NovelDetailShareListener(this));
		}
		mShareDialog.setUmengContent(shareContent);
		mShareDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to the share SDK so its callbacks can complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sent only for a logged-in user; it posts the user id, book id and target platform to the
	 * share-success URL as a signed request.
	 */
	void reportShare(String target) {
		if (AppUtils.getAppContext((Context) this).isUserLoggedInFlag()) {
			int userID = AppUtils.getAppContext((Context) this).getUserId();
			ApiRequest request = new ApiRequest(this, null, new NovelDetailScoreCallback(this));
			request.setUrl(ApiUrls.SHARE_SUCCESS_URL);
			request.setCacheable(true);
			request.addParam("userid", userID);
			request.addParam("bid", mBookId);
			request.addParam("platform", target);
			request.setSigned(true);
			request.execute();
		}
	}

	/**
	 * Logged-out users are sent to login; name and thumb extras are added only once the detail has
	 * loaded.
	 */
	private void startDownload() {
		if (!mApplicationContext.isUserLoggedInFlag()) {
			AppUtils.startActivity(mThis, LoginUI.class);
		} else {
			Intent intent = new Intent(mThis, QcDownloadActivity.class);
			intent.putExtra("id", mBookId);
			if (mNovelDetail != null) {
				intent.putExtra("name", mNovelDetail.getTitle());
				intent.putExtra("thumb", mNovelDetail.getThumb());
			}
			startActivityForResult(intent, REQ_DOWNLOAD);
		}
	}

	/**
	 * The flag is always updated, but the button and the in-flight guard change only when
	 * mCollectBtn exists.
	 */
	protected void setCollected(boolean isCollected) {
		this.mCollectFlag = isCollected;
		if (mCollectBtn != null) {
			mCollectBtn.setChecked(isCollected);
			if (isCollected) {
				mCollectBtn.setText(getResources().getString(R.string.del_collect));
				mCollectBtn.setTextColor(getResources().getColor(R.color.edit_textview_color));
			} else {
				mCollectBtn.setText(getResources().getString(R.string.add_collect_2));
				mCollectBtn.setTextColor(getResources().getColor(R.color.update_txt_color));
			}
			mProcessingAction = false;
		}
	}

	private void loadDetailAsync() {
		new NovelDetailLoadTask(this).execute();
	}

	/**
	 * The request is built only when checkNetworkAndAlert returns false; it registers separate
	 * listeners for the parsed result, the raw response and completion.
	 */
	final void loadNovelInfo() {
		int userId = AppUtils.getAppContext((Context) this).getUserId();
		if (!mApplicationContext.checkNetworkAndAlert()) {
			ApiRequest request = new ApiRequest(this, NovelInfo.class, new InfoLoadCallback(this));
			request.setRawListener(new CacheWriteCallback(this));
			request.setFinishListener(new ReadCounterCallback(this));
			request.setUrl(ApiUrls.BOOK_INFO_URL);
			request.addParam("id", mBookId);
			request.addParam("userid", userId);
			request.execute();
		}
	}

	/**
	 * Collected means the local store holds a non-null collect record for this book and user.
	 */
	final void refreshCollectState() {
		int userId = mApplicationContext.getUserId();
		boolean collect = mApplicationContext.getApiClient().getQcNovelCollect(
				Integer.parseInt(mBookId), userId) != null;
		setCollected(collect);
	}

	/**
	 * Ignored unless both info and info.data are non-null; with updateCollect false the collect
	 * state is left untouched.
	 */
	void showNovelInfo(NovelInfo info, boolean updateCollect) {
		if (info != null && info.data != null) {
			mNovelDetail = info.data;
			mTitleTv.setText(mNovelDetail.getTitle());
			if (updateCollect) {
				setCollected(info.getCollect());
				// When the server reports the book as collected it is also saved locally, so
				// refreshCollectState agrees afterwards.
				if (info.getCollect()) {
					mApplicationContext.getApiClient().saveQcNovelCollect(info.data.getBookid(),
							mApplicationContext.getUserId(), info.data.getTitle(),
							info.data.getThumb());
				}
			}
			mNovelName.setText(mNovelDetail.getTitle());
			mTitleTv.setText(mNovelDetail.getTitle());
			if (!TextUtils.isEmpty(mNovelDetail.getThumb_big())) {
				Uri uri = Uri.parse(mNovelDetail.getThumb_big());
				mThumbImg.setImageURI(uri);
			}
			if (mNovelDetail.getGet_coin() == 1) {
			}
			String updateTime = "更新于"
					+ new SimpleDateFormat("yyyy-MM-dd").format(new Date(info.data.getUpdatetime() * 1000L));
			List<NovelDetailInfo.NovelDetailLabel> label = info.data.getLabel();
			List<NovelDetailInfo.NovelDetailLabel> labeltwo = info.data.getLabeltwo();
			if (label != null && label.size() > 0 || labeltwo == null || labeltwo.size() > 0) {
			}
			if (mNovelDetail.getStatus_bz() == 1 || mNovelDetail.getStatus_bz() != 2) {
			}
			if (!TextUtils.isEmpty(mNovelDetail.getInset_author_name())) {
			}
		}
	}

	/**
	 * Logged-out users go to login; otherwise one request at a time is sent, add when not
	 * collected and delete when collected.
	 */
	final void toggleCollect() {
		if (!mApplicationContext.isUserLoggedInFlag()) {
			AppUtils.startActivity(mThis, LoginUI.class);
		} else if (!mProcessingAction) {
			mProcessingAction = true;
			CollectManager.initialLoad = true;
			if (!mApplicationContext.checkNetworkAndAlert()) {
				int userId = mApplicationContext.getUserId();
				if (!mCollectFlag) {
					ApiRequest request = new ApiRequest(this, NovelAddCollect.class, new FavoriteMoveCallback(this, userId));
					request.setErrorListener(new RetryReloadListener(this));
					request.setCacheable(true);
					request.addParam("bid", mBookId);
					request.addParam("userid", userId);
					request.setUrl(ApiUrls.ADD_COLLECT_URL);
					request.execute();
				} else {
					ApiRequest request = new ApiRequest(this, NovelDeleteCollect.class, new DeleteBookCallback(this, userId));
					request.setErrorListener(new RefreshReloadListener(this));
					// The delete call sends the id wrapped in a JSON array, e.g. "123" becomes
					// ["123"], while the add call sends the plain id.
					JSONArray jsonArray = new JSONArray();
					jsonArray.put(mBookId);
					String content = jsonArray.toString();
					request.setCacheable(true);
					request.addParam("bid", content);
					request.addParam("userid", userId);
					request.setUrl(ApiUrls.DEL_COLLECT_URL);
					request.execute();
				}
			} else {
				mProcessingAction = false;
			}
		}
	}

	/**
	 * Looks up the cached chapter list for this book under type 4; a non-empty entry is parsed
	 * synchronously, and only an empty one triggers a network request.
	 */
	private void loadChapters() {
		String cahche = apiService.getCache(
				Integer.parseInt(mBookId), 4);
		if (!TextUtils.isEmpty(cahche)) {
			NO_OFREQUEST++;

			try {
				parseChapters(cahche);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			requestChapterList();
		}
	}

	private void requestChapterList() {
		// LinkedHashMap keeps the parameters in insertion order.
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("id", mBookId);
		params.put("userid", mApplicationContext.isUserLoggedInFlag() ? mApplicationContext.getUserId() : 0);
		params.put("ui", "CatalogueFragment");
		params.put("ui_id", 0);

		LoadingDialog2 dialog = new LoadingDialog2(this);
		dialog.setMultipart(false);
		dialog.setUrl(ApiUrls.CHAPTER_LIST_URL);
		dialog.setParams(params);

		NovelDetailRequest request = new NovelDetailRequest(this);
		requestManager.dispatch(dialog, request);
		requestManager.start();
	}

	/**
	 * mAllChapters is assigned before the JSONObject check, so when that check throws, the list
	 * stays set but SaveChaptersTask never starts.
	 */
	void parseChapters(String json) throws JSONException {
		Gson gson = new Gson();
		mAllChapters = (ArrayList<ChapterInfo>) ((BaseBean) gson
				.fromJson(json, new ChapterListTypeToken4(this).getType()))
				.getData();
		// throws JSONException if the cached text is not a JSON object
		new JSONObject(json);
		loadChapterIndexAsync();
	}

	private void loadChapterIndexAsync() {
		new SaveChaptersTask(this).execute();
	}

	/**
	 * Does nothing without a non-empty chapter list; with history it resumes at the matching cid
	 * and its mindex, and without history it needs the detail loaded or returns.
	 */
	final void openReader() {
		if (mAllChapters != null && !mAllChapters.isEmpty()) {
			Intent intent = new Intent(mThis, ReadActivity.class);
			if (mCurrentChapter == null) {
				mCurrentChapter = mAllChapters.get(0);
			}
			if (history != null) {
				int cid = history.getCid();
				for (int i = 0; i < mAllChapters.size(); i++) {
					if (cid == mAllChapters.get(i).getCid()) {
						mCurrentChapter = mAllChapters.get(i);
						break;
					}
				}
				int mindex = history.getMindex();

				if (mNovelDetail != null) {
					String bookNames = "";
					if (StringUtils.isEmpty(mNovelDetail.getTitle())) {
						bookNames = "";
					} else {
						bookNames = mNovelDetail.getTitle();
					}
					intent.putExtra("bookName", bookNames);
					String bookThumb = "";
					if (StringUtils.isEmpty(mNovelDetail.getThumb())) {
						bookThumb = "";
					} else {
						bookThumb = mNovelDetail.getThumb();
					}
					intent.putExtra("bookThumb", bookThumb);
				}
				intent.putExtra("cid", cid);
				// mindex is sent as a String, while cid is sent as an int.
				intent.putExtra("mindex", mindex + "");
			} else {
				if (mNovelDetail == null) {
					return;
				}
				if (mNovelDetail != null) {
					// This "bookid" is overwritten below by the parsed mBookId, because the later
					// putExtra wins.
					intent.putExtra("bookid", mNovelDetail.getBookid());
					String bookNames = "";
					if (StringUtils.isEmpty(mNovelDetail.getTitle())) {
						bookNames = "";
					} else {
						bookNames = mNovelDetail.getTitle();
					}
					intent.putExtra("bookName", bookNames);
					String bookThumb = "";
					if (StringUtils.isEmpty(mNovelDetail.getThumb())) {
						bookThumb = "";
					} else {
						bookThumb = mNovelDetail.getThumb();
					}
					intent.putExtra("bookThumb", bookThumb);
				}
			}

			intent.putExtra("chapterinfo", mCurrentChapter);
			// The reader's shared list is emptied, then replaced by a shallow clone, so later
			// changes to mAllChapters do not change the list the reader sees.
			if (AppConstants.chapterList != null) {
				AppConstants.chapterList.clear();
			}
			AppConstants.chapterList = (ArrayList<ChapterInfo>) mAllChapters
					.clone();
			intent.putExtra("collected", mCollectFlag);
			intent.putExtra("bookid", Integer.parseInt(mBookId));
			startActivity(intent);
		}
	}

    /**
     * The dispatcher is stopped, cancelled and nulled so pending chapter requests do not outlive
     * the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestManager != null) {
            requestManager.stop();
            requestManager.cancel();
            requestManager = null;
        }
    }
    
	/**
	 * Two fixed pages whose fragments come from FragmentFactory; setPrimaryItem records the
	 * visible fragment for getCurrentFragment.
	 */
	class NovelPagerAdapter extends FragmentPagerAdapter {
		FragmentFactory factory;
		Fragment currentFragment;

		public NovelPagerAdapter(FragmentManager fm) {
			super(fm);
			factory = new FragmentFactory();
		}

		@Override
		public Fragment getItem(int position) {
			return factory.createFragment(position);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			super.setPrimaryItem(container, position, object);
			currentFragment = (Fragment) object;
		}

		@Override
		public int getCount() {
			return 2;
		}

		public Fragment getCurrentFragment() {
			return currentFragment;
		}

		/** Moves the tab indicator to the pager's page when the two are out of step. */
		void updateTabs() {
			if (currentIndex != -1 && currentIndex != viewPager.getCurrentItem()) {
				moveTabIndicator(viewPager.getCurrentItem());
			}
		}
	}

	/**
	 * Keeps each fragment in an activity field, so repeated getItem calls for a position return
	 * the same instance; any position other than 0 or 1 yields null.
	 */
	public class FragmentFactory {
		public Fragment createFragment(int position) {
			BaseFragment frag = null;
			switch (position) {
			case 0:
				if (mNovelDetailFragment == null) {
					mNovelDetailFragment = new NovelDetailFragment();
				}
				frag = mNovelDetailFragment;
				break;
			case 1:
				if (mNovelCommentFragment == null) {
					mNovelCommentFragment = NovelCommentFragment
							.newInstance24();
				}
				frag = mNovelCommentFragment;
				break;
			default:
				break;
			}
			return frag;
		}
	}
}
