/*
 * Builds the end-of-chapter screen for a cartoon book. It gathers the book and chapter from the
 * launching Intent, or requests the book detail when none was passed. It then fires a batch of
 * asynchronous requests for comments, the ad, recommendations, score, author list, circle posts,
 * praise state and a read report. Each request gets a callback object built with this activity,
 * and package-visible methods such as updateScoreView, updatePraiseView, setCircleVisible and
 * buildBookIds render those results. Taps go through one onClick switch. Shared state (bookId,
 * chapterId, bookDetail, isCollected, praiseInfo) must be set before initViews runs, because the
 * circle section and chapter label read bookDetail only once there.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AuthorAdapter;
import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.adapter.CommentListAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.bean.BookPrivateInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.CartoonPraiseInfo;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.ShareRuleInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.MedalOpenDialog;
import cn.qualelor.cartoon.dialog.PushPermissionDialog;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.Navigator;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.ConfirmPayInfo;
import cn.qualelor.cartoon.request.BookBuyTask;
import cn.qualelor.cartoon.request.BookScoreRequest;
import cn.qualelor.cartoon.request.CommentListTask3;
import cn.qualelor.cartoon.request.PrivateBookRequest;
import cn.qualelor.cartoon.request2.WorkListLoader;
import cn.qualelor.cartoon.stats.ReadingReporter;
import cn.qualelor.cartoon.tiaoman.CommentBox;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.collect.CollectManager2;
import cn.qualelor.cartoon.ui.comment.CartoonAllCommentActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;
import cn.qualelor.cartoon.ui.pay.NewPropsRewardActivity;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.AdShowForever;
import cn.qualelor.cartoon.widget.HugeListView;
import cn.qualelor.cartoon.widget.ScoreDialog;
import cn.qualelor.cartoon.widget.ShareDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.d.a.a.volley.VolleyDispatcher;
import com.d.http.client.LoadingDialog2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.transferee.b.Transferee;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener: bindClickListeners registers this activity on every tappable
 * view, and onClick dispatches on the view id.
 */
public class ReadFinishdActivity extends BaseActivity implements
		View.OnClickListener {
	
	/**
	 * intent中传递标识
	 */
	public final static String EXTRA_BOOK_NAME = "book_name";
	public final static String EXTRA_BOOK_STATE = "book_state";
	public final static String EXTRA_BOOK_INFO = "book_info";
	public final static String EXTRA_CHAPTER_ID = "chapter_id";
	public final static String EXTRA_BOOK_ID = "book_id";
	public final static String EXTRA_BOOK_DETAIL_INFO = "bookdetailinfo";
	public static final String EXTRA_ORIENTATION = "orientation";
	public static final String EXTRA_PUSH_SET = "push_set";
	/**
	 * Declared for subclasses or adapters; nothing in this class reads it.
	 */
	protected static final int ITEM_TYPE_DEFAULT = 3;
	/**
	 * Kept separate from bookIdsBuffer, which buildBookIds fills from whatever list it is handed.
	 */
	List<BookPrivateInfo> sBookPrivateList = new ArrayList<BookPrivateInfo>();
	private TextView titleText;
	private TextView changeAnotherText;
	SimpleDraweeView adRecommendImage;
	private TextView goHomeText;
	private ImageView userCardImage;
	TextView shareRewardText;
	TextView commentCountText;
	AuthorAdapter bookListAdapter;
	CommentListAdapter commentListAdapter;
	LinearLayout noCommentLayout;
	private HugeListView commentsList;
	TextView commentButton;
	LinearLayout otherLayout;
	private TextView tipText;
	TextView rewardButton;
	private LinearLayout collectionLayout;
	private LinearLayout commentLayout;
	private LinearLayout discussLayout;
	private LinearLayout shareLayout;
	private LinearLayout scoreLayout;
	private TextView collectText;
	private CheckBox collectCheckBox;
	/**
	 * Filled in onCreate from the display; only widthPixels is copied out, into screenWidth.
	 */
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	private RelativeLayout backLayout;// 返回键
	private ShareDialog shareDialog;
	/**
	 * Created once with this activity and handed to the ShareDialog when that dialog is first
	 * built in shareBook.
	 */
	private UMShareListener shareListener = new ShareResultListener2(this);
	private PushPermissionDialog progressDialog;
	public AppContext appContext;
	/**
	 * Guards loadRecommendations together with changeAnotherHelper; while true, no new
	 * recommendation request is sent.
	 */
	private boolean isRequesting = false;
	/**
	 * Seeded from the EXTRA_PUSH_SET Intent flag and then changed only by the collect flow;
	 * updateCollectState renders whatever value it holds.
	 */
	boolean isCollected;
	List<Comment> commentList = new ArrayList<Comment>();
	String bookName;
	private String author;
	private ReadFinishdActivity.OnFinishListener finishListener;
	int bookId;
	String chapterName;
	/**
	 * Rate limiter for the "change another" recommendation requests; loadRecommendations checks
	 * and records post times on it.
	 */
	PublishTimeLimiter changeAnotherHelper;
	private AuthorInfo authorInfo;
	private String authorName;
	ShareRuleInfo shareRule;
	VolleyDispatcher requestHelper;
	HomeEventReporter statHelper;
	private LinearLayout interestLayout;
	private boolean isDataLoaded;
	private int chapterId;
	CartoonBookDetailInfo bookDetail;
	private LinearLayout endTipLayout;
	RecyclerView authorRecycler;
	private RecyclerView recyclerView;
	/**
	 * Holds the "[id,id,...]" string built by buildBookIds, or an empty buffer when the list was
	 * empty.
	 */
	private StringBuffer bookIdsBuffer;
	int screenWidth;
	LinearLayout circleLayout;

	ArrayList<CircleDetailPostInfo> circlePosts;
	private RecyclerView circleRecycler;

	CircleDetailPostAdapter2 circleAdapter;

	WorkListLoader bookCircleHelper;

	TextView tipsText;

	private ScoreDialog scoreDialog;

	private ImageView scoreButton;

	private ImageView scoreStarImage;

	private TextView scoreFlagText;

	private TextView sendCommentButton;

	/**
	 * The shareQq, shareWeixin and shareWeibo flags come from the CommentBox result and decide
	 * which platform shareToPlatform tries next when one is not installed.
	 */
	boolean shareQq;
	private boolean shareWeixin;
	boolean shareWeibo;

	private int bookInfoValue;

	private Transferee transferee;

	TextView circleButton;

	private RelativeLayout circleTipLayout;

	private TextView moreButton;

	TextView interestText;

	AdInfo adInfo;

	TextView postCountText;

	/**
	 * Passed to ScoreActivity together with scoreTotalNum when the user opens an existing score.
	 */
	String bookScore;
	int scoreTotalNum;
	private ImageView praiseImage;
	private TextView praiseText;
	/**
	 * Latest praise state for chapterId. It stays null until the praise request answers, and while
	 * it is null togglePraise sends nothing and updatePraiseView draws nothing.
	 */
	CartoonPraiseInfo praiseInfo;

	/**
	 * 打赏按钮切换为可用
	 */
	boolean canReward = false;
	ReadingReporter contentHelper;

	/**
	 * Order matters here. setContentView must come before any findViewById. The Intent extras are
	 * read before initViews, which uses bookName, bookId and bookDetail. The ScoreDialog is built
	 * last, so it receives the bookId that may have been replaced from the serialized detail. The
	 * EventBus registration here is undone in onDestroy.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("ReadFinishdActivity");
		appContext = AppUtils.getAppContext(this);
		setContentView(R.layout.activity_readfinished);
		//注册订阅者
		EventBus.getDefault().register(this);
		requestHelper = new VolleyDispatcher(this);
		Intent intent = getIntent();
		// Each extra falls back to 0, null or false when absent, so a launch without EXTRA_BOOK_ID
		// works with bookId 0 unless the "CartoonBookDetailInfo" extra supplies one.
		bookInfoValue = intent.getIntExtra(EXTRA_BOOK_INFO, 0);
		bookName = intent.getStringExtra(EXTRA_BOOK_NAME);
		author = intent.getStringExtra("author");
		endTipLayout = (LinearLayout) findViewById(R.id.end_tip);
		isCollected = intent.getBooleanExtra(EXTRA_PUSH_SET, false);
		bookId = intent.getIntExtra(EXTRA_BOOK_ID, 0);
		chapterId = intent.getIntExtra(EXTRA_CHAPTER_ID, 0);
		chapterName = intent.getStringExtra("chaptername");
		contentHelper = new ReadingReporter(this);
		bookIdsBuffer = new StringBuffer("");
		statHelper = new HomeEventReporter(this);
		// A serialized detail object overrides the separately passed id, title and author. Without
		// it, the detail is requested over the network, and bookDetail stays null while initViews
		// runs.
		if (intent.hasExtra("CartoonBookDetailInfo")) {
			bookDetail = (CartoonBookDetailInfo) intent.getSerializableExtra("CartoonBookDetailInfo");
			bookId = bookDetail.getBookid();
			bookName = bookDetail.getTitle();
			author = bookDetail.getAuthor();
			authorName = author;
		}else {
			// 加载漫画详情
			loadBookDetail();
		}
		AppUtils.getDisplay(this).getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		changeAnotherHelper = new PublishTimeLimiter();
		progressDialog = new PushPermissionDialog(this);
		 MobclickAgent.onEvent(this, "event_cartoon_tail");
		MobclickAgent.onEvent(this, "event_ordinarycartoon_newview");
		EventSender.trackUmsEvent(this, "event_ordinarycartoon_newview", 0, null);
		initViews();
		loadShareRule();
		scoreDialog = new ScoreDialog(this,bookId);
		scoreDialog.setOnSendSuccessListener(new ReadFinishedScoreListener(this));
		
	}

	/**
	 * Re-renders the collect toggle on every return to the screen, so a change to isCollected made
	 * while paused shows up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		updateCollectState();
		
	}

	/**
	 * 加载分享信息
	 */
	private void loadShareRule() {
		// Sends a signed GET with the user id. ShareRuleCallback2 receives both this activity and
		// mThis, and parses into ShareRuleInfo, the type shareDialog takes.
		GetBuilder request = OkHttpUtils.get().url(UrlConfig.shareRuleInfoUrl);
		request.addParams("userid", String.valueOf(this.appContext.getUserId()))
			.sign(true, null)
				.build().execute( new ShareRuleCallback2(this, mThis, ShareRuleInfo.class));
	}

	/**
	 * Increments the stored exposure counter of kind 1 for this ad's product, merchant and
	 * position; for example a stored 4 becomes 5. Ads with a zero merchant or product id are not
	 * counted.
	 */
	void recordAdShow(AdInfo adInfo) {
		if(adInfo != null && adInfo.merchant_id !=0 && adInfo.product_id != 0) {
			// 展示次数
			int adShowCount = appContext.getApiClient().getAdExposureCount(adInfo.product_id, adInfo.merchant_id, adInfo.position_id, 1) + 1;
			appContext.getApiClient().saveAdExposure(adInfo.product_id, adInfo.merchant_id, adInfo.position_id, adShowCount, 1);
		}
	}

	/**
	 * Binds every view, hides sections that need data, wires the adapters and then starts all data
	 * loads. The adapters are attached before loadComments and the other requests start, so
	 * results arriving later have a target.
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_txt);
		if(StringUtils.isEmpty(bookName)){
			titleText.setText("漫画推荐");
		}else {
			titleText.setText(bookName);
		}
		changeAnotherText = (TextView) findViewById(R.id.tv_change_another);
		goHomeText = (TextView) findViewById(R.id.go_home_page_tv);
		goHomeText.setVisibility(View.VISIBLE);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		adRecommendImage = (SimpleDraweeView) findViewById(R.id.iv_ad_cartoon_recommend);
		// The ad banner height is derived from screen width at a fixed ratio: a 1080-pixel-wide
		// screen gives 1080 / 3.73 = 289.5, truncated to 289.
		int height = (int) (getResources().getDisplayMetrics().widthPixels / 3.73);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adRecommendImage.getLayoutParams();
		layoutParams.height = height;
		adRecommendImage.setLayoutParams(layoutParams);
		userCardImage = (ImageView) findViewById(R.id.iv_UserCard);
		shareRewardText = (TextView) findViewById(R.id.tv_share_jiang);
		commentCountText = (TextView) findViewById(R.id.t_comment_number);
		authorRecycler = (RecyclerView) findViewById(R.id.readfinish_author_rv);
		adRecommendImage.setOnClickListener(new ReadFinishdAdClickListener(this));
		noCommentLayout = (LinearLayout) findViewById(R.id.ll_none_comment);
		commentsList = (HugeListView) findViewById(R.id.comments_list);
		commentButton = (TextView) findViewById(R.id.comment_btn);
		otherLayout = (LinearLayout) findViewById(R.id.ll_other);
		tipText = (TextView) findViewById(R.id.tip);
		setStatusText();
		rewardButton = (TextView) findViewById(R.id.ll_shang);
		collectionLayout = (LinearLayout) findViewById(R.id.ll_collection);
		commentLayout = (LinearLayout) findViewById(R.id.fl_comment);
		discussLayout = (LinearLayout) findViewById(R.id.ll_comment);
		shareLayout = (LinearLayout) findViewById(R.id.ll_share);
		scoreLayout = (LinearLayout) findViewById(R.id.ll_score);
		collectText = (TextView) findViewById(R.id.tv_collect);
		collectCheckBox = (CheckBox) findViewById(R.id.cb_collect);
		scoreButton = (ImageView) findViewById(R.id.ibtn_score);
		scoreStarImage = (ImageView) findViewById(R.id.score_txt);
		scoreFlagText = (TextView) findViewById(R.id.tv_score_flag);
		tipsText = (TextView) findViewById(R.id.tips);
		interestText = (TextView) findViewById(R.id.tv_xingqu);
		sendCommentButton = (TextView) findViewById(R.id.send_comment_btn);
		circleLayout = (LinearLayout) findViewById(R.id.ll_circle);
		circleRecycler = (RecyclerView) findViewById(R.id.ry_circle);
		circleRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		moreButton = (TextView) findViewById(R.id.t_more3);
		circleTipLayout = (RelativeLayout) findViewById(R.id.tip_layout3);
		circleButton = (TextView) findViewById(R.id.circle_btn);
		postCountText = (TextView) findViewById(R.id.t_post_number);
		interestLayout = (LinearLayout) findViewById(R.id.ll_xingqu);
		praiseImage = (ImageView) findViewById(R.id.praise_iv);
		praiseText = (TextView) findViewById(R.id.praise_tv);
		// The circle section starts hidden; setCircleVisible and the circle loader decide later
		// whether posts are shown.
		if(circleLayout.getVisibility() == View.VISIBLE) {
			circleLayout.setVisibility(View.GONE);
		}
		// Offline, the comment, circle and interest sections are hidden up front because their
		// requests cannot fill them.
		if(!appContext.isNetworkConnected()) {
			if(commentLayout.getVisibility() == View.VISIBLE) {
				commentLayout.setVisibility(View.GONE);
			}
			if(circleLayout.getVisibility() == View.VISIBLE) {
				circleLayout.setVisibility(View.GONE);
			}
			if(interestLayout.getVisibility() == View.VISIBLE) {
				interestLayout.setVisibility(View.GONE);
			}

		}
		transferee = Transferee.create(this);
		bindClickListeners();
		commentListAdapter = new CommentListAdapter(this, commentList, 0, new ReadFinishdRefreshListener(this));
		// The circle post list is set up only when the detail came with the Intent and has a
		// nonzero thid. When the detail arrives later through loadBookDetail, this block does not
		// run again.
		if (bookDetail != null && bookDetail.getThid() != 0) {
			bookCircleHelper = new WorkListLoader(this, new ReadFinishdLoadListener(this));
			if (circleAdapter == null) {
				circleAdapter = new CircleDetailPostAdapter2(this, 0);
			}
			if (circleAdapter != null) {
				circleAdapter.setViewMode(1);
			}
			if (transferee != null) {
				circleAdapter.setTransferee(transferee);
				circleAdapter.setShowCircleTag(true);
				circleRecycler.setAdapter(circleAdapter);
				if (bookCircleHelper != null) {
					bookCircleHelper.loadWorks(bookDetail.getBookid());
				}
				
			}
			circleAdapter.setOnItemActionListener(new ReadFinishdPostClickListener(this));
		}

		// Chapter label fallback: the update_chapter_name field first, then updateChapterName,
		// then the fixed placeholder text. openCommentBox repeats the same chain.
		if (bookDetail != null) {
			if (TextUtils.isEmpty(bookDetail.getUpdate_chapter_name())) {//章节名
				if (TextUtils.isEmpty(bookDetail.getUpdateChapterName())) {
					commentListAdapter.setSource("章节不限");
				} else {
					commentListAdapter.setSource(bookDetail.getUpdateChapterName());
				}
			} else {
				commentListAdapter.setSource(bookDetail.getUpdate_chapter_name());
			}
		}
		commentListAdapter.setReplyListener(new ReadFinishdCommentClickListener(this));
		commentsList.setAdapter(commentListAdapter);
		// 加载漫画评论
		loadComments(bookId, 0);
		// 加载广告
		loadAd(bookId);
		// 加载推荐漫画
		loadRecommendations();
		loadReadingState();
		loadBookStatus();
		loadCircleData();
		reportReadEvent(this);
		// 加载是否点赞
		loadPraiseStatus();
	}


	/**
	 * 状态赋值
	 */

	private void setStatusText() {
		// Only runs when bookDetail is already known. Status "1" and "2" get their own messages;
		// any other non-empty value gets the completed-book message. An empty status leaves the
		// tip text from the layout.
		if (bookDetail != null && !TextUtils.isEmpty(bookDetail.getStatus_bz())){
			switch (bookDetail.getStatus_bz()) {
			case "1":
				tipText.setText("作者大大正在爆肝赶稿中");
				break;
			case "2":
				tipText.setText("作者大大已停载");
				break;
			default:
				tipText.setText("完结撒花*★,°*:.☆\\(￣▽￣)/$:*.°★*");
				break;
			}
		}
	}


	/**
	 * Routes all taps to onClick. The praise icon and its label share one action, and so do the
	 * collect row and its checkbox.
	 */
	private void bindClickListeners() {
		commentButton.setOnClickListener(this);
		goHomeText.setOnClickListener(this);
		rewardButton.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		discussLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		scoreLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		collectCheckBox.setOnClickListener(this);
		changeAnotherText.setOnClickListener(this);
		circleButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		sendCommentButton.setOnClickListener(this);
		//点赞相关
		praiseImage.setOnClickListener(this);
		praiseText.setOnClickListener(this);
	}

	/**
	 * Same counter scheme as recordAdShow but with kind 2. Arguments come in merchant, product,
	 * position order and are passed to the API client in product, merchant, position order.
	 */
	void recordStat(int merchant, int product, int pos) {
		int clickCount = 0;
		clickCount = appContext.getApiClient().getAdExposureCount(product, merchant, pos, 2);
		clickCount++;
		appContext.getApiClient().saveAdExposure(product, merchant, pos, clickCount, 2);
	}

	/**
	 * Reads only isCollected; checkbox state and label text and colour are derived from it and
	 * never read back.
	 */
	protected void updateCollectState() {
		boolean isFavorite = isCollected;
		collectCheckBox.setChecked(isFavorite);
		if (isFavorite) {
			collectText.setText(R.string.del_strip_collect);
			collectText.setTextColor(ContextCompat.getColor(this,R.color.square_detail_bottom_text));
		} else {
			collectText.setText(R.string.set_update_push1);
			collectText.setTextColor(ContextCompat.getColor(this,R.color.author_txt_color));
		}
	}

	/**
	 * Requests one page of comments for this book and the current chapterId. initViews asks for
	 * page 0, and ReadFinishdDataListener receives the result.
	 */
	void loadComments(int bookId, int pageIndex) {
		AppContext aty = AppUtils.getAppContext(ReadFinishdActivity.this);
		int userId = aty.getUserId();
		CommentListTask3 task = new CommentListTask3(aty, pageIndex, bookId, 0, new ReadFinishdDataListener(this), userId, chapterId, 1);
		task.start2();
	}

	/**
	 * 加载广告
	 */
	public void loadAd(final int bookId) {
		// Two-step ad load. A locally cached ad for the read-finished position is shown at once if
		// it has a non-empty thumb URL, then AdShowForever fetches the ad again and notifies
		// ReadFinishdAdRefreshListener.
		AdInfo info = appContext.getApiClient().getAdInfoByTypeMap(AppConstants.AD_POSITION_READ_FINISHED);
		if(info!=null){
			adInfo = info;
			if(info.thumb!=null && !"".equals(info.thumb)){
				adRecommendImage.setImageURI(Uri.parse(info.thumb));
			}
		}
		AdShowForever adShowForever = new AdShowForever(this,
				AppConstants.AD_POSITION_READ_FINISHED, bookId);
		adShowForever.getAdInfo();
		adShowForever.setAdShowForeverListener(new ReadFinishdAdRefreshListener(this));
	}

	public void setFinishListener(ReadFinishdActivity.OnFinishListener finishListener) {
		this.finishListener = finishListener;
	}

	/**
	 * 加载推荐漫画
	 */
	protected void loadRecommendations() {
		// Sends a request only when no request is flagged as running and the limiter allows it.
		// The post time is recorded before the request is sent, so quick repeated taps on "change
		// another" are rejected even if the request fails. It asks for 3 books and passes the
		// current bookId.
		PublishTimeLimiter allowLimitChangeAnotherHelper = changeAnotherHelper;
		if (!isRequesting && allowLimitChangeAnotherHelper.checkPostAllowed(this, false)) {
            allowLimitChangeAnotherHelper.recordPostTime();
			int currentUserId = appContext.getUserId();
			int count = 3;
			PrivateBookRequest privateBookRequest = new PrivateBookRequest(appContext, currentUserId, 2, "[6,7]", count, bookId, new ReadFinishedBookListCallback(this));
			privateBookRequest.start2();
		}
	}

	/**
	 * Joins the book ids into a bracketed list: ids 12 and 34 give "[12,34]". An empty list leaves
	 * an empty buffer. An exception is swallowed, and whatever was built so far is still stored.
	 */
	public void buildBookIds(List<BookPrivateInfo> bookInfosList){
		StringBuffer buffer = new StringBuffer("");
		try {
			int count = bookInfosList.size();
			if (count > 0) {
				buffer.append("[");
				for (BookPrivateInfo bookPrivateInfo2 : bookInfosList) {
					buffer.append(bookPrivateInfo2.getBookid()).append(",");
				}
				// Drops the trailing comma before closing the bracket; the early return would skip
				// storing the buffer.
				int last = buffer.length();
				if (last <= 1)
					return;
				buffer.deleteCharAt(last-1);
				buffer.append("]");
			}
		} catch (Exception e) {
		}
		bookIdsBuffer=buffer;
	}

	public StringBuffer getBookIdsBuffer() {
		return bookIdsBuffer;
	}

	/**
	 * Despite its name, this sends a BookScoreRequest for this user and book; ScoreCallback
	 * handles the reply.
	 */
	protected void loadCircleData() {
		AppContext appContext = AppUtils.getAppContext(ReadFinishdActivity.this);
		int userId = appContext.getUserId();
		BookScoreRequest request = new BookScoreRequest(this, userId, bookId, new ScoreCallback(this));
		request.start2();
	}

	/**
	 * A plain GET to the book score URL with book and user id; unlike most requests here it is not
	 * signed. ScoreResponseCallback2 handles the reply.
	 */
	protected void loadBookStatus() {
		AppContext appContext = AppUtils.getAppContext(ReadFinishdActivity.this);
		GetBuilder request = OkHttpUtils.get().url(UrlConfig.bookScoreGetUrl);
		request.addParams("book_id", String.valueOf(bookId)).addParams
				("userid", String.valueOf(appContext.getUserId())).build().execute( new ScoreResponseCallback2(this));
	}

	/**
	 * Any positive score switches to the star image and the "scored" label. Zero or a negative
	 * value restores the score button. onClick compares that label text to decide between viewing
	 * and submitting a score, so the text also serves as state.
	 */
	final void updateScoreView(int score) {
		if (score > 0) {
			scoreButton.setVisibility(View.GONE);
			scoreStarImage.setVisibility(View.VISIBLE);
			setScoreStar(score);
			scoreFlagText.setText("已评分");
			scoreFlagText.setTextColor(getResources().getColor(
					R.color.read_finish_score));
		} else {
			scoreButton.setVisibility(View.VISIBLE);
			scoreStarImage.setVisibility(View.GONE);
			scoreFlagText.setText("评分");
			scoreFlagText.setTextColor(getResources().getColor(
					R.color.author_txt_color));
		}
	}

	/**
	 * Only 1 to 5 map to star images; any other value leaves the previous image in place.
	 */
	private void setScoreStar(int score) {
		switch (score) {
		case 1:
			scoreStarImage.setImageResource(R.mipmap.icon_star_1);
			break;
		case 2:
			scoreStarImage.setImageResource(R.mipmap.icon_star_2);
			break;
		case 3:
			scoreStarImage.setImageResource(R.mipmap.icon_star_3);
			break;
		case 4:
			scoreStarImage.setImageResource(R.mipmap.icon_star_4);
			break;
		case 5:
			scoreStarImage.setImageResource(R.mipmap.icon_star_5);
			break;
		default:
			break;
		}
	}

	/**
	 * Posts the user id and book id, with ui and ui_id set to 0, to the book-give URL as a
	 * non-multipart form through the Volley dispatcher. CoinPayHandler receives the response.
	 */
	private void reportReadEvent(Context context) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("userid", appContext.getUserId());
		params.put("bookid", bookId);
		params.put("ui", 0);
		params.put("ui_id", 0);
		LoadingDialog2 coinPayHelper = new LoadingDialog2(context);
		coinPayHelper.setMultipart(false);
		coinPayHelper.setUrl(UrlConfig.bookGiveUrl);
		coinPayHelper.setParams(params);
		CoinPayHandler handler = new CoinPayHandler(this);
		requestHelper.dispatch(coinPayHelper, handler);
	}

	protected void openCartoonPage(int bookId2) {
		Navigator.openCartoonDetail(this, bookId2);
	}

	/**
	 * Returns true when no timestamp is stored for this product and position (0), or when the
	 * stored one falls on a different day from startTime. A stored time from earlier the same day
	 * returns false.
	 */
	boolean shouldShowAd(int productId, Long startTime, int positionId) {
		boolean validate = false;
		Long endTime = appContext.getApiClient().getSameWorksTime(productId,
				positionId, 0, 0);

		if (endTime == 0
				|| (!StringUtils.isSameDay(endTime, startTime))) {
			validate = true;
		}

		return validate;
	}

	/**
	 * One switch over all registered view ids. Most branches send the same event name both to
	 * MobclickAgent and through EventSender before acting.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back_layout:
			MobclickAgent.onEvent(this, "event_ordinarycartoon_tail_return_button");
			EventSender.trackUmsEvent(this, "event_ordinarycartoon_tail_return_button", 0, null);
			finish();
			break;
		case R.id.circle_btn:
			openCircleDetail();
			break;
		case R.id.tv_change_another:
			loadRecommendations();
			break;
		case R.id.comment_btn:
			MobclickAgent.onEvent(this, "event_ordinarycartoon_tail_all_discuss_button");
			EventSender.trackUmsEvent(this, "event_ordinarycartoon_tail_all_discuss_button", 0, null);
			openAllComments();
			break;

		case R.id.ll_share:
			MobclickAgent.onEvent(this,
					"event_ordinarycartoon_tail_share_button");
			EventSender.trackUmsEvent(this, "event_ordinarycartoon_tail_share_button", 0, null);
			shareBook();
			break;
		case R.id.ll_shang:// 打赏
			MobclickAgent.onEvent(this,
					"event_ordinarycartoon_tail_reward_button");
			EventSender.trackUmsEvent(this, "event_ordinarycartoon_tail_reward_button", 0, null);
			// While canReward is false the reward tap only records the analytics event. The author
			// falls back to the detail's author when the Intent supplied none.
			if(canReward) {
				if (appContext.isUserLoggedInFlag()) {
					intent = new Intent(ReadFinishdActivity.this, NewPropsRewardActivity.class);
					intent.putExtra("bookid", bookId);
					intent.putExtra("booktype", 0);
					if (author == null && bookDetail != null) {
						author = bookDetail.getAuthor();
					}
					intent.putExtra("author", author);
					intent.putExtra("from", "ReadFinishdActivity");
					startActivity(intent);
					overridePendingTransition(R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);
				} else {
					startActivity(new Intent(this, LoginUI.class));
				}
			}
			break;
		case R.id.go_home_page_tv:
			MobclickAgent.onEvent(this,
					"event_ordinarycartoon_tail_tohome_button");
			EventSender.trackUmsEvent(this, "event_ordinarycartoon_tail_tohome_button", 0, null);
			AppUtils
					.startActivity(ReadFinishdActivity.this, MainActivity.class, true);
			break;
		case R.id.send_comment_btn:
			openCommentBox();
			break;
		case R.id.ll_collection:
			toggleCollect();
			break;
		case R.id.cb_collect:
			toggleCollect();
			break;
		case R.id.ll_comment:
			MobclickAgent.onEvent(this,
					"event_ordinarycartoon_tail_discuss_button");
			EventSender.trackUmsEvent(this, "event_ordinarycartoon_tail_discuss_button", 0, null);
			openCommentBox();
			break;
		case R.id.ll_score:
			MobclickAgent.onEvent(this,
					"event_ordinarycartoon_tail_score_button");
			EventSender.trackUmsEvent(this, "event_ordinarycartoon_tail_score_button", 0, null);
			// The label text is set to this value only by updateScoreView and the score result in
			// onActivityResult, so it tells whether the user already scored this book.
			if (scoreFlagText.getText().equals("已评分")) {
				intent = new Intent(this,
						ScoreActivity.class);
				if (bookDetail != null) {
					intent.putExtra("bookid", bookDetail.getBookid());
					intent.putExtra("bookname", bookDetail.getTitle());
					intent.putExtra("bookurl", bookDetail.getThumb());
				}
				intent.putExtra("bookscore", bookScore);
				intent.putExtra("bookScoreTotalNum", scoreTotalNum);
				intent.putExtra("alreadyScore", 1);
				intent.putExtra("cartoontype", 1);
				startActivity(intent);
			} else {
				// Submitting a score requires login and a bound phone number. The result comes
				// back through onActivityResult, which checks resultCode 1 for any request code.
				if (appContext.isUserLoggedInFlag()) {
				    String phone = appContext.getMobile();
				    if(TextUtils.isEmpty(phone)) {
				    	AppUtils.showBindPhone(this);
				    	return;
				    }
					intent = new Intent(this,
							ScoreSendActivity.class);
					if (bookDetail != null) {
						intent.putExtra("bookid", bookDetail.getBookid());
					}
					startActivityForResult(intent, 100);
				} else {
					AppUtils.gotoLogin(this);
				}
			}
			break;
		case R.id.praise_iv:
			//点赞
			togglePraise();
			break;
		case R.id.praise_tv:
			//点赞
			togglePraise();
			break;
		case R.id.t_more3:
			openCircleDetail();
			break;
		default:
			break;
		}
	}

	/**
	 * Requires login and a bound phone number, then opens CommentBox with request code 10. That
	 * CommentBox result drives the optional share in onActivityResult. This path reads bookDetail
	 * without a null check, unlike the others.
	 */
	private void openCommentBox() {
		if ( ! AppUtils.getAppContext(this)
				.isUserLoggedInFlag()) {
			AppUtils.startActivity(this,
					LoginUI.class);
		} else {
		    String phone = appContext.getMobile();
		    if(TextUtils.isEmpty(phone)) {
		    	AppUtils.showBindPhone(this);
		    	return;
		    }
			Intent intent = new Intent(this,
					CommentBox.class);
			intent.putExtra("bookid", bookId);
			intent.putExtra("isshow", true);
			intent.putExtra("from", true);
			if (TextUtils.isEmpty(bookDetail.getUpdate_chapter_name())) {
				if (TextUtils.isEmpty(bookDetail.getUpdateChapterName())) {
					intent.putExtra("comment_tip", "章节不限");
				} else {
					intent.putExtra("comment_tip", bookDetail.getUpdateChapterName());
				}
			} else {
				intent.putExtra("comment_tip", bookDetail.getUpdate_chapter_name());
			}
			// The chapter id is attached only when positive, so a launch without EXTRA_CHAPTER_ID
			// sends none.
			if (chapterId>0) {
				intent.putExtra("chapterid", chapterId);
			}
			startActivityForResult(intent, 10);
			overridePendingTransition(R.anim.mine_push_bottom_in,
					R.anim.mine_push_bottom_out);
		}
	}

	/**
	 * Needs a loaded detail with at least one chapter, otherwise the network toast is shown. The
	 * dialog is built on first use and reused afterwards, keeping the shareRule value it was built
	 * with.
	 */
	private void shareBook() {
		if (bookDetail!=null&&bookDetail.getChapterList().size() != 0) {
			ShareContent umengContent = ShareHelper.buildChapterShare(
					this.bookDetail,
					String.valueOf(this.chapterId),this,null);
			if (shareDialog == null) {
				shareDialog = new ShareDialog(this,
						new ShareAction(this), shareRule);
				shareDialog.setOnShareListener(shareListener);
			}
			shareDialog.setUmengContent(umengContent);
			shareDialog.show();
		} else {
			Toast.makeText(this, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * platId: 0 微博, 2 微信, 其他 QQ空间
	 */
	public void shareToPlatform(String comment, int platId) {
		// Tries the requested platform with fallbacks. Id 2 checks SHARE_MEDIA.WEIXIN; if it is
		// missing, it retries with 4 when shareQq is set, else with 0 when shareWeibo is set. Id 4
		// checks SHARE_MEDIA.QQ and falls back to 0 only. Id 0 is never checked for installation.
		// For example, with neither app installed and all three flags set, id 2 goes to 4 and 4
		// goes to 0.
		UMShareAPI umAuthApi = UMShareAPI.get(this);
		boolean isInstall = false;
		if (platId == 2) {
			isInstall = umAuthApi.isInstall(this, SHARE_MEDIA.WEIXIN);
			if (!isInstall) {
                AppUtils.showToast(this, getString(R.string.uninstall_weixin));
				if (shareQq) {
					shareToPlatform(comment, 4);
				} else if (shareWeibo) {
					shareToPlatform(comment, 0);
				}
				return;
			}
		} else if (platId == 4) {
			isInstall = umAuthApi.isInstall(this, SHARE_MEDIA.QQ);
			if (!isInstall) {
                AppUtils.showToast(this, getString(R.string.uninstall_qq));
				if (shareWeibo) {
					shareToPlatform(comment, 0);
				}
				return;
			}
		}
		if (platId == 0) {
			AppUtils.showToast(this, "正在分享到微博...");
		} else if (platId == 2) {
			AppUtils.showToast(this, "正在分享到微信...");
		} else {
			AppUtils.showToast(this, "正在分享到QQ空间...");
		}

		// The share is built 2 seconds after the toast, without blocking the UI thread in between.
		new android.os.Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				ShareContent umengContent = ShareHelper.buildBookShare(
						ReadFinishdActivity.this, ReadFinishdActivity.this.bookDetail.getThumb_large(),
						ReadFinishdActivity.this.bookDetail.getTitle(),
						String.valueOf(ReadFinishdActivity.this.chapterId),
						bookId+"", comment, platId);
				ShareAction shareAction = new ShareAction(ReadFinishdActivity.this);
				ShareHelper.shareToPlatform(shareAction,
						platId,
						new ShareStatsListener(ReadFinishdActivity.this, comment), umengContent);
			}
		}, 2000);
	}


	/**
	 * Forwards every result to UMShareAPI first, which the share SDK needs for its callbacks. A
	 * CommentBox result (request and result both 10) may start one share chain, trying the
	 * platform flags in the order second, first, third as read. Any result with code 1 and data
	 * updates the score view directly.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10 && resultCode == 10) {
			String comment = data.getStringExtra("content");
			shareQq = data.getBooleanExtra("qqshare", false);
			shareWeixin = data.getBooleanExtra("wxshare", false);
			shareWeibo = data.getBooleanExtra("wbshare", false);
			if (shareWeixin) {
				shareToPlatform(comment, 2);
			} else if (shareQq) {
				shareToPlatform(comment, 4);
			} else if (shareWeibo) {
				shareToPlatform(comment, 0);
			}
			if (shareWeixin || shareQq || shareWeibo) {
				MobclickAgent.onEvent(this, "event_discuss_share_num");
				EventSender.trackUmsEvent(this, "event_discuss_share_num", 0, null);
			}
		}
		if(resultCode == 1){
        	if(data != null){
				int star = data.getIntExtra("score", 0);
				String comment = data.getStringExtra("content");
				scoreButton.setVisibility(View.GONE);
				scoreStarImage.setVisibility(View.VISIBLE);
				setScoreStar(star);
				scoreFlagText.setText("已评分");
				scoreFlagText.setTextColor(getResources().getColor(R.color.read_finish_score));
			}
        }
	}

	/**
	 * Offline taps only show a toast. Adding writes a BookCacheEntry whose total-pages field holds
	 * the user id. When logged in, the entry goes to the server and isCollected is left to
	 * CollectAddListener; otherwise it is saved locally and isCollected takes the save's return
	 * value. The push prompt is shown after every add attempt, whatever its outcome.
	 */
	protected void toggleCollect() {
		AppContext appContext = AppUtils.getAppContext(mThis);
		if (!appContext.isNetworkConnected()) {
			AppUtils.showToast(this, "网络连接失败，请检查网络设置", 2000);
			return;
		}
		int userId = appContext.getUserId();
		boolean isFavorite = isCollected;
		if (!isFavorite) {
			MobclickAgent.onEvent(this,
					"event_ordinarycartoon_tail_favorite_button");
			EventSender.trackUmsEvent(this, "event_ordinarycartoon_tail_favorite_button", 0, null);
			BookCacheEntry cookieInfo = new BookCacheEntry();
			cookieInfo.setBookId(bookId);
			if (bookDetail != null) {
				cookieInfo.setThumbUrl(bookDetail.getThumb());
			}
			cookieInfo.setTotalPages(userId);
			if (appContext.isUserLoggedInFlag()) {
				CollectManager2.addCollectRemote(this,
						cookieInfo, userId, new CollectAddListener(this, appContext, cookieInfo, userId));
			} else {
				boolean r = CollectManager2.saveCollectLocal(appContext,
						cookieInfo, 0, true);
				isCollected = r;
				updateCollectState();
			}
			CartoonApiUtils.showPushNotification(
					appContext, progressDialog);
		} else {
			// Removal mirrors adding. The remote path leaves the state to CollectRemoveListener2,
			// and a local removal clears isCollected only when it reports success.
			if (appContext.isUserLoggedInFlag()) {
				CollectManager2.deleteCollectRemote(
						appContext, bookId, userId, new CollectRemoveListener2(this, appContext, userId));
			} else {
				boolean r = CollectManager2.removeCollectLocal(appContext,
						bookId, 0, true);
				if (r) {
					isCollected = false;
					updateCollectState();
				}
			}
		}
	}


	/**
	 * Unregisters from EventBus, matching the register call in onCreate, and stops every
	 * GifTextView the comment adapter created.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 销毁订阅者
		EventBus.getDefault().unregister(this);
		if(commentListAdapter != null){
			if(commentListAdapter.gifTexts != null){
				for(GifTextView text : commentListAdapter.gifTexts){
					if(text != null){
						text.destroy();
					}
				}
			}
		}
	}

	/**
	 * Opens the full comment list for this book and chapter. The detail object is attached only
	 * when loaded, so CartoonAllCommentActivity may receive none.
	 */
	protected void openAllComments() {
		Intent i = new Intent(mThis, CartoonAllCommentActivity.class);
		i.putExtra("bookid", bookId);
		if (bookDetail!=null) {
			i.putExtra("bookinfo", bookDetail);
		}
		i.putExtra("chapterid", chapterId);
		i.putExtra("chaptername", chapterName);
		i.putExtra("type", 0);
		startActivity(i);
	}

	/**
	 * Called only from onCreate when no detail came with the Intent. Offline, it shows a toast and
	 * bookDetail stays null. Otherwise it sends a signed GET with a null key, and
	 * BookDetailCallback2 receives the result.
	 */
	private void loadBookDetail() {
		if (!appContext.isNetworkConnected()) {
            AppUtils.showToast(this, "网络连接失败，请检查网络", Toast.LENGTH_SHORT);
			return;
		}
		String url = UrlConfig.bookInfoV3Url;//漫画详情接口
		GetBuilder request = OkHttpUtils.get().url(url);
		request.addParams("bookid", String.valueOf(bookId));
		request.addParams("userid", String.valueOf(appContext.getUserId()));
		String asyKey = null;
		boolean isSign = true;
		request.sign(isSign, asyKey).build().execute(new BookDetailCallback2(this));
	}


	/**
	 * Converts dp to pixels rounded to nearest: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
	 */
	private int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Counts up to 9999 are printed as they are. Larger counts are shown in units of ten thousand,
	 * rounded half-up to one decimal: 15678 gives 1.5678, which becomes 1.6 plus the unit
	 * character, and 10000 gives "1.0".
	 */
	private String formatCount(int count) {
		String result = null;
		if (count > 9999) {
			String string = String.valueOf(count / 10000.0f);
			BigDecimal bd = new BigDecimal(string);
			float fl = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
			result = String.valueOf(fl) + "万";
		} else {
			result = String.valueOf(count);
		}
		return result;
	}

	/**
	 * Only for logged-in users. It signs a map of the page name, user, book and platform name,
	 * then sends the signature and platform through a BookBuyTask. ScoreRewardCallback handles the
	 * reply.
	 */
	void reportShare(SHARE_MEDIA muengPlatform) {
		AppContext appContext = (AppContext) getApplicationContext();
		if (appContext.isUserLoggedInFlag()) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("ui_id", 0);
			params.put("ui", mPageName);
			params.put("userid", appContext.getUserId());
			params.put("bid", bookId);
			params.put("platform", muengPlatform.toString());
			String sign = QuickAsy.getSign(params);
			BookBuyTask buyTask = new BookBuyTask(this,
					 appContext.getUserId(), bookId, sign, muengPlatform.toString());
			buyTask.setUiName(mPageName);
			buyTask.setCallback(new ScoreRewardCallback(this, appContext));
			buyTask.start2();
		}
	}

	/**
	 * 收到消息后弹出勋章对话框
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void ShowMedalDialog(EventBusMessage<String> event) {
		// Delivered on the main thread. Only code 4 carrying a value under this activity's name
		// opens the medal dialog. A failing cast or dialog error is swallowed, so a bad payload
		// shows nothing.
		if (event != null) {
			switch (event.getCode()) {
				case 4:
				try {
					if (event.hasKey("ReadFinishdActivity")) {
						ConfirmPayInfo confirmPayInfo = (ConfirmPayInfo) event.getValue("ReadFinishdActivity");
						MedalOpenDialog medalOpenDialog = new MedalOpenDialog(this, confirmPayInfo);
						medalOpenDialog.show();
					}
				} catch (Exception e) {
				}
				break;
			}
		}
	}

	/**
	 * 显示/隐藏最新圈子
	 * @param show
	 */
	void setCircleVisible(boolean show) {
		// Showing posts hides the empty tip and shows the circle button, but only when the list
		// was not already visible. Hiding always shows the tip and hides the list and button.
		if (show) {
			if (circleRecycler.getVisibility() != View.VISIBLE) {
				circleRecycler.setVisibility(View.VISIBLE);
				circleTipLayout.setVisibility(View.GONE);
				circleButton.setVisibility(View.VISIBLE);
			}
		} else {
			circleRecycler.setVisibility(View.GONE);
			circleTipLayout.setVisibility(View.VISIBLE);
			circleButton.setVisibility(View.GONE);
		}
	}


	/**
	 * Replaces the viewer created in initViews; the circle adapter keeps the instance it was given
	 * there.
	 */
	public void setTransferee(Transferee transferee) {
		this.transferee = transferee;
	}


	/**
	 * 查看当前漫画的圈子详情
	 */

	private void openCircleDetail() {
		// Opens the circle whose id is the book's thid, with page type 2; it needs a loaded
		// bookDetail.
		Intent intent = new Intent(this, SquareCircleDetailActivity.class);
		intent.putExtra("circleId", bookDetail.getThid());
		intent.putExtra("pagetype", 2);
		startActivity(intent);
	}

	/**
	 * Skipped offline or without an app context. It sends a signed GET with an empty key to the
	 * book author info URL; AuthorListCallback2 fills the author list.
	 */
	private void loadReadingState() {
		if (appContext == null || !appContext.isNetworkConnected()) {
			return;
		}
		GetBuilder request = OkHttpUtils.get().url(UrlConfig.bookAuthorInfoUrl);
		request.addParams("userid", String.valueOf(appContext.getUserId())).addParams("bookid", String.valueOf(bookId))
		.sign(true, "").build().execute( new AuthorListCallback2(this));
	}

	/**
	 * 加载作者当前状态
	 * 
	 * @param info
	 */
	void loadAuthorStatus(AuthorInfo info,int position) {
		// Sends the author's id with type 1 to the add-concern URL. FollowAuthorCallback gets the
		// author and list position so the matching row can be updated.
		if(appContext == null || info == null) {
			return;
		}
		int userId = appContext.getUserId();
		GetBuilder request = OkHttpUtils.get().url(UrlConfig.addMyPlazaConcernUrl);
		request
		.addParams("userid", String.valueOf(userId))
		.addParams("id", String.valueOf(info.getAuthor_id()))
		.addParams("type", "1").build().execute( new FollowAuthorCallback(this, info, position));
	}

	/**
	 * Sends the same parameters to the delete-concern URL; UnfollowAuthorCallback receives the
	 * author and position.
	 */
	final void followAuthor(AuthorInfo info,int position) {
		if(appContext == null || info == null) {
			return;
		}
		int userId = appContext.getUserId();
		GetBuilder request = OkHttpUtils.get().url(UrlConfig.deleteMyPlazaConcernUrl);
			request
			.addParams("userid", String.valueOf(userId))
			.addParams("id", String.valueOf(info.getAuthor_id()))
			.addParams("type", "1").build().execute( new UnfollowAuthorCallback(this, info, position));
	}

	/**
	 * 拉取点赞状态
	 */
	private void loadPraiseStatus() {
		// Asks whether this user praised chapterId; offline, it shows a toast instead.
		// PraiseInfoCallback receives the reply.
		if(!appContext.isNetworkConnected()) {
			AppUtils.showToast(this, getResources().getString(R.string.no_net), Toast.LENGTH_SHORT);
			return;
		}
		GetBuilder request = OkHttpUtils.get().url(UrlConfig.isPraiseUrl);
		request
		.addParams("userid", String.valueOf(appContext.getUserId()))
		.addParams("cid", String.valueOf(chapterId))
		   .sign(true, null)
		.build().execute( new PraiseInfoCallback(this));
	}

	/**
	 * Praised and not-praised states (1 and 0) pick the icon; other values keep the current one. A
	 * praise_num that fails to parse counts as 0, which shows the plain label at 10sp; positive
	 * counts use AppUtils.formatCount at 12sp.
	 */
	final void updatePraiseView() {
		if (praiseInfo != null) {
			if (praiseInfo.getIs_praise() == 1) {//已点赞状态
				praiseImage.setImageResource(R.mipmap.ic_praise_y);
			} else if (praiseInfo.getIs_praise() == 0) {//未点赞状态
				praiseImage.setImageResource(R.mipmap.ic_praise_n);
			}
			int praiseNum = 0;
			try {
				praiseNum = Integer.parseInt(praiseInfo.getPraise_num());
			} catch (Exception e) {
			}
			if (praiseNum > 0) {
				praiseText.setText(String.valueOf(AppUtils.formatCount(praiseNum)));
				praiseText.setTextSize(12f);
			} else {
				praiseText.setText("赞");
				praiseText.setTextSize(10f);
			}
		}
	}

	/**
	 * Needs a network and a login. It sends the opposite of the current state: op_type 0 when
	 * is_praise is 1, otherwise 1. Nothing is sent before the first praise state has arrived.
	 */
	private void togglePraise() {
		if (!appContext.isNetworkConnected()) {
			AppUtils.showToast(this,  getResources().getString(R.string.no_net), Toast.LENGTH_SHORT);
			return;
		} else if(!appContext.isUserLoggedInFlag()) {
			AppUtils.startActivity(this, LoginUI.class);
			return;
		}
		if (praiseInfo != null) {
			int op_type = 1;
			if (praiseInfo.getIs_praise() == 1) {
				op_type = 0;
			}
			GetBuilder request = OkHttpUtils.get().url(UrlConfig.praiseUrl);
			request
			.addParams("userid", String.valueOf(appContext.getUserId()))
			.addParams("op_type", String.valueOf(op_type))
			.addParams("cid", String.valueOf(chapterId))
			.sign(true, null)
			.build().execute( new PraiseToggleCallback(this));
		}
	}

	/**
	 * Posts an EventBus message with code 7 and no payload for other subscribers.
	 */
	final void postRefreshEvent() {
		EventBusMessage<String> event = new EventBusMessage<>();
		event.setCode(7);
		EventBus.getDefault().post(event);
	}

	/**
	 * Callback type stored by setFinishListener.
	 */
	public interface OnFinishListener {
		public void onFinished();
	}
}
