/*
 * Runs a comic reader screen that shows one book's chapter pages either in a swipe pager or in a
 * vertical scroll list. Both views draw from one shared images list. Chapter loads go through
 * ChapterLoader, from the download store or the network, and come back in onImagesLoaded, which
 * merges pages in by load direction. A locked chapter opens a buy or recharge dialog, or buys
 * automatically through requestPayIdent and then confirmBuyChapter. Around the pages the activity
 * runs the menus, bullet comments (danmaku), the chapter catalogue in a right sliding menu,
 * quality, night mode, favourites, likes and comment counts. It saves reading progress and history
 * when the reader leaves.
 */
package cn.qualelor.cartoon.imagepages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.ImageDanmuBean;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.bean.ReadedChapterRecordBean;
import cn.qualelor.cartoon.bean.ShareRuleInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.ImageUtils;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.danmaku.DanmakuPlayer;
import cn.qualelor.cartoon.danmaku.DanmuManager;
import cn.qualelor.cartoon.dialog.ChapterLockDialog;
import cn.qualelor.cartoon.dialog.CollectRemindDialog;
import cn.qualelor.cartoon.dialog.LockChapterDialog;
import cn.qualelor.cartoon.dialog.PayLockDialog;
import cn.qualelor.cartoon.dialog.PayLockDialog2;
import cn.qualelor.cartoon.dialog.PushPermissionDialog;
import cn.qualelor.cartoon.dialog.ScreenShotDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.NightModeOverlay;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.request.PageUrlRequest;
import cn.qualelor.cartoon.service.TypeBroadcastReceiver;
import cn.qualelor.cartoon.stats.ReadingReporter;
import cn.qualelor.cartoon.ui.ColleagueSyncState;
import cn.qualelor.cartoon.ui.cartoon.ReadFinishdActivity;
import cn.qualelor.cartoon.ui.collect.CollectFragment;
import cn.qualelor.cartoon.ui.collect.CollectManager2;
import cn.qualelor.cartoon.ui.comment.CartoonAllCommentActivity;
import cn.qualelor.cartoon.ui.download.DownloadQueue;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.umeng.ChannelStats;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.umeng.UmengAnalytics;
import cn.qualelor.cartoon.widget.AutoListView;
import cn.qualelor.cartoon.widget.LoadingAnimDialog;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.d.a.a.volley.VolleyDispatcher;
import com.d.http.client.LoadingDialog2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.viewpagerindicator.TouchViewPager;

import danmaku.engine.core.controller.BitmapSource;
import danmaku.engine.core.data.model.CommentContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own TextWatcher for both danmaku edit boxes, its own global layout listener
 * on the decor view (to lift the edit bar above the soft keyboard), and its own editor action
 * listener (to send on Enter).
 */
public class ImagePagerActivity extends com.jeremyfeinstein.slidingmenu.lib.a.SlidingFragmentActivity implements TextWatcher,
		ViewTreeObserver.OnGlobalLayoutListener, TextView.OnEditorActionListener {

	/**
	 * Load direction codes kept in loadDirection: LOAD_PREVIOUS puts a chapter's images in front
	 * of the list, LOAD_NEXT appends them, LOAD_CURRENT merges them by image id.
	 */
	static final int LOAD_NEXT = 1;
	static final int LOAD_PREVIOUS = -1;
	static final int LOAD_CURRENT = 0;
	/**
	 * When true, loadChapters builds the catalogue from downloaded chapters even if the network is
	 * up.
	 */
	private static boolean loadLocalOnly;
	private static final String STATE_POSITION = "STATE_POSITION";
	private static final String EXTRA_BOOK_NAME = "bookname";
	private static final String EXTRA_BOOK_THUMB = "bookthumb";
	private static final String EXTRA_AUTHOR = "author";
	/**
	 * Read modes: READ_MODE_PAGER shows pagerModeLayout with the ViewPager, READ_MODE_SCROLL shows
	 * scrollModeLayout with the list; the choice is stored in preferences under readModeKey.
	 */
	static final int READ_MODE_PAGER = 0;
	static final int READ_MODE_SCROLL = 1;
	public static final String TAG = "ImagePagerActivity";
	public static final String EXTRA_IMAGES = "images";
	private static final int MAX_ALPHA = 255;
	private static final int ALPHA_STEP = 10;
	private static final int AUTO_SCROLL_OFF = 0;
	private static final int AUTO_SCROLL_ON = 1;
	/**
	 * Set by startFromIds to drop repeated launches; it stays set until the new activity's
	 * onResume clears it, and while it is set onResume shows the loading dialog.
	 */
	private static boolean isStarting;
	private static final int MAX_BRIGHTNESS = 255;

	/** 弹幕输入框 */
	EditText danmaEdit;
	/** 横屏弹幕输入框 */
	EditText danmaEditLandscape;
	/** 发送 */
	TextView sendText;
	/** 底部设置布局 */
	LinearLayout bottomEditLayout;
	LinearLayout settingLayout;
	LinearLayout settingLayoutLandscape;
	BookImageInfo currentImage;
	View decorView;
	int pageState;
	boolean pageScrolling;
	protected String bookName;
	protected String bookThumb;
	protected String author;
	protected boolean isFromDown;
	/**
	 * Loads chapter images from local downloads (loadChapter) or the network (refreshChapter) and
	 * reports back through the listener set in setLoaderListener.
	 */
	ChapterLoader chapterLoader;
	/**
	 * The pager adapter and listAdapter get the same images list, so every change to images must
	 * be followed by notifyDataSetChanged on the adapter that is visible.
	 */
	ImagePagerAdapter pagerAdapter;
	String imagesUrl;
	protected DisplayImageOptions imageOptions;
	ArrayList<ImageDanmuBean> danmuList;
	DanmuManager danmuManager;
	PayDialogBean payDialogBean;
	/**
	 * paySetId, payUsePosition and payPosition hold the arguments of the last showRechargeDialog
	 * call, so onActivityResult can reopen the pay dialog with the same target after a recharge.
	 */
	boolean paySetId;
	boolean payUsePosition;
	int payPosition;
	VolleyDispatcher requestDispatcher;
	private View pagerModeLayout;
	private View scrollModeLayout;
	AutoListView scrollListView;
	private ImageGridAdapter listAdapter;
	TouchViewPager viewPager;
	boolean isLoadingShowing;
	CollectRemindDialog collectRemindDialog;
	protected Activity activity;
	protected int lastColorIndex;
	protected int selectedColorIndex;
	protected LinearLayout colorLayout;
	protected String[] qualityNames;
	TextView collectText;
	TextView collectTextLandscape;
	TextView shareButton;
	/** 切换清晰流畅模式 */
	TextView editorButton;
	PushPermissionDialog pushPermissionDialog;
	RelativeLayout rootLayout;
	private int screenHeight;
	private int screenWidth;
	private LinearLayout brightnessLayout;
	private LinearLayout brightnessLayoutLandscape;
	private ImageView brightnessIcon;
	private ImageView brightnessIconLandscape;
	private TextView brightnessText;
	private TextView brightnessTextLandscape;
	TextView shareRewardText;
	ShareRuleInfo shareRuleInfo;
	HomeEventReporter eventReporter;
	/** 键盘弹出时的滚动距离 */
	private int keyboardScrollY;
	NightModeOverlay nightModeOverlay;
	private ReadingReporter readingReporter;
	private TypeBroadcastReceiver brightnessReceiver;
	private long resumeTime;
	private PublishTimeLimiter clickLimiter;
	ScreenShotDialog screenShotDialog;
	private int savedIndex;
	String danmaDraft;
	String danmaDraftLandscape;
	/** 退出按钮 */
	View backLayout;
	LinearLayout topMenu;
	private RelativeLayout topMenuContent;
	LinearLayout bottomMenu;
	private ImageView screenshotButton;
	RelativeLayout pagerRootLayout;
	RelativeLayout bottomMenuLandscape;
	Animation menuInAnim;
	Animation footInAnim;
	Animation menuOutAnim;
	Animation footOutAnim;
	/** 底部设置滑入 */
	Animation settingInAnim;
	/** 底部设置滑出 */
	Animation settingOutAnim;
	/** 底部评论条滑入 */
	Animation commentInAnim;
	/** 底部评论条滑出 */
	Animation commentOutAnim;
	AppContext appContext;
	/** 评论数量 */
	TextView commentNumText;
	TextView portraitText;
	TextView landscapeText;
	private TextView verticalMoveText;
	private TextView horizontalMoveText;
	private int retryCount;
	ChapterLockDialog lockDialog;
	PayLockDialog2 rechargeDialog;
	LockChapterDialog lockDialogLandscape;
	PayLockDialog rechargeDialogLandscape;
	CartoonBookDetailInfo bookDetail;
	/**
	 * Direction of the chapter load in progress (LOAD_PREVIOUS, LOAD_CURRENT or LOAD_NEXT);
	 * getTargetChapterPosition and onImagesLoaded both read it.
	 */
	int loadDirection;
	/**
	 * Set to -1 when paging back past the first image and to 1 when paging forward past the last;
	 * in a LOAD_CURRENT merge, -1 makes new images go in at the front.
	 */
	int turnDirection;
	/**
	 * Guard against overlapping chapter loads; switchChapter refuses to start while it is true,
	 * and it is cleared on an unlocked load or when no target chapter exists.
	 */
	boolean isLoadingChapter;
	/** 屏幕下方评论条 */
	RelativeLayout snackLayout;
	/** 点赞 */
	TextView praiseText;
	/** 评论 */
	private TextView snackCommentText;
	private ShareDialog shareDialog;
	/** 章节popup */
	View chapterPopup;
	ListView chapterListView;
	/** 显示章节信息 */
	private TextView chapterInfoText;
	/** 目录排序 */
	private RelativeLayout chapterSortLayout;
	private RelativeLayout editLayout;
	/** 目录排序指示图标 */
	private ImageView chapterSortIcon;
	/** 目录排序文字 */
	private TextView chapterSortText;
	ChapterListAdapter chapterAdapter;
	private LinearLayout collectLayout;
	private LinearLayout collectLayoutLandscape;
	/** 判断是否收藏 */
	CheckBox collectCheck;
	CheckBox collectCheckLandscape;
	private LinearLayout catalogLayout;
	private LinearLayout catalogLayoutLandscape;
	ImageView guideImage;
	ViewPager.OnPageChangeListener pageChangeListener;
	/** 阅读引擎 */
	DanmakuPlayer danmakuPlayer;
	BitmapSource danmakuView;
	/** 弹幕布局 */
	View danmaLayout;
	/** 弹幕操作 */
	View danmaOpLayout;
	/** 弹幕字数统计 */
	TextView danmaNumText;
	TextView danmaNumTextLandscape;
	RelativeLayout progressLayout;
	/** 进度 */
	TextView progressText;
	/** 进度数量 */
	TextView progressNum;
	/** 发送按钮 */
	Button editButton;
	RadioButton danmuToggle;
	RadioButton danmuToggleLandscape;
	TextView bookNameText;
	TextView chapterNameText;
	RadioGroup qualityGroup;
	RadioButton smoothButton;
	RadioButton normalButton;
	RadioButton highButton;
	boolean isDanmaMenuShown;
	int displayHeight;
	int displayWidth;
	int chapterListTopOffset = 115;
	/**
	 * All loaded page images in reading order, possibly across several chapters; currentPosition
	 * indexes into this list.
	 */
	List<BookImageInfo> images = new ArrayList<>();
	int readMode = READ_MODE_PAGER;
	int readDirection = 1;
	/**
	 * refreshChapterInfo fetches the comment count and like state again whenever the current
	 * chapter's cid differs from this value.
	 */
	int loadedCid = -1;
	int pageStep = 1;
	int danmaSpeed = 15;
	/** 竖屏状态 */
	int orientation = 1;
	int guideCount = 0;
	long sendDelay = 100L;
	boolean isMenuShown = false;
	boolean isDanmaEditing = false;
	/**
	 * Index of the current image in images; the scroll list has one header row, so list position
	 * equals currentPosition + 1.
	 */
	int currentPosition = 0;
	int pageCount = 0;
	int bookId = -1;
	int chapterId = -1;
	/**
	 * Chapter position from the "cpos" extra (default 1), replaced by the saved STATE_POSITION
	 * when the activity is recreated.
	 */
	int chapterPosition = -1;
	/**
	 * Starts true so that no progress or history is saved until an unlocked chapter has loaded.
	 */
	private boolean isChapterLocked = true;
	ArrayList<CartoonBookChapterInfo> chapters = null;
	LoadingAnimDialog loadingDialog = null;
	/**
	 * When true, onResume reloads the like state and, for a logged-in user, closes any showing
	 * purchase dialog and reloads the chapter; onActivityResult clears it for one resume when a
	 * recharge returns no data.
	 */
	boolean refreshOnResume = true;
	/**
	 * One-shot flag: when set, the next onResume leaves the menus open and then resets the flag.
	 */
	boolean skipHideOnResume = false;
	String lastDanmaText = "";
	FlyState flyState = FlyState.Fly_Idle;
	protected String pageName = "ImagePagerActivity";
	protected View[] colorButtons = new View[6];
	protected View[] colorChecks = new View[6];
	protected int[] colors = new int[6];
	/**
	 * Image quality as the radio buttons map it: 0 high, 1 normal, 2 smooth.
	 */
	protected int quality = 2;
	protected String prefsName = "image_pager_data";
	protected String qualityKey = "quality_key";
	protected String lightKey = "light_key";
	protected String readModeKey = "readmode_key";
	private int lastQuality = -1;
	/**
	 * When true, the catalogue is shown with higher chapter indexes first and the sort label reads
	 * "倒序".
	 */
	boolean isReverseOrder = true;
	int qualityNormal = 1;
	int qualitySmooth = 2;
	private Handler danmaHandler = null;
	/**
	 * Auto page timer; startAutoScroll schedules autoScrollTask with autoScrollDelay ms before the
	 * first run and autoScrollPeriod ms between runs.
	 */
	private Timer autoScrollTimer = null;
	TimerTask autoScrollTask = null;
	boolean isAutoScrollPaused = false;
	private boolean autoScrollActive = true;
	/**
	 * onCreate replaces both 5000 ms defaults with appContext.getAutoPageCount() seconds times
	 * 1000.
	 */
	private int autoScrollDelay = 5000;
	private int autoScrollPeriod = 5000;
	DisplayMetrics displayMetrics = new DisplayMetrics();
	private boolean danmuShadow = false;
	ArrayList<CartoonBookChapterInfo> buyChapters = new ArrayList<>();
	/**
	 * Page number of the current image as reported by updateProgress, or the saved page minus one
	 * after parseIntent restores a read state.
	 */
	int currentPage = 0;
	boolean isSnackShown = false;
	boolean shareDialogShowing;
	int commentChapterId;
	String currentImageUrl = "";
	int qualityChangeCount;
	/**
	 * Cleared when an EventBus message with code 17 arrives, so later unlocked loads no longer
	 * call loadReadRecord.
	 */
	private boolean shouldRequestReadRecord = true;
	private Animation.AnimationListener menuAnimListener = new PanelAnimationListener(this);
	private View.OnClickListener portraitClickListener = new PortraitClickListener(this);
	private View.OnClickListener landscapeClickListener = new LandscapeClickListener(this);
	private View.OnClickListener pagerModeClickListener = new FlyOffClickListener(this);
	private View.OnClickListener scrollModeClickListener = new FlyOnClickListener(this);
	private Handler uiHandler = new MessageHandler(this);

	/** 键盘弹出时上移输入框 */
	@Override
	public void onGlobalLayout() {
		// The visible display frame excludes the soft keyboard; if the hidden part of the root
		// view is taller than a third of the display, the keyboard is treated as open.
		Rect rect = new Rect();
		decorView.getWindowVisibleDisplayFrame(rect);
		if (decorView.getRootView().getHeight() - rect.bottom > getWindowManager().getDefaultDisplay().getHeight() / 3) {
			int[] location = new int[2];
			editLayout.getLocationInWindow(location);
			// The edit bar's window position already includes the current scroll, so
			// keyboardScrollY is added back to give a stable total. Example at 3x density: edit
			// bar bottom 1500 px, visible bottom 1100 px, previous scroll 0 gives 1500 + 6 - 1100
			// = 406; on the next pass the bar sits at 1094, and 1094 + 6 - 1100 + 406 is again
			// 406.
			int scrollY = location[1] + editLayout.getHeight() + (int) DensityUtils.dpToPx(this, 2.0F) - rect.bottom
					+ keyboardScrollY;
			if (scrollY > 0) {
				decorView.scrollTo(0, scrollY);
				keyboardScrollY = scrollY;
			}
			// While the keyboard is open the danmaku toggle gives its place to the colour picker;
			// closing the keyboard swaps them back and undoes the scroll.
			danmuToggle.setVisibility(View.GONE);
			colorLayout.setVisibility(View.VISIBLE);
		} else {
			decorView.scrollTo(0, 0);
			keyboardScrollY = 0;
			danmuToggle.setVisibility(View.VISIBLE);
			colorLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/** 长度限制 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Caps danmaku input at 20 characters for whichever box is changing, found by comparing
		// the Editable instance. The setText call runs this watcher again, but by then the text is
		// 20 characters, so it does not loop.
		if (s != null && s.length() > 20) {
			EditText edit = s == danmaEditLandscape.getText() ? danmaEditLandscape : danmaEdit;
			edit.setText(s.toString().substring(0, 20));
			edit.setSelection(20);
			AppUtils.showToast(activity, "最多输入20个字哦");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The send label colour uses only the portrait box length: yellow when it has text, grey
		// otherwise.
		int length = danmaEdit.getText().length();
		danmaEditLandscape.getText().length();
		if (length > 0) {
			sendText.setTextColor(getResources().getColor(cn.qualelor.cartoon.R.color.ks_yellow));
		} else {
			sendText.setTextColor(getResources().getColor(cn.qualelor.cartoon.R.color.copyrights));
		}
	}

	public static void startFromIds(int id, int cid, int cpos, Context context, String bookname, String bookthumb,
			String author, boolean isfromdown) {
		// The book name is copied into a new String, and null or empty becomes "".
		String name = "";
		if (bookname != null && !bookname.isEmpty()) {
			name = new String(bookname);
		}
		// With a network, PageUrlRequest first resolves the image base URL and its callback starts
		// the reader; offline, the reader starts at once with UrlConfig.cdnBaseUrl as the base.
		if (!isStarting) {
			isStarting = true;
			if (AppContext.getInstance().isNetworkConnected()) {
				new PageUrlRequest(context, 0, new PageUnlockCallbackImpl(id, cid, cpos, context, name, bookthumb,
						author, isfromdown)).start2();
			} else {
				startWithAuthor(id, cid, cpos, context, UrlConfig.cdnBaseUrl, name, bookthumb, author, isfromdown);
			}
		}
	}

	public static void startWithAuthor(int id, int cid, int cpos, Context context, String images, String bookname,
			String bookthumb, String author, boolean isfromdown) {
		// Starts the reader with plain ids and strings; the author extra is added only when it is
		// non-null, so parseIntent leaves author unset otherwise.
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("cpos", cpos);
		intent.putExtra("cid", cid);
		intent.putExtra(EXTRA_IMAGES, images);
		intent.putExtra(EXTRA_BOOK_NAME, bookname);
		intent.putExtra(EXTRA_BOOK_THUMB, bookthumb);
		if (author != null) {
			intent.putExtra(EXTRA_AUTHOR, author);
		}
		intent.putExtra("isfromdown", isfromdown);
		context.startActivity(intent);
	}

	public static void startWithDetail(CartoonBookDetailInfo bookDM, int cid, int cpos, Context context, String images,
			boolean isfromdown) {
		// Passes the whole CartoonBookDetailInfo; parseIntent then takes book id, title, thumb and
		// author from it and ignores the plain extras for those fields. A null context is ignored.
		if (context != null) {
			Intent intent = new Intent(context, ImagePagerActivity.class);
			intent.putExtra("CartoonBookDetailInfo", bookDM);
			intent.putExtra("cpos", cpos);
			intent.putExtra("cid", cid);
			intent.putExtra(EXTRA_IMAGES, images);
			intent.putExtra("isfromdown", isfromdown);
			context.startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		// Order matters here: parseIntent fills bookId and chapterId before the dialogs and
		// chapterLoader are built, and setLoaderListener must run before any load so the result
		// reaches onImagesLoaded.
		super.onCreate(bundle);
		activity = this;
		setContentView(cn.qualelor.cartoon.R.layout.ac_image_pager);
		requestDispatcher = new VolleyDispatcher(this);
		imageOptions = AppContext.getImageOptions((Context) this);
		ActivityStackManager.getInstance().push(this);
		appContext = AppUtils.getAppContext((Context) this);
		BrightnessHelper.getInstance(appContext);
		// getAutoPageCount is in seconds; for example 5 becomes 5000 ms for both the first delay
		// and the period.
		autoScrollDelay = appContext.getAutoPageCount() * 1000;
		autoScrollPeriod = autoScrollDelay;
		eventReporter = new HomeEventReporter(this);
		readingReporter = new ReadingReporter(this);
		clickLimiter = new PublishTimeLimiter();
		clickLimiter.setIntervalMillis(500L);
		EventBus.getDefault().register(this);
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("进入漫画阅读页", "进入漫画阅读页");
		EventSender.trackEvent(this, hashMap, "event_cartoon_details_pv", "event_cartoon_details_uv", 215);
		MobclickAgent.onEvent(this, "event_cartoon_details");
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		guideCount = appContext.getGuideCount();
		LinearLayout bottomMenuLayout = (LinearLayout) findViewById(cn.qualelor.cartoon.R.id.bottom_menu);
		LinearLayout bottomLayout2 = (LinearLayout) findViewById(cn.qualelor.cartoon.R.id.layout_bottom2);
		// mutate() gives each layout its own background drawable, so the alpha of 216 out of 255
		// does not change other views that share that resource.
		bottomMenuLayout.getBackground().mutate().setAlpha(216);
		bottomLayout2.getBackground().mutate().setAlpha(216);
		shareButton = (TextView) findViewById(cn.qualelor.cartoon.R.id.ibtn_share);
		commentNumText = (TextView) findViewById(cn.qualelor.cartoon.R.id.tv_comment_num);
		shareButton.setOnClickListener(new ShareClickListener2(this));
		parseIntent();
		// After recreation the saved chapter position replaces the one from the intent.
		if (bundle != null) {
			chapterPosition = bundle.getInt(STATE_POSITION);
		}
		pushPermissionDialog = new PushPermissionDialog(this);
		collectRemindDialog = new CollectRemindDialog(this, new CollectPopupListener(this));
		chapterLoader = new ChapterLoader(appContext);
		setLoaderListener();
		// Network type 1 selects the Wi-Fi quality setting; anything else uses the mobile one.
		// quality must be set before initViewPager and initListView, which pass it to the
		// adapters.
		if (appContext.getNetworkType() == 1) {
			quality = appContext.getWifiQuality();
		} else {
			quality = appContext.getMobileQuality();
		}
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		initViewPager();
		initListView();
		bindViews();
		loadShareRule();
		// loadChapters must run before initSlidingMenu, because it creates the chapters list that
		// initChapterPopup reads for its count label.
		loadChapters();
		initSlidingMenu();
		loadCollectState(bookId);
		// A download status of 0 means the chapter is not stored locally; it is fetched only when
		// online. Any other status loads it from the download store. loadingDialog is usually
		// still null here, since showLoadingDialog runs in onResume.
		if (CartoonApiUtils.getDownloadStatus(bookId, chapterId, this) == 0) {
			if (appContext.isNetworkConnected()) {
				chapterLoader.refreshChapter(bookId, chapterId, chapterPosition, loadDirection, true, false);
				if (loadingDialog != null) {
					loadingDialog.setIsfromdown(false);
				}
			}
		} else {
			chapterLoader.loadChapter(bookId, chapterId, chapterPosition, loadDirection, true, false);
			if (loadingDialog != null) {
				loadingDialog.setIsfromdown(true);
			}
		}
		if (bookId != 0) {
			loadUserReadRecord();
		}
		danmuManager = new DanmuManager(this);
		nightModeOverlay = new NightModeOverlay();
		nightModeOverlay.updateNightMode(this, false, false);
		brightnessReceiver = new TypeBroadcastReceiver();
		brightnessReceiver.setListener(new PlaybackStateListener(this));
		// Listens for the same "changeBrightness" broadcast that toggleNightMode sends, so this
		// activity also receives its own night mode changes.
		IntentFilter filter = new IntentFilter();
		filter.addAction("changeBrightness");
		registerReceiver(brightnessReceiver, filter);
	}

	private void loadShareRule() {
		// Fetches the share reward rules for this user; ShareRuleCallback receives the parsed
		// ShareRuleInfo that the share dialog uses.
		OkHttpUtils.post().url(UrlConfig.shareRuleInfoUrl)
				.addParams("userid", String.valueOf(appContext.getUserId())).sign(true, null).build()
				.execute(new ShareRuleCallback(this, activity, ShareRuleInfo.class));
	}

	private void parseIntent() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			bookId = extras.getInt("id");
			chapterId = extras.getInt("cid");
			// cpos defaults to 1 when missing; imagesUrl falls back to the CDN base when no images
			// extra is given.
			chapterPosition = extras.getInt("cpos", 1);
			if (extras.getString(EXTRA_BOOK_NAME) != null) {
				bookName = extras.getString(EXTRA_BOOK_NAME);
			}
			if (extras.getString(EXTRA_BOOK_THUMB) != null) {
				bookThumb = extras.getString(EXTRA_BOOK_THUMB);
			}
			if (extras.getString(EXTRA_AUTHOR) != null) {
				author = extras.getString(EXTRA_AUTHOR);
			}
			isFromDown = extras.getBoolean("isfromdown", false);
			imagesUrl = extras.getString(EXTRA_IMAGES, UrlConfig.cdnBaseUrl);
			if (extras.getSerializable("CartoonBookDetailInfo") != null) {
				bookDetail = (CartoonBookDetailInfo) extras.getSerializable("CartoonBookDetailInfo");
				bookId = bookDetail.getBookid();
				bookName = bookDetail.getTitle();
				bookThumb = bookDetail.getThumb();
				author = bookDetail.getAuthor();
				CartoonBookReadStateInfo read = appContext.getApiClient().getReadState(appContext.getUserId(),
						bookDetail.getBookid());
				// A saved page is used only when the read state is for this same chapter. Stored
				// pages start at 1, so a saved page 5 gives currentPage 4; any other case starts
				// at page 0.
				if (read != null && read.getCid() > 0 && read.getCid() == chapterId && read.getChapterpage() > 0) {
					currentPage = read.getChapterpage() - 1;
				} else {
					currentPage = 0;
				}
			} else {
				// Without a detail object, the read state is looked up locally when offline or
				// requested from the server when online.
				loadLocalReadState();
			}
		}
	}

	private void setLoaderListener() {
		chapterLoader.setListener(new ImagePagerLoadCallback(this));
	}

	/** 章节图片加载完成 */
	final void onImagesLoaded(boolean locked, boolean reset, List<BookImageInfo> list, PayDialogBean bean,
			boolean usePosition, int position, int direction) {
		// Callback for each chapter load. It records the direction and lock state, merges the
		// images into the shared list for the active read mode, moves the view, sets pageCount,
		// and then opens the pay dialog or finishes the load. A null or empty list changes nothing
		// but loadDirection and isChapterLocked.
		this.loadDirection = direction;
		isChapterLocked = locked;
		if (list != null && list.size() > 0) {
			// Every image carries its chapter id, so the first image identifies the chapter that
			// just loaded.
			chapterId = list.get(0).getCarid();
			if (reset) {
				images.clear();
			}
			if (readMode == READ_MODE_SCROLL) {
				// A locked chapter stops list scrolling so the reader cannot move past the
				// purchase prompt.
				if (locked) {
					if (scrollListView != null) {
						scrollListView.setNoScroll(true);
					}
				} else {
					isLoadingChapter = false;
					if (scrollListView != null) {
						scrollListView.setNoScroll(false);
					}
				}
				switch (this.loadDirection) {
					case LOAD_PREVIOUS : {
						scrollListView.onRefreshComplete();
						int size = list.size();
						// Prepends in order so the previous chapter's first image takes index 0.
						// Selecting list row size, after the header offset, lands on that
						// chapter's last image; when it is locked the view jumps to the top.
						for (int k = 0; k < size; k++) {
							BookImageInfo info = list.get(k);
							images.add(k, info);
						}
						scrollListView.setResultSize(images.size());
						listAdapter.notifyDataSetChanged();
						if (locked) {
							scrollListView.setSelection(0);
							currentPosition = 0;
							break;
						}
						scrollListView.setSelection(size);
						currentPosition = size - 1;
						break;
					}
					case LOAD_CURRENT : {
						int size = list.size();
						for (int k = 0; k < size; k++) {
							BookImageInfo info = list.get(k);
							// Linear search by image id, so images already in the list are
							// skipped; each new image costs a full scan of images.
							Iterator<BookImageInfo> iterator = images.iterator();
							boolean isNew;
							while (true) {
								if (!iterator.hasNext()) {
									isNew = true;
									break;
								}
								if (iterator.next().getId() == info.getId()) {
									isNew = false;
									break;
								}
							}
							if (isNew) {
								if (turnDirection == -1) {
									images.add(k, info);
								} else {
									images.add(info);
								}
							}
						}
						scrollListView.setResultSize(images.size());
						listAdapter.notifyDataSetChanged();
						// If the list holds only this chapter's images, this was the first load,
						// and the list moves to the saved page (currentPage + 1 for the header
						// row).
						if (images.size() == list.size()) {
							scrollListView.setSelection(currentPage + 1);
							currentPosition = currentPage;
						}
						break;
					}
					case LOAD_NEXT : {
						scrollListView.onLoadComplete();
						// size holds the count before appending; for a locked chapter the list
						// selects row size + 1, which is the first appended image.
						int size = images.size();
						images.addAll(list);
						scrollListView.setResultSize(images.size());
						listAdapter.notifyDataSetChanged();
						if (images.size() == list.size()) {
							scrollListView.setSelection(currentPage + 1);
						}
						if (locked) {
							scrollListView.setSelection(size + 1);
							size++;
							currentPosition = size;
						}
						break;
					}
					default :
						break;
				}
			} else if (readMode == READ_MODE_PAGER) {
				if (locked) {
					if (viewPager != null) {
						viewPager.setNoScroll(true);
					}
				} else if (viewPager != null) {
					viewPager.setNoScroll(false);
				}
				switch (this.loadDirection) {
					case LOAD_PREVIOUS : {
						int size = list.size();
						for (int k = 0; k < size; k++) {
							BookImageInfo info = list.get(k);
							images.add(k, info);
						}
						pagerAdapter.notifyDataSetChanged();
						// If the target item equals the current item 0, setCurrentItem would not
						// fire onPageSelected, so the listener is called directly. Example:
						// currentPosition 0 with one image prepended gives 0 + 1 - 1 = 0.
						if (currentPosition + size - 1 == 0) {
							pageChangeListener.onPageSelected(0);
							break;
						}
						if (locked) {
							viewPager.setCurrentItem(0);
							break;
						}
						// Moves without animation to the last image of the prepended chapter: with
						// currentPosition 0 and 20 prepended images the pager lands on item 19.
						viewPager.setCurrentItem(currentPosition + size - 1, false);
						break;
					}
					case LOAD_CURRENT : {
						int size = list.size();
						for (int k = 0; k < size; k++) {
							BookImageInfo info = list.get(k);
							Iterator<BookImageInfo> iterator = images.iterator();
							boolean isNew;
							while (true) {
								if (!iterator.hasNext()) {
									isNew = true;
									break;
								}
								if (iterator.next().getId() == info.getId()) {
									isNew = false;
									break;
								}
							}
							if (isNew) {
								if (turnDirection == -1) {
									images.add(k, info);
								} else {
									images.add(info);
								}
							}
						}
						// currentPage is copied before notifyDataSetChanged, since that call can
						// trigger page callbacks that update currentPage.
						int page = currentPage;
						pagerAdapter.notifyDataSetChanged();
						if (images.size() == list.size()) {
							viewPager.setCurrentItem(page, false);
						}
						break;
					}
					case LOAD_NEXT : {
						int page = currentPage;
						images.addAll(list);
						pagerAdapter.notifyDataSetChanged();
						// First load (the list holds only this chapter) opens the saved page;
						// otherwise the pager steps forward one item into the newly appended
						// chapter.
						if (images.size() == list.size()) {
							viewPager.setCurrentItem(page, false);
							break;
						}
						viewPager.setCurrentItem(currentPosition + 1, false);
						break;
					}
					default :
						break;
				}
			}
			// A locked chapter takes its page total from the lock data, because the list may hold
			// only preview images; an unlocked one uses the number of images received.
			if (locked) {
				new Handler().postDelayed(new ReloadRunnable(this), 1000L);
				pageCount = bean.getLock_data().getPage();
			} else {
				if (appContext.isSaveDanmaShow()) {
					new Handler().postDelayed(new HidePanelRunnable(this), 100L);
				} else {
					new Handler().postDelayed(new UpdateRunnable(this), 1000L);
				}
				pageCount = list.size();
			}
			refreshPages();
			// refreshPages runs first so the labels match the new chapter before the purchase
			// dialog covers them.
			if (locked) {
				showPayDialog(bean, reset, usePosition, position);
			} else {
				if (shouldRequestReadRecord) {
					loadReadRecord();
				}
				isLoadingChapter = false;
			}
		}
	}

	/** 根据余额决定弹出购买或充值对话框 */
	private void showPayDialog(PayDialogBean bean, boolean reset, boolean usePosition, int position) {
		// Spendable balance is normal coins plus limited coins. A positive discount_sale replaces
		// the plain discount. Example: price 60 with discount_sale 0.8 needs 48, so a balance of
		// 50 passes. With enough coins, is_auto 0 shows the buy dialog and any other value buys
		// automatically. Without enough coins, a logged-in user gets the recharge dialog and a
		// guest gets the buy dialog.
		int price = bean.getPrice();
		int coin = bean.getCoin() + bean.getLimit_coin();
		if (bean.getDiscount_sale() > 0.0) {
			double discountSale = bean.getDiscount_sale();
			if (coin >= price * discountSale) {
				if (bean.getIs_auto() == 0) {
					showLockDialog(coin, discountSale, reset, usePosition, position);
				} else {
					requestPayIdent(bean.getIs_auto(), reset, usePosition, position);
				}
			} else if (appContext.isUserLoggedInFlag()) {
				showRechargeDialog(coin, reset, usePosition, position, discountSale);
			} else {
				showLockDialog(coin, discountSale, reset, usePosition, position);
			}
		} else {
			double discount = bean.getDiscount();
			// Without a sale, affordability is checked against the undiscounted price while the
			// plain discount is passed to the dialog.
			if (coin >= price) {
				if (bean.getIs_auto() == 0) {
					showLockDialog(coin, discount, reset, usePosition, position);
				} else {
					requestPayIdent(bean.getIs_auto(), reset, usePosition, position);
				}
			} else if (appContext.isUserLoggedInFlag()) {
				showRechargeDialog(coin, reset, usePosition, position, discount);
			} else {
				showLockDialog(coin, discount, reset, usePosition, position);
			}
		}
	}

	private void showLockDialog(int coin, double discount, boolean reset, boolean usePosition, int position) {
		// Both dialogs are built once; their listeners keep the reset, usePosition and position of
		// the call that built them.
		if (lockDialog == null) {
			if (lockDialog == null) {
				lockDialog = new ChapterLockDialog(this);
			}
			lockDialog.setListener(new ChapterBuyDialogListener(this, reset, usePosition, position));
			lockDialog.setOnKeyListener(new DialogKeyListener(this));
		}
		if (lockDialogLandscape == null) {
			lockDialogLandscape = new LockChapterDialog(this);
			lockDialogLandscape.setListener(new ChapterBuyDialogListener2(this, reset, usePosition, position));
			lockDialogLandscape.setOnKeyListener(new DialogKeyListener2(this));
		}
		if (!usePosition) {
			position = getTargetChapterPosition();
		}
		// buyChapters always holds at most one chapter, the purchase target; out-of-range
		// positions leave the previous content in place.
		if (chapters != null && position < chapters.size() && position >= 0) {
			buyChapters.clear();
			buyChapters.add(chapters.get(position));
		}
		// orientation 1 is portrait; the matching dialog is shown after 100 ms on the main thread.
		if (orientation == 1) {
			new Handler().postDelayed(new DelayedDialogShower(this, coin, discount), 100L);
		} else {
			new Handler().postDelayed(new DelayedDialogShower2(this, coin, discount), 100L);
		}
	}

	/**
	 * Opens the chapter's comment screen.
	 */
	void openComments(boolean isShowCommentBox) {
		Intent intent = new Intent(this, CartoonAllCommentActivity.class);
		intent.putExtra("bookid", bookId);
		if (bookDetail != null) {
			intent.putExtra("bookinfo", bookDetail);
		}
		intent.putExtra("chapterid", chapterId);
		intent.putExtra("chaptername", chapterNameText.getText().toString());
		int commentNum = 0;
		// The count is read back from the badge text; text that is not a number, or a failed
		// parse, counts as 0.
		try {
			commentNum = Integer.parseInt(commentNumText.getText().toString());
		} catch (Exception e) {
		}
		intent.putExtra("type", 0);
		// With no comments and a request for the input box, the user must be logged in and have a
		// bound phone before the screen opens; otherwise the login or bind-phone flow starts
		// instead.
		if (commentNum == 0) {
			// 没有评论时，评论布局内的评论按钮需要显示输入框
			if (isShowCommentBox) {
				if (appContext.isUserLoggedInFlag()) {
					if (TextUtils.isEmpty(appContext.getMobile())) {
						AppUtils.showBindPhone(this);
					} else {
						intent.putExtra("isShowCommentBox", isShowCommentBox);
						startActivity(intent);
					}
				} else {
					AppUtils.startActivity(this, LoginUI.class);
				}
			} else {
				startActivity(intent);
			}
		} else {
			startActivity(intent);
		}
	}

	/**
	 * Both recharge dialogs are built once with their listeners and key handlers.
	 */
	private void showRechargeDialog(int coin, boolean setId, boolean usePosition, int position, double discount) {
		if (rechargeDialog == null) {
			rechargeDialog = new PayLockDialog2(this);
			rechargeDialog.setPayListener(new PayDialogListener(this));
			rechargeDialog.setOnKeyListener(new DialogKeyListener3(this));
		}
		if (rechargeDialogLandscape == null) {
			rechargeDialogLandscape = new PayLockDialog(this);
			rechargeDialogLandscape.setListener(new PayDialogListener2(this));
			rechargeDialogLandscape.setOnKeyListener(new DialogKeyListener4(this));
		}
		// These values are kept so that onActivityResult can call showPayDialog again with the
		// same target after a recharge.
		this.paySetId = setId;
		this.payUsePosition = usePosition;
		this.payPosition = position;
		if (!usePosition) {
			position = getTargetChapterPosition();
		}
		buyChapters.clear();
		if (chapters != null && position >= 0 && position < chapters.size()) {
			buyChapters.add(chapters.get(position));
		}
		if (orientation == 1) {
		}
		// A logged-in user's dialog waits for the recharge goods list: GoodsCallback gets the coin
		// and discount once the list arrives. A guest's dialog is shown after 100 ms without the
		// list.
		if (appContext.isUserLoggedInFlag()) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("userid", appContext.getUserId());
			map.put("ui", 0);
			map.put("ui_id", 0);
			if (requestDispatcher == null) {
				requestDispatcher = new VolleyDispatcher(this);
			}
			LoadingDialog2 task = new LoadingDialog2(this);
			task.setParams(map);
			task.setUrl(UrlConfig.chargeGoodsListUrl);
			GoodsCallback callback = new GoodsCallback(this, coin, discount);
			requestDispatcher.dispatch(task, callback);
		} else if (orientation == 1) {
			if (rechargeDialog != null && !rechargeDialog.isShowing() && !isFinishing()) {
				new Handler().postDelayed(new ShowDialogTask(this), 100L);
			}
		} else if (rechargeDialogLandscape != null && !rechargeDialogLandscape.isShowing()) {
			new Handler().postDelayed(new ShowSecondDialogTask(this), 100L);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Share results must be forwarded to UMShareAPI so the share SDK can finish its callbacks.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		// A result for request code 100 with data carries the new balance as the "cur_coin"
		// string. The pay dialog is then rebuilt with that balance. With no data, refreshOnResume
		// is cleared so the next onResume does not close the dialog and reload.
		if (requestCode == 100) {
			if (data != null) {
				String curCoin = data.getStringExtra("cur_coin");
				if (curCoin != null) {
					int coin = Integer.parseInt(curCoin);
					payDialogBean.setCoin(coin);
				}
				Toast.makeText(this, "充值成功", Toast.LENGTH_SHORT).show();
				// 刷新对话框
				showPayDialog(payDialogBean, paySetId, payUsePosition, payPosition);
			} else {
				refreshOnResume = false;
			}
		}
	}

	/** 自动购买前先获取支付凭证 */
	private void requestPayIdent(int auto, boolean reset, boolean usePosition, int position) {
		// Auto-purchase starts here: it records the target chapter in buyChapters and asks for a
		// payment ident, and PayIdentCallback gets the AES helper and the purchase arguments.
		if (!appContext.isNetworkConnected()) {
			Toast.makeText(this, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
		} else {
			int target;
			if (usePosition) {
				target = position;
			} else {
				target = getTargetChapterPosition();
			}
			if (buyChapters != null) {
				buyChapters.clear();
				if (chapters != null && target >= 0) {
					buyChapters.add(chapters.get(target));
				}
			}
			SecrtInfo info = new SecrtInfo(appContext.getUserId());
			// The user id is wrapped in SecrtInfo, serialised with Gson and encoded with
			// EncryptMD5CustomAES for the en_secrt field.
			String json = new Gson().toJson(info);
			EncryptMD5CustomAES aes = new EncryptMD5CustomAES();
			String secret = aes.encode(json, "AES_KEY_16_BYTES");
			Map<String, Object> map = new HashMap<>();
			map.put("ident_type", 0);
			map.put("en_secrt", secret);
			map.put("userid", appContext.getUserId());
			map.put("ui", 0);
			map.put("ui_id", 0);
			// The sign is computed over the entries already in the map, so it must be added last;
			// any field added after it would not be covered.
			map.put("sign", QuickAsy.getSign(map));
			DataRequest request = new DataRequest(requestDispatcher, appContext, UrlConfig.preparePayUrl, 2,
					map, new PayinfoTypeToken(this).getType(), false,
					new PayIdentCallback(this, aes, auto, reset, usePosition, position));
			request.setParseMode(1);
			request.reload();
		}
	}

	/**
	 * Sends the purchase request for the chapter held in buyChapters.
	 */
	void confirmBuyChapter(String ident, int auto, boolean reset, boolean usePosition, int position) {
		PayIdent payIdent = new PayIdent(ident);
		Gson gson = new Gson();
		String json = gson.toJson(payIdent);
		String secret = new EncryptMD5CustomAES().encode(json, "AES_KEY_16_BYTES");
		// The cid parameter is the Gson JSON of the whole buyChapters list, not a single id.
		String cids = gson.toJson(buyChapters);
		Map<String, Object> map = new HashMap<>();
		map.put("ident_type", 0);
		map.put("en_secrt", secret);
		map.put("userid", appContext.getUserId());
		map.put("cid", cids);
		map.put("auto", auto);
		map.put("ui", 0);
		map.put("ui_id", 0);
		// Uses the "confirm_buy_chapter" variant of the signature and is added after all other
		// fields for the same reason as in requestPayIdent.
		map.put("sign", QuickAsy.getSign(map, "confirm_buy_chapter"));
		DataRequest request = new DataRequest(requestDispatcher, this, UrlConfig.confirmBuyChapterUrl, 2, map,
				new ConfirmBuyTypeToken(this).getType(), false,
				new BuyChapterCallback(this, reset, usePosition, position));
		request.setParseMode(1);
		request.reload();
	}

	private void initViewPager() {
		pagerModeLayout = findViewById(cn.qualelor.cartoon.R.id.normal_readmode_layout);
		viewPager = (TouchViewPager) findViewById(cn.qualelor.cartoon.R.id.pager);
		pageChangeListener = new PageChangeListener(this);
		viewPager.addOnPageChangeListener(pageChangeListener);
		viewPager.setOnScorllImageListener(new PageTurnTapListener(this));
		// Keeps two pages on each side of the current page loaded, so pages next to the current
		// one are already decoded when the reader swipes.
		viewPager.setOffscreenPageLimit(2);
		// ImageViewerTapListener handles taps on pages; the adapter also gets the image base URL
		// and quality used to build image requests.
		pagerAdapter = new ImagePagerAdapter(this, images, orientation, imagesUrl, quality, new ImageViewerTapListener(this));
		viewPager.setAdapter(pagerAdapter);
	}

	private void initListView() {
		scrollModeLayout = findViewById(cn.qualelor.cartoon.R.id.stock_readmode_layout);
		scrollListView = (AutoListView) findViewById(cn.qualelor.cartoon.R.id.listviewer);
		// The list's refresh and load-more callbacks lead to chapter loads; onImagesLoaded ends
		// them with onRefreshComplete after a previous chapter and onLoadComplete after a next
		// one.
		scrollListView.setOnScrollPagerListener(new ScrollPageListener(this));
		scrollListView.setOnViewTapListener(new ViewTapGestureListener(this));
		scrollListView.setOnRefreshListener(new RefreshListener(this));
		scrollListView.setOnLoadListener(new LoadMoreListener(this));
		listAdapter = new ImageGridAdapter(this, images, orientation, imagesUrl, quality, new ImageLoadingListener(this));
		scrollListView.setAdapter(listAdapter);
	}

	public void onImageSelected(int position) {
		// position is a list row, so row 0 is the header and image index is position - 1; for
		// example row 3 selects images[2]. Repeated or out-of-range rows are ignored.
		if (position > 0 && currentPosition != position - 1 && position - 1 < images.size()) {
			currentPosition = position - 1;
			currentImage = images.get(currentPosition);
			currentImage.getIndex();
			chapterId = currentImage.getCarid();
			if (chapterAdapter != null) {
				chapterAdapter.setCurrentChapterId(chapterId);
			}
			pageCount = currentImage.getTotal();
			updateProgress(currentImage.getPage(), currentImage.getTotal());
			refreshChapterInfo();
			// 刷新弹幕
			if (currentImage != null && danmakuPlayer != null) {
				// Requests the danmaku for the newly shown image so comments follow the page.
				danmuManager.requestDanmu(bookId, chapterId, currentImage.getId(), danmakuPlayer, null);
			}
			hideKeyboardAndClear(true, false);
			disableBarrageMode();
			refreshPageDecor();
		}
	}

	public void loadChapters() {
		if (chapters == null) {
			chapters = new ArrayList<>();
		}
		// The local catalogue is used when loadLocalOnly is set or the device is offline.
		if (loadLocalOnly) {
			loadLocalChapters();
		} else if (appContext.isNetworkConnected()) {
			loadOnlineChapters();
		} else {
			loadLocalChapters();
		}
	}

	final void refreshChapterInfo() {
		// Finds the current chapter in the catalogue and updates its name, abbreviated title,
		// comment count and like view. A chapter id missing from the catalogue leaves the labels
		// unchanged.
		if (chapters != null && chapters.size() != 0) {
			int pos = findChapterPosition(chapterId);
			if (pos > -1) {
				CartoonBookChapterInfo info = chapters.get(pos);
				info.getLock_type();
				if (info != null) {
					chapterNameText.setText(info.getName());
					progressText.setText(info.getChaper_nameOmit());
					updateCommentCount(info.getComment_nums());
					setPraiseView(praiseText, info);
				}
				if (loadedCid != info.getCid()) {
					loadCommentCount(info);
					loadPraiseStatus();
				}
			}
		}
	}

	/** 设置点赞状态 */
	void setPraiseView(TextView view, CartoonBookChapterInfo info) {
		// A praise status that cannot be parsed counts as 0 (not liked); status values other than
		// 0 and 1 leave colour and icon as they were.
		int praiseCount = 0;
		int status = 0;
		try {
			status = Integer.parseInt(info.getPraise_status());
		} catch (Exception e) {
		}
		if (status == 1) {
			view.setTextColor(ContextCompat.getColor(this, cn.qualelor.cartoon.R.color.ks_yellow));
			setCompoundIcon(view, cn.qualelor.cartoon.R.mipmap.ic_snack_praise_y);
		} else if (status == 0) {
			view.setTextColor(ContextCompat.getColor(this, cn.qualelor.cartoon.R.color.snack_praise_n_color));
			setCompoundIcon(view, cn.qualelor.cartoon.R.mipmap.ic_snack_praise_n);
		}
		try {
			praiseCount = Integer.parseInt(info.getPraise());
		} catch (Exception e) {
		}
		// A zero or unparsable like count shows the "赞" label instead of a number.
		if (praiseCount > 0) {
			view.setText(String.valueOf(AppUtils.formatCount(praiseCount)));
		} else {
			view.setText("赞");
		}
	}

	private void loadCommentCount(CartoonBookChapterInfo info) {
		int userId = AppUtils.getAppContext((Context) this).getUserId();
		// CommentCountCallback receives the chapter info to update; ErrorVisibilityCallback
		// handles failures.
		ApiRequest request = new ApiRequest(this, null, new CommentCountCallback(this, info));
		request.setErrorListener(new ErrorVisibilityCallback(this));
		request.setUrl(UrlConfig.chapterCommentNumUrl);
		request.addParam("userid", Integer.valueOf(userId));
		request.addParam("bookid", Integer.valueOf(bookId));
		request.addParam("chapterid", Integer.valueOf(chapterId));
		request.execute();
	}

	void updateCommentCount(int num) {
		// A negative count hides the badge. Counts above 99 show "99+", for example 150. A count
		// of 0 hides the badge and sets the snack bar text to the no-comments prompt.
		if (num >= 0) {
			commentNumText.setVisibility(View.VISIBLE);
			String text;
			if (num > 99) {
				text = "99+";
			} else {
				text = String.valueOf(num);
			}
			if (num == 0) {
				if (commentNumText.getVisibility() == View.VISIBLE) {
					commentNumText.setVisibility(View.GONE);
				}
				snackCommentText.setText("本章暂无评论，快去组成评论吧");
			} else {
				if (commentNumText.getVisibility() == View.GONE) {
					commentNumText.setVisibility(View.VISIBLE);
				}
				snackCommentText.setText(Html.fromHtml("本章完，去看看 <font color='#FFC107'>" + num + "</font> 条评论吧"));
			}
			commentNumText.setText(text);
			// 同步到正在显示的购买对话框
			if (lockDialog != null && lockDialog.isShowing()) {
				lockDialog.setCommentCount(text);
			} else if (lockDialogLandscape != null && lockDialogLandscape.isShowing()) {
				lockDialogLandscape.setCommentNum(text);
			} else if (rechargeDialog != null && rechargeDialog.isShowing()) {
				rechargeDialog.setCommentCount(text);
			} else if (rechargeDialogLandscape != null && rechargeDialogLandscape.isShowing()) {
				rechargeDialogLandscape.setCommentNum(text);
			}
		} else {
			commentNumText.setVisibility(View.GONE);
		}
	}

	private int findPositionByChapterIndex(int chapterIndex) {
		// Linear search by chapterIndex rather than cid; returns -1 when chapters is null or
		// nothing matches.
		if (chapters != null) {
			for (int k = 0; k < chapters.size(); k++) {
				if (chapters.get(k).getChapterIndex() == chapterIndex) {
					return k;
				}
			}
		}
		return -1;
	}

	private void loadBookGift(Context context) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("userid", appContext.getUserId());
		map.put("bookid", bookId);
		map.put("ui", 0);
		map.put("ui_id", 0);
		// The request is posted through requestDispatcher, and start() then starts the dispatcher.
		LoadingDialog2 task = new LoadingDialog2(context);
		task.setMultipart(false);
		task.setUrl(UrlConfig.bookGiveUrl);
		task.setParams(map);
		ChapterCoinResponseHandler callback = new ChapterCoinResponseHandler(this);
		requestDispatcher.dispatch(task, callback);
		requestDispatcher.start();
	}

	/** 只加载本地下载的章节 */
	protected void loadLocalChapters() {
		// Rebuilds the catalogue from the download queue; tasks marked selected are skipped, and
		// both the in-progress and normal groups are included.
		chapters.clear();
		if (bookDetail != null) {
			bookDetail.getChapterList().clear();
		}
		CartoonDownloadData data = DownloadQueue.getInstance().getDownData(bookId, this);
		int size = data.getDowningGroup().size();
		for (int k = 0; k < size; k++) {
			DownloadTask task = data.getDowningGroup().get(k);
			if (!task.isSelected()) {
				CartoonBookChapterInfo info = new CartoonBookChapterInfo();
				// Download tasks are mapped onto chapter fields: task id to cid, url to name,
				// finished page count to total, retry count to chapter index.
				info.setCid(task.getTaskId());
				info.setName(task.getUrl());
				info.setTotal(task.getPageCountFinished());
				info.setChapterIndex(task.getRetryCount());
				chapters.add(info);
			}
		}
		int size1 = data.getNormalGroup().size();
		for (int k = 0; k < size1; k++) {
			DownloadTask task = data.getNormalGroup().get(k);
			if (!task.isSelected()) {
				CartoonBookChapterInfo info = new CartoonBookChapterInfo();
				info.setCid(task.getTaskId());
				info.setName(task.getUrl());
				info.setTotal(task.getPageCountFinished());
				info.setChapterIndex(task.getRetryCount());
				chapters.add(info);
			}
		}
		if (bookDetail != null) {
			// bookDetail now shares the chapters list itself, so later changes to chapters also
			// show in bookDetail.
			bookDetail.setChapterList(chapters);
		}
		if (chapterAdapter != null) {
			// The adapter gets its own copy sorted with higher chapter indexes first, which
			// matches the default "倒序" order.
			List<CartoonBookChapterInfo> list = new ArrayList<>();
			list.addAll(chapters);
			Collections.sort(list, new ChapterIndexAscComparator());
			chapterAdapter.setChapters(list);
			chapterAdapter.notifyDataSetChanged();
		}
		refreshTitle();
	}

	/** 加载网络章节列表 */
	protected void loadOnlineChapters() {
		// A missing detail object is replaced by an empty one holding only the book id, so later
		// code that reads bookDetail still has an object.
		if (bookDetail == null) {
			bookDetail = new CartoonBookDetailInfo();
			if (bookId != -1) {
				bookDetail.setBookid(bookId);
			}
		}
		bookDetail.setView_type(0);
		int userId = appContext.getUserId();
		ApiRequest request = new ApiRequest(this, CartoonChapterObj.class, new ChapterListCallback(this));
		request.setErrorListener(new ChapterListErrorListener(this));
		request.setUrl(UrlConfig.chapterListUrl);
		request.addParam("id", Integer.valueOf(bookId));
		request.addParam("userid", Integer.valueOf(userId));
		request.addParam("view_type", Integer.valueOf(0));
		request.addParam("ui", Integer.valueOf(0));
		request.addParam("ui_id", Integer.valueOf(0));
		// The signature map repeats the query parameters exactly, with the "get_chapter_list"
		// variant; a parameter added to the request must be added here too.
		HashMap<String, Object> signMap = new HashMap<>();
		signMap.put("id", bookId);
		signMap.put("userid", userId);
		signMap.put("view_type", 0);
		signMap.put("ui", 0);
		signMap.put("ui_id", 0);
		request.addParam("sign", QuickAsy.getSign(signMap, "get_chapter_list"));
		request.execute();
	}

	/** 分享点击 */
	final void showShareDialog() {
		// The share content uses currentImage's index, so this must only run after a page has
		// loaded. The dialog is built once and then gets fresh content on each call.
		ShareContent umengContent = ShareHelper.buildChapterShare(bookDetail, "" + chapterId, this,
				"" + currentImage.getIndex());
		if (shareDialog == null) {
			shareDialog = new ShareDialog(this, new ShareAction(this), shareRuleInfo);
			shareDialog.setOnShareListener(new ShareResultListener(this));
		}
		shareDialog.setUmengContent(umengContent);
		shareDialog.show();
	}

	/** 上传分享结果 */
	void reportShare(String platform) {
		// Reporting is skipped for guests; the request shows a loading indicator and
		// ScoreInfoCallback handles the reply.
		if (AppUtils.getAppContext((Context) this).isUserLoggedInFlag()) {
			int userId = AppUtils.getAppContext((Context) this).getUserId();
			ApiRequest request = new ApiRequest(this, null, new ScoreInfoCallback(this));
			request.setUrl(UrlConfig.shareSuccessUrl);
			request.setSigned(true);
			request.addParam("userid", Integer.valueOf(userId));
			request.addParam("bid", Integer.valueOf(bookId));
			request.addParam("platform", platform);
			request.setShowLoading(true);
			request.execute();
		}
	}

	/** 初始化menu */
	private void initSlidingMenu() {
		// The catalogue sits behind the content on the right; touch mode NONE turns off
		// swipe-to-open, so only toggleChapterList opens it.
		setBehindContentView(cn.qualelor.cartoon.R.layout.dialog);
		setSlidingActionBarEnabled(false);
		SlidingMenu menu = getSlidingMenu();
		menu.setMode(SlidingMenu.RIGHT);
		menu.setFadeDegree(0.35F);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		setMenuOffset(true);
		initChapterPopup();
	}

	private void setMenuOffset(boolean half) {
		// The behind offset is the width of content left visible: half the screen in portrait and
		// two thirds in landscape. For example, 1080 px gives 540 or 720.
		int width = AppUtils.getDisplay((Context) this).getWidth();
		int offset = half ? width / 2 : width * 2 / 3;
		getSlidingMenu().setBehindOffset(offset);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isAutoScrollPaused is set here only when autoScrollActive is false; onResume clears it
		// again.
		if (!autoScrollActive) {
			isAutoScrollPaused = true;
		}
		// 从滚动模式切回单页模式
		if (readMode == READ_MODE_SCROLL) {
			readMode = READ_MODE_PAGER;
			setReadMode(readMode, false);
		}
		allowScreenOff();
		// Time on screen in whole seconds since onResume; visits shorter than one second are not
		// reported.
		long duration = (System.currentTimeMillis() - resumeTime) / 1000L;
		if (readingReporter != null && bookId > 0 && duration > 0L) {
			readingReporter.reportRead(bookId, duration);
		}
		UmengAnalytics.trackPageEnd(activity, pageName);
		ChannelStats.endPage(activity, pageName);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		releaseImageCache();
		allowScreenOff();
	}

	/** 设置屏幕常亮 */
	private void keepScreenOn() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/** 取消屏幕常亮 */
	private void allowScreenOff() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/** 退出保存 */
	final void onExitSave() {
		// Exit order: close the loading dialog, release the danmaku player, save progress and
		// history, then clear the image memory cache.
		if (loadingDialog != null) {
			dismissDialog(loadingDialog);
		}
		if (danmakuPlayer != null) {
			danmakuPlayer.release();
		}
		saveReadingProgress();
		saveLocalHistory();
		releaseImageCache();
	}

	/** 保存当前的阅读进度 */
	final void saveReadingProgress() {
		// Only an unlocked chapter's position is saved, so a purchase prompt never becomes the
		// saved position.
		if (!isChapterLocked) {
			CollectFragment.needRefresh = true;
			int userId = appContext.getUserId();
			// If the progress stored for this user is above 80, that stored state is removed
			// before the new one is written.
			if (ColleagueSyncState.getReadProgress(appContext, userId) > 80) {
				ColleagueSyncState.removeReadState(appContext, userId);
			}
			String chapterTitle = "";
			if (chapters != null && chapters.size() != 0) {
				// Scans the whole list and keeps the name of the last chapter whose cid matches.
				for (CartoonBookChapterInfo info : chapters) {
					chapterTitle = chapterId == info.getCid() ? info.getName() : chapterTitle;
				}
			}
			if (currentImage != null) {
				if (bookDetail != null && bookDetail.getChapterList() != null
						&& bookDetail.getChapterList().size() > 0) {
					// The last argument is the catalogue size, or 0 when bookDetail has no chapter
					// list.
					ColleagueSyncState.saveReadStateWithProgress(appContext, userId, bookId, chapterId,
							getChapterPosition(chapterId), bookName, bookThumb, 0, chapterTitle, false, currentPage,
							bookDetail.getChapterList().size());
				} else {
					ColleagueSyncState.saveReadStateWithProgress(appContext, userId, bookId, chapterId,
							getChapterPosition(chapterId), bookName, bookThumb, 0, chapterTitle, false, currentPage, 0);
				}
			}
		}
	}

	/** 章节位置，从1开始，找不到时为0 */
	final int getChapterPosition(int cid) {
		// Returns a 1-based index into bookDetail's chapter list, or 0 when the cid is absent; for
		// example, a cid at index 2 gives 3. If several chapters match, the last one wins.
		int position = 0;
		if (bookDetail != null && bookDetail.getChapterList() != null && bookDetail.getChapterList().size() > 0) {
			int size = bookDetail.getChapterList().size();
			for (int k = 0; k < size; k++) {
				position = cid == bookDetail.getChapterList().get(k).getCid() ? k + 1
						: position;
			}
		}
		return position;
	}

	/** 保存历史记录 */
	private void saveLocalHistory() {
		// History is written only for unlocked chapters, like the progress in saveReadingProgress.
		if (!isChapterLocked) {
			int userId = appContext.getUserId();
			ColleagueSyncState.saveBookReadState(appContext, userId, bookId, chapterId, bookName, bookThumb, false);
		}
	}

	/** 清空图片，优化空间 */
	private void releaseImageCache() {
		AppUtils.getAppContext((Context) this).getImageLoader().clearMemoryCache();
	}

	@Override
	protected void onResume() {
		// appContext is fetched again here; isStarting means the reader was opened through
		// startFromIds, so the loading dialog is shown until the chapter arrives.
		super.onResume();
		appContext = AppContext.getInstance();
		if (isStarting) {
			showLoadingDialog();
		}
		isStarting = false;
		UmengAnalytics.trackPageStart(activity, pageName);
		ChannelStats.startPage(activity, pageName);
		isAutoScrollPaused = false;
		// Open menus are closed on return unless skipHideOnResume asked to keep them for this one
		// resume.
		if (!skipHideOnResume && isMenuShown) {
			hideControls();
		} else {
			skipHideOnResume = false;
		}
		// Reapplies the quality, orientation and read mode from preferences, which also undoes the
		// switch onPause made from scroll to pager mode.
		loadReadingState();
		loadCollectState(bookId);
		if (readingReporter != null) {
			readingReporter.release();
		}
		// onPause measures reading time from this timestamp.
		resumeTime = System.currentTimeMillis();
		if (refreshOnResume) {
			loadPraiseStatus();
			if (appContext.isUserLoggedInFlag()) {
				// Only the purchase dialog for the current orientation is checked; the first one
				// found showing is closed and the same target chapter is loaded again.
				if (orientation == 1) {
					if (rechargeDialog != null && rechargeDialog.isShowing()) {
						dismissDialog(rechargeDialog);
						switchChapter(loadDirection, false, false, 0);
					} else if (lockDialog != null && lockDialog.isShowing()) {
						dismissDialog(lockDialog);
						switchChapter(loadDirection, false, false, 0);
					}
				} else if (rechargeDialogLandscape != null && rechargeDialogLandscape.isShowing()) {
					dismissDialog(rechargeDialogLandscape);
					switchChapter(loadDirection, false, false, 0);
				} else if (lockDialogLandscape != null && lockDialogLandscape.isShowing()) {
					dismissDialog(lockDialogLandscape);
					switchChapter(loadDirection, false, false, 0);
				}
			}
		} else {
			refreshOnResume = true;
		}
		updateSnackBar();
	}

	/** 提示框复位 */
	void dismissDialog(Dialog dialog) {
		// dismiss() is wrapped because it can throw once the window is gone; cancel() always runs
		// afterwards.
		if (dialog != null) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (Exception e) {
			}
			dialog.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must match the register call in onCreate, or EventBus keeps a reference to this finished
		// activity.
		EventBus.getDefault().unregister(this);
		if (requestDispatcher != null) {
			requestDispatcher.stop();
			requestDispatcher = null;
		}
		if (danmaHandler != null) {
			danmaHandler = null;
		}
		if (nightModeOverlay != null) {
			nightModeOverlay.hideOverlay(false);
			nightModeOverlay = null;
		}
		stopAutoPlay();
		hideLoadingDialog();
		AppUtils.hideSoftInput(this);
		images.clear();
		// The receiver was registered in onCreate and is unregistered once here, then cleared.
		if (brightnessReceiver != null) {
			unregisterReceiver(brightnessReceiver);
			brightnessReceiver = null;
		}
		if (danmakuPlayer != null) {
			danmakuPlayer.release();
			danmakuPlayer = null;
		}
		if (pagerAdapter != null) {
			pagerAdapter.release();
			pagerAdapter = null;
		}
		dismissDialog(loadingDialog);
		dismissDialog(shareDialog);
		dismissDialog(rechargeDialog);
		dismissDialog(rechargeDialogLandscape);
		dismissDialog(lockDialog);
		dismissDialog(lockDialogLandscape);
		dismissDialog(pushPermissionDialog);
		dismissDialog(collectRemindDialog);
		dismissDialog(screenShotDialog);
		dismissDialog(loadingDialog);
		ActivityStackManager.getInstance().finishActivity(this);
		if (requestDispatcher != null) {
			requestDispatcher.cancel();
			requestDispatcher.stop();
			requestDispatcher = null;
		}
		if (danmuManager != null) {
			danmuManager.clear();
		}
		System.gc();
	}

	/** 刷新页码 */
	public void refreshPages() {
		// Derives currentImage from currentPosition when the index is in range and refreshes the
		// progress text only for unlocked chapters.
		if (chapterAdapter != null) {
			chapterAdapter.setCurrentChapterId(chapterId);
		}
		if (currentPosition >= 0 && currentPosition < images.size()) {
			currentImage = images.get(currentPosition);
		}
		if (currentImage != null && !isChapterLocked) {
			updateProgress(currentImage.getPage(), currentImage.getTotal());
		}
		if (pageCount == images.size()) {
		}
		refreshPageDecor();
		refreshTitle();
	}

	protected void refreshTitle() {
		// Besides setting the title, each call saves local history and sends a reading record
		// update.
		if (bookName != null) {
			bookNameText.setText(bookName);
		}
		refreshChapterInfo();
		saveLocalHistory();
		loadReadingRecord();
	}

	protected void refreshPageDecor() {
		if (currentImage == null) {
		}
	}

	void loadDanmaCount() {
		HashMap<String, String> map = new HashMap<>();
		// With no current image, the request is sent without a cid.
		if (currentImage != null) {
			map.put("cid", "" + currentImage.getId());
		}
		OkHttpUtils.post().params(map).url(UrlConfig.danmuCountUrl).sign(true, null).build()
				.execute(new DanmaCountCallback(this));
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		// Only the chapter position is saved; onCreate reads it back under STATE_POSITION.
		bundle.putInt(STATE_POSITION, chapterPosition);
	}

	private int getTargetChapterPosition() {
		// Turns the current load direction into a catalogue index; -1 means there is no
		// neighbouring chapter.
		int pos;
		switch (loadDirection) {
			case LOAD_PREVIOUS :
				pos = getPreviousChapterPosition();
				break;
			case LOAD_CURRENT :
				pos = findChapterPosition(chapterId);
				break;
			case LOAD_NEXT :
				pos = getNextChapterPosition();
				break;
			default :
				pos = findChapterPosition(chapterId);
				break;
		}
		return pos;
	}

	protected int findChapterPosition(int cid) {
		// chapters must be non-null here; a cid of -1 or an empty catalogue returns -1 without
		// searching.
		if (chapters.size() > 0 && cid != -1) {
			for (int k = 0; k < chapters.size(); k++) {
				if (cid == chapters.get(k).getCid()) {
					return k;
				}
			}
		}
		return -1;
	}

	final CartoonBookChapterInfo getChapterInfoByCid(int cid) {
		// Same search as findChapterPosition, but returns the chapter object or null.
		if (chapters.size() > 0 && cid != -1) {
			for (int k = 0; k < chapters.size(); k++) {
				CartoonBookChapterInfo info = chapters.get(k);
				if (cid == info.getCid()) {
					return info;
				}
			}
		}
		return null;
	}

	protected int getPreviousChapterPosition() {
		// Previous means one lower index in catalogue order; index 0 or a missing chapter gives
		// -1.
		int pos = findChapterPosition(chapterId);
		return pos != -1 && pos > 0 ? pos - 1 : -1;
	}

	protected int getNextChapterPosition() {
		// Example: with 10 chapters and the current one at index 9, the next index would be 10, so
		// -1 is returned.
		int size = chapters.size();
		int pos = findChapterPosition(chapterId);
		return pos != -1 && pos + 1 < size ? pos + 1 : -1;
	}

	/** 切换章节，本地已下载时从本地加载，否则从网络加载 */
	protected boolean switchChapter(int direction, boolean reset, boolean usePosition, int position) {
		boolean result;
		// Refuses while a load is running or the catalogue is empty, and shows the "try later"
		// toast.
		if (!isLoadingChapter && chapters != null && chapters.size() > 0) {
			isLoadingChapter = true;
			this.loadDirection = direction;
			if (!usePosition) {
				position = getTargetChapterPosition();
			}
			if (position == -1) {
				result = false;
			} else {
				chapters.get(position).getLock_type();
				int cid = chapters.get(position).getCid();
				int chapterIndex = chapters.get(position).getChapterIndex();
				// Status 0 or DOWN_LOADING fetches from the network, and only when online and the
				// loader is not already loaded; otherwise the guard is cleared. Have_down_loaded
				// loads from storage and moves chapterId at once.
				int status = CartoonApiUtils.getDownloadStatus(bookId, cid, this);
				if (status != 0 && status != cn.qualelor.cartoon.R.string.DOWN_LOADING) {
					if (status == cn.qualelor.cartoon.R.string.Have_down_loaded) {
						chapterId = cid;
						chapterLoader.loadChapter(bookId, cid, chapterIndex, this.loadDirection, reset, false);
						if (loadingDialog != null) {
							loadingDialog.setIsfromdown(true);
						}
					}
				} else {
					if (appContext.isNetworkConnected() && !chapterLoader.isLoaded()) {
						chapterLoader.refreshChapter(bookId, cid, chapterIndex, this.loadDirection, reset, false);
					} else {
						isLoadingChapter = false;
					}
					if (loadingDialog != null) {
						loadingDialog.setIsfromdown(false);
					}
				}
				result = true;
			}
			// With no next chapter the reader sees the last-page toast and the finish screen. With
			// no previous chapter only a toast appears; in both cases the guard is released.
			if (this.loadDirection == LOAD_NEXT) {
				if (!result) {
					AppUtils.showToast(this, "已经是最后页了");
					showFinishPage();
					isLoadingChapter = false;
				}
			} else if (this.loadDirection == LOAD_PREVIOUS && !result) {
				isLoadingChapter = false;
				AppUtils.showToast(this, "已经是最前页了");
			}
		} else {
			AppUtils.showToast(this, "请稍候再试", Toast.LENGTH_SHORT);
			result = false;
		}
		return result;
	}

	public void showFinishPage() {
		// Needs bookDetail; the current catalogue is copied into it when both lists are non-empty,
		// and the favourite check is taken from the box for the current orientation.
		if (bookDetail != null) {
			Intent intent = new Intent(this, ReadFinishdActivity.class);
			int requestedOrientation = getRequestedOrientation();
			if (bookDetail != null) {
				boolean checked = orientation == 1 ? collectCheck.isChecked() : collectCheckLandscape.isChecked();
				if (chapters != null && chapters.size() > 0 && bookDetail.getChapterList().size() > 0) {
					bookDetail.setChapterList(chapters);
				}
				intent.putExtra("CartoonBookDetailInfo", bookDetail);
				intent.putExtra("push_set", checked);
				intent.putExtra("orientation", requestedOrientation);
				intent.putExtra("chapter_id", chapterId);
				intent.putExtra("chaptername", chapterNameText.getText().toString());
				if (author != null) {
					intent.putExtra("author", author);
				}
				AppUtils.startActivity(this, ReadFinishdActivity.class, intent);
			}
		}
	}

	/** 翻页并自动处理越界事件 */
	final boolean scrollPage(int move) {
		boolean result = true;
		// Going back from item 0, or forward from the last image, saves progress and loads the
		// neighbouring chapter, with turnDirection set for the merge. Otherwise the pager moves by
		// move; for example, currentPosition 4 and move 1 animates to item 5.
		if (move < 0) {
			if (viewPager.getCurrentItem() == 0) {
				turnDirection = -1;
				saveReadingProgress();
				result = switchChapter(LOAD_PREVIOUS, false, false, 0);
			} else {
				int target = currentPosition + move;
				viewPager.setCurrentItem(target, true);
				pagerAdapter.notifyDataSetChanged();
			}
		} else if (currentPosition == images.size() - 1) {
			turnDirection = 1;
			saveReadingProgress();
			result = switchChapter(LOAD_NEXT, false, false, 0);
		} else {
			int target = currentPosition + move;
			viewPager.setCurrentItem(target, true);
			pagerAdapter.notifyDataSetChanged();
		}
		return result;
	}

	final void showLoadingDialog() {
		// Built once; LoadingFinishListener is called when the dialog reports it has finished.
		if (loadingDialog == null) {
			loadingDialog = new LoadingAnimDialog(this, true, isFromDown);
			loadingDialog.setMyCallBacklistener(new LoadingFinishListener(this));
		}
		loadingDialog.show();
		isLoadingShowing = true;
	}

	final void hideLoadingDialog() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.disdialog();
			}
			isLoadingShowing = false;
		}
	}

	/** 为各个组件设置监听 */
	private void bindViews() {
		pagerRootLayout = (RelativeLayout) findViewById(cn.qualelor.cartoon.R.id.image_pager_rl);
		backLayout = findViewById(cn.qualelor.cartoon.R.id.back_layout);
		backLayout.setOnClickListener(new FinishClickListener(this));
		snackLayout = (RelativeLayout) findViewById(cn.qualelor.cartoon.R.id.image_pager_snack_rl);
		// 评论
		snackCommentText = (TextView) findViewById(cn.qualelor.cartoon.R.id.image_pager_snack_tv);
		snackCommentText.setOnClickListener(new CommentClickListener(this));
		// 点赞
		praiseText = (TextView) findViewById(cn.qualelor.cartoon.R.id.image_pager_snack_praise_tv);
		// The like label in the snack bar gets its own click listener.
		praiseText.setOnClickListener(new RetryClickListener(this));
		topMenu = (LinearLayout) findViewById(cn.qualelor.cartoon.R.id.layout_topmenu);
		bottomMenu = (LinearLayout) findViewById(cn.qualelor.cartoon.R.id.layout_bottommenu);
		// Clicks on the menu panels themselves are caught so they do not reach the pages below.
		bottomMenu.setOnClickListener(new NoOpClickListener1(this));
		/** 横屏底部工具条 */
		bottomMenuLandscape = (RelativeLayout) findViewById(cn.qualelor.cartoon.R.id.layout_bottommenu_landspace);
		bottomMenuLandscape.setOnClickListener(new NoOpClickListener2(this));
		topMenuContent = (RelativeLayout) findViewById(cn.qualelor.cartoon.R.id.top_menu_rl);
		topMenuContent.setOnClickListener(new NoOpClickListener3(this));
		bottomEditLayout = (LinearLayout) findViewById(cn.qualelor.cartoon.R.id.layout_bottom2);
		bottomEditLayout.setOnClickListener(new NoOpClickListener4(this));
		screenshotButton = (ImageView) findViewById(cn.qualelor.cartoon.R.id.iv_screenshot);
		screenshotButton.setOnClickListener(new ShareDialogClickListener(this));
		sendText = (TextView) findViewById(cn.qualelor.cartoon.R.id.tv_send);
		sendText.setOnClickListener(new OptionsClickListener(this));
		danmaEdit = (EditText) findViewById(cn.qualelor.cartoon.R.id.danma_edit);
		danmaEdit.addTextChangedListener(this);
		danmaEditLandscape = (EditText) findViewById(cn.qualelor.cartoon.R.id.danma_edit_landspace);
		/** 弹幕字数 */
		danmaNumText = (TextView) findViewById(cn.qualelor.cartoon.R.id.danma_num_tv);
		danmaNumTextLandscape = (TextView) findViewById(cn.qualelor.cartoon.R.id.danma_num_landspace_tv);
		danmaEditLandscape.addTextChangedListener(this);
		editorButton = (TextView) findViewById(cn.qualelor.cartoon.R.id.iv_bianjiqi);
		normalButton = (RadioButton) findViewById(cn.qualelor.cartoon.R.id.rbtn_normal);
		smoothButton = (RadioButton) findViewById(cn.qualelor.cartoon.R.id.rbtn_liuchang);
		highButton = (RadioButton) findViewById(cn.qualelor.cartoon.R.id.rbtn_high);
		qualityGroup = (RadioGroup) findViewById(cn.qualelor.cartoon.R.id.rg_huazhi);
		qualityGroup.setOnCheckedChangeListener(new QualityCheckedListener(this));
		// Ticks the radio button for the quality chosen in onCreate: 0 high, 1 normal, 2 smooth.
		if (quality == 0) {
			highButton.setChecked(true);
		} else if (quality == 1) {
			normalButton.setChecked(true);
		} else if (quality == 2) {
			smoothButton.setChecked(true);
		}
		topMenu.setVisibility(View.GONE);
		bottomMenu.setVisibility(View.GONE);
		bottomMenuLandscape.setVisibility(View.GONE);
		// Records the starting text of both danmaku boxes.
		danmaDraft = danmaEdit.getText().toString();
		danmaDraftLandscape = danmaEditLandscape.getText().toString();
		bottomEditLayout.setVisibility(View.GONE);
		editorButton.setOnClickListener(new LoginCheckClickListener(this));
		menuInAnim = AnimationUtils.loadAnimation(appContext, cn.qualelor.cartoon.R.anim.push_bottom_in);
		menuInAnim.setAnimationListener(menuAnimListener);
		menuOutAnim = AnimationUtils.loadAnimation(appContext, cn.qualelor.cartoon.R.anim.push_bottom_out);
		menuOutAnim.setAnimationListener(menuAnimListener);
		footInAnim = AnimationUtils.loadAnimation(appContext, cn.qualelor.cartoon.R.anim.push_bottom_foot_in);
		footInAnim.setAnimationListener(menuAnimListener);
		footOutAnim = AnimationUtils.loadAnimation(appContext, cn.qualelor.cartoon.R.anim.push_bottom_foot_out);
		footOutAnim.setAnimationListener(menuAnimListener);
		settingInAnim = AnimationUtils.loadAnimation(appContext, cn.qualelor.cartoon.R.anim.bottom_setting_foot_in);
		settingInAnim.setAnimationListener(new FadeInAnimationListener(this));
		settingOutAnim = AnimationUtils.loadAnimation(appContext, cn.qualelor.cartoon.R.anim.bottom_setting_foot_out);
		settingOutAnim.setAnimationListener(new FadeOutAnimationListener(this));
		commentInAnim = AnimationUtils.loadAnimation(appContext,
				cn.qualelor.cartoon.R.anim.cartoon_read_bottom_comment_in_anim);
		commentInAnim.setAnimationListener(new ToolbarShowAnimationListener(this));
		commentOutAnim = AnimationUtils.loadAnimation(appContext,
				cn.qualelor.cartoon.R.anim.cartoon_read_bottom_comment_out_anim);
		commentOutAnim.setAnimationListener(new ToolbarHideAnimationListener(this));
		catalogLayout = (LinearLayout) findViewById(cn.qualelor.cartoon.R.id.rl_mulu);
		catalogLayout.setOnClickListener(new CatalogClickListener(this));
		catalogLayoutLandscape = (LinearLayout) findViewById(cn.qualelor.cartoon.R.id.rl_mulu_landspace);
		catalogLayoutLandscape.setOnClickListener(new CatalogClickListener2(this));
		portraitText = (TextView) findViewById(cn.qualelor.cartoon.R.id.tv_vertical);
		landscapeText = (TextView) findViewById(cn.qualelor.cartoon.R.id.tv_landspace);
		portraitText.setOnClickListener(portraitClickListener);
		landscapeText.setOnClickListener(landscapeClickListener);
		settingLayout = (LinearLayout) findViewById(cn.qualelor.cartoon.R.id.rl_setting);
		settingLayout.setOnClickListener(new SettingsShowListener(this));
		settingLayoutLandscape = (LinearLayout) findViewById(cn.qualelor.cartoon.R.id.rl_setting_landspace);
		settingLayoutLandscape.setOnClickListener(new SettingsShowAltListener(this));
		verticalMoveText = (TextView) findViewById(cn.qualelor.cartoon.R.id.tv_vertical_move);
		horizontalMoveText = (TextView) findViewById(cn.qualelor.cartoon.R.id.tv_landspace_move);
		verticalMoveText.setOnClickListener(scrollModeClickListener);
		horizontalMoveText.setOnClickListener(pagerModeClickListener);
		danmaHandler = new ImagePagerHandler(this);
		guideImage = new ImageView(appContext);
		guideImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		rootLayout = (RelativeLayout) findViewById(cn.qualelor.cartoon.R.id.ac_image_page_id);
		guideImage.setOnClickListener(new DanmuRemoveListener(this));
		decorView = getWindow().getDecorView();
		// This registration drives onGlobalLayout, which moves the edit bar above the keyboard.
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		editLayout = (RelativeLayout) findViewById(cn.qualelor.cartoon.R.id.rl_edit);
		// 收藏布局
		collectLayout = (LinearLayout) findViewById(cn.qualelor.cartoon.R.id.ll_collect);
		collectLayoutLandscape = (LinearLayout) findViewById(cn.qualelor.cartoon.R.id.ll_collect_landspace);
		collectCheck = (CheckBox) findViewById(cn.qualelor.cartoon.R.id.updateImg);
		collectText = (TextView) findViewById(cn.qualelor.cartoon.R.id.updateTxt);
		collectTextLandscape = (TextView) findViewById(cn.qualelor.cartoon.R.id.updateTxt_landspace);
		collectCheckLandscape = (CheckBox) findViewById(cn.qualelor.cartoon.R.id.updateImg_landspace);
		collectLayout.setOnClickListener(new ReloadClickListener(this));
		collectLayoutLandscape.setOnClickListener(new RetryClickListener2(this));
		shareRewardText = (TextView) findViewById(cn.qualelor.cartoon.R.id.tv_share_jiang);
		// 亮度、夜间模式关联
		brightnessLayout = (LinearLayout) findViewById(cn.qualelor.cartoon.R.id.ll_brightness);
		brightnessLayoutLandscape = (LinearLayout) findViewById(cn.qualelor.cartoon.R.id.ll_brightness_landspace);
		brightnessIcon = (ImageView) findViewById(cn.qualelor.cartoon.R.id.iv_brightness);
		brightnessIconLandscape = (ImageView) findViewById(cn.qualelor.cartoon.R.id.iv_brightness_landspace);
		brightnessText = (TextView) findViewById(cn.qualelor.cartoon.R.id.tv_brightness);
		brightnessTextLandscape = (TextView) findViewById(cn.qualelor.cartoon.R.id.tv_brightness_landspace);
		// 根据当前模式设置文字
		if (appContext.isNightMode()) {
			brightnessText.setText("日间");
			brightnessTextLandscape.setText("日间");
			brightnessIcon.setImageResource(cn.qualelor.cartoon.R.drawable.icon_read_daytime);
			brightnessIconLandscape.setImageResource(cn.qualelor.cartoon.R.drawable.icon_read_daytime);
		} else {
			brightnessText.setText("夜间");
			brightnessTextLandscape.setText("夜间");
			brightnessIcon.setImageResource(cn.qualelor.cartoon.R.drawable.icon_read_night);
			brightnessIconLandscape.setImageResource(cn.qualelor.cartoon.R.drawable.icon_read_night);
		}
		brightnessLayout.setOnClickListener(new NextClickListener(this));
		brightnessLayoutLandscape.setOnClickListener(new PrevClickListener(this));
		progressLayout = (RelativeLayout) findViewById(cn.qualelor.cartoon.R.id.Layout_progress);
		progressLayout.setOnClickListener(new LastPageClickListener(this));
		progressText = (TextView) findViewById(cn.qualelor.cartoon.R.id.progress_txt);
		progressNum = (TextView) findViewById(cn.qualelor.cartoon.R.id.progress_num);
		bookNameText = (TextView) findViewById(cn.qualelor.cartoon.R.id.name_txt);
		chapterNameText = (TextView) findViewById(cn.qualelor.cartoon.R.id.chapter_txt);
		// 创建弹幕引擎
		initDanmaPanel();
	}

	/** 切换日间/夜间模式 */
	final void toggleNightMode() {
		// clickLimiter allows one toggle per 500 ms, as set in onCreate, so quick double taps do
		// not flip the mode back.
		if (clickLimiter.isPostAllowed(this)) {
			clickLimiter.recordPostTime();
			if (appContext.isNightMode()) {
				appContext.setNightMode(false);
				brightnessText.setText("夜间");
				brightnessTextLandscape.setText("夜间");
				brightnessIcon.setImageResource(cn.qualelor.cartoon.R.drawable.icon_read_night);
				brightnessIconLandscape.setImageResource(cn.qualelor.cartoon.R.drawable.icon_read_night);
			} else {
				appContext.setNightMode(true);
				brightnessText.setText("日间");
				brightnessTextLandscape.setText("日间");
				brightnessIcon.setImageResource(cn.qualelor.cartoon.R.drawable.icon_read_daytime);
				brightnessIconLandscape.setImageResource(cn.qualelor.cartoon.R.drawable.icon_read_daytime);
			}
			if (nightModeOverlay != null) {
				nightModeOverlay.updateNightMode(this, false, true);
			}
			// The broadcast also reaches this activity's own brightnessReceiver, registered for
			// "changeBrightness" in onCreate.
			Intent intent = new Intent();
			intent.setAction("changeBrightness");
			intent.putExtra("isNight", appContext.isNightMode());
			sendBroadcast(intent);
			if (eventReporter != null) {
				eventReporter.reportEvent("普漫阅读器->夜间模式", 402);
			}
		}
	}

	private int adjustPage(int page) {
		int size = images.size();
		// When the current image is not the first chapter in the list, the page is shifted by the
		// number of images ahead of this chapter. For example, 40 images with pageCount 20 turns
		// page 3 into 23.
		return currentImage == null || currentImage.getIndex() != images.get(0).getIndex() ? page + (size - pageCount)
				: page;
	}

	/** 初始化弹幕 */
	protected void initDanmaPanel() {
		// The danmaku player loads 20 items per page, waits sendDelay ms between sends, scrolls at
		// danmaSpeed, and gets chapter URLs from ChapterUrlProvider.
		DanmakuPlayer.DanmakuConfig config = new DanmakuPlayer.DanmakuConfig(false);
		config.sourceTag = UrlConfig.danmuUrl;
		config.onePageCount = 20;
		config.delayMs = sendDelay;
		config.speed = danmaSpeed;
		config.formatter = new ChapterUrlProvider(this);
		danmakuPlayer = new DanmakuPlayer(this, false, config);
		danmakuView = danmakuPlayer.getView();
		danmakuView.getSelfView().setOnTouchListener(new TouchDispatchListener(this));
		Display display = getWindowManager().getDefaultDisplay();
		displayWidth = display.getWidth();
		displayHeight = display.getHeight();
		danmaLayout = findViewById(cn.qualelor.cartoon.R.id.danma_layout_h);
		danmaOpLayout = findViewById(cn.qualelor.cartoon.R.id.danma_op_layout);
		// This clears both edit boxes, so it needs danmaEdit and danmaEditLandscape, which
		// bindViews found before calling here.
		hideKeyboardDefault(true);
		colorLayout = (LinearLayout) findViewById(cn.qualelor.cartoon.R.id.color_layout);
		colorLayout.setVisibility(View.GONE);
		danmaEdit.setOnEditorActionListener(this);
		danmaEditLandscape.setOnEditorActionListener(this);
		editButton = (Button) findViewById(cn.qualelor.cartoon.R.id.edit_btn_h);
		danmuToggle = (RadioButton) findViewById(cn.qualelor.cartoon.R.id.iv_danmu);
		danmuToggleLandscape = (RadioButton) findViewById(cn.qualelor.cartoon.R.id.iv_danmu_landspace);
		initDanmuToggle();
		// 根据存储的情况决定显示|隐藏
		if (appContext.isSaveDanmaShow()) {
			showDanmu();
		} else {
			hideDanmu();
		}
		danmuShadow = appContext.isDanmuShadow();
		if (danmakuPlayer != null) {
			danmakuPlayer.setShadow(danmuShadow);
		}
		editButton.setOnClickListener(new ShareClickListener(this));
		danmuToggle.setOnClickListener(new DanmuToggleListener(this));
		danmuToggleLandscape.setOnClickListener(new DanmuToggleAltListener(this));
		DanmuColorListener colorListener = new DanmuColorListener(this);
		Resources resources = getResources();
		// The six colour buttons share one listener; slot 0 is white and its check mark starts
		// visible as the default.
		colorButtons[0] = findViewById(cn.qualelor.cartoon.R.id.color_btn1);
		colorChecks[0] = findViewById(cn.qualelor.cartoon.R.id.color_k1);
		colorChecks[0].setVisibility(View.VISIBLE);
		colors[0] = resources.getColor(cn.qualelor.cartoon.R.color.white);
		colorButtons[0].setOnClickListener(colorListener);
		colorButtons[1] = findViewById(cn.qualelor.cartoon.R.id.color_btn2);
		colorChecks[1] = findViewById(cn.qualelor.cartoon.R.id.color_k2);
		colors[1] = resources.getColor(cn.qualelor.cartoon.R.color.blue_danmu);
		colorButtons[1].setOnClickListener(colorListener);
		colorButtons[2] = findViewById(cn.qualelor.cartoon.R.id.color_btn3);
		colorChecks[2] = findViewById(cn.qualelor.cartoon.R.id.color_k3);
		colors[2] = resources.getColor(cn.qualelor.cartoon.R.color.gree_danmu);
		colorButtons[2].setOnClickListener(colorListener);
		colorButtons[3] = findViewById(cn.qualelor.cartoon.R.id.color_btn4);
		colorChecks[3] = findViewById(cn.qualelor.cartoon.R.id.color_k4);
		colors[3] = resources.getColor(cn.qualelor.cartoon.R.color.yellow_danmu);
		colorButtons[3].setOnClickListener(colorListener);
		colorButtons[4] = findViewById(cn.qualelor.cartoon.R.id.color_btn5);
		colorChecks[4] = findViewById(cn.qualelor.cartoon.R.id.color_k5);
		colors[4] = resources.getColor(cn.qualelor.cartoon.R.color.red_danmu);
		colorButtons[4].setOnClickListener(colorListener);
		colorButtons[5] = findViewById(cn.qualelor.cartoon.R.id.color_btn6);
		colorChecks[5] = findViewById(cn.qualelor.cartoon.R.id.color_k6);
		colors[5] = resources.getColor(cn.qualelor.cartoon.R.color.pink_danmu);
		colorButtons[5].setOnClickListener(colorListener);
		// -1 means no colour chosen yet: currentDanmaColor then uses slot 0, and the next
		// setDanmaIndex call always redraws the check marks.
		lastColorIndex = -1;
		selectedColorIndex = -1;
	}

	/** 读取清晰度、横竖屏和阅读模式设置 */
	protected void loadReadingState() {
		qualityNames = getResources().getStringArray(cn.qualelor.cartoon.R.array.pic_quality);
		SharedPreferences settings = getPrefs();
		int currentQuality;
		// Quality is read again for the current network type, because the network may have changed
		// while paused; setQuality with reload false only updates the field.
		if (appContext.getNetworkType() == 1) {
			currentQuality = appContext.getWifiQuality();
		} else {
			currentQuality = appContext.getMobileQuality();
		}
		if (currentQuality == 0) {
			highButton.setChecked(true);
		} else if (currentQuality == 1) {
			normalButton.setChecked(true);
		} else if (currentQuality == 2) {
			smoothButton.setChecked(true);
		}
		setQuality(currentQuality, false, false);
		// readmode_type 1 (the default) locks portrait and any other stored value locks landscape;
		// the matching label is highlighted yellow.
		if (settings.getInt("readmode_type", 1) == 1) {
			portraitText.setTextColor(getResources().getColor(cn.qualelor.cartoon.R.color.ks_yellow));
			landscapeText.setTextColor(getResources().getColor(cn.qualelor.cartoon.R.color.text_normal_color));
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			portraitText.setTextColor(getResources().getColor(cn.qualelor.cartoon.R.color.text_normal_color));
			landscapeText.setTextColor(getResources().getColor(cn.qualelor.cartoon.R.color.ks_yellow));
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		readMode = settings.getInt(readModeKey, READ_MODE_PAGER);
		setReadMode(readMode, false);
	}

	/** 设置清晰度 */
	protected boolean setQuality(int newQuality, boolean reload, boolean checkLock) {
		boolean changed = false;
		// Changes only when the quality lock is off (or ignored), the value differs, and no
		// loading dialog is visible. With reload, the loading dialog appears and both adapters get
		// the new quality. Returns whether the quality changed.
		if ((!checkLock || !appContext.isQualityLocked()) && quality != newQuality
				&& (loadingDialog == null || !loadingDialog.isShowing())) {
			releaseImageCache();
			quality = newQuality;
			if (reload) {
				showLoadingDialog();
				if (pagerAdapter != null) {
					pagerAdapter.setQuality(quality);
				}
				if (listAdapter != null) {
					listAdapter.setQuality(quality);
				}
			}
			changed = true;
		}
		return changed;
	}

	/** 保存屏幕亮度模式 */
	protected void setLightMode(int value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putInt(lightKey, value);
		// commit() writes synchronously, so the value is stored before this method returns.
		editor.commit();
	}

	protected SharedPreferences getPrefs() {
		return getSharedPreferences(prefsName, MODE_PRIVATE);
	}

	protected void initDanmuToggle() {
		setDanmuToggle(true, true);
	}

	protected void setDanmuToggle(boolean show) {
		setDanmuToggle(show, false);
	}

	protected void setDanmuToggle(boolean show, boolean keepMenu) {
		// Unless keepMenu is set, the only effect is leaving barrage mode; the show flag is not
		// read.
		if (!keepMenu) {
			disableBarrageMode();
		}
	}

	/** 选中弹幕颜色 */
	protected void setDanmaIndex(int colorIndex) {
		// Shows the check mark for the chosen colour only; choosing the selected colour again does
		// nothing.
		if (this.selectedColorIndex != colorIndex) {
			this.selectedColorIndex = colorIndex;
			int length = colorChecks.length;
			for (int k = 0; k < length; k++) {
				int visibility = View.INVISIBLE;
				if (k == colorIndex) {
					visibility = View.VISIBLE;
				}
				colorChecks[k].setVisibility(visibility);
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	protected void showDanmaMenuState() {
		isDanmaEditing = true;
		bottomEditLayout.setVisibility(View.VISIBLE);
		setDanmaIndex(0);
	}

	protected void hideKeyboardDefault(boolean clearText) {
		hideKeyboardAndClear(false, clearText);
	}

	/**
	 * Hides the keyboard and the edit bar; clearText empties both boxes, and hideMenu also closes
	 * the menus.
	 */
	protected void hideKeyboardAndClear(boolean hideMenu, boolean clearText) {
		AppUtils.hideSoftInput(this);
		bottomEditLayout.setVisibility(View.GONE);
		if (clearText) {
			danmaEdit.setText("");
			danmaEditLandscape.setText("");
		}
		if (hideMenu) {
			hideControls();
		}
		isDanmaEditing = false;
	}

	protected void sendDanma() {
		// Sending requires login and a bound phone number, and the text comes from the box for the
		// current orientation.
		if (appContext.isUserLoggedInFlag()) {
			if (TextUtils.isEmpty(appContext.getMobile())) {
				AppUtils.showBindPhone(this);
			} else {
				String danma;
				if (orientation == 1) {
					danma = danmaEdit.getText().toString();
				} else {
					danma = danmaEditLandscape.getText().toString();
				}
				// If danmaku is hidden it is shown first, and the text is delivered as message 1
				// after sendDelay ms; a copy is sent because the box is cleared right after.
				// Offline, the text stays in the box.
				if (!danmakuPlayer.isVisible()) {
					// 弹幕未显示时先打开弹幕，延迟发送
					showDanmu();
					String copy = new String(danma);
					Message message = danmaHandler.obtainMessage(1, copy);
					danmaHandler.sendMessageDelayed(message, sendDelay);
				} else {
					sendDanmaText(danma);
				}
				if (!appContext.isNetworkConnected()) {
					hideKeyboardAndClear(true, false);
				} else {
					hideKeyboardAndClear(true, true);
				}
			}
		} else {
			AppUtils.startActivity(activity, LoginUI.class);
		}
	}

	protected void sendDanmaText(String danma) {
		// Nothing is sent without a current image or with empty text; the colour is applied to the
		// item and also sent with the request.
		if (currentImage != null && !StringUtils.isEmpty(danma)) {
			CommentContent content = danmakuPlayer.createText(danma);
			if (content != null) {
				int color = currentDanmaColor();
				content.color = color;
				danmakuPlayer.sendDanmaku(content, currentImage.getId(), bookId, appContext.getUserId(), color, 0, 0,
						0, 0, new DanmuSendCallback(this, color));
			}
		}
	}

	protected int currentDanmaColor() {
		int index = this.selectedColorIndex;
		// An unset index (-1) falls back to colour slot 0.
		int k = index < 0 ? 0 : index;
		return colors[k];
	}

	protected void hideDanmu() {
		if (danmakuPlayer != null) {
			danmakuPlayer.pause();
			danmuToggle.setChecked(false);
			danmuToggleLandscape.setChecked(false);
			// The player view is hidden only when the player is ready and not running.
			if (danmakuPlayer.isReady() && !danmakuPlayer.isRunning()) {
				pauseBarrage();
			}
		}
	}

	protected void showDanmu() {
		if (danmakuPlayer != null) {
			danmakuPlayer.resume();
			danmuToggle.setChecked(true);
			danmuToggleLandscape.setChecked(true);
			if (danmakuPlayer.isReady() && danmakuPlayer.isRunning()) {
				resumeBarrage();
			}
		}
	}

	protected void pauseBarrage() {
		// Hides the view only when the player is ready and not running.
		if (danmakuPlayer != null && danmakuPlayer.isReady() && !danmakuPlayer.isRunning()) {
			danmakuPlayer.hideView();
		}
	}

	protected void resumeBarrage() {
		if (danmakuPlayer != null && danmakuPlayer.isReady()) {
			danmakuPlayer.stopIfShown();
		}
	}

	protected void syncBarrageCheck() {
		if (danmakuPlayer != null) {
			// Syncs both toggles with the player's real playing state.
			if (danmakuPlayer.isPlaying()) {
				danmuToggle.setChecked(true);
				danmuToggleLandscape.setChecked(true);
			} else {
				danmuToggle.setChecked(false);
				danmuToggleLandscape.setChecked(false);
			}
		}
	}

	protected boolean enableBarrageMode() {
		boolean result = true;
		// Returns false if barrage mode was already on; otherwise syncs the toggles and turns it
		// on.
		if (isDanmaMenuShown) {
			result = false;
		} else {
			syncBarrageCheck();
			isDanmaMenuShown = true;
		}
		return result;
	}

	protected boolean disableBarrageMode() {
		// Returns true only when barrage mode was on and has been turned off.
		boolean result = false;
		if (isDanmaMenuShown) {
			isDanmaMenuShown = false;
			result = true;
		}
		return result;
	}

	protected void hideBarrage(boolean animate) {
		danmaOpLayout.setVisibility(View.GONE);
	}

	final void turnToNextPage() {
		scrollPage(1);
	}

	private void startAutoScroll() {
		// A cancelled Timer or TimerTask cannot be scheduled again, which is why stopAutoPlay sets
		// both to null and this method creates new ones. The task runs on the timer's own thread,
		// and the screen stays on while auto paging runs.
		if (autoScrollTimer == null) {
			autoScrollTimer = new Timer();
		}
		if (autoScrollTask == null) {
			autoScrollTask = new AutoHideTask(this);
		}
		if (autoScrollTimer != null && autoScrollTask != null) {
			autoScrollTimer.schedule(autoScrollTask, autoScrollDelay, autoScrollPeriod);
		}
		keepScreenOn();
	}

	private void stopAutoPlay() {
		if (autoScrollTimer != null) {
			autoScrollTimer.cancel();
			autoScrollTimer = null;
		}
		if (autoScrollTask != null) {
			autoScrollTask.cancel();
			autoScrollTask = null;
		}
		allowScreenOff();
	}

	public void sendHandlerMessage(int what) {
		if (danmaHandler != null) {
			// Messages are dropped once onDestroy has set the handler to null.
			Message message = Message.obtain(danmaHandler, what);
			danmaHandler.sendMessage(message);
		}
	}

	/** 列表排序 */
	public void sortChapterList() {
		// Sorts a copy of the catalogue. While isReverseOrder is true the order is highest index
		// first, and the 1-based position is mirrored: with 10 chapters, position 3 becomes 10 - 3
		// + 1 = 8. The list then scrolls to that row chapterListTopOffset dp from the top.
		List<CartoonBookChapterInfo> list = new ArrayList<>();
		list.addAll(chapters);
		int pos = getChapterPosition(chapterId);
		if (isReverseOrder) {
			Collections.sort(list, new ChapterIndexAscComparator());
			chapterSortIcon.setImageResource(cn.qualelor.cartoon.R.drawable.icon_read_unorder);
			chapterSortText.setText("倒序");
			pos = list.size() - pos + 1;
		} else {
			Collections.sort(list, new ChapterIndexDescComparator());
			chapterSortIcon.setImageResource(cn.qualelor.cartoon.R.drawable.icon_read_order);
			chapterSortText.setText("正序");
		}
		chapterAdapter.setChapters(list);
		chapterAdapter.notifyDataSetChanged();
		chapterListView.setSelectionFromTop(pos, (int) DensityUtils.dpToPx(this, chapterListTopOffset));
	}

	/** 显示目录 */
	final void toggleChapterList() {
		if (!getSlidingMenu().isMenuShowing()) {
			getSlidingMenu().showMenu();
		} else {
			hideChapterList();
		}
	}

	final void hideChapterList() {
		getSlidingMenu().showContent();
	}

	/** 添加目录覆盖层 */
	public void initChapterPopup() {
		// The first call builds the catalogue adapter from a copy of chapters and wires the sort,
		// touch and item listeners; later calls only update the chapter count label. chapters must
		// be non-null.
		if (chapterAdapter == null) {
			chapterPopup = findViewById(cn.qualelor.cartoon.R.id.pop_layout);
			chapterPopup.getBackground().mutate().setAlpha(216);
			chapterListView = (ListView) chapterPopup.findViewById(cn.qualelor.cartoon.R.id.chapterListItem);
			chapterInfoText = (TextView) chapterPopup.findViewById(cn.qualelor.cartoon.R.id.chapterInfoTxt);
			String res = "当前共有" + chapters.size() + "章";
			chapterInfoText.setText(res);
			chapterSortIcon = (ImageView) chapterPopup.findViewById(cn.qualelor.cartoon.R.id.chapterSortImg);
			chapterSortText = (TextView) chapterPopup.findViewById(cn.qualelor.cartoon.R.id.chapterSortTxt);
			chapterSortIcon.setImageResource(cn.qualelor.cartoon.R.drawable.icon_read_unorder);
			chapterSortText.setText("倒序");
			isReverseOrder = true;
			List<CartoonBookChapterInfo> list = new ArrayList<>();
			list.addAll(chapters);
			chapterAdapter = new ChapterListAdapter(appContext, list, bookId, chapterId);
			chapterListView.setAdapter(chapterAdapter);
			chapterAdapter.registerDataSetObserver(new ChapterAdapterObserver(this));
			chapterSortLayout = (RelativeLayout) chapterPopup.findViewById(cn.qualelor.cartoon.R.id.chapterSortLayout);
			chapterSortLayout.setOnClickListener(new ToggleClickListener(this));
			chapterPopup.setOnTouchListener(new PopupTouchListener(this));
			chapterListView.setOnItemClickListener(new ChapterItemClickListener(this));
		} else {
			String res = "当前共有" + chapters.size() + "章";
			chapterInfoText.setText(res);
		}
	}

	/** 显示当前为第几页 */
	public void updateProgress(int page, int total) {
		// Stores the page and shows it as page/total, for example "3/20", then rechecks whether
		// the end-of-chapter comment bar should show.
		this.currentPage = page;
		progressNum.setText(page + "/" + total);
		updateSnackBar();
	}

	/** 单页模式下读到章节末页时显示评论条 */
	final void updateSnackBar() {
		// In pager mode the comment bar slides in when the current image is the chapter's last
		// page (page equals total) and slides out otherwise. In scroll mode it is simply hidden.
		// clearAnimation stops a running slide first.
		if (currentImage != null) {
			if (readMode == READ_MODE_PAGER) {
				snackLayout.clearAnimation();
				if (currentImage.getPage() == currentImage.getTotal()) {
					snackLayout.startAnimation(commentInAnim);
					isSnackShown = true;
				} else {
					if (snackLayout.getVisibility() == View.VISIBLE) {
						snackLayout.startAnimation(commentOutAnim);
					}
					isSnackShown = false;
				}
			} else {
				if (snackLayout.getVisibility() == View.VISIBLE) {
					snackLayout.setVisibility(View.GONE);
				}
				isSnackShown = false;
			}
		}
	}

	final void saveReadModeType(int type) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putInt("readmode_type", type);
		editor.commit();
	}

	/** 切换单页或滚动阅读模式 */
	public void setReadMode(int mode, boolean save) {
		// The layout is chosen from the readMode field, not from mode, so callers must set
		// readMode before calling; mode is used only when saving.
		if (save) {
			SharedPreferences.Editor editor = getPrefs().edit();
			editor.putInt(readModeKey, mode);
			editor.commit();
		}
		if (readMode == READ_MODE_PAGER) {
			verticalMoveText.setTextColor(getResources().getColor(cn.qualelor.cartoon.R.color.text_normal_color));
			horizontalMoveText.setTextColor(getResources().getColor(cn.qualelor.cartoon.R.color.ks_yellow));
			pagerModeLayout.setVisibility(View.VISIBLE);
			scrollModeLayout.setVisibility(View.GONE);
			pagerAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(currentPosition);
		} else if (readMode == READ_MODE_SCROLL) {
			verticalMoveText.setTextColor(getResources().getColor(cn.qualelor.cartoon.R.color.ks_yellow));
			horizontalMoveText.setTextColor(getResources().getColor(cn.qualelor.cartoon.R.color.text_normal_color));
			scrollModeLayout.setVisibility(View.VISIBLE);
			pagerModeLayout.setVisibility(View.GONE);
			// Adds one for the list's header row.
			scrollListView.setSelection(currentPosition + 1);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		// Runs only on a real change of orientation (1 portrait, 2 landscape). It shows a guide
		// image for the current read mode, sets the danmaku toggle and the menu width for the new
		// orientation, and then updates both adapters.
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (orientation != 2) {
				ViewGroup group = (ViewGroup) findViewById(cn.qualelor.cartoon.R.id.ac_image_page_id);
				if (readMode == READ_MODE_PAGER) {
					Bitmap bitmap = ImageUtils.decodeResource(this, cn.qualelor.cartoon.R.drawable.landscape);
					guideImage.setImageBitmap(bitmap);
				} else if (readMode == READ_MODE_SCROLL) {
					Bitmap bitmap = ImageUtils.decodeResource(this, cn.qualelor.cartoon.R.drawable.landscape02);
					guideImage.setImageBitmap(bitmap);
				}
				// 引导图最多显示两次
				if (guideCount < 2) {
					group.removeView(guideImage);
					group.addView(guideImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
					guideCount++;
					appContext.setGuideCount(guideCount);
				}
				setDanmuToggle(false);
				setMenuOffset(false);
			}
			orientation = 2;
		} else {
			if (orientation != 1) {
				ViewGroup group = (ViewGroup) findViewById(cn.qualelor.cartoon.R.id.ac_image_page_id);
				if (readMode == READ_MODE_PAGER) {
					Bitmap bitmap = ImageUtils.decodeResource(this, cn.qualelor.cartoon.R.drawable.portrait);
					guideImage.setImageBitmap(bitmap);
				} else if (readMode == READ_MODE_SCROLL) {
					Bitmap bitmap = ImageUtils.decodeResource(this, cn.qualelor.cartoon.R.drawable.portrait02);
					guideImage.setImageBitmap(bitmap);
				}
				if (guideCount < 2) {
					group.removeView(guideImage);
					group.addView(guideImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
					guideCount++;
					appContext.setGuideCount(guideCount);
				}
				setDanmuToggle(true);
				setMenuOffset(true);
			}
			orientation = 1;
		}
		pagerAdapter.setDisplayMode(orientation);
		listAdapter.setColumns(orientation);
		super.onConfigurationChanged(configuration);
	}

	void showMenus(boolean show) {
		topMenu.clearAnimation();
		bottomMenu.clearAnimation();
		// With false this only clears running animations; nothing is hidden here.
		if (show) {
			topMenu.setVisibility(View.VISIBLE);
			if (orientation == 1) {
				bottomMenu.setVisibility(View.VISIBLE);
			} else {
				bottomMenuLandscape.setVisibility(View.VISIBLE);
			}
		}
	}

	/** 显示上下菜单 */
	final void showControls() {
		// Opening the menus hides the page counter, pauses auto paging, slides both bars in,
		// leaves barrage mode, hides the keyboard without clearing drafts, refreshes the catalogue
		// count and pauses danmaku.
		progressLayout.setVisibility(View.INVISIBLE);
		isMenuShown = true;
		isAutoScrollPaused = true;
		showMenus(true);
		topMenu.startAnimation(menuInAnim);
		if (orientation == 1) {
			bottomMenu.startAnimation(footInAnim);
		} else {
			bottomMenuLandscape.startAnimation(footInAnim);
		}
		disableBarrageMode();
		hideBarrage(true);
		hideKeyboardDefault(false);
		initChapterPopup();
		pauseBarrage();
		if (snackLayout.getVisibility() == View.VISIBLE) {
			snackLayout.startAnimation(commentOutAnim);
			isSnackShown = false;
		}
	}

	final void hideControls() {
		hideMenus(true);
	}

	/** 隐藏上下菜单 */
	void hideMenus(boolean resume) {
		// progressLayout is hidden only while the menus are open, so this check makes repeated
		// hide calls do nothing.
		if (progressLayout.getVisibility() != View.VISIBLE) {
			progressLayout.setVisibility(View.VISIBLE);
			isMenuShown = false;
			isAutoScrollPaused = false;
			showMenus(false);
			topMenu.startAnimation(menuOutAnim);
			if (orientation == 1) {
				if (bottomMenu.getVisibility() == View.VISIBLE) {
					bottomMenu.startAnimation(footOutAnim);
				}
			} else if (bottomMenuLandscape.getVisibility() == View.VISIBLE) {
				bottomMenuLandscape.startAnimation(footOutAnim);
			}
			if (bottomEditLayout.getVisibility() == View.VISIBLE) {
				bottomEditLayout.startAnimation(settingOutAnim);
			}
			hideBarrage(false);
			hideChapterList();
			// resume restarts the danmaku that showControls paused.
			if (resume) {
				resumeBarrage();
			}
			updateSnackBar();
		}
	}

	final void hideSoftInputs() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Clears focus from both boxes and hides the keyboard for each window token, whichever box
		// was active.
		danmaEdit.clearFocus();
		imm.hideSoftInputFromWindow(danmaEdit.getWindowToken(), 0);
		danmaEditLandscape.clearFocus();
		imm.hideSoftInputFromWindow(danmaEditLandscape.getWindowToken(), 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		System.out.println(keyCode);
		// The first Back press closes open menus, or ends danmaku editing, and returns false
		// without reaching super, so the activity stays open. Otherwise progress is saved, a
		// non-favourite book may show the favourite prompt, and the event then goes to
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isMenuShown) {
				hideControls();
				return handled;
			}
			if (isDanmaEditing) {
				hideKeyboardAndClear(true, false);
				return handled;
			}
			onExitSave();
			// 收藏提示弹窗
			if (!collectCheck.isChecked()) {
				checkReadRecord();
			}
		} else if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
			// The Menu key toggles the top and bottom bars and is consumed.
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				if (isMenuShown) {
					hideControls();
					return true;
				}
				showControls();
				return true;
			}
		} else if (appContext.isVolumeKeyTurnPage()) {
			// 音量键翻页
			getRequestedOrientation();
			// Volume keys turn pages only when the setting is on and the pager mode is active;
			// otherwise they fall through to super and change the volume.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && readMode == READ_MODE_PAGER) {
				scrollPage(-1);
				Log.d("image", "onKeyDown:up");
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && readMode == READ_MODE_PAGER) {
				scrollPage(1);
				Log.d("image", "onKeyDown:down");
				return true;
			}
		}
		handled = super.onKeyDown(keyCode, event);
		return handled;
	}

	private void clearState() {
	}

	protected void onPlaceholder() {
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// A null event means the keyboard's action button was pressed; with a hardware event only
		// Enter on key-up sends. It always returns true, so the keyboard does not run its default
		// action.
		if (event != null) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
				sendDanma();
			}
		} else {
			sendDanma();
		}
		return true;
	}

	/**
	 * The checkbox for the current orientation decides add or remove. A logged-in user's removal
	 * goes to the server with a callback. A guest's removal is local, and both orientation views
	 * are updated at once.
	 */
	protected void onCollectClick() {
		int userId = appContext.getUserId();
		if (orientation == 1) {
			if (!collectCheck.isChecked()) {
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put("漫画阅读页_点击收藏", "漫画阅读页_点击收藏");
				EventSender.trackEvent(this, hashMap, "event_cartoon_details_collection_pv",
						"event_cartoon_details_collection_uv", 216);
				addToCollection(userId);
			} else if (appContext.isUserLoggedInFlag()) {
				CollectManager2.deleteCollectRemote(appContext, bookId, userId, new CollectRemoveCallback(this, userId));
			} else {
				CollectManager2.removeCollectLocal(appContext, bookId, 0, true);
				collectText.setText("收藏");
				collectTextLandscape.setText("收藏");
				collectCheck.setChecked(false);
				collectCheckLandscape.setChecked(false);
			}
		} else if (!collectCheckLandscape.isChecked()) {
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("漫画阅读页_点击收藏", "漫画阅读页_点击收藏");
			EventSender.trackEvent(this, hashMap, "event_cartoon_details_collection_pv",
					"event_cartoon_details_collection_uv", 216);
			addToCollection(userId);
		} else if (appContext.isUserLoggedInFlag()) {
			CollectManager2.deleteCollectRemote(appContext, bookId, userId, new CollectUndoCallback(this, userId));
		} else {
			CollectManager2.removeCollectLocal(appContext, bookId, 0, true);
			collectText.setText("收藏");
			collectTextLandscape.setText("收藏");
			collectCheckLandscape.setChecked(false);
			collectCheck.setChecked(false);
		}
	}

	/** 添加收藏，登录时同步到云端，否则只存本地 */
	final void addToCollection(int userId) {
		BookCacheEntry cacheEntry = new BookCacheEntry();
		cacheEntry.setBookId(bookId);
		cacheEntry.setTitle(bookName);
		cacheEntry.setThumbUrl(bookThumb);
		cacheEntry.setTotalPages(userId);
		// A logged-in user's favourite is added on the server and CollectAddCallback updates the
		// views. A guest's favourite is saved locally, and the views are updated only when saving
		// succeeds. The push permission prompt is checked in both cases.
		if (appContext.isUserLoggedInFlag()) {
			CollectManager2.addCollectRemote(this, cacheEntry, userId, new CollectAddCallback(this, cacheEntry));
		} else if (CollectManager2.saveCollectLocal(appContext, cacheEntry, 0, true)) {
			try {
				if (collectRemindDialog != null && collectRemindDialog.isShowing()) {
					collectRemindDialog.dismiss();
				}
			} catch (Exception e) {
			}
			collectText.setText("已收藏");
			collectTextLandscape.setText("已收藏");
			collectCheck.setChecked(true);
			collectCheckLandscape.setChecked(true);
		}
		CartoonApiUtils.showPushNotification(appContext, pushPermissionDialog);
	}

	protected void loadCollectState(int id) {
		// A book id of -1 means no book is known yet, so no lookup is made.
		if (id != -1) {
			AppContext context = AppUtils.getAppContext((Context) this);
			CollectManager2.checkCollect(context, context.getUserId(), id, new CollectStateCallback(this));
		}
	}

	public void loadReadRecord() {
		// Runs only for logged-in users; the sign covers the four fields put before it, so it must
		// stay last.
		if (appContext.isUserLoggedInFlag()) {
			int userId = appContext.getUserId();
			Map<String, Object> map = new HashMap<>();
			map.put("ui_id", 0);
			map.put("ui", pageName);
			map.put("bid", bookId);
			map.put("userid", userId);
			map.put("sign", QuickAsy.getSign(map));
			LoadingDialog2 task = new LoadingDialog2(this);
			task.setMultipart(true);
			task.setUrl(UrlConfig.viewBookUrl);
			task.setParams(map);
			ScoreResponseHandler callback = new ScoreResponseHandler(this);
			if (requestDispatcher == null) {
				requestDispatcher = new VolleyDispatcher(this);
			}
			requestDispatcher.dispatch(task, callback);
		}
	}

	/** 初始化阅读记录 */
	private void loadUserReadRecord() {
		// Requests the book's rank data with type 0; HitTimeResponseHandler handles the reply.
		setBookPraiseState(0);
	}

	private void setBookPraiseState(int type) {
		OkHttpUtils.post().url(UrlConfig.bookRankUrl)
				.addParams("userid", String.valueOf(appContext.getUserId())).addParams("bid", String.valueOf(bookId))
				.sign(true, null).build().execute(new HitTimeResponseHandler(this, type));
	}

	/** 退出时根据已读章节数决定是否弹出收藏提示 */
	final void checkReadRecord() {
		// Thresholds come from preferences and default to 10 and 3 chapters. Example: 12 chapters
		// read takes the 10 path, 5 takes the 3 path, and 2 finishes at once. With no read list, a
		// record of 1 chapter is saved and nothing else happens here.
		SharedPreferences sharedPreferences = getSharedPreferences("READ_CHAPTER", Context.MODE_PRIVATE);
		int tenThreshold = sharedPreferences.getInt("read_chapter_b", 10);
		int threeThreshold = sharedPreferences.getInt("read_chapter_a", 3);
		ArrayList<CartoonBookReadStateInfo> list = appContext.getApiClient().getCpReadStates(bookId);
		if (list != null) {
			int size = list.size();
			if (size >= tenThreshold) {
				showCollectRemindTen(size);
			} else if (list.size() >= threeThreshold) {
				showCollectRemindThree(size);
			} else {
				finish();
			}
		} else {
			saveChapterRecord(1, 0, 0);
		}
	}

	private void showCollectRemindTen(int readCount) {
		// Each prompt shows once per book: isshown10 marks the 10-chapter prompt as seen while
		// keeping the stored isshown3. If it was already seen, the activity finishes.
		ReadedChapterRecordBean bean = appContext.getApiClient().getReadedChapter(bookId);
		if (bean != null) {
			int isshown3 = bean.getIsshown3();
			if (bean.getIsshown10() == 0) {
				saveChapterRecord(readCount, isshown3, 1);
				if (collectRemindDialog != null && !collectRemindDialog.isShowing()) {
					MobclickAgent.onEvent(this, "event_collect_popup_10");
					EventSender.trackUmsEvent(this, "event_collect_popup_10", 0, null);
					collectRemindDialog.show();
				}
			} else {
				finish();
			}
		} else {
			saveChapterRecord(readCount, 0, 1);
			if (collectRemindDialog != null && !collectRemindDialog.isShowing()) {
				MobclickAgent.onEvent(this, "event_collect_popup_10");
				EventSender.trackUmsEvent(this, "event_collect_popup_10", 0, null);
				collectRemindDialog.show();
			}
		}
	}

	private void showCollectRemindThree(int readCount) {
		// Same rule for the 3-chapter prompt: isshown3 is set, the stored isshown10 is kept, and a
		// prompt already seen finishes the activity.
		ReadedChapterRecordBean bean = appContext.getApiClient().getReadedChapter(bookId);
		if (bean != null) {
			int isshown3 = bean.getIsshown3();
			int isshown10 = bean.getIsshown10();
			if (isshown3 == 0) {
				saveChapterRecord(readCount, 1, isshown10);
				if (collectRemindDialog != null && !collectRemindDialog.isShowing()) {
					MobclickAgent.onEvent(this, "event_collect_popup_3");
					EventSender.trackUmsEvent(this, "event_collect_popup_3", 0, null);
					collectRemindDialog.show();
				}
			} else {
				finish();
			}
		} else {
			saveChapterRecord(readCount, 1, 0);
			if (collectRemindDialog != null && !collectRemindDialog.isShowing()) {
				MobclickAgent.onEvent(this, "event_collect_popup_3");
				EventSender.trackUmsEvent(this, "event_collect_popup_3", 0, null);
				collectRemindDialog.show();
			}
		}
	}

	private void saveChapterRecord(int readCount, int isshown3, int isshown10) {
		// Stores the read count, both shown flags and the device id for this book through the API
		// client.
		ReadedChapterRecordBean bean = new ReadedChapterRecordBean();
		bean.setIsshown3(isshown3);
		bean.setIsshown10(isshown10);
		bean.setReadedbumber(readCount);
		bean.setBookid(bookId);
		bean.setDevicenumber(appContext.getIshumeiDeviceId());
		appContext.getApiClient().saveReadedChapter(bean);
	}

	/** 加载阅读记录 */
	private void loadLocalReadState() {
		// Offline, the page is restored from the local read state for this chapter, using the same
		// 1-based to 0-based rule as parseIntent. Online, the book detail is requested instead and
		// BookDetailResponseHandler handles it.
		if (!appContext.isNetworkConnected()) {
			try {
				CartoonBookReadStateInfo read = appContext.getApiClient().getReadState(appContext.getUserId(), bookId);
				if (read != null && read.getCid() > 0 && read.getCid() == chapterId && read.getChapterpage() >= 1) {
					currentPage = read.getChapterpage() - 1;
				} else {
					currentPage = 0;
				}
			} catch (Exception e) {
			}
		} else {
			String url = UrlConfig.bookInfoV3Url;
			OkHttpUtils.post().url(url).addParams("bookid", String.valueOf(bookId))
					.addParams("userid", String.valueOf(appContext.getUserId())).sign(true, null).build()
					.execute(new BookDetailResponseHandler(this));
		}
	}

	/** 更新阅读统计 */
	private void loadReadingRecord() {
		// Sent only when online, for an unlocked chapter and a logged-in user (id above 0), using
		// the "history" variant of the signature.
		if (appContext.isNetworkConnected() && !isChapterLocked && appContext.getUserId() > 0) {
			OkHttpUtils.get().url(UrlConfig.updateOneHistoryUrl)
					.addParams("userid", String.valueOf(appContext.getUserId()))
					.addParams("bid", String.valueOf(bookId)).addParams("cid", String.valueOf(chapterId))
					.sign(true, "history").build().execute(new ActionResponseHandler(this));
		}
	}

	/** 更新点赞信息 */
	private void loadPraiseStatus() {
		// Offline, only the no-network toast is shown; online, the like state for the current
		// chapter is requested.
		if (!appContext.isNetworkConnected()) {
			AppUtils.showToast(this, getResources().getString(cn.qualelor.cartoon.R.string.no_net), Toast.LENGTH_SHORT);
		} else {
			OkHttpUtils.get().url(UrlConfig.isPraiseUrl)
					.addParams("userid", String.valueOf(appContext.getUserId()))
					.addParams("cid", String.valueOf(chapterId)).sign(true, null).build()
					.execute(new PraiseInfoResponseHandler(this));
		}
	}

	void togglePraise(CartoonBookChapterInfo info) {
		if (!appContext.isNetworkConnected()) {
			AppUtils.showToast(this, getResources().getString(cn.qualelor.cartoon.R.string.no_net), Toast.LENGTH_SHORT);
		} else if (!appContext.isUserLoggedInFlag()) {
			AppUtils.startActivity(this, LoginUI.class);
		} else if (info != null) {
			int status = 0;
			try {
				status = Integer.parseInt(info.getPraise_status());
			} catch (Exception e) {
			}
			// op_type 0 removes an existing like (status 1) and 1 adds one; an unparsable status
			// counts as not liked.
			int opType = status == 1 ? 0 : 1;
			OkHttpUtils.get().url(UrlConfig.caricaturePraiseUrl)
					.addParams("userid", String.valueOf(appContext.getUserId()))
					.addParams("op_type", String.valueOf(opType)).addParams("cid", String.valueOf(chapterId))
					.sign(true, null).build().execute(new PraiseToggleResponseHandler(this, info));
		}
	}

	void setCompoundIcon(TextView view, int resId) {
		// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
		// its minimum size first. A resId of 0 or less removes the icon.
		if (resId > 0) {
			Drawable drawable = getResources().getDrawable(resId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			view.setCompoundDrawables(drawable, null, null, null);
			view.setCompoundDrawablePadding((int) DensityUtils.dpToPx(this, 4.0F));
		} else {
			view.setCompoundDrawables(null, null, null, null);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void changeNum(EventBusMessage message) {
		// Delivered on the main thread. Code 5 shows the per-page danmaku count in both labels, 7
		// re-enables the resume refresh, 17 stops read record requests, and 18 sends one now.
		// Exceptions are swallowed so a bad message cannot crash the reader.
		try {
			if (message != null) {
				switch (message.getCode()) {
					case 5 :
						if (message.getData() != null) {
							String text = String.format("本页%s弹幕", message.getData());
							if (danmaNumText.getVisibility() == View.GONE) {
								danmaNumText.setVisibility(View.VISIBLE);
							}
							if (danmaNumTextLandscape.getVisibility() == View.GONE) {
								danmaNumTextLandscape.setVisibility(View.VISIBLE);
							}
							danmaNumTextLandscape.setText(text);
							danmaNumText.setText(text);
						}
						break;
					case 7 :
						refreshOnResume = true;
						break;
					case 17 :
						shouldRequestReadRecord = false;
						break;
					case 18 :
						loadReadRecord();
						break;
					default :
						break;
				}
			}
		} catch (Exception e) {
		}
	}

	final void postRefreshMessage() {
		// Posts code 7; this activity's own changeNum receives it and sets refreshOnResume.
		EventBusMessage message = new EventBusMessage<>();
		message.setCode(7);
		EventBus.getDefault().post(message);
	}

	/** 按章节索引升序排列 */
	public class ChapterIndexDescComparator implements Comparator<Object> {
		@Override
		public int compare(Object o1, Object o2) {
			CartoonBookChapterInfo first = (CartoonBookChapterInfo) o1;
			CartoonBookChapterInfo second = (CartoonBookChapterInfo) o2;
			// Returns first minus second, so lower chapter indexes come first; the subtraction
			// holds only while the two indexes differ by less than the int range.
			return first.getChapterIndex() - second.getChapterIndex();
		}
	}

	/** 按章节索引降序排列 */
	public class ChapterIndexAscComparator implements Comparator<Object> {
		@Override
		public int compare(Object o1, Object o2) {
			CartoonBookChapterInfo first = (CartoonBookChapterInfo) o1;
			// Second minus first puts higher chapter indexes first; this is the order used for the
			// default "倒序" catalogue.
			return ((CartoonBookChapterInfo) o2).getChapterIndex() - first.getChapterIndex();
		}
	}

	private class DanmuButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Logs the danmaku button event and then toggles barrage mode.
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("漫画阅读页_弹幕按钮", "漫画阅读页_弹幕按钮");
			EventSender.trackEvent(ImagePagerActivity.this, hashMap, "event_cartoon_details_barrage_pv",
					"event_cartoon_details_barrage_uv", 222);
			if (ImagePagerActivity.this.isDanmaMenuShown) {
				ImagePagerActivity.this.disableBarrageMode();
			} else {
				ImagePagerActivity.this.enableBarrageMode();
			}
		}
	}

	/** 请求某页的弹幕数量 */
	class DanmaCountTask extends BaseRequestTask {
		/**
		 * Id of the image whose count was requested, used both in the URL and to check the reply.
		 */
		int imageId;

		public DanmaCountTask(Context context, int imageId) {
			super(context);
			this.imageId = imageId;
		}

		@Override
		protected void onResult(Message message) {
			super.onResult(message);
			ApiResponse.ResponseParser response = (ApiResponse.ResponseParser) message.obj;
			try {
				JSONObject object = response.getJson();
				if (object.has("data")) {
					JSONObject jsonObject = object.getJSONObject("data");
					int count;
					// A null row_sum counts as 0; the count is stored only if the same image is
					// still current, so a late reply after paging is ignored.
					if (jsonObject.isNull("row_sum")) {
						count = 0;
					} else {
						count = jsonObject.getInt("row_sum");
					}
					String countText = "" + count;
					if (ImagePagerActivity.this.currentImage != null
							&& ImagePagerActivity.this.currentImage.getId() == imageId) {
						ImagePagerActivity.this.currentImage.setDanmaCount(count);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The parser is reset whether or not parsing succeeded.
			response.reset();
		}

		@Override
		protected String getRequestUrl() throws ApiException {
			// The image id goes in as the cid query parameter of a GET.
			return fetchGet(UrlConfig.danmuCountUrl + "?cid=" + imageId);
		}

		@Override
		protected String handleResponse(String url, Message message) throws ApiException {
			return super.handleResponse(url, message);
		}

		@Override
		protected void onException(Message message) {
		}

		@Override
		protected void onStart(Message message) {
		}
	}

	/**
	 * Three-state value held in flyState, which starts as Fly_Idle.
	 */
	enum FlyState {
		Fly_Idle, Fly_Open, Fly_Close
	}
}
