/*
 * Shows one square post with its pictures, tags and a paged comment list, and lets the user
 * praise, share, manage and comment on it. onCreate reads the intent, builds the views and a
 * sectioned RecyclerView whose header holds the post pictures, then asks PlazaRequestManager for
 * the post; the onCardLoaded callback fills the header and starts loadComments. Sending a comment
 * runs onSendCommentClick, which checks phone binding, a 10 s limiter and the input, then requests
 * a voucher that onVoucherLoaded hands to CardCommentPublishMethod. Praise, comment and follow
 * state live in fields and go back on exit through the result intent and an EventBus post.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CardDetailAdapter;
import cn.qualelor.cartoon.adapter.comment.SquareCommentAdapter2;
import cn.qualelor.cartoon.bean.CardInfo;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.CommentUploadInfo;
import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.bean.PraiseInfo;
import cn.qualelor.cartoon.bean.SquareCardEventInfo;
import cn.qualelor.cartoon.bean.SquareCircleTimesBean;
import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.bean.SquareComment.SquareCommentInfo;
import cn.qualelor.cartoon.bean.TagInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.callback.CardDataListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.ImageUrlUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.CardOptionsDialog;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.dialog.CommentPermissionDialog;
import cn.qualelor.cartoon.dialog.DeleteDialog;
import cn.qualelor.cartoon.dialog.PostPermissionDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.TitleBarStyler;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request2.PlazaRequestManager;
import cn.qualelor.cartoon.stats.BookIdHolder;
import cn.qualelor.cartoon.stats.IntPair;
import cn.qualelor.cartoon.stats.LocalMediaList;
import cn.qualelor.cartoon.stats.ReadingState;
import cn.qualelor.cartoon.stats.SquareCardHolder;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.helper.TagHelper;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.CardCommentPublishMethod;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.RelativeLayoutSubClass;
import cn.qualelor.cartoon.widget.ShareDialog;
import cn.qualelor.cartoon.widget.TagGroup;
import cn.qualelor.cartoon.widget.emotion.XhsEmotionsKeyBoard;
import cn.qualelor.cartoon.widget.emotion.listener.EmoticonClickListener;
import cn.qualelor.cartoon.widget.emotion.utils.SimpleCommonUtils;
import cn.qualelor.cartoon.widget.emotion.view.EmoticonsEditText;
import cn.qualelor.cartoon.widget.emotion.view.FuncLayout;
import cn.qualelor.cartoon.widget.emotion.view.SimpleUserDefAppsGridView;

import com.gallezo.ARecyclerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 卡片详情Activity
 */
public class CardDetailActivity extends BaseActivity implements
		View.OnClickListener, SquareCommentAdapter2.CommentActionListener, CardDataListener,
		FuncLayout.OnFuncKeyBoardListener {
	// 头部标题
	private TextView titleText;
	ArrayList<WorkPic> workPics;
	private String sourceKey;
	/**
	 * Offset sent as "start" by loadComments; when cardType is 3 it also holds the comment id that
	 * highlightComment looks for, because readIntentExtras fills it from the same "start" extra.
	 */
	private String cardKey;
	/** 评论请求 */
	int startIndex = 0;
	List<SquareCommentInfo> commentInfos;

	private boolean isLoading;
	private boolean isRefreshing;
	int commentCount;
	/**
	 * Request type read from the intent (default 1) and sent as "type" with every comment list
	 * request; the value 3 makes initRecyclerView highlight one comment and show the "look all"
	 * footer.
	 */
	int cardType;
	int screenHeight;
	private int screenWidth;
	/**
	 * One fifth of the screen height in pixels, e.g. 1920 / 5 = 384; it is set in initViews.
	 */
	private int fifthHeight;
	private int pageIndex = 0;
	/**
	 * Index of the highlighted comment within the trimmed list, written by highlightComment.
	 */
	int highlightIndex;
	DeleteDialog deleteDialog;
	private boolean isPraised;
	int workId;

	private PromptDialog promptDialog;
	private int praiseCount;
	/**
	 * 是否圈子管理员指定
	 */
	private boolean isAdmin, showCircle;
	/**
	 * authorOnly and isSortDesc are passed straight into loadComments; authorOnly also filters
	 * which new comments onCommentLoaded shows.
	 */
	boolean authorOnly, isFixComment,
			showKeyboardFlag, isFooterVisible = true, showOnlyComment;
	/** 用户信息 */
	AppContext appContext;
	int userId;
	/** 点赞 */
	private ImageView praiseButton;
	/** 点赞数量 */
	private TextView praiseNumView;
	/** 评论数量 */
	private TextView commentNumView;

	private View backView;
	private String imgEventTag = "card_detail_img";
	private String commentEventTag = "card_detail_comment";
	private TextView sendView;
	EmoticonsEditText chatEditText;
	XhsEmotionsKeyBoard emotionKeyboard;
	/** 图片选择的grid */
	SimpleUserDefAppsGridView imageGrid;
	// 评论详情请求码
	private int replyRequestCode = 100;
	boolean isSortDesc = true;
	private List<String> imageUrls;
	private ArrayList<String> thumbUrls;
	private ImageView opusImage;
	private TextView shareText;
	private RelativeLayout contentLayout;
	ARecyclerView recyclerView;
	ARecyclerView cardImgList;
	LinearLayoutManager layoutManager;
	private CardDetailAdapter headerAdapter;
	com.gallezo.a.SectionedAdapter mergeAdapter;
	/** 评论适配器 */
	SquareCommentAdapter2 commentAdapter;
	/** 举报选中 */
	private PromptSelectTextDialog reportDialog;

	private CommentPermissionDialog commentMenuDialog;

	private PostPermissionDialog circleAdminDialog;
	private CardOptionsDialog moreDialog;

	private String[] reportReasons;

	private Intent intent;
	/** 是否是通知过来的 */
	boolean isFromNotice;
	int noticeFlag;
	PlazaRequestManager presenter;

	/** 作品信息 */
	CardInfo cardInfo;
	RelativeLayout titleLayout;
	private CircleDetailPostInfo postInfo;
	/** 作者是否关注 */
	public boolean concerned;
	/**
	 * Holds the replyId of the last comment acted on through onCommentAction.
	 */
	int delCommentPos;
	/** 头部Header图片用Gallery actionBar标签tagGroup */
	private TagGroup tagGroup;

	private CloseLockDialog cardDialog;
	private DisplayImageOptions displayOptions;
	CardFooterView footerHelper;
	private CardHeaderView headerHelper;
	private ShareDialog shareDialog;

	int position;

	PublishTimeLimiter commentTimer;
	CardCommentPublishMethod commentPublisher;

	TitleBarStyler fixCommentHelper;
	private com.transferee.b.Transferee imageTransferer;
	private FrameLayout headerContainer;
	FrameLayout footerContainer;
	private RelativeLayoutSubClass keyboardLayout;
	/**
	 * 表情切换
	 */
	EmoticonClickListener emoticonListener = new EmoticonInsertListener(
			this);

	/**
	 * 广场分享接口
	 */

	private UMShareListener shareListener = new ShareResultListener(this);
	/**
	 * Only its size is read here: onCommentLoaded appends a new comment in descending order only
	 * while this list holds fewer than 20 entries.
	 */
	List<SquareComment.SquareCommentInfo> localComments = new ArrayList<SquareComment.SquareCommentInfo>();

	/**
	 * 圈子统计辅助
	 */
	HomeEventReporter statHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters: numberFormat must exist before initRecyclerView gives it to the
		// comment adapter, readIntentExtras must run before initRecyclerView reads cardType and
		// startIndex, appContext must be set before setCurrentUserId, initViews must find the
		// views before initEmoticons and initRecyclerView use them, and commentAdapter must exist
		// before bindListeners sets its listener.
		super.onCreate(savedInstanceState);
		numberFormat = new DecimalFormat("#.0");//格式化点赞的显示
		setPageName("CardDetailActivity");
		// Registered before any request starts so the @Subscribe handlers below get events;
		// onDestroy unregisters it.
		EventBus.getDefault().register(mThis);
		presenter = new PlazaRequestManager(mThis, this);
		initImageLoader();
		setContentView(R.layout.ac_carddetail);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//键盘管理初始化
		//4.4及以上开启透明状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The bar's top padding from applyStatusBarHeight in initViews goes with this
			// translucent status bar.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		AppSettings.reportClickWork(this);
		commentTimer = new PublishTimeLimiter();//提交评论计时
		commentTimer.setToastResId(R.string.comment_time_space);
		// At most one comment every 10000 ms (10 s); tryPostWithToast shows comment_time_space
		// when a send is too early.
		commentTimer.setIntervalMillis(10000);
		mPageName = "CardDetailActivity";
		setPageName(mPageName);
		intent = getIntent();
		readIntentExtras();
		appContext = AppUtils.getAppContext(this);
		userId = appContext.getUserId();
		reportReasons = getResources().getStringArray(R.array.report_comment_2);
		statHelper = new HomeEventReporter(this); //广场统计
		MobclickAgent.onEvent(this, "event_plaza_rihuo");//广场日活
		sendReadStat();//帖子阅读统计
		initViews();
		initEmoticons();
		initRecyclerView();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the user id again on each resume, so a login or logout made on another screen
		// changes which comments the adapter treats as the user's own.
		if (commentAdapter != null) {
			if (appContext == null) {
				appContext = AppUtils.getAppContext(mThis);
			}
			commentAdapter.setCurrentUserId(appContext.getUserId());
		}
	}

	/**
	 * 读取Intent extras
	 */
	private void readIntentExtras() {
		// Missing extras fall back to work 0, start 0, type 1, position 0 and false flags.
		workId = intent.getIntExtra("work_id", 0);
		startIndex = intent.getIntExtra("start", 0);
		cardType = intent.getIntExtra("type", 1);
		position = intent.getIntExtra("position", 0);
		isFromNotice = intent.getBooleanExtra("is_from_notice", false);
		showCircle = intent.getBooleanExtra("show_circle", false);
		isFixComment = intent.getBooleanExtra("is_fix_comment", false);
		showKeyboardFlag = intent.getBooleanExtra("is_show_keyboard", false);

		// Only the fix-comment entry gets a TitleBarStyler here.
		if (isFixComment) {
			fixCommentHelper = new TitleBarStyler();
		}
	}

	protected void initImageLoader() {
		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888; images are not scaled, EXIF
		// rotation is applied and files are cached on disk. The same options go to the transferee
		// loader and to headerAdapter.
		displayOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.NONE).considerExifParams(true).cacheOnDisk(true)
				.resetViewBeforeLoading(true).build();
		com.transferee.loader.UniversalImageLoader.create(this, displayOptions);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		LinearLayout navLayout = (LinearLayout) findViewById(R.id.linlayoutbar);
		TitleBarStyler styler = new TitleBarStyler();
		// Pads the nav bar by the status bar height, needed because onCreate made the status bar
		// translucent on API 19+.
		styler.applyStatusBarHeight(mThis, navLayout);
		// screenWidth is later the base for picture sizes in buildPicUrls, buildThumbUrls and the
		// adapters.
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		fifthHeight = screenHeight / 5;//屏幕高度五分之一
		findViewById(R.id.btn_send).setVisibility(View.GONE);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);//标题
		backView = findViewById(R.id.back_img);//标题返回键
		titleText = (TextView) findViewById(R.id.title_txt);
		titleText.getPaint().setFakeBoldText(true);//设置粗体
		findViewById(R.id.tv_send_comment).setOnClickListener(this);//发送评论
		recyclerView = (ARecyclerView) findViewById(R.id.rv_card_detail);//评论列表
		opusImage = (ImageView) findViewById(R.id.iv_opus);//更多选项图标
		opusImage.setVisibility(View.VISIBLE);
		shareText = (TextView) findViewById(R.id.tv_share_card);//分享图标
		shareText.setVisibility(View.VISIBLE);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);//装载所有东西的大布局
		emotionKeyboard = (XhsEmotionsKeyBoard) findViewById(R.id.ek_bar);//底部总布局
		// These views all belong to the emoticon keyboard bar, so the praise button, counts and
		// input box come from emotionKeyboard and not from findViewById.
		sendView = emotionKeyboard.getSendView();//发送
		praiseButton = emotionKeyboard.getBtnPraise();//点赞按钮
		praiseNumView = emotionKeyboard.getPraiseNum();//点赞数量
		chatEditText = emotionKeyboard.getEtChat();//评论输入框
		commentNumView = emotionKeyboard.getTvAlreadyCommentNum();//评论数
	}

	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		titleLayout.setOnClickListener(this);
		backView.setOnClickListener(this);
		opusImage.setOnClickListener(this);
		shareText.setOnClickListener(this);
		// commentAdapter is only created in initRecyclerView, so this method must run after it.
		commentAdapter.setActionListener(this);
		recyclerView.setOnScrollListener(new LoadMoreScrollListener(this));
		praiseButton.setOnClickListener(this);
		sendView.setOnClickListener(this);
		// TextLimitWatcher watches every edit of the comment input.
		chatEditText.addTextChangedListener(new TextLimitWatcher(this));
	}

	/**
	 * 初始化RecyclerView
	 */
	private void initRecyclerView() {
		imageTransferer = com.transferee.b.Transferee.create(this);
		mergeAdapter = new com.gallezo.a.SectionedAdapter(this);
		// The list is kept disabled; rows and header views handle their own clicks.
		recyclerView.setEnabled(false);//不可点击
		commentAdapter = new SquareCommentAdapter2(this,
				R.layout.item_card_detail_comment_3_0, numberFormat);
		commentAdapter.setImageBrowser(imageTransferer);
		commentAdapter.setContainerWidth(screenWidth);
		// Coming from a comment notice, startIndex is treated as the id of the comment to
		// highlight, and the footer starts with its "look all" switch shown.
		if (cardType == 3) { // 从评论通知界面进入
			commentAdapter.setHighlightCommentId(startIndex);
			showOnlyComment = true;
		} else {
			showOnlyComment = false;
		}
		commentAdapter.setCurrentUserId(appContext.getUserId());
		mergeAdapter.addSection(commentEventTag, commentAdapter);

		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(mergeAdapter);

		// The header, its helpers, tagGroup, headerAdapter and the work info request are only set
		// up here when the network check passes; onCardLoaded uses all of them, so it relies on
		// this branch having run.
		if (NetworkUtils.checkNetwork(this)) {
			headerView = LayoutInflater.from(this).inflate(
					R.layout.header_card_detail_img, null);
			initHeader(headerView);
			initFootView(headerView);
			cardImgList = (ARecyclerView) headerView
					.findViewById(R.id.rvCardImg);
			tagGroup = (TagGroup) headerView.findViewById(R.id.tagGroups);
			cardImgList.useLinearLayout(this);
			recyclerView.addHeaderView(headerView);
			headerAdapter = new CardDetailAdapter(mThis,
					new ImageViewListProvider(this));
			headerAdapter.setTransferee(imageTransferer);
			// Item width is the screen width minus 24 dp, the same width buildPicUrls uses to
			// scale picture heights, e.g. 1080 − 72 = 1008 px at density 3.
			headerAdapter.setItemWidth(screenWidth
					- (int) DensityUtils.dpToPx(this, 24.0F));
			headerAdapter.setDisplayOptions(displayOptions);
			cardImgList.setAdapter(headerAdapter);
			presenter.loadWorkInfo(workId);
		}
	}

	/**
	 * 初始化Header视图
	 * 
	 * @param headerView
	 */
	private void initHeader(View headerView) {
		headerContainer = (FrameLayout) headerView
				.findViewById(R.id.fl_cardHeader);
		// The helper is built once and reused; only its listener is replaced on later calls.
		if (headerHelper == null) {
			headerHelper = new CardHeaderView(this,
					headerContainer, userId, showCircle);
		}
		headerHelper.setListener(new ProfileNavigationListener(this));
	}

	int pendingIndex;

	/**
	 * 初始化底部
	 * 
	 * @param headerView
	 */
	public void initFootView(View headerView) {
		footerContainer = (FrameLayout) headerView
				.findViewById(R.id.fl_cardFooter);
		//只看作者和查看全部评论的切换底部控件
		if (footerHelper == null) {
			// Built once; the "look all" visibility and listener are set again on every call.
			footerHelper = new CardFooterView(this,
					footerContainer);
		}
		// highlightComment may hide this switch later when the target comment is within the first
		// four.
		footerHelper.setLookAllVisible(showOnlyComment);
		footerHelper.setListener(new FilterChangeListener(this));
	}

	boolean isLoaded;

	/**
	 * 搜索Tag关联的作品
	 * 
	 * @param name
	 * 
	 * @param id
	 */
	void openTagRetrieve(String name, int id) {
		Intent retrieve = new Intent(this, ZpCircleRetrieveActivity.class);
		retrieve.putExtra("name", name);
		// The tag id travels as a String extra under "Tagid".
		retrieve.putExtra("Tagid", String.valueOf(id));
		AppUtils.startActivity(this, ZpCircleRetrieveActivity.class, retrieve);
		// The comment input and emoticon panel are reset so they are not left open while the tag
		// search opens.
		clearCommentInput();
	}

	@Override
	public void onCardLoaded(CardInfo cardInfo) {
		this.cardInfo = cardInfo;
		// A null card leaves the page as it is and no comments are requested.
		if (cardInfo != null) {
			headerHelper.bind(this.cardInfo);
			footerHelper.bindCard(this.cardInfo);
			bindTags(this.cardInfo.getWorks_tag());
			//判断是否圈子置顶
			this.noticeFlag = cardInfo.getIs_notice();
			concerned = cardInfo.isConcern();
			// Administer values 1 and 2 both count as admin; admins get expanded comment rows and
			// the permission dialogs in onCommentAction and showMoreMenu.
			isAdmin = cardInfo.getIs_administer() == 1
					|| cardInfo.getIs_administer() == 2;
			commentAdapter.setExpanded(isAdmin);
			commentCount = cardInfo.getComment_num();
			updateCommentCount(commentCount);
			int threadId = cardInfo.getThid();
			updateReadedCount(threadId);
			workPics = cardInfo.getWorks_pic();
			// A null or empty body becomes "" so the formatting calls below get a string.
			String content = TextUtils.isEmpty(cardInfo.getContent()) ? ""
					: cardInfo.getContent();
			content = StringUtils.formatText(content);
			String formatted = StringUtils.formatLinkText(this, content,
					titleText);

			/**
			 * 标题的处理
			 */
			if (formatted.contains(" 网页链接 ")) {
				if (formatted.equals(" 网页链接 ")) {
					titleText.setText("帖子详情");
				} else {
					formatted = formatted.replace(" 网页链接 ", "");
					formatted = formatted.replace("\n", "");
					titleText.setText(formatted);
				}

			} else {
				// The title is the text before the first "\n", or before the first "\r" if there
				// is no "\n"; e.g. "Hello\nworld" gives "Hello". With neither break, the title is
				// content as returned by formatText, not the link-formatted text.
				int pos = 0;
				if (formatted.contains("\n")) {
					pos = formatted.indexOf("\n");
					content = formatted.substring(0, pos);
				} else if (formatted.contains("\r")) {
					pos = formatted.indexOf("\r");
					content = formatted.substring(0, pos);
				}
				titleText.setText(content);
			}
			praiseCount = cardInfo.getPraise();//点赞的总数

			isPraised = cardInfo.getIs_praised() == 1;//是否已经点赞
			praiseButton.setSelected(isPraised);//点赞选中
			praiseNumView.setSelected(isPraised);
			setPraiseText(praiseCount);
			/**
			 * 帖子图片
			 */
			headerAdapter.setTitle(cardInfo.getWorks_pic_head());//头部图像
			// buildPicUrls must run before setItems because it stores each resized URL on its
			// WorkPic.
			buildPicUrls(workPics, cardInfo.getWorks_pic_head());
			headerAdapter.setItems(workPics);
			headerAdapter.setThumbUrls(imageUrls);
			/**
			 * 完成帖子图片设置
			 */
			headerAdapter.setUrls(buildThumbUrls(workPics,
					cardInfo.getWorks_pic_head()));
			headerAdapter.notifyDataSetChanged();
			// 加载作品下评论
			loadComments(false, false, authorOnly, isSortDesc);
		}
	}

	private List<String> buildPicUrls(ArrayList<WorkPic> workPics,
			String baseUrl) {
		// The list is created once and reused, and each call appends one URL per picture to it.
		if (imageUrls == null) {
			imageUrls = new ArrayList<String>();
		}
		// 以显示宽度为基准按比例计算图片高度
		int width = screenWidth - (int) DensityUtils.dpToPx(this, 24.0F);
		for (int i = 0; i < workPics.size(); i++) {
			WorkPic pic = workPics.get(i);
			// Height keeps the picture's aspect ratio at the display width, e.g. width 1008 and a
			// 2000×3000 picture give 1008 / 2000 × 3000 = 1512. The division is in double, so a
			// zero picture width gives infinity, which the int cast turns into Integer.MAX_VALUE.
			int height = (int) ((double) width / pic.getW() * pic.getH());
			// The URL asks for the full screen width with the height from the narrower display
			// width.
			String url = ImageUrlUtils.getResizedUrl(baseUrl
					+ pic.getThumb(), screenWidth, height);
			pic.setUrl(url);
			imageUrls.add(url);
		}
		return imageUrls;
	}
	
	//设置Tag样式
	private void bindTags(final List<TagInfo> list) {
		if (list == null || list.size() == 0) {
			tagGroup.setVisibility(View.GONE);
		} else {
			tagGroup.setVisibility(View.VISIBLE);
			showTags(list);
		}
		// The click listener is set even when the list is null or empty and the group is hidden.
		tagGroup.setOnTagClickListener(new TagClickListener(this, list));
	}

	private List<String> buildThumbUrls(ArrayList<WorkPic> workPics,
			String baseUrl) {
		if (thumbUrls == null) {
			thumbUrls = new ArrayList<String>();
		}
		// Unlike buildPicUrls, width and height here are both based on the full screen width, e.g.
		// 1080 and a 2000×3000 picture give 1620.
		int width = screenWidth;
		int sigleW = width / 2;
		for (int i = 0; i < workPics.size(); i++) {
			int height = (int) ((double) width / workPics.get(i).getW() * workPics
					.get(i).getH());
			String url = ImageUrlUtils.getResizedUrl(baseUrl
					+ workPics.get(i).getThumb(), width, height);
			thumbUrls.add(url);
		}
		return thumbUrls;
	}

	private DecimalFormat numberFormat;
	private InputMethodManager inputMethodManager;

	/**
	 * 设置点赞数量数字小于万用普通数字显示
	 * 
	 * @param praiseCount
	 */
	private void setPraiseText(int praiseCount) {
		String praiseStr = StringUtils.formatCount(praiseCount, numberFormat);
		praiseNumView.setText(praiseStr);
	}

	/**
	 * 加载作品下的评论列表
	 */
	public void loadComments(final boolean isUp, boolean isLoadCard,
			boolean checkUid, boolean sortDesc) {
		// The logged-in user's id is read fresh for each request.
		int userId = appContext.getUserId();//这里只是获取了用的id
		HashMap<String, String> map = new HashMap<String, String>();//构建评论请求参数
		map.put("userid", userId + "");
		map.put("work_id", workId + "");
		map.put("start", startIndex + "");
		// "0" requests descending order and "1" ascending.
		map.put("sort", sortDesc ? "0" : "1");
		map.put("type", String.valueOf(cardType));
		// The author filter dereferences cardInfo, so it must be non-null when checkUid is true.
		if (checkUid) {
			map.put("author", String.valueOf(cardInfo.getUserid()));
		}
		String url = UrlConfig.plazaCommentListUrl;
		// The request is tagged with this activity so onDestroy can cancel it through cancelTag.
		OkHttpUtils.get().url(url).params(map).tag(this).build()
				.execute(new CommentsCallback(this, isUp));
	}

	void updateCommentCount(int count) {
		// Text in the input hides the count, but a non-zero count makes it visible again below, so
		// the hiding only holds when count is 0.
		if (chatEditText.getText().length() > 0) {
			commentNumView.setVisibility(View.GONE);
		}
		if (count == 0) {
			commentNumView.setText(getResources().getString(
					R.string.card_none_comment));
		} else {
			commentNumView.setVisibility(View.VISIBLE);
			String commentStr = getResources().getString(
					R.string.already_comment_num);
			// already_comment_num is a format string that receives the count.
			String pageStr = String.format(commentStr, count);
			commentNumView.setText(pageStr);
		}
	}

	@Override
	protected void onBackKeyDown() {
		super.onBackKeyDown();
		// The result is set before the activity closes, so the caller gets the latest praise,
		// comment and follow state.
		returnResult();
	}

	/**
	 * 头部视图
	 */
	View headerView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			returnResult();
			AppUtils.finishActivity(this);
			break;
		case R.id.rl_title:
			clearCommentInput();
			break;
		case R.id.tv_send_comment:
			onSendCommentClick();
			break;
		case R.id.btn_click_praise://点赞
			// Logged-out users are sent to login and no praise request is made.
			if (!appContext.isUserLoggedInFlag()) {
				AppUtils.gotoLogin(this);
				return;
			}
			presenter.loadFavoriteState(workId);
			break;
		case R.id.iv_opus://更多选项
			showMoreMenu();
			break;
		case R.id.tv_share_card://分享
			shareCard();
			break;

		default:
			break;
		}
	}

	@Override
	public void onError(String errorInfo) {
		// This callback flips the praise state on the screen: a flip to praised sends statistics
		// and adds one, otherwise it subtracts one, e.g. 12 becomes 13 or 11. errorInfo then goes
		// to showGetScoreDialog.
		isPraised = !isPraised;
		if (isPraised) {
			sendPraiseStat();//点赞统计
			AppSettings.reportWorksCommentPraise(this);
			praiseNumView.setSelected(true);
			praiseCount++;
		} else {
			praiseNumView.setSelected(false);
			praiseCount--;
		}
		setPraiseText(praiseCount);
		praiseButton.setSelected(isPraised);
		JsonUtils json = new JsonUtils();
		json.showGetScoreDialog(errorInfo, this);
	}

	/**
	 * 显示更多选项菜单
	 */
	private void showMoreMenu() {
		if (cardInfo != null) {
			// isCurrent stays false on the admin path and is only worked out for the regular
			// options dialog.
			boolean isCurrent = false;
			if (cardInfo.getIs_administer() == 1
					|| cardInfo.getIs_administer() == 2) {
				// postInfo is built once from the first card and reused on later opens.
				if (postInfo == null) {
					postInfo = new CircleDetailPostInfo();
					postInfo.setId(cardInfo.getId());
					postInfo.setThid(cardInfo.getThid());
					postInfo.setUserid(cardInfo.getUserid());
					postInfo.setIsNotice(noticeFlag);
					
					//是否圈子热帖
					postInfo.setIs_circle_hot(cardInfo.getIs_circle_hot());
				}
				if (circleAdminDialog == null) {
					circleAdminDialog = new PostPermissionDialog(this,
							cardInfo.getIs_administer());
				}
				circleAdminDialog.bindPost(postInfo);
				circleAdminDialog
						.setNoticeListener(new ActionEventListener(this));
				circleAdminDialog
						.setDeleteListener(new FinishAfterEventListener(this));
				circleAdminDialog.show();
			} else {
				isCurrent = userId == cardInfo.getUserid();
				// The options dialog is created once, so the card and isCurrent it was given stay
				// fixed.
				if (moreDialog == null) {
					moreDialog = new CardOptionsDialog(cardInfo,
							mThis, isCurrent);
				}
				moreDialog.setChangeListener(new DeleteConfirmListener(this));
				moreDialog.show();
			}
		}
	}

	/**
	 * EventBus 事件处理
	 * 
	 * @param pair
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void delCardReasonEvent(IntPair pair) {
		// Any IntPair event tells the list screen about this post, passing true as the third
		// ReadingState argument, then closes this page.
		ReadingState readingState = new ReadingState(position,
				workId, true, isFromNotice);
		EventBus.getDefault().post(readingState);
		finish();
	}

	/**
	 * 发送点赞统计
	 */
	private void sendPraiseStat() {
		AppSettings.reportPlazaPraise(mThis);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("帖子详情点赞", "帖子详情点赞");
		String pv = "event_plaza_articledetails_to_praise_pv";
		String uv = "event_plaza_articledetails_to_praise_uv";
		EventSender.trackEvent(mThis, params, pv, uv, 285);
	}

	/**
	 * 返回结果
	 */
	private void returnResult() {
		// The values are written into the launching intent itself and returned with RESULT_OK.
		intent.putExtra("position", position);//位置
		intent.putExtra("isPraise", isPraised);//是否点赞
		intent.putExtra("work_id", workId);//卡片id
		intent.putExtra("comment_num", commentCount);//评论数
		intent.putExtra("praiseNum", praiseCount);//点赞数量
		intent.putExtra("isConcern", concerned);//是否关注

		setResult(Activity.RESULT_OK, intent);

		// The same state also goes out over EventBus, so subscribers that did not start this page
		// for a result get it too.
		SquareCardEventInfo info = new SquareCardEventInfo(praiseCount, isPraised, commentCount, position, workId, isFromNotice, concerned);
		EventBus.getDefault().post(new SquareCardHolder(info));

	}

	private String validateContent(String content) {
		// Empty content shows CONTENT_IS_NULL and gives null, which canSendComment treats as a
		// refusal.
		if (StringUtils.isEmpty(content)) {
			AppUtils.showToast(mThis,
					getString(R.string.CONTENT_IS_NULL));
			return null;
		}
		return content;
	}

	/**
	 * 点击发送评论
	 */
	private void onSendCommentClick() {
		//绑定手机号码
		if (TextUtils.isEmpty(appContext.getMobile())) {
			AppUtils.showBindPhone(this);
			return;
		}
		// Returns without sending when the last send was under the limiter's interval ago.
		if (!commentTimer.tryPostWithToast(appContext, true)) {
		//计时停顿
			return;
		}
		// The publisher is created here and only here, so onVoucherLoaded relies on this method
		// having run first.
		if (commentPublisher == null) {
			commentPublisher = new CardCommentPublishMethod(mThis);
		}
		if (commentTimer == null) {
			commentTimer = new PublishTimeLimiter();
			commentTimer.setToastResId(R.string.reply_time_space);
			commentTimer.setIntervalMillis(10000);
		}
		// Covers login state and empty input; both refusals show their own message.
		if (!canSendComment()) {
			return;
		}
		// The current time divided by 1000 is sent as a string; the upload voucher is delivered
		// later to onVoucherLoaded.
		presenter.loadPlazaWorks((StringUtils.getCurrentTime() / 1000) + "");
	}

	/**
	 * 上传凭证加载成功
	 */
	@Override
	public void onVoucherLoaded(OssVoucherInfo voucherInfo) {
		// The comment is built from the input box and image grid at the moment the voucher
		// arrives, not when send was tapped.
		CommentUploadInfo commentInfo = buildCommentInfo();
		commentPublisher.setOnPublishResultListener(new PublishResultListener(
				this));
		commentPublisher.setData(commentInfo, voucherInfo);
		commentPublisher.start();
	}

	@Override
	public void onCommentLoaded(SquareComment.SquareCommentInfo commentInfo) {
		// The total rises even when the author-only filter keeps the new comment out of the list.
		commentCount++;
		updateCommentCount(commentCount);
		if (!authorOnly || commentInfo.isAuthor()) {
			// Descending order adds through addComment while localComments holds fewer than 20
			// entries; ascending order always puts it at the top.
			if (isSortDesc) {
				if (localComments.size() < 20) {
					commentAdapter.addComment(commentInfo);
				}
			} else {
				commentAdapter.addCommentToTop(commentInfo);
			}
			mergeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 创建水印目录
	 */
	final void createWatermarkDir() {
		// Builds the path SD_ROOT_PATH/ksPhone/watermark with the platform separator.
		FileUtils.createDir(AppSettings.SD_ROOT_PATH + File.separator
				+ "ksPhone" + File.separator
				+ "watermark");
	}

	@Override
	public void onStart3() {

	}

	/**
	 * 构建评论上传信息
	 */
	public CommentUploadInfo buildCommentInfo() {
		CommentUploadInfo info = new CommentUploadInfo();
		int pageCount = 0;
		int userid = appContext.getUserId();
		// The image paths come from the grid added to the keyboard in initEmoticons.
		List<String> imgPathString = imageGrid.getmImgPathString();//获取图片路径
		// No picture list counts as zero pages.
		if (imgPathString == null) {
			pageCount = 0;
		} else {
			pageCount = imgPathString.size();
		}
		info.setUserid(userid);//用户id
		info.setContent(chatEditText.getText().toString());//内容
		info.setWork_id(workId);//卡片id
		info.setDeviceid(appContext.getIshumeiDeviceId());//设备id
		info.setPage_count(pageCount);//图片数量
		info.setImgPath(imgPathString);
		return info;
	}

	public boolean canSendComment() {
		boolean flag = true;
		// Logged-out users have their input cleared, and OpenLoginRunnable runs 200 ms later on a
		// new Handler.
		if (!AppContext.getInstance().isUserLoggedInFlag()) {
			clearCommentInput();
			new Handler().postDelayed(new OpenLoginRunnable(this), 200);
			flag = false;
			return flag;
		}
		// Text is required only when no image is picked; a comment with images may have empty
		// text.
		if (imageGrid.getmImgPaths() == null
				|| imageGrid.getmImgPaths().size() <= 0) {
			int length = chatEditText.getText().length();
			if (length == 0) {
				AppUtils.showToast(this, getResources().getString(R.string.square_comment_alert));
				flag = false;
				return flag;
			}

			String content = validateContent(chatEditText.getText().toString());
			if (content == null) {
				flag = false;
				return flag;
			}
		}
		return flag;
	}

	/**
	 * 清空输入框
	 */
	final void clearCommentInput() {
		chatEditText.setText("");
		chatEditText.clearFocus();
		// Resetting the keyboard bar also closes any open emoticon or image panel.
		emotionKeyboard.reset();
	}

	/**
	 * Item 点击事件处理
	 */
	@Override
	public void onReplyClick(int position, int floor, int replyId,
			int replyToId) {
		clearCommentInput();
		// commentType carries replyToId; the result comes back to onActivityResult under
		// replyRequestCode (100).
		Intent replyIntent = new Intent(this, CardCommentDetailActivity.class);
		replyIntent.putExtra("commentId", replyId);
		replyIntent.putExtra("commentType", replyToId);
		replyIntent.putExtra("floor", floor);
		replyIntent.putExtra("position", position);
		replyIntent.putExtra("look_original", false);
		startActivityForResult(replyIntent, replyRequestCode);
	}

	/**
	 * 处理评论详情返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Umeng share API receives every result so its share callbacks can finish.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == replyRequestCode) {
				if (data != null) {
					if (data.hasExtra("position")) {
						// Defaults are position −1 and reply count 0; a reply count of −1 from the
						// detail page means the comment was deleted.
						int commentPosition = data
								.getIntExtra("position", -1);
						int replyCount = data.getIntExtra("reply_count", 0);
						boolean isPraise = data.getBooleanExtra("is_praise",
								false);
						int support = data.getIntExtra("support", 0);
						List<SquareCommentInfo> list = commentAdapter
								.getComments();
						// Praise state and support count are copied back only when the list is
						// longer than the returned position.
						if (list != null && list.size() != 0
								&& list.size() > commentPosition) {
							list.get(commentPosition).setIs_praise(isPraise);
							list.get(commentPosition).support = support;
							mergeAdapter.notifyDataSetChanged();
						}
						if (replyCount != -1) { // 未删除评论
							if (commentAdapter.getComments() != null
									&& commentAdapter.getComments().size() != 0) {
								commentAdapter.getComments()
										.get(commentPosition).reply_count = replyCount;
							}
							mergeAdapter.notifyDataSetChanged();
						} else { // 已删除评论
							// A deleted comment is removed only when a real position came back.
							if (commentPosition != -1) {
								commentAdapter.removeComment(commentPosition);
							}
							mergeAdapter.notifyDataSetChanged();
						}
					}
				}
			} else if (requestCode == 10) {
				imageGrid.onActivityResult(requestCode, data);
				emotionKeyboard.showImgNum();
			} else if (requestCode == 130) {
				imageGrid.onActivityResult(requestCode, data);
				emotionKeyboard.showImgNum();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only from_type 1 is forwarded to the image grid; other values are ignored.
		int requestCode = intent.getIntExtra("from_type", 0);
		if (requestCode == 1) {
			if (intent != null && imageGrid != null) {
				imageGrid.onActivityResult(requestCode, intent);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCardImgEvent(LocalMediaList localMediaList) {
		if (imageGrid != null) {
			imageGrid.onCardImg(localMediaList.getMediaList());
			emotionKeyboard.showImgNum();
		}
	}

	/**
	 * 评论操作事件处理
	 */
	@Override
	public void onCommentAction(int index, boolean foldFlag,
			int replyId, SquareCommentInfo commentInfo) {
		delCommentPos = replyId;
		if (!appContext.isUserLoggedInFlag()) {
			AppUtils.gotoLogin(this);
			return;
		}
		int userId = appContext.getUserId();
		// Admins get the permission menu; others get a delete confirmation when foldFlag is set,
		// or the report dialog with the report_comment_2 reasons otherwise.
		if (isAdmin) {
			showCommentDialog(foldFlag, index, replyId, commentInfo);
		} else if (foldFlag) {
			if (promptDialog == null) {
				deleteDialog = new DeleteDialog(this);
			}
			deleteDialog.setFirstTitleRes(R.string.del_comment);
			deleteDialog.setSecondTitleRes(R.string.isDel_comment);
			deleteDialog
					.setCallback(new ConfirmCancelListener(this,
							userId, index));
			deleteDialog.show();
		} else {
			reportDialog = new PromptSelectTextDialog(this, -1,
					reportReasons, new ReportPromptListener(
					this, index));
			reportDialog.setTitleTxt(R.string.report_title);
			reportDialog.setListTextColor(true, R.color.copyrights);
			reportDialog.show();
		}
	}

	/**
	 * 删除评论回调
	 */
	@Override
	public void onCount(int position) {
		// Removes the row, lowers the total by one and closes the delete dialog if it is still
		// showing.
		commentAdapter.removeComment(position);
		mergeAdapter.notifyDataSetChanged();
		commentCount--;
		updateCommentCount(commentCount);
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
		}
	}

	@Override
	public void onEmpty() {
		// FinishActivityRunnable is posted to run after 1000 ms.
		new Handler().postDelayed(new FinishActivityRunnable(this), 1000);
	}

	/**
	 * 评论点赞
	 */
	@Override
	public void onCommentTap(int position, int id, int topic_id) {
		if (!appContext.isUserLoggedInFlag()) {
			AppUtils.gotoLogin(this);
		} else {
			String url = UrlConfig.setCommentPraiseUrl;
			// The request is signed and sends the user id, comment id and topic type;
			// PraiseCallback also receives the topic id and row position.
			OkHttpUtils.post().url(url)
					.addParams("userid",
							String.valueOf(appContext.getUserId()))
					.addParams("comment_id", String.valueOf(id))
					.addParams("type", String.valueOf(topic_id)).sign(true, null)
					.build().execute(new PraiseCallback(this, this, PraiseInfo.class, topic_id, position));

		}
	}

	final void sendCommentPraiseStat() {
		HashMap<String, String> param = new HashMap<String, String>();
		// The event is tracked with its pv and uv ids plus 334, and the comment praise report goes
		// out as well.
		param.put("帖子_评论点赞按钮", "帖子_评论点赞按钮");
		String pv = "event_works_comment_praise_but_pv";
		String uv = "event_works_comment_praise_but_uv";
		EventSender.trackEvent(mThis, param, pv, uv, 334);
		AppSettings.reportWorksCommentPraise(this);
	}

	private void showCommentDialog(boolean operated, int index,
			int replyId, SquareCommentInfo commentInfo) {
		// A new dialog is built each time for the comment tapped; its delete action goes to
		// ItemDeleteListener with the row index.
		commentMenuDialog = new CommentPermissionDialog(this, commentInfo);
		commentMenuDialog
				.setListener(new ItemDeleteListener(this, index));
		commentMenuDialog.show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onImgDeleteEvent(BookIdHolder idHolder) {
		// Removes the image whose id arrives in the event and updates the count on the keyboard
		// bar.
		imageGrid.removeImgList(idHolder.getBookId());
		emotionKeyboard.showImgNum();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (commentMenuDialog != null) {
			commentMenuDialog = null;
		}
		// The viewer is destroyed and cleared so it does not outlive the activity.
		if (imageTransferer != null) {
			imageTransferer.destroy();
			imageTransferer = null;
		}
		EventBus.getDefault().unregister(mThis);
		// Drops any comment list request still in flight, since those requests are tagged with
		// this activity.
		OkHttpUtils.getInstance().cancelTag(this);
	}

	/**
	 * 定位并高亮指定评论
	 */
	public List<SquareCommentInfo> highlightComment(
			List<SquareCommentInfo> comments) {
		final List<SquareCommentInfo> preCommentInfos = new ArrayList<SquareCommentInfo>();
		int highlightIndex = 0;
		// Finds the last comment whose id equals startIndex; if none matches, the index stays 0
		// and the list is left untrimmed.
		for (int i = 0; i < comments.size(); i++) {
			if (startIndex == comments.get(i).id) {
				highlightIndex = i;
			}
		}
		// When the target sits past the fourth row, every comment more than three rows above it is
		// dropped and the target is flagged, e.g. a target at index 5 loses rows 0 and 1 and moves
		// to index 3.
		if (highlightIndex > 3) {
			for (int i = 0; i < comments.size(); i++) {
				if (i < highlightIndex - 3) {
					preCommentInfos.add(comments.get(i));
				}
			}
			comments.removeAll(preCommentInfos);
			for (int i = 0; i < comments.size(); i++) {
				if (startIndex == comments.get(i).id) {
					this.highlightIndex = i;
					comments.get(i).isHelightShow = true;
				}
			}
		} else { // 小于等于3条评论显示
			this.highlightIndex = highlightIndex;
			showOnlyComment = false;
			footerHelper.setLookAllVisible(showOnlyComment);
		}
		return comments;
	}

	@Override
	public void onMessage(String message) {
		Toast.makeText(mThis, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 发送阅读统计数据
	 */
	private void sendReadStat() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("广场_虫圈_帖子阅读", "广场_虫圈_帖子阅读");
		String pv = "event_plaza_circle_article_read_pv";
		String uv = "event_plaza_circle_article_read_uv";
		EventSender.trackEvent(this, params, pv, uv,
				262);
		MobclickAgent.onEvent(mThis, "event_works");
	}

	/**
	 * 分享卡片
	 */
	private void shareCard() {
		if (cardInfo != null) {
			// A share counts toward statistics only when statHelper exists.
			if (statHelper != null) {
				statHelper.reportSuperS2("帖子分享次数", 542);
			}
			ShareContent shareContent = ShareHelper.buildCardShare(this,
					cardInfo);
			//获取分享dialog，如果没有就创建一个新的
			if (shareDialog == null) {
				// The dialog is created once and keeps the share listener set here.
				shareDialog = new ShareDialog(this, new ShareAction(
						this));
				shareDialog.setOnShareListener(shareListener);
			}
			// The second flag is true only when the post has at least one picture.
			if (cardInfo == null || cardInfo.getWorks_pic() == null
					|| cardInfo.getWorks_pic().size() <= 0) {
				shareDialog.setCardShare(true, false);
			} else {
				shareDialog.setCardShare(true, true);
			}
			//在dialog中存储上待分享的信息
			shareDialog.setUmengContent(shareContent);
			//显示dialog
			shareDialog.show();
		}
	}

	/**
	 * 初始化表情控件
	 */
	public void initEmoticons() {
		// Must run after initViews has found emotionKeyboard; the image grid added here is the one
		// buildCommentInfo and canSendComment read.
		SimpleCommonUtils.initEmoticonsEditText(emotionKeyboard.getEtChat());
		emotionKeyboard.setAdapter(SimpleCommonUtils.getCommonAdapter(
				CardDetailActivity.this, emoticonListener));
		emotionKeyboard.addOnFuncKeyBoardListener(this);
		if (imageGrid == null) {
			imageGrid = new SimpleUserDefAppsGridView(this);
		}
		emotionKeyboard.addFuncView(imageGrid);
	}

	@Override
	public void OnFuncPop(int height) {
		// Both panel callbacks only pass the open state on to the keyboard bar.
		emotionKeyboard.onFuncChange(true);
	}

	@Override
	public void OnFuncClose() {
		emotionKeyboard.onFuncChange(false);
	}

	/**
	 * 动态显示Item个数,
	 * 
	 * @param tags
	 *            标签列表
	 */
	public void showTags(final List<TagInfo> tags) {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// This holds the screen width in pixels, despite its name.
		int densityDpi = metrics.widthPixels;//宽度像素
		int tagTextSize = tagGroup.getTagTextSize();
		int horizontalSpacing = tagGroup.getHorizontalSpacing();//单个tag间的间隔
		int horizontalPadding =tagGroup.getHorizontalPadding();//tag中文字的左右边距
		int textlength = 0;
		// Estimates the row width as padding on both sides plus text plus spacing per tag,
		// counting any name over 6 characters as 7; e.g. size 30, padding 10 and spacing 8 give 20
		// + 90 + 8 = 118 for a 3-character tag.
		for (int i = 0; i < tags.size(); i++) {
			String text = tags.get(i).getTag_name();
			if (text.length() > 6) {//单个tags长度大于6,这里只考虑了中文的情况
				textlength += horizontalPadding * 2 + tagTextSize * 7 + horizontalSpacing;
			} else {
				textlength = textlength + horizontalPadding * 2 + (tagTextSize
						* text.length()) + horizontalSpacing;
			}
		}

		// Full names are used when the estimate plus 10 px fits the screen width; otherwise
		// TagHelper supplies the cut names.
		if (textlength + 10 < densityDpi) {
			List<String> tagNamesList = TagHelper.getTagNames(tags);
			tagGroup.setTags(tagNamesList);
		} else {
			List<String> tagNamesList = TagHelper.getCutTagNames(tags);
			tagGroup.setTags(tagNamesList);

		}
	}

	/**
	 * 登录状态下记录帖子阅读次数
	 */
	private void updateReadedCount(int thid) {
		int readedbumbers = 0;
		int writeBumbers = 0;
		int isshow3 = 0;
		int isshow10 = 0;
		// Only logged-in users have reads counted; the stored count goes up by one, e.g. 2 becomes
		// 3, or 1 when nothing is stored, while both shown flags are kept.
		if (appContext.isUserLoggedInFlag()) {
			SquareCircleTimesBean timesBean = getTimesBean(thid);//广场阅读圈子帖子次数
			if (timesBean != null) {
				readedbumbers = timesBean.getReadedbumber();//阅读
				isshow3 = timesBean.getIsshown3();
				isshow10 = timesBean.getIsshown10();
			}
			readedbumbers++;
			writeBumbers = readedbumbers;
			saveReadTimes(isshow3, isshow10, writeBumbers, thid);
		}
	}

	private SquareCircleTimesBean getTimesBean(int thid) {
		return appContext.getApiClient().findSquareTimes(thid);
	}

	private void saveReadTimes(int isshow3, int isshow10, int writeBumbers,
			int thid) {
		// A new record is written with the post id as cid and the device's unique id.
		SquareCircleTimesBean timesBean = new SquareCircleTimesBean();
		timesBean.setIsshown3(isshow3);
		timesBean.setIsshown10(isshow10);
		timesBean.setReadedbumber(writeBumbers);
		timesBean.setCid(thid);
		timesBean.setDevicenumber(appContext.getUniqueId());
		appContext.getApiClient().saveSquareTimes(timesBean);
	}

}
