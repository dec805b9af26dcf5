/*
 * Shows a novel's detail page. On the first view creation it fills the header from the info passed
 * in the launching intent. It then starts separate loads whose callbacks fill the matching
 * sections: book info through a background task, the chapter catalog from cache or network, the
 * contribution rank, coin gifts, illustrations, same-author books, author comments and the comment
 * preview. Listener objects built with this fragment call back into its package-visible methods,
 * so fields such as detailInfo, chapters, collected and pendingRequests are shared between the
 * fragment and those callbacks. pendingRequests counts finished loading steps, and dismissLoading
 * closes the loading dialog once it reaches two. Reading, chapter and favorite actions depend on
 * chapters or detailInfo having arrived first.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.ui.search.CategorySearchActivity;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookImageAdapter2;
import cn.qualelor.cartoon.adapter.CommentAdapter7;
import cn.qualelor.cartoon.adapter.CommentListAdapter;
import cn.qualelor.cartoon.adapter.NovelGridAdapter;
import cn.qualelor.cartoon.adapter.NovelLabelAdapter;
import cn.qualelor.cartoon.api.CacheManager;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CoinGive;
import cn.qualelor.cartoon.bean.CoinGiveInfo;
import cn.qualelor.cartoon.bean.CoinRank;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.http.RequestManager;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcRead.ChapterActivity;
import cn.qualelor.cartoon.qcRead.ReadActivity;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;
import cn.qualelor.cartoon.qcbean.BookImageBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;
import cn.qualelor.cartoon.qcbean.NovelAddCollect;
import cn.qualelor.cartoon.qcbean.NovelDeleteCollect;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo.NovelDetailLabel;
import cn.qualelor.cartoon.qcbean.NovelDetailPic;
import cn.qualelor.cartoon.qcbean.NovelInfo;
import cn.qualelor.cartoon.qcbean.NovelOtherInfo;
import cn.qualelor.cartoon.qcdownload.QcDownloadActivity;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.cartoon.ContributionRankActivity;
import cn.qualelor.cartoon.ui.collect.CollectManager;
import cn.qualelor.cartoon.ui.comment.BookAllCommentActivity;
import cn.qualelor.cartoon.ui.comment.BookAuthorCommentListActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.square.EditorCompleteImagesActivity;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.ExpandableNewTextView;
import cn.qualelor.cartoon.widget.FollowListView;
import cn.qualelor.cartoon.widget.GridImageTxtView;
import cn.qualelor.cartoon.widget.HugeListView;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.ScrollGridView;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;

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

/**
 * Only the views whose ids onClick handles are routed here; most other views get dedicated
 * listener objects that hold a reference to this fragment and call its methods.
 */
public class NovelDetailFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Request code used when the download and chapter list screens are started for a result, so
	 * any result handling must compare against this value.
	 */
	public static final int REQUEST_CODE_CHAPTER = 209;

	private static final int LOADING_STEPS = 2;

	private static final int DEFAULT_PAGE_SIZE = 6;

	/**
	 * Delay in milliseconds before startAutoScroll posts the first gift-ticker scroll step.
	 */
	private static final int POST_DELAY_MS = 2000;

	/**
	 * bindPics shows the illustration "more" button only when the server returns more pictures
	 * than this; for example, 11 pictures show it and 10 hide it.
	 */
	private static final int MAX_PREVIEW_PICS = 10;

	/**
	 * Intent extra key from which initArgs reads the book id. The id must parse as an integer,
	 * because the cache, read position, collect lookup, reader and rank screens all call
	 * Integer.parseInt on it.
	 */
	public static final String EXTRA_BOOK_ID = "bookid";

	/**
	 * Counts completed loading steps. onCreateView shows the dialog only while it is below 2, and
	 * dismissLoading closes the dialog and resets it to 0 once it reaches 2. A cache hit in
	 * loadLocalCatalog counts as one step.
	 */
	int pendingRequests = 0;

	String bookId;

	/**
	 * Book data from the server, set in bindNovelInfo. It stays null until then, so actions that
	 * need the title or thumbnail check it first.
	 */
	NovelDetailInfo detailInfo;

	/**
	 * Host activity stored in onAttach and used to read resources in the binders.
	 */
	Activity activity;
	TextView titleText;
	private View rootView;
	SimpleDraweeView coverImage;
	/**
	 * Blocks a second favorite request while one is in flight. It is cleared by setCollectedState
	 * when favorCheck exists, or directly when the network check stops the request.
	 */
	private boolean collecting;
	CheckedTextView favorCheck;
	TextView nameText;
	TextView statusText;
	TextView authorText;
	TextView viewsText;
	ExpandableNewTextView contentText;
	TextView countText;
	TextView dateText;
	TextView gxText;
	RecyclerView picRecycler;
	List<BookImageBean> picList;
	private BookImageAdapter2 picAdapter;
	ArrayList<NovelDetailLabel> labels;
	FollowListView labelsView;
	ImageView transTab;
	private TextView label1Text;

	private TextView label2Text;
	private TextView label3Text;
	private NovelLabelAdapter labelAdapter;
	TextView authorLinkText;
	TextView commentText;
	TextView allCommentButton;

	GridImageTxtView otherGrid;
	ScrollGridView sameGrid;
	ImageView sameMoreButton;

	LinearLayout sameLayout;
	LinearLayout picLayout;
	LinearLayout labelLayout;
	LinearLayout otherLayout;
	RelativeLayout authorLayout;
	List<NovelDetailInfo> otherList;
	private NovelGridAdapter otherAdapter;
	List<NovelDetailInfo> sameList;
	private NovelGridAdapter sameAdapter;
	TextView allAuthorCommentButton;
	HugeListView authorList;
	RelativeLayout commentRow;
	LinearLayout authorContainer;
	LinearLayout commentLayout;
	/**
	 * Both comment lists are the instances handed to their adapters in setupAdapters, so they must
	 * be changed in place rather than replaced.
	 */
	List<Comment> authorComments = new ArrayList<Comment>();
	List<Comment> comments = new ArrayList<Comment>();
	private TextView[] tabTexts = new TextView[2];
	private View[] tabViews = new View[2];
	ViewFlipper viewFlipper;
	TextView commentTip;
	TextView authorCommentTip;
	/**
	 * Last known favorite state. toggleFavorite uses it to choose between the add and delete
	 * requests, and it is passed on to the chapter and reader screens.
	 */
	boolean collected = false;
	CacheManager cacheStore;
	VolleyDispatcher httpClient;

	/**
	 * Catalog parsed in parseCatalog. It is null until the catalog arrives, and openReader does
	 * nothing while it is null or empty.
	 */
	ArrayList<ChapterInfo> chapters;
	RelativeLayout headLayout;
	ImageView otherMoreButton;
	TextView startReadText;
	FrameLayout startReadLayout;

	ImageView illustrationMoreButton;

	LinearLayout newestChapterLayout;
	/**
	 * Chapter handed to the reader. It defaults to the first catalog chapter and is replaced by
	 * the chapter whose cid matches the saved read position.
	 */
	private ChapterInfo lastChapter;
	/**
	 * Local read position loaded in each onResume. When it is non-null, the start button reads
	 * "continue", and openReader resumes at its cid and mindex.
	 */
	private BookHistoryBean readHistory;

	TextView allChapterText;
	PublishTimeLimiter statHelper;

	/**
	 * The first onResume follows the onCreateView that already started every load, so the
	 * refreshes in onResume are skipped once.
	 */
	private boolean firstResume = true;
	TextView picAuthorText;
	TextView contributionCountText;
	ScrollView contributionScroll;
	LinearLayout contributionNewsLayout;
	LinearLayout contributionTopLayout;
	LinearLayout contributionNewsContent;
	RelativeLayout contributionContentLayout;
	ImageButton fansButton;
	/**
	 * Partial book info passed as the "info" extra. It is shown before the server responds and is
	 * used to build the book summary for the all-comments screen.
	 */
	NovelDetailInfo initialInfo;

	private int pendingChapterIndex = -1;

	TextView commentNumText;

	protected LoadingDialog loadingDialog = null;

	protected CommentAdapter7 authorAdapter;

	protected CommentListAdapter commentsAdapter;
	/**
	 * Bound to the looper of the thread that constructs the fragment; startAutoScroll posts the
	 * ticker scroll steps through it.
	 */
	Handler handler = new Handler();
	int autoScrollIndex = 0;
	/**
	 * onPause clears this flag through markPaused.
	 */
	boolean canScroll = true;
	private CheckedTextView rewardCheck;
	private int userId;
	/**
	 * Taken from the "cdn" field of the catalog JSON and also written to the global
	 * ApiUrls.CDN_URL, so other screens see the same host.
	 */
	private String cdnHost;
	String picHost;
	private ShareDialog shareDialog;

	/**
	 * Maps gift names, exactly as the server sends them, to local drawable ids.
	 * buildContributionItem shows a gift icon only for names found here.
	 */
	private Map<String, Integer> propIcons = new HashMap<String, Integer>();
	AppContext appContext;

	/**
	 * The view is built once and kept in rootView, so later calls return the same view without
	 * repeating the loads.
	 */
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		Logger.logDebug("NovelContentFragment  onCreateView");
		// The order inside this block matters. initArgs sets appContext, bookId and cacheStore for
		// every load. bindViews must run before setupAdapters and the binders, which use the views
		// it looks up.
		if (rootView == null) {
			CollectManager.clearFlags();
			rootView = inflater.inflate(R.layout.novel_content_fragment, null);
			// Filled before any gift data can arrive, so buildContributionItem always finds the
			// map complete.
			propIcons.put("虫娘的角角", R.drawable.props_angle);
			propIcons.put("催更卡", R.drawable.props_card);
			propIcons.put("应援棒", R.drawable.props_baton);
			propIcons.put("咸鱼", R.drawable.props_fish);
			propIcons.put("明显不许的手办", R.drawable.props_dont);
			propIcons.put("情书", R.drawable.props_letter);
			initArgs();
			bindViews();
			setupAdapters();
			bindDetailInfo();
			loadComments();
			loadLocalCatalog();
			loadCoinRank();
			loadCoinGive();
			loadPics();
			loadSameBooks();
			// Despite its name, loadCollectStatus requests the author comment list;
			// loadCommentPreview requests the reader comments.
			loadCollectStatus(bookId, 0);
			loadCommentPreview(bookId, 0);
			// Shows the blocking dialog unless two steps already finished synchronously. A cached
			// catalog counts only one step here (pendingRequests becomes 1), so the dialog is
			// still shown.
			if (pendingRequests < 2) {
				loadingDialog = new LoadingDialog(getActivity(), true);
				loadingDialog.show();
			}
			// Read once here and not updated anywhere in this class; the read-state and collect
			// lookups use this value.
			userId = appContext.getUserId();
		}
		return rootView;
	}

	/**
	 * onAttach runs before onCreateView, so activity is already set when bindDetailInfo reads
	 * resources.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.logDebug("NovelContentFragment  onAttach");
		this.activity = activity;
	}

	/**
	 * Fills the header from the intent info, using empty strings so the views show blank text
	 * rather than null. It does nothing when no "info" extra was passed.
	 */
	private void bindDetailInfo() {
		if (initialInfo != null) {
			statusText
					.setText(TextUtils.isEmpty(initialInfo.getStatusText()) ? ""
							: initialInfo.getStatusText());

			setTitleName(TextUtils.isEmpty(initialInfo.getTitle()) ? ""
					: initialInfo.getTitle());
			String authorStr = activity.getResources().getString(
					R.string.pic_novel_author_title)
					+ (TextUtils.isEmpty(initialInfo.getAuthor()) ? ""
							: initialInfo.getAuthor());
			authorText.setText(authorStr);
			viewsText.setText(AppUtils.formatCount(initialInfo.getViews()));
			contentText
					.setExpandableText((TextUtils
							.isEmpty(initialInfo.getDescription()) ? ""
							: initialInfo.getDescription()));
			// updatetime is in seconds. Multiplying by the long literal 1000L keeps the product in
			// long arithmetic; for example, 1500000000 becomes 1500000000000 ms.
			String format = new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date(initialInfo.getUpdatetime() * 1000L));
			dateText.setText(format + " 更新");
			gxText.setText((TextUtils.isEmpty(initialInfo.getGxTypeText()) ? ""
					: initialInfo.getGxTypeText()));
		}
	}

	/**
	 * Called as loading steps complete. It dismisses only at two or more steps, then resets the
	 * counter to 0 so the next round counts from zero.
	 */
	final void dismissLoading() {
		if (pendingRequests >= 2) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			pendingRequests = 0;
		}
	}

	private void initArgs() {
		appContext = AppUtils.getAppContext(getActivity());
		// Every field set below depends on appContext. If it is null, bookId stays null, and the
		// later Integer.parseInt calls throw.
		if (appContext != null) {
			// The dataLoaded flag on the shared app context ensures the cache clean thread is
			// started once, not once per detail page.
			if (!appContext.dataLoaded) {
				appContext.startCacheCleanThread();
				appContext.dataLoaded = true;
			}
			cacheStore = appContext.getDataManager();
			bookId = getActivity().getIntent().getStringExtra(EXTRA_BOOK_ID);
			// This dispatcher carries only the catalog request, and onDestroy stops and cancels
			// it.
			httpClient = new VolleyDispatcher(getActivity());
			statHelper = new PublishTimeLimiter();
			initialInfo = (NovelDetailInfo) getActivity().getIntent()
					.getSerializableExtra("info");
		}
	}

	/**
	 * Looks up views from rootView, so it must run after inflation. setupAdapters relies on
	 * fansButton, contributionNewsContent, authorContainer, commentLayout and viewFlipper being
	 * found here.
	 */
	private void bindViews() {
		titleText = (TextView) rootView.findViewById(R.id.title_txt);
		favorCheck = ((CheckedTextView) rootView
				.findViewById(R.id.ctv_novel_detail_favor));
		favorCheck.setOnClickListener(new PrimaryClickListener(this));

		nameText = (TextView) rootView
				.findViewById(R.id.tv_novel_detail_info_name);
		statusText = (TextView) rootView
				.findViewById(R.id.tv_novel_detail_info_status);
		authorText = (TextView) rootView
				.findViewById(R.id.tv_novel_detail_info_author);
		viewsText = ((TextView) rootView
				.findViewById(R.id.tv_novel_detail_info_views));
		contentText = (ExpandableNewTextView) rootView
				.findViewById(R.id.tv_novel_detail_info_content);
		countText = (TextView) rootView
				.findViewById(R.id.tv_novel_detail_info_count);
		dateText = (TextView) rootView
				.findViewById(R.id.tv_novel_detail_info_date);
		gxText = (TextView) rootView.findViewById(R.id.tv_novel_gx);
		picRecycler = (RecyclerView) rootView.findViewById(R.id.recycle_pic);
		labelsView = (FollowListView) rootView.findViewById(R.id.labels_view);
		label1Text = (TextView) rootView.findViewById(R.id.tv_label_1);
		label2Text = (TextView) rootView.findViewById(R.id.tv_label_2);
		label3Text = (TextView) rootView.findViewById(R.id.tv_label_3);
		authorLinkText = (TextView) rootView.findViewById(R.id.author_txt);
		commentText = (TextView) rootView.findViewById(R.id.comment_txt);
		allCommentButton = (TextView) rootView.findViewById(R.id.all_comment_btn);
		otherGrid = (GridImageTxtView) rootView
				.findViewById(R.id.other_gridview);
		sameMoreButton = (ImageView) rootView
				.findViewById(R.id.iv_novel_detail_same_go);
		sameGrid = (ScrollGridView) rootView.findViewById(R.id.same_gridview);
		picLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_novel_detail_pic);
		labelLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_square_label);
		otherLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_square_other);
		sameLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_square_same);
		allAuthorCommentButton = (TextView) rootView
				.findViewById(R.id.all_author_comment_btn);
		authorList = (HugeListView) rootView
				.findViewById(R.id.author_area_list);
		authorContainer = (LinearLayout) rootView
				.findViewById(R.id.novel_author_linlay);
		commentLayout = (LinearLayout) rootView
				.findViewById(R.id.novel_comment_linlay);
		viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
		commentTip = (TextView) rootView.findViewById(R.id.commene_tip);
		authorCommentTip = (TextView) rootView
				.findViewById(R.id.author_commene_tip);
		otherMoreButton = (ImageView) rootView
				.findViewById(R.id.iv_novel_detail_other_go);
		otherMoreButton.setOnClickListener(new RetryClickListener(this));
		startReadText = (TextView) rootView.findViewById(R.id.tv_gotoread);
		illustrationMoreButton = (ImageView) rootView
				.findViewById(R.id.iv_novel_detail_illustration_go);
		illustrationMoreButton.setOnClickListener(new ReloadClickListener(this));
		transTab = (ImageView) rootView.findViewById(R.id.imgTransTab);
		authorLayout = ((RelativeLayout) rootView
				.findViewById(R.id.author_layout));
		commentRow = (RelativeLayout) rootView
				.findViewById(R.id.comment_layout);
		headLayout = ((RelativeLayout) rootView
				.findViewById(R.id.rl_novel_detail_head));
		startReadLayout = ((FrameLayout) rootView
				.findViewById(R.id.fl_novel_detail_start_read));
		startReadLayout.setOnClickListener(new PageClickListener(this));
		newestChapterLayout = ((LinearLayout) rootView
				.findViewById(R.id.ll_novel_detail_chapter_newest));
		allChapterText = (TextView) rootView.findViewById(R.id.tv_all_chapter);
		picAuthorText = (TextView) rootView
				.findViewById(R.id.tv_novel_detail_info_pic_author);
		contributionCountText = (TextView) rootView
				.findViewById(R.id.tv_contribution_power_count);
		contributionScroll = (ScrollView) rootView
				.findViewById(R.id.sv_contribution_news);
		contributionNewsLayout = (LinearLayout) rootView
				.findViewById(R.id.rl_contribution_news);
		contributionTopLayout = (LinearLayout) rootView
				.findViewById(R.id.rv_contribution_top);
		contributionNewsContent = (LinearLayout) rootView
				.findViewById(R.id.ll_contribution_news_content);
		contributionContentLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_contribution_content);
		fansButton = (ImageButton) rootView
				.findViewById(R.id.ibtn_fans);
		commentNumText = (TextView) rootView
				.findViewById(R.id.comment_num_txt);
		((RelativeLayout)rootView.findViewById(R.id.rl_contribution_top)).setOnClickListener(this);

		// tv_all_chapter and rl_contribution_top go through onClick; the chapter header row uses
		// its own listener.
		allChapterText.setOnClickListener(this);
		((LinearLayout) rootView.findViewById(R.id.ll_novel_detail_chapter))
				.setOnClickListener(new BackClickListener(this));

	}

	/**
	 * Each list created here is the same object its adapter holds. Later binders therefore clear
	 * and refill it and then notify, instead of assigning a new list.
	 */
	private void setupAdapters() {
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		// The illustration strip scrolls horizontally.
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		picRecycler.setLayoutManager(manager);
		picList = new ArrayList<BookImageBean>();
		picAdapter = new BookImageAdapter2(picList, getActivity());
		picAdapter.setOnItemClickListener(new BigImageClickListener(this));
		picRecycler.setAdapter(picAdapter);

		labels = new ArrayList<NovelDetailLabel>();
		labelAdapter = new NovelLabelAdapter(getActivity(),
				0, labels);
		labelsView.setAdapter(labelAdapter);
		labelsView.setOnItemClickListener(new NovelLabelClickListener(this));

		otherList = new ArrayList<NovelDetailInfo>();
		otherAdapter = new NovelGridAdapter(otherList, getActivity(),
				R.layout.edgridviewitem,false);
		otherGrid.setAdapter(otherAdapter);
		otherGrid.setOnItemClickListener(new NovelGridClickListener(this));

		sameList = new ArrayList<NovelDetailInfo>();
		sameAdapter = new NovelGridAdapter(sameList, getActivity(),
				R.layout.edgridviewitem, false, 1);
		sameGrid.setAdapter(sameAdapter);
		sameGrid.setOnItemClickListener(new NovelListClickListener(this));
		fansButton.setOnClickListener(new ContributionRankClickListener(this));

		allAuthorCommentButton
				.setOnClickListener(new SecondaryClickListener(this));
		authorAdapter = new CommentAdapter7(getActivity(), authorComments, 1,
				new CommentPageLoadListener(this));
		authorList.setAdapter(authorAdapter);
		authorAdapter.setItemListener(new CommentItemClickListener(this));

		allCommentButton
				.setOnClickListener(new TertiaryClickListener(this));
		HugeListView commentListView = (HugeListView) rootView
				.findViewById(R.id.comments_list);
		commentsAdapter = new CommentListAdapter(getActivity(), comments, 1,
				new ReplyPageLoadListener(this));
		commentsAdapter.setReplyListener(new CommentItemClickListener2(this));
		commentListView
				.setAdapter(commentsAdapter);
		commentListView
				.setOnItemClickListener(new NullItemClickListener(this));
		rewardCheck = (CheckedTextView) rootView
				.findViewById(R.id.da_shang_layout);
		rewardCheck.setOnClickListener(new RewardClickListener(this));
		contributionNewsContent.setOnClickListener(new GiveCoinClickListener(this));
		// The flipper's children are replaced by commentLayout alone, so it shows reader comments,
		// and the author comment container stays hidden.
		authorContainer.setVisibility(View.GONE);
		viewFlipper.removeAllViews();
		viewFlipper.addView(commentLayout);
	}

	/**
	 * Share content is rebuilt from detailInfo on every call. The dialog is created once and
	 * reused, so its share listener is registered only once.
	 */
	private void openShare() {
		final ShareContent shareContent = ShareHelper
				.buildNovelShareSimple(detailInfo, getActivity());
		if (shareDialog == null) {
			ShareAction mController = new ShareAction(getActivity());
			shareDialog = new ShareDialog(getActivity(), mController);
			shareDialog
					.setOnShareListener(new ShareResultListener(this));
		}
		shareDialog.setUmengContent(shareContent);
		shareDialog.show();
	}

	/**
	 * Reports a completed share only for logged-in users, sending the user id, book id and
	 * platform in a signed request; ScoreResultCallback receives the reply.
	 */
	void sendSharePlatformStat(String plactForm) {
		if (AppUtils.getAppContext(getActivity()).isUserLoggedInFlag()) {
			int userid = AppUtils.getAppContext(getActivity()).getUserId();
			ApiRequest shareRequest = new ApiRequest(
					getActivity(), null, new ScoreResultCallback(this));
			shareRequest.setUrl(ApiUrls.SHARE_SUCCESS_URL);
			shareRequest.setCacheable(true);
			shareRequest.addParam("userid", userid);
			shareRequest.addParam("bid", bookId);
			shareRequest.addParam("platform", plactForm);
			shareRequest.setSigned(true);
			shareRequest.execute();
		}
	}

	View buildContributionItem(CoinGive item) {
		View view = View.inflate(getActivity(),
				R.layout.item_contribution_strip_news, null);
		SimpleDraweeView user_avatar = (SimpleDraweeView) view
				.findViewById(R.id.head_img);
		TextView nick_name = (TextView) view
				.findViewById(R.id.tv_contribution_news_content);
		TextView time = (TextView) view
				.findViewById(R.id.tv_contribution_news_time);
		TextView goods_name = (TextView) view.findViewById(R.id.tv_goodsname);
		TextView goods_count = (TextView) view.findViewById(R.id.tv_goodcount);
		nick_name.setText(item.getNickname());
		goods_name.setText(item.getGoods_name());
		goods_count.setText("X" + item.getGoods_count());
		time.setText(CartoonApiUtils.formatDate(item.getCreatetime()));

		if (propIcons.keySet().contains(item.getGoods_name())) {
			user_avatar
					.setImageURI(Uri.parse("res:///" + propIcons.get(item.getGoods_name())));
		}
		return view;
	}

	private void markPaused() {
		canScroll = false;
	}

	/**
	 * Scrolling needs at least two rows. With one child it returns at once; with three it posts
	 * AutoScrollTask(this, 3) after POST_DELAY_MS.
	 */
	final void startAutoScroll() {
		int pages = contributionNewsContent.getChildCount();
		if (pages < 2) {
			return;
		}
		AutoScrollTask scrollTask = new AutoScrollTask(this, pages);
		handler.postDelayed(scrollTask, POST_DELAY_MS);
	}

	/**
	 * Detail activities already on the stack are finished before the new detail screen opens, so
	 * detail screens don't pile up.
	 */
	void openNovelDetail(String bookId, NovelDetailInfo info) {
		ActivityStackManager.getInstance().finishActivities(
				NovelNewDetailActivity.class);
		CartoonApiUtils.openNovelDetail(getActivity(), bookId, info);
	}

	private void finishNovelDetail() {
		ActivityStackManager.getInstance().finishActivities(
				NovelNewDetailActivity.class);
	}

	/**
	 * Does nothing until detailInfo has arrived, because the title and thumbnail extras come from
	 * it.
	 */
	final void openChapterList() {
		if (detailInfo != null) {
			Intent intent = new Intent(getActivity(), ChapterActivity.class);
			intent.putExtra("id", bookId);
			intent.putExtra("name", detailInfo.getTitle());
			intent.putExtra("thumb", detailInfo.getThumb());
			intent.putExtra("collected", collected);
			startActivity(intent);
		}
	}

	/**
	 * Logged-out users are sent to login. Otherwise the download screen starts for a result; its
	 * title and thumbnail extras are added only once detailInfo is known.
	 */
	private void openDownload() {
		if (!appContext.isUserLoggedInFlag()) {
			AppUtils.startActivity(getActivity(), LoginUI.class);
		} else {
			Intent intent = new Intent(getActivity(), QcDownloadActivity.class);
			intent.putExtra("id", bookId);
			if (detailInfo != null) {
				intent.putExtra("name", detailInfo.getTitle());
				intent.putExtra("thumb", detailInfo.getThumb());
			}
			startActivityForResult(intent, REQUEST_CODE_CHAPTER);
		}
	}

	/**
	 * Opens the reader only when the catalog is loaded. With a saved read position, it starts at
	 * the chapter whose cid matches; if none matches, lastChapter keeps its earlier value, which
	 * defaults to the first chapter. Without a read position it needs detailInfo and otherwise
	 * returns.
	 */
	final void openReader() {
		if (chapters != null && !chapters.isEmpty()) {
			Intent intent = new Intent(getActivity(), ReadActivity.class);
			if (lastChapter == null) {
				lastChapter = chapters.get(0);
			}
			if (readHistory != null) {
				int cid = readHistory.getCid();
				for (int i = 0; i < chapters.size(); i++) {
					if (chapters.get(i).getCid() == cid) {
						lastChapter = chapters.get(i);
						break;
					}
				}

				int mindex = readHistory.getMindex();
				if (detailInfo != null) {
					intent.putExtra(
							"bookName",
							StringUtils.isEmpty(detailInfo.getTitle()) ? ""
									: detailInfo.getTitle());
					intent.putExtra(
							"bookThumb",
							StringUtils.isEmpty(detailInfo.getThumb()) ? ""
									: detailInfo.getThumb());
				}

				intent.putExtra("cid", cid);
				// mindex is sent as a String, e.g. 3 becomes "3".
				intent.putExtra("mindex", ("" + mindex));
			} else {
				if (detailInfo == null) {
					return;
				}
				if (detailInfo != null) {
					intent.putExtra("bookid", detailInfo.getBookid());
					intent.putExtra(
							"bookName",
							StringUtils.isEmpty(detailInfo.getTitle()) ? ""
									: detailInfo.getTitle());
					intent.putExtra(
							"bookThumb",
							StringUtils.isEmpty(detailInfo.getThumb()) ? ""
									: detailInfo.getThumb());
				}
			}
			intent.putExtra("chapterinfo", lastChapter);
			// The old static list is cleared before being replaced. This never touches chapters,
			// because the static field only ever holds a clone. ArrayList.clone is shallow, so the
			// ChapterInfo objects are shared.
			if (AppConstants.chapterList != null) {
				AppConstants.chapterList.clear();
			}
			AppConstants.chapterList = (ArrayList<ChapterInfo>) chapters.clone();
			intent.putExtra("collected", collected);
			// Written after the branch-specific extras, so this integer "bookid" replaces the one
			// put from detailInfo in the no-history branch.
			intent.putExtra("bookid", Integer.parseInt(bookId));
			startActivity(intent);
		}
	}

	/**
	 * Logged-out users are sent to login. Otherwise, while no request is pending, it sends an add
	 * or a delete depending on collected; the callbacks receive the user id captured here.
	 */
	final void toggleFavorite() {
		if (!appContext.isUserLoggedInFlag()) {
			AppUtils.startActivity(getActivity(), LoginUI.class);
		} else if (!collecting) {
			collecting = true;
			CollectManager.initialLoad = true;
			// A true result from the network check stops the request, and collecting is cleared so
			// the next tap can retry.
			if (appContext.checkNetworkAndAlert()) {
				collecting = false;
				return;
			}
			int targetUserId = appContext.getUserId();
			if (!collected) {
				ApiRequest addRequest = new ApiRequest(
						this.getActivity(), NovelAddCollect.class,
						new FavoriteAddCallback(this, targetUserId));
				addRequest.setErrorListener(new RefreshListener(this));
				addRequest.setCacheable(true);
				addRequest.addParam("bid", bookId);
				addRequest.addParam("userid", targetUserId);
				addRequest.setUrl(ApiUrls.ADD_COLLECT_URL);
				addRequest.execute();
			} else {
				ApiRequest deleteRequest = new ApiRequest(
						this.getActivity(), NovelDeleteCollect.class,
						new FavoriteRemoveCallback(this, targetUserId));
				deleteRequest.setErrorListener(new LoadMoreListener(this));
				// The delete endpoint takes bid as a JSON array string; for example, bookId "123"
				// is sent as ["123"].
				JSONArray ids = new JSONArray();
				ids.put(bookId);
				String idsValue = ids.toString();
				deleteRequest.setCacheable(true);
				deleteRequest.addParam("bid", idsValue);
				deleteRequest.addParam("userid", targetUserId);
				deleteRequest.setUrl(ApiUrls.DEL_COLLECT_URL);
				deleteRequest.execute();
			}
		}
	}

	/**
	 * A cache hit counts as one loading step and is parsed at once, with parse errors only
	 * printed. A miss falls back to the network request.
	 */
	private void loadLocalCatalog() {
		// 4 selects the cached chapter list of this book
		String data = cacheStore.getCache(Integer.parseInt(bookId), 4);
		if (!TextUtils.isEmpty(data)) {
			pendingRequests++;
			try {
				parseCatalog(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			loadRemoteCatalog();
		}
	}

	/**
	 * Requests the chapter list with user id 0 when logged out. The dispatcher is started after
	 * the request is queued, and NovelRequestCallback receives the reply.
	 */
	private void loadRemoteCatalog() {
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("id", bookId);
		params.put("userid", appContext.isUserLoggedInFlag() ? appContext
				.getUserId() : 0);
		params.put("ui", "CatalogueFragment");
		params.put("ui_id", 0);
		LoadingDialog2 loadingRequest = new LoadingDialog2(getActivity());
		loadingRequest.setMultipart(false);
		loadingRequest.setUrl(ApiUrls.CHAPTER_LIST_URL);
		loadingRequest.setParams(params);
		NovelRequestCallback callbackRequest = new NovelRequestCallback(this);
		httpClient.dispatch(loadingRequest, callbackRequest);
		httpClient.start();
	}

	/**
	 * Gson fills chapters through the type token first. getString throws JSONException when "cdn"
	 * is missing; because chapters is already assigned by then, only the save task and the
	 * newest-chapter rows are skipped.
	 */
	void parseCatalog(String json) throws JSONException {
		Gson gson = new Gson();
		BaseBean result = gson.fromJson(json,
				new ChapterListTypeToken(this).getType());
		chapters = (ArrayList<ChapterInfo>) result.getData();
		JSONObject obj = new JSONObject(json);
		cdnHost = obj.getString("cdn");
		ApiUrls.CDN_URL = cdnHost;
		loadChapterSummary();
		showLatestChapters();
	}

	/**
	 * Runs ChapterListSaveTask on the freshly parsed catalog.
	 */
	private void loadChapterSummary() {
		ChapterListSaveTask saveTask = new ChapterListSaveTask(this);
		saveTask.execute();
	}

	/**
	 * Shows up to three chapters from the end of the catalog, newest first; for 5 chapters that is
	 * indices 4, 3 and 2. Chapters with a local read record are shown in the light grey color.
	 */
	private void showLatestChapters() {
		if (chapters != null && chapters.size() > 0) {
			newestChapterLayout.setVisibility(View.VISIBLE);
			newestChapterLayout.removeAllViews();
			int maxIndex = chapters.size() - 1;
			int showCount = Math.min(chapters.size(), 3);
			for (int i = 0; i < showCount; i++) {
				int targetIndex = maxIndex - i;
				final ChapterInfo chapterData = chapters.get(targetIndex);
				final TextView chapterRow = (TextView) View.inflate(
						getActivity(), R.layout.tv_chapter, null);
				chapterRow.setText(chapterData.getName());
				if (appContext.getApiClient().getQcNovelReaded(userId,
						chapterData.getBookid(), chapterData.getCid()) != null) {
					chapterRow.setTextColor(activity.getResources().getColor(
							R.color.gray_light));
				}
				chapterRow.setOnClickListener(new ChapterClickListener(this,
						chapterData, chapterRow));
				newestChapterLayout.addView(chapterRow);
			}
			countText.setVisibility(View.GONE);
			// The chapter count text is still set while countText stays hidden.
			countText.setText("共" + chapters.size() + "章");
		} else {
			newestChapterLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike openChapterList, this works before detailInfo arrives and passes position 2 to the
	 * chapter screen.
	 */
	final void openChapterListForPosition() {
		Intent intent = new Intent(getActivity(), ChapterActivity.class);
		intent.putExtra("id", bookId);
		if (detailInfo != null) {
			intent.putExtra("name", detailInfo.getTitle());
			intent.putExtra("thumb", detailInfo.getThumb());
		}
		intent.putExtra("position", 2);
		startActivityForResult(intent, REQUEST_CODE_CHAPTER);
	}

	private void setTitleName(String name) {
		nameText.setText(name);
	}

	/**
	 * collected is always updated. The checkbox text and the collecting reset happen only once
	 * favorCheck exists.
	 */
	protected void setCollectedState(boolean result) {
		collected = result;
		if (null != favorCheck) {
			favorCheck.setChecked(result);
			if (result) {
				favorCheck.setText(activity.getResources().getString(
						R.string.del_collect));
			} else {
				favorCheck.setText(activity.getResources().getString(
						R.string.add_collect));
			}
			collecting = false;
		}
	}

	/**
	 * Starts NovelInfoLoadTask.
	 */
	private void loadComments() {
		NovelInfoLoadTask loadTask = new NovelInfoLoadTask(this);
		loadTask.execute();
	}

	/**
	 * When the network check returns true, it only dismisses the loading dialog. Otherwise it
	 * requests the book info, with NovelCacheWriter attached as the raw listener and
	 * NovelCacheCallback as the finish listener.
	 */
	final void loadNovelInfo() {
		AppContext ac = AppUtils.getAppContext(getActivity());
		if (ac != null) {
			int userId = ac.getUserId();
			if (ac.checkNetworkAndAlert()) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
			} else {
				ApiRequest novelInfoRequest = new ApiRequest(
						getActivity(), NovelInfo.class,
						new NovelInfoCallback(this));
				novelInfoRequest.setRawListener(new NovelCacheWriter(this));
				novelInfoRequest.setFinishListener(new NovelCacheCallback(this));
				novelInfoRequest.setUrl(ApiUrls.BOOK_INFO_URL);
				novelInfoRequest.addParam("id", bookId);
				novelInfoRequest.addParam("userid", userId);
				novelInfoRequest.execute();
			}
		}
	}

	/**
	 * Requests the first page of illustrations; NovelDetailPicCallback receives the reply.
	 */
	private void loadPics() {
		int userId = AppUtils.getAppContext(getActivity()).getUserId();
		ApiRequest picRequest = new ApiRequest(
				getActivity(), NovelDetailPic.class,
				new NovelDetailPicCallback(this));
		picRequest.setUrl(ApiUrls.BOOK_PIC_URL);
		picRequest.addParam("id", bookId);
		picRequest.addParam("userid", userId);
		picRequest.addParam("start", 0);
		picRequest.execute();
	}

	/**
	 * Builds the first-page request for the author comment list, with user id 0 when logged out.
	 * Constructing the CommentListRequest is the only step; RecommendListCallback receives the
	 * reply.
	 */
	public void loadCollectStatus(String id, int position) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ui", "NovelDetailActivity");
		params.put("ui_id", "NovelDetailActivity");
		params.put("bid", id);
		params.put("userid",
				appContext.isUserLoggedInFlag() ? appContext.getUserId() : 0);
		params.put("start", 0);
		new CommentListRequest(
				RequestManager.getInstance(getActivity()).getClient(),
				getActivity(), ApiUrls.AUTHOR_COMMENT_URL, params, null, false,
				new RecommendListCallback(this));
	}

	/**
	 * Builds the first-page request for the reader comment list with type 0 and commentid 0;
	 * CommentListCallback receives the reply.
	 */
	public void loadCommentPreview(String id, int startPosition) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ui", "NovelDetailActivity");
		params.put("ui_id", "NovelDetailActivity");
		params.put("bid", id);
		params.put("userid",
				appContext.isUserLoggedInFlag() ? appContext.getUserId() : 0);
		params.put("start", 0);
		params.put("type", 0);
		params.put("commentid", 0);
		new CommentListRequest(
				RequestManager.getInstance(getActivity()).getClient(),
				getActivity(), ApiUrls.COMMENT_URL, params, null, false,
				new CommentListCallback(this));
	}

	/**
	 * Shows the formatted total. Both branches set the same button text, so a zero count only
	 * affects commentNumText.
	 */
	void updateCommentCount(int totalCount) {
		String countText = formatCount(totalCount);
		if (commentNumText != null) {
			commentNumText.setText(countText);
		}

		if (!countText.equals("0")) {
			if (allCommentButton != null) {
				allCommentButton.setText("查看更多评论");
			}
		} else {
			if (allCommentButton != null) {
				allCommentButton.setText("查看更多评论");
			}
		}
	}

	/**
	 * Counts above 9999 are divided by 10000, rounded half up to one decimal and given the suffix.
	 * Going through the float's String form keeps BigDecimal exact: 15500 gives "1.55", which
	 * rounds to 1.6; 12345 gives 1.2; 10000 gives "1.0"; 9999 stays "9999".
	 */
	private String formatCount(int count) {
		String result;
		if (count > 9999) {
			result = String.valueOf((count / 10000f));
			result = String.valueOf(new BigDecimal(result).setScale(1,
					BigDecimal.ROUND_HALF_UP).floatValue()) + "万";
		} else {
			result = String.valueOf(count);
		}
		return result;
	}

	/**
	 * An empty bookId is sent as id 0 instead of being parsed.
	 */
	protected void openAuthorComments() {
		Intent intent = new Intent(getActivity(),
				BookAuthorCommentListActivity.class);
		int id = 0;
		if (!StringUtils.isEmpty(bookId)) {
			id = Integer.parseInt(bookId);
		}
		intent.putExtra("bookid", id);
		intent.putExtra("type", 1);
		AppUtils.startActivity(getActivity(),
				BookAuthorCommentListActivity.class, intent);
	}

	/**
	 * Passes a small copy holding only the id, thumbnail and title from initialInfo, and only when
	 * that extra exists.
	 */
	protected void openAllComments() {
		Intent intent = new Intent(getActivity(), BookAllCommentActivity.class);
		intent.putExtra("bookid",
				StringUtils.valueOf(bookId));
		intent.putExtra("type", 1);
		if (initialInfo != null) {
			NovelDetailInfo bookInfo = new NovelDetailInfo();
			bookInfo.setBookid(initialInfo.getBookid());
			bookInfo.setThumb(initialInfo.getThumb());
			bookInfo.setTitile(initialInfo.getTitle());
			intent.putExtra("novelbookinfo", bookInfo);
		}
		startActivity(intent);
	}

	/**
	 * The all-comments button stays visible in both cases; only the author "all" button hides when
	 * there are no author comments.
	 */
	protected void updateEmptyViews() {

		if (comments == null || comments.size() == 0) {
			commentTip.setVisibility(View.VISIBLE);
			allCommentButton.setVisibility(View.VISIBLE);
		} else {
			commentTip.setVisibility(View.GONE);
			allCommentButton.setVisibility(View.VISIBLE);
		}
		if (authorComments == null || authorComments.size() == 0) {
			authorCommentTip.setVisibility(View.VISIBLE);
			allAuthorCommentButton.setVisibility(View.GONE);
		} else {
			authorCommentTip.setVisibility(View.GONE);
			allAuthorCommentButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An empty or missing response leaves the section untouched. Otherwise the list is refilled,
	 * the picture host is kept in picHost and given to the adapter as the URL prefix, and the
	 * section is shown.
	 */
	void bindPics(NovelDetailPic picdata) {
		if (picdata.data == null || picdata.data.size() == 0) {
			return;
		}
		picList.clear();
		picList.addAll(picdata.data);
		picHost = picdata.src_host;
		picAdapter.setUrlPrefix(picdata.src_host);
		picLayout.setVisibility(View.VISIBLE);
		picAdapter.notifyDataSetChanged();
		if (picList.size() > MAX_PREVIEW_PICS) {
			illustrationMoreButton.setVisibility(View.VISIBLE);

		} else {
			illustrationMoreButton.setVisibility(View.GONE);
		}

	}

	/**
	 * Ignores a response without data. updateCollect decides whether the favorite state comes from
	 * the response; a collected book is also saved locally for refreshCollectState to find later.
	 */
	void bindNovelInfo(NovelInfo info, boolean updateCollect) {
		if (info == null || info.data == null) {
			return;
		}
		detailInfo = info.data;
		if (updateCollect) {
			setCollectedState(info.getCollect());
			if (info.getCollect()) {
				appContext.getApiClient().saveQcNovelCollect(
						info.data.getBookid(),
						appContext.getUserId(),
						info.data.getTitle(), info.data.getThumb());
			}
		}

		statusText.setText(info.data.getStatusText());
		setTitleName(info.data.getTitle());
		String author = "";
		// The author line is built only while the fragment is attached, because it reads
		// resources.
		if (this.getActivity() != null) {
			author = activity.getResources().getString(
					R.string.pic_novel_author_title)
					+ " " + info.data.getAuthor();

		}
		// The reward button shows only when get_coin is 1.
		if (detailInfo.getGet_coin() == 1) {
			rewardCheck.setVisibility(View.VISIBLE);
		} else {
			rewardCheck.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(author)) {
			authorText.setText(author);
		}
		authorText.setOnClickListener(new AuthorClickListener(this));
		viewsText.setText(AppUtils.formatCount(info.data.getViews()));
		contentText.setExpandableText((info.data.getDescription()));
		String formater = new SimpleDateFormat("yyyy-MM-dd").format(new Date(
				info.data.getUpdatetime() * 1000L));
		dateText.setText(formater + " 更新");
		gxText.setText(info.data.getGxTypeText());
		List<NovelDetailLabel> labellist1 = info.data.getLabel();// 标签1
		List<NovelDetailLabel> labellist2 = info.data.getLabeltwo();
		if ((labellist1 != null && labellist1.size() > 0)
				|| (labellist2 != null && labellist2.size() > 0)) {// 如果有标签不为空
			bindLabels(labellist1, labellist2);
		}
		// status_bz 1 shows the update-type text. Value 2 and every other value each get a fixed
		// text and color, and this overrides the status text set above.
		if (detailInfo.getStatus_bz() == 1) {
			String textTransform = detailInfo.getGxTypeText();
			statusText.setText(textTransform);
		} else if (detailInfo.getStatus_bz() == 2) {
			statusText.setText("已停载");
			statusText.setTextColor(activity.getResources().getColor(
					R.color.yitingzai));
		} else {
			statusText.setText("已完结");
			statusText.setTextColor(activity.getResources().getColor(
					R.color.yiwanjie));
		}
		// The illustrator line is set only when an illustrator name exists; otherwise the previous
		// text stays.
		if (!TextUtils.isEmpty(detailInfo.getInset_author_name())) {
			String picAuthor = activity.getResources().getString(
					R.string.pic_author_title)
					+ " " + detailInfo.getInset_author_name();
			if (!TextUtils.isEmpty(picAuthor)) {
				picAuthorText.setText(picAuthor);
			}
		}

	}

	/**
	 * Fills at most three label slots in list order. Longer lists fill the first three, and
	 * shorter lists leave the remaining slots with their previous text.
	 */
	private void bindLabelTexts(ArrayList<NovelDetailLabel> labellist) {
		int size = labellist.size();
		switch (size) {
		case 0:
			break;
		case 1:
			label1Text.setText(labellist.get(0).getLabelname());
			break;
		case 2:
			label1Text.setText(labellist.get(0).getLabelname());
			label2Text.setText(labellist.get(1).getLabelname());
			break;
		case 3:
			label1Text.setText(labellist.get(0).getLabelname());
			label2Text.setText(labellist.get(1).getLabelname());
			label3Text.setText(labellist.get(2).getLabelname());
			break;
		default:
			label1Text.setText(labellist.get(0).getLabelname());
			label2Text.setText(labellist.get(1).getLabelname());
			label3Text.setText(labellist.get(2).getLabelname());
			break;
		}
	}

	/**
	 * Both lists are appended in order, so first-list labels fill the slots first. A null list is
	 * skipped.
	 */
	private void bindLabels(List<NovelDetailInfo.NovelDetailLabel> labellist1,
			List<NovelDetailInfo.NovelDetailLabel> labellist2) {
		// Cleared first, so repeated binds don't pile up labels.
		labels.clear();
		if (labellist1 != null) {
			labels.addAll(labellist1);
		}
		if (labellist2 != null) {
			labels.addAll(labellist2);
		}
		bindLabelTexts(labels);
		labelLayout.setVisibility(View.VISIBLE);
		labelAdapter.notifyDataSetChanged();
	}

	/**
	 * Requests the first page of similar books, excluding the current book, with
	 * OtherInfoRefreshCallback receiving the reply.
	 */
	private void loadOtherBooks() {
		int userId = AppUtils.getAppContext(getActivity()).getUserId();
		ApiRequest otherRequest = new ApiRequest(
				getActivity(), NovelOtherInfo.class, new OtherInfoRefreshCallback(this));
		otherRequest.setUrl(ApiUrls.SAME_BOOKS_URL);
		otherRequest.addParam("bid", bookId);
		otherRequest.addParam("except", bookId);
		otherRequest.addParam("type", 0);
		otherRequest.addParam("start", 0);
		otherRequest.addParam("userid", userId);
		otherRequest.execute();
	}

	/**
	 * Requests the first page of coin gifts for this book with book_type 1 and home 1;
	 * GiveInfoCallback receives the reply.
	 */
	private void loadCoinGive() {
		int userId = AppUtils.getAppContext(getActivity()).getUserId();
		ApiRequest request = new ApiRequest(
				getActivity(), CoinGiveInfo.class, new GiveInfoCallback(this));
		request.setUrl(UrlConfig.cartoonGiveAltUrl);
		request.addParam("bookid", bookId);
		request.addParam("userid", userId);
		request.addParam("book_type", 1);
		request.addParam("start", 0);
		request.addParam("home", 1);
		request.execute();
	}

	final void openMoreList() {
		Intent intent = new Intent(getActivity(), NovelMoreListActivity.class);
		intent.putExtra("bookid", bookId);
		startActivity(intent);
	}

	/**
	 * An empty response keeps the previous content and visibility. The "more" button shows only
	 * when the server sets more to 1.
	 */
	void bindOtherBooks(NovelOtherInfo other) {
		if (other.data == null || other.data.size() == 0) {
			return;
		}
		otherList.clear();
		otherList.addAll(other.data);
		otherAdapter.notifyDataSetChanged();
		otherLayout.setVisibility(View.VISIBLE);
		if (other.more == 1) {
			otherMoreButton.setVisibility(View.VISIBLE);
		} else {
			otherMoreButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Requests the author's other books; OtherInfoCallback passes the reply to bindSameBooks or to
	 * another binder.
	 */
	private void loadSameBooks() {
		int userId = AppUtils.getAppContext(getActivity()).getUserId();
		ApiRequest otherRequest = new ApiRequest(
				getActivity(), NovelOtherInfo.class, new OtherInfoCallback(this));
		otherRequest.setUrl(ApiUrls.AUTHOR_BOOKS_URL);
		otherRequest.addParam("bid", bookId);
		otherRequest.addParam("userid", userId);
		otherRequest.execute();
	}

	/**
	 * Same rules as bindOtherBooks, for the same-author section.
	 */
	void bindSameBooks(NovelOtherInfo same) {
		if (same.data == null || same.data.size() == 0) {
			return;
		}
		sameList.clear();
		sameList.addAll(same.data);
		sameAdapter.notifyDataSetChanged();
		sameLayout.setVisibility(View.VISIBLE);
		if (same.more == 1) {
			sameMoreButton.setVisibility(View.VISIBLE);
		} else {
			sameMoreButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// On later resumes it reloads both comment lists, rereads the local favorite state and
		// restarts the gift ticker, since other screens may have changed them.
		if (!firstResume) {
			loadCommentPreview(bookId, 0);
			loadCollectStatus(bookId, 0);
			refreshCollectState();
			startAutoScroll();
		} else {
			firstResume = false;
		}
		// The read position is reread on every resume, so returning from the reader updates the
		// start button and openReader's start chapter.
		readHistory = appContext
				.getApiClient().getReadPosition(
						Integer.parseInt(bookId), appContext.getUserId());
		if (readHistory != null) {
			startReadText.setText(R.string.novel_continue_read);
		} else {
			// Without a saved position, reading starts at the first chapter once the catalog is
			// present.
			if (chapters != null && !chapters.isEmpty()) {
				lastChapter = chapters.get(0);
			}
			startReadText.setText(R.string.novel_begin_read);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		markPaused();
	}

	/**
	 * Reads the favorite state from local storage using the cached userId, with no network
	 * request.
	 */
	final void refreshCollectState() {
		boolean flag = appContext
				.getApiClient().getQcNovelCollect(
						Integer.parseInt(bookId), userId) != null;
		setCollectedState(flag);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The dispatcher is stopped and cancelled before being released, so a catalog reply
		// arriving after destruction isn't delivered through it.
		if (shareDialog != null) {
			shareDialog = null;
		}
		if (httpClient != null) {
			httpClient.stop();
			httpClient.cancel();
			httpClient = null;
		}
		ButterKnife.unbind(getActivity());
	}

	/**
	 * Copies keyword, click flag, label and category into the search intent; limitFreeFlag is
	 * passed through to AppUtils.startActivity.
	 */
	final void openCategorySearch(Activity activity,
			NovelSearchResultActivity.NovelSearchParams info,
			boolean limitFreeFlag) {
		Intent intent = new Intent(activity, CategorySearchActivity.class);
		intent.putExtra("text", info.keyword);
		intent.putExtra("click", info.clicked);
		intent.putExtra("label", info.label);
		intent.putExtra("category", info.categoryId);
		AppUtils.startActivity(activity, CategorySearchActivity.class,
				intent, limitFreeFlag);
	}

	/**
	 * Ids not listed here fall through to the default case and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_novel_detail_show:
			openCoverPreview();
			break;
		case R.id.back_layout:
			finishNovelDetail();
			break;
		case R.id.rl_contribution_top:
			openContributionRank();
			break;
		case R.id.tv_all_chapter:
			openChapterList();
			break;
		default:
			break;
		}

	}

	/**
	 * Shows the large cover, falling back to the big thumbnail when the large one is empty. It
	 * needs detailInfo.
	 */
	private void openCoverPreview() {
		if (detailInfo != null) {
			Intent intent = new Intent(getActivity(),
					EditorCompleteImagesActivity.class);
			ArrayList<String> paths = new ArrayList<String>();
			paths.add(TextUtils.isEmpty(detailInfo.getThumb_large()) ? detailInfo
					.getThumb_big() : detailInfo.getThumb_large());
			intent.putStringArrayListExtra("paths", paths);
			startActivity(intent);
		}
	}

	/**
	 * Opens the contribution rank for this book with type 1; bookId must be numeric.
	 */
	private void openContributionRank() {
		Intent intent = new Intent(getActivity(),
				ContributionRankActivity.class);
		intent.putExtra("id", Integer.parseInt(bookId));
		intent.putExtra("type", 1);
		startActivity(intent);
	}

	/**
	 * Requests the first page of the coin contribution rank; ContributionRankCallback receives the
	 * reply.
	 */
	private void loadCoinRank() {
		int userId = AppUtils.getAppContext(getActivity()).getUserId();
		ApiRequest crequest = new ApiRequest(getActivity(),
				CoinRank.class, new ContributionRankCallback(this));
		crequest.setUrl(ApiUrls.BOOK_COIN_RANK_URL);
		crequest.addParam("book_id", bookId);
		crequest.addParam("userid", userId);
		crequest.addParam("start", 0);
		crequest.execute();
	}

}
