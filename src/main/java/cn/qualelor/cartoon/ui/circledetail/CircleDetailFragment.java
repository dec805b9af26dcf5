/*
 * Builds and drives the circle detail screen inside a host Activity: it inflates the layout, reads
 * the circle id and flags from the launching Intent, binds the header, sign, rank and notice
 * views, and runs a three-tab ViewPager of post lists. The required call order is inflate2, then
 * setContainerWidth, then initViews; initViews creates the CircleDetailPresenter with this object
 * as its listener and starts the first load. Results come back through the CircleDetailListener
 * methods here (onDetail, onCode, onExtra, onLoading, onMessage). These methods share joinState,
 * masterInfo, circleInfo and the cached counts with the click handlers. On back, a not-yet-joined
 * user may see a join prompt, and finishPage can return the join outcome to the caller as an
 * Activity result.
 */
package cn.qualelor.cartoon.ui.circledetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CircleDetailInfo;
import cn.qualelor.cartoon.bean.CircleSignBean;
import cn.qualelor.cartoon.bean.SquareCardEventInfo;
import cn.qualelor.cartoon.bean.SquareCircleTimesBean;
import cn.qualelor.cartoon.callback.CircleDetailListener;
import cn.qualelor.cartoon.callback.ViewFactory;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.ImageUrlUtils;
import cn.qualelor.cartoon.common.ScreenUtils;
import cn.qualelor.cartoon.dialog.CirclePopupWindow;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.dialog.RankDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.ResponseParser;
import cn.qualelor.cartoon.helper.TitleBarStyler;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.request2.CircleDetailPresenter;
import cn.qualelor.cartoon.stats.ReadingState;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.ChongQuanRankDetialActivity;
import cn.qualelor.cartoon.ui.newsquare.PublishCardActivity;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.SquareFeedFragment;
import cn.qualelor.cartoon.ui.newsquare.SquareHotFragment;
import cn.qualelor.cartoon.ui.newsquare.SquareRecommendFragment;
import cn.qualelor.cartoon.ui.newsquare.ZpInsectCircleDataActivity;
import cn.qualelor.cartoon.ui.square.SquareMyFoucusActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scrollable.ScrollableLayout;
import com.transferee.b.Transferee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子首页
 */
public class CircleDetailFragment implements
		ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener, ViewFactory, CircleDetailListener {
	/**
	 * Sign state compared against circleInfo.getSign(); requestSign only sends a sign request
	 * while the circle is in this state.
	 */
	int STATUS_UNSIGNED = 0;
	/**
	 * Sign state that onDetail shows as already signed, and that onExtra writes into circleInfo
	 * after a successful sign.
	 */
	private int STATUS_SIGNED = 1;

	/**
	 * masterInfo values for the two owner roles; either role shows the manage label and blocks
	 * quitting the circle in joinOrQuitCircle.
	 */
	private int ROLE_OWNER = 1;
	private int ROLE_SUB_OWNER = 2;

	private View rootView;
	Context context;
	private FrameLayout rootContainer;
	HomeEventReporter statLogger;
	private Transferee transfereeManager;
	private PublishTimeLimiter dataChecker;
	private CircleDetailInfo circleInfo;
	
	private RelativeLayout detailLayout;

	/* 标题 */
	RelativeLayout titleBar;
	private ImageView backIcon;
	private TextView titleText;
	private TextView managerTitleText;
	ViewPager viewPager;
	TabPagerAdapter pagerAdapter;

	private TextView tabAll;
	private TextView tabNew;
	private TextView tabHot;
	private ImageView tabIndicator;
	private SquareFeedFragment allFragment;
	private SquareHotFragment hotFragment;
	private SquareRecommendFragment newFragment;
	/**
	 * Width of the tab underline in pixels, set once in updateTabIndicator to a quarter of the
	 * first tab's width; 0 means it is not measured yet.
	 */
	private int indicatorWidth;
	/**
	 * Tab the underline currently sits under; moveIndicator starts its next animation from this
	 * tab's centre.
	 */
	private TextView selectedTab;

	private LinearLayout headerLayout;
	private ScrollableLayout scrollLayout;
	private SimpleDraweeView blurImage;
	private LinearLayout maskLayout;
	private SimpleDraweeView headerFlagImage;
	private SimpleDraweeView headerImage;

	private TextView circleNameText;
	private TextView memberCountText;
	private TextView postCountText;
	private TextView introText;
	private Button joinButton;

	/**
	 * Circle id from the "circleId" extra, 0 when absent; it is sent with every presenter request
	 * and every child page launch.
	 */
	int circleId;
	/**
	 * Starts as the "pagetype" extra and is then overwritten by selectTab and onPageSelected;
	 * syncTab compares it with the pager's current item.
	 */
	private int pageType;
	private boolean needRefresh;

	SwipeRefreshLayout refreshLayout;

	int currentTab;

	private TextView rankText;
	private TextView redDotText;
	private TextView redDotText2;
	/**
	 * Local copies of the member and post counts from the last onDetail, so join, quit and delete
	 * can update the labels without a reload.
	 */
	private int memberCount;
	private int articleCount;
	/**
	 * 0 means the user has not joined the circle; any other value counts as joined in every branch
	 * here.
	 */
	int joinState;
	/**
	 * Role of the user in this circle from onDetail: 1 owner, 2 sub-owner, anything else an
	 * ordinary member.
	 */
	private int masterInfo;
	private RankDialog rankDialog;
	CloseLockDialog joinDialog;
	private boolean joinedFlag;
	private RelativeLayout rankWeekLayout;
	AppContext appContext;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
	private TextView signText;
	private LinearLayout signLayout;
	private ImageView signIcon;
	private LinearLayout rankLayout;
	private LinearLayout readCartoonLayout;
	private TextView readCartoonLine;

	boolean initialized = false;
	private LinearLayout noticeContainer;
	private ArrayList<CircleDetailInfo.NoticeInfo> noticeList;
	private ImageView detailBackIcon;
	private TextView managerText;
	/**
	 * Action passed to detailPresenter.joinCircle: 0 from the join button, 2 from the rank entry,
	 * 3 from the post button; onCode compares requestCode against the TYPE_* constants and
	 * JOIN_SUCCESS_CODE.
	 */
	int joinAction = 0;
	private PublishTimeLimiter loginChecker;
	private final int TYPE_ONE = 1;
	private final int TYPE_TWO = 2;
	private final int TYPE_THREE = 3;
	private FloatingActionButton editFab;
	private int cardRequestCode = 1;
	/**
	 * True after a join succeeds in this visit and false after a quit; finishPage turns it into
	 * the "isFocus" result extra.
	 */
	private boolean joinedInSession = false;
	/**
	 * Taken from the "isFocus" extra; only when it is true does finishPage set a result before
	 * closing.
	 */
	private boolean focusFromIntent=false;
	private ViewTreeObserver treeObserver;
	private int containerWidth;
	/**
	 * Counts join and quit requests actually sent; while it stays 0, finishPage closes without
	 * setting any result.
	 */
	private int joinChangeCount = 0;
	/**
	 * Request codes for the publish editor and the rank detail page, passed to
	 * startActivityForResult.
	 */
	public final static int REQUEST_PUBLISH_CARD = 100;
	public final static int REQUEST_CHONG_RANK = 101;
	List<Fragment> fragments = new ArrayList<Fragment>();
	private FragmentManager fragmentManager;
	private SwipeRefreshLayout swipeRefresh;
	CircleDetailPresenter detailPresenter;
	/**
	 * requestCode value for which onCode shows a success toast and closes the page after a join.
	 */
	int JOIN_SUCCESS_CODE = 0x4;

	/**
	 * LayoutInflater.inflate with a non-null root attaches the layout to viewGroup and returns
	 * viewGroup itself, so rootView is the container. The context must be an Activity, because
	 * readIntent casts it.
	 */
	@Override
	public void inflate2(LayoutInflater inflater, ViewGroup viewGroup,
			Context context) {
		rootView = inflater.inflate(R.layout.activity_square_circle_detail,
				viewGroup);
		appContext = AppUtils.getAppContext(context);
		loginChecker = new PublishTimeLimiter();
		initContext(context);
	}

	private void initContext(Context context) {
		this.context = context;
		statLogger = new HomeEventReporter(this.context);
		initServices();
		readIntent();
	}

	/**
	 * Missing extras fall back to their defaults: id 0, both flags false, page type 0.
	 */
	private void readIntent() {
		Intent intent = ((Activity) context).getIntent();
		circleId = intent.getIntExtra("circleId", 0);
		needRefresh = intent.getBooleanExtra("needRefresh", false);
		focusFromIntent =intent.getBooleanExtra("isFocus",false);
		pageType = intent.getIntExtra("pagetype", 0);
	}

	/**
	 * Must be called before updateTabIndicator, which uses this width to place the underline under
	 * the first tab.
	 */
	public void setContainerWidth(int width) {
		containerWidth = width;
	}

	/**
	 * Does nothing when inflate2 found no AppContext, so detailPresenter then stays null.
	 * initLayoutViews must run before setupViewPager, because setupViewPager needs scrollLayout.
	 * The detail load comes last so that onDetail finds the adapter and every view already bound.
	 */
	public void initViews() {
		dataChecker = new PublishTimeLimiter();
		rootContainer = (FrameLayout) rootView
				.findViewById(android.R.id.content);

		if (appContext != null) {

			detailPresenter = new CircleDetailPresenter(this, circleId);
		
			detailLayout = (RelativeLayout) rootView
					.findViewById(R.id.activity_square_circle_detail);

			scrollLayout = (ScrollableLayout) rootView
					.findViewById(R.id.sl_root);
			 titleBar = (RelativeLayout) rootView
			 .findViewById(R.id.ll_title_bar);
			viewPager = (ViewPager) rootView.findViewById(R.id.vp_circle_detail);

			/** 标题 */
			 titleText = (TextView) rootView
			 .findViewById(R.id.tv_title_bar_name);
			 backIcon = (ImageView) rootView.findViewById(R.id.iv_back);
			managerTitleText = (TextView) rootView
					.findViewById(R.id.tv_manager);
			editFab = (FloatingActionButton) rootView
					.findViewById(R.id.fab_square_edit);
			redDotText2 = (TextView) rootView
					.findViewById(R.id.tv_red_btn2);

			tabIndicator = (ImageView) rootView
					.findViewById(R.id.square_imgTransTab);

			tabAll = (TextView) rootView.findViewById(R.id.square_all);
			tabNew = (TextView) rootView.findViewById(R.id.square_new);
			tabHot = (TextView) rootView.findViewById(R.id.square_hot);
			titleBar.setOnTouchListener(this);
			treeObserver = rootView.getViewTreeObserver();

			treeObserver.addOnPreDrawListener(new PreDrawListener(this));
			initLayoutViews();
			setupViewPager();
			// getBackground() may return null for the mask layout; the resulting exception is
			// caught and printed, and the header is left as it is.
			try {
				maskLayout.getBackground().mutate().setAlpha(100);
				headerFlagImage.setAlpha(0.5f);
			} catch (Exception e) {
				e.printStackTrace();
			}
			setupViewPager();
			// The third argument is true here and false in every later reload.
			detailPresenter.loadCircleDetail(circleId,
					appContext.getUserId(), true);
		}

	}

	/* 初始化指示条位置 */
	 final void updateTabIndicator() {
		 selectedTab = tabAll;
		 tabAll.setSelected(true);
	 if(indicatorWidth == 0){

		ViewGroup.LayoutParams layoutParams = tabIndicator
				.getLayoutParams();
		indicatorWidth = tabAll.getWidth()/4;
		layoutParams.width = indicatorWidth;
		tabIndicator.setLayoutParams(layoutParams);
	 }

		 int left = containerWidth / 4	- tabAll.getWidth()/4;

		TranslateAnimation animation = new TranslateAnimation(0, left,
				0, 0);
		animation.setDuration(50);
		animation.setFillAfter(true);
		tabIndicator.startAnimation(animation);
		 
	}

	/**
	 * Binds the header, sign, rank, notice and manage views, applies the status-bar height to the
	 * top bar, then attaches all listeners through bindListeners.
	 */
	private void initLayoutViews() {
		LinearLayout linearLayout = (LinearLayout) rootView
				.findViewById(R.id.linlayoutbar);
		new TitleBarStyler().applyStatusBarHeight(context, linearLayout);

		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(R.color.ks_yellow);

		signLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_circle_detail_qiandao);
		signIcon = (ImageView) rootView.findViewById(R.id.iv_sign);
		signText = (TextView) rootView.findViewById(R.id.tv_circle_detail_qiandao);
		rankLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_circle_detail_dabang);
		rankText = (TextView) rootView.findViewById(R.id.tv_circle_detail_rank);
		rankWeekLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_circle_detail_week_rank);
		noticeContainer = (LinearLayout) rootView
				.findViewById(R.id.ll_circle_detail_notice);

		detailBackIcon = (ImageView) rootView
				.findViewById(R.id.iv_circle_detail_back);
		managerText = (TextView) rootView.findViewById(R.id.tv_circle_detail_manager);

		blurImage = (SimpleDraweeView) rootView.findViewById(R.id.iv_blur);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.ll_circle_detail_header);
		maskLayout = (LinearLayout) rootView.findViewById(R.id.ll_mengban);
		headerFlagImage = (SimpleDraweeView) rootView
				.findViewById(R.id.img_header_flag);
		headerImage = (SimpleDraweeView) rootView.findViewById(R.id.img_header);

		circleNameText = (TextView) rootView.findViewById(R.id.tv_circle_name);
		memberCountText = (TextView) rootView.findViewById(R.id.tv_circle_menber);
		postCountText = (TextView) rootView.findViewById(R.id.tv_circle_post);
		introText = (TextView) rootView.findViewById(R.id.tv_circle_introduction);
		joinButton = (Button) rootView.findViewById(R.id.btn_join_circle);
		
		readCartoonLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_square_read_cartoon);
		readCartoonLine=(TextView) rootView
				.findViewById(R.id.line_read_cartoon);

		redDotText = (TextView) rootView.findViewById(R.id.tv_red_btn);

		try {
			maskLayout.getBackground().mutate().setAlpha(100);
			headerFlagImage.setAlpha(0.5f);
		} catch (Exception e) {
			e.printStackTrace();
		}

		bindListeners();
	}

	/**
	 * fragmentManager is set only when the host is a SquareCircleDetailActivity; otherwise the
	 * adapter gets whatever the field already holds. An offscreen limit of 3 is at least the two
	 * neighbours of any of the 3 pages, so all tabs stay attached. Tab 0 becomes the scrollable
	 * child for ScrollableLayout.
	 */
	private void setupViewPager() {
		if (context instanceof SquareCircleDetailActivity) {
			SquareCircleDetailActivity activity = (SquareCircleDetailActivity) context;
			fragmentManager = activity.getSupportFragmentManager();
		}

		viewPager.setOffscreenPageLimit(3);

		pagerAdapter = new TabPagerAdapter(fragmentManager);
		pagerAdapter.setTransfereeInfo(transfereeManager);
		viewPager.setAdapter(pagerAdapter);
		scrollLayout.getHelper().setCurrentScrollableContainer(
				pagerAdapter.createTabFragment(0));
	}

	/**
	 * All clicks route to onClick, which switches on the view id, so any new clickable view needs
	 * both a listener here and a case there.
	 */
	private void bindListeners() {

		viewPager.addOnPageChangeListener(this);
		tabAll.setOnClickListener(this);
		tabNew.setOnClickListener(this);
		tabHot.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		detailBackIcon.setOnClickListener(this);
		rankLayout.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		rankWeekLayout.setOnClickListener(this);
		headerImage.setOnClickListener(this);
		managerText.setOnClickListener(this);
		readCartoonLayout.setOnClickListener(this);
		managerTitleText.setOnClickListener(this);

		editFab.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		scrollLayout.setOnScrollListener(new ScrollListener(this));
	}

	/**
	 * Caches one fragment per index in the outer allFragment, newFragment and hotFragment fields,
	 * so repeated calls return the same instance until release clears them. Each call sends its
	 * tab's tracking event, including calls that come from onDetail, setTransfereeInfo or
	 * onPostEvent rather than a tap. Any index other than 0 to 2 returns null.
	 */
	public class TabFragmentFactory {
		public cn.qualelor.cartoon.ui.newsquare.CircleDetailFragment createFragment(
				int index) {
			cn.qualelor.cartoon.ui.newsquare.CircleDetailFragment fragment = null;
			switch (index) {
			case 0:
				if (allFragment == null) {
					allFragment = SquareFeedFragment
							.newInstance(0, circleId,
									transfereeManager);
				}
				fragment = allFragment;
				HashMap<String, String> clickAll = new HashMap<String, String>();
				clickAll.put("帖子_全部按钮", "帖子_全部按钮");
				EventSender.trackEvent(context,
						clickAll, "event_works_all_but_pv",
						"event_works_all_but_uv",
						338);
				
				break;
			case 1:
				if (newFragment == null) {
					newFragment = SquareRecommendFragment
							.newInstance(1, circleId, transfereeManager);
				}
				fragment = newFragment;
				HashMap<String, String> clickNew = new HashMap<String, String>();
				clickNew.put("帖子_最新按钮", "帖子_最新按钮");
				EventSender.trackEvent(context,
						clickNew, "event_works_new_but_pv",
						"event_works_new_but_uv",
						339);
				break;
			case 2:
				if (hotFragment == null) {
					hotFragment = SquareHotFragment
							.newInstance(2, circleId, transfereeManager);
				}
				fragment = hotFragment;
				HashMap<String, String> clickhot = new HashMap<String, String>();
				clickhot.put("帖子_热门按钮", "帖子_热门按钮");
				EventSender.trackEvent(context,
						clickhot, "event_works_hot_but_pv",
						"event_works_hot_but_uv",
						340);
				break;
			default:
				break;
			}
			return fragment;
		}
	}

	@Override
	public View getView() {
		return rootView;
	}

	/**
	 * Dispatches every bound view by id. The join, post and rank paths check login first. The post
	 * and rank paths then swap in a join prompt while joinState is 0 and record which action
	 * started it in joinAction.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.square_all:
			selectTab(0);
			break;
		case R.id.square_new:
			selectTab(1);
			break;
		case R.id.square_hot:
			selectTab(2);
			break;
		case R.id.fab_square_edit:
			// Posting goes on only when checkNetworkAndAlert returns false and the
			// PublishTimeLimiter allows the attempt.
			if (!appContext.checkNetworkAndAlert()
					&& loginChecker.tryPost(context)) {
				if (!appContext.isUserLoggedInFlag()) {
					AppUtils.gotoLogin(context);
					return;
				}

				// circleInfo is null until the first onDetail, so taps before the detail loads do
				// nothing.
				if (circleInfo != null) {
					if (TextUtils.isEmpty(appContext.getMobile())) {
						AppUtils.showBindPhone(context);
						return;
					}

					statLogger.reportSuperS1("圈子详情页->发帖",
							391);
					// When the user has not joined, the join prompt opens instead of the editor
					// and joinAction 3 is recorded, so a join that succeeds can open the editor
					// from onCode.
					if (joinState == 0) {
						joinAction = 3;
						joinDialog = new CloseLockDialog(
								context,
								context.getResources().getString(
										R.string.isJoinCircle),
								context.getResources().getString(
										R.string.to_card_before_join_circle),
								new QuitDialogListener(this), true);
						joinDialog.setContent(R.string.to_card_before_join_circle);
						joinDialog
								.setIcon(R.drawable.icon_chongniang_join_circle);
						joinDialog.setSureText(R.string.tempNo_join);
						joinDialog.setCancelText(R.string.at_once_join);
						joinDialog.show();
						logSendNoJoinPopup();
						return;
					}
					logSendCardClick();
					Intent intent = new Intent(context, PublishCardActivity.class);
					intent.putExtra("cid", circleId);
					intent.putExtra("task", 2);
					intent.putExtra("is_from_home", false);
					intent.putExtra("circle_name", circleInfo.getName());
					((Activity) context).startActivityForResult(intent, REQUEST_PUBLISH_CARD);
				}
			}
			break;

		case R.id.iv_back:
			handleBack();
			break;

		// Both manage labels share this branch and pass masterInfo as "is_master" so the data page
		// knows the user's role.
		case R.id.tv_manager:
		case R.id.tv_circle_detail_manager:
			if (statLogger != null)
				statLogger.reportSuperS3("圈子->点击资料（管理）",
						555);

			if (appContext.isUserLoggedInFlag()) {
				Intent intent = new Intent(context,
						ZpInsectCircleDataActivity.class);
				intent.putExtra("cid", circleId);
				intent.putExtra("is_master", masterInfo);
				AppUtils.startActivity(context,
						ZpInsectCircleDataActivity.class, intent, false);
			} else {
				AppUtils.gotoLogin(context);
			}
			break;
		case R.id.iv_circle_detail_back:
			handleBack();
			break;
		case R.id.btn_join_circle:
			// The join button goes through the same PublishTimeLimiter as posting before it either
			// joins, quits or sends the user to login.
			if (loginChecker.tryPost(context)) {

				joinAction = 0;
				if (appContext.isUserLoggedInFlag()) {
					joinOrQuitCircle();
				} else {
					AppUtils.gotoLogin(context);
				}
			}
			break;
		case R.id.ll_circle_detail_dabang:

			if (appContext.isUserLoggedInFlag()) {
				// When the user has not joined, the rank entry opens the join prompt with
				// joinAction 2 instead of the rank dialog.
				if (joinState == 0) {
					joinAction = 2;
					joinDialog = new CloseLockDialog(
							context,
							"是否加入该圈子",
							context.getResources().getString(
									R.string.before_dabang),
							new JoinDialogListener(this), true);
					joinDialog.setContent(R.string.before_dabang);
					joinDialog.setIcon(R.drawable.icon_chongniang_join_circle);
					joinDialog.setSureText(R.string.tempNo_join);
					joinDialog.setCancelText(R.string.at_once_join);
					joinDialog.show();
					logHitRankNoJoinPopup();
					return;
				}

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("广场_虫圈详情_打榜", "广场_虫圈详情_打榜");
				EventSender.trackEvent(context, map,
						"event_plaza_circle_details_hit_list_pv",
						"event_plaza_circle_details_hit_list_uv",
						265);

				// rankDialog is created in onDetail, so it is still null before the first detail
				// arrives.
				if (rankDialog != null) {
					rankDialog.show();
				}
			} else {
				AppUtils.gotoLogin(context);
			}

			break;
		case R.id.ll_square_read_cartoon:
			if (circleInfo != null) {
				if (statLogger != null)
					statLogger.reportSuperS3("圈子->漫画",
							554);

				// relation_type 0 opens the book detail page, 2 opens the other detail page with
				// the "bookid" key; any other type does nothing.
				if (circleInfo.getRelation_type() == 0) {
					Intent intent = new Intent(context, CartoonDetailsActivity.class);
					intent.putExtra("BookId", circleInfo.getRelation_id());
					context.startActivity(intent);
				} else if (circleInfo.getRelation_type() == 2) {
					Intent intent = new Intent(context, TiaomanNewDetailActivity.class);
					intent.putExtra("bookid", circleInfo.getRelation_id());
					context.startActivity(intent);
				}
			}
			break;
		case R.id.rl_circle_detail_week_rank:

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("广场_虫圈详情_打榜详情(查看按钮)", "广场_虫圈详情_打榜详情(查看按钮)");
			EventSender
					.trackEvent(
							context,
							map,
							"event_plaza_circle_details_hit_list_read_pv",
							"event_plaza_circle_details_hit_list_read_uv",
							260);

			Intent intent = new Intent(context,
					ChongQuanRankDetialActivity.class);
			intent.putExtra("circleId", circleId);
			// Passes the raw joinState int, so the rank page sees 0 for not joined.
			intent.putExtra("isJoin", joinState);
			((Activity) context).startActivityForResult(intent, REQUEST_CHONG_RANK);
			break;
		default:
			break;
		}
	}

	private void initServices() {
		imageLoader = AppContext.getImageOptions(context);
		transfereeManager = Transferee.create(context);
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Runs for swipes and for setCurrentItem calls from selectTab, and it is the only place
	 * currentTab changes. The nested selectTab asks for the page that is already current.
	 */
	@Override
	public void onPageSelected(int position) {
		pageType = position;
		currentTab = position;
		scrollLayout.getHelper().setCurrentScrollableContainer(
				pagerAdapter.createTabFragment(position));
		selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Any index other than 0 or 1 selects the hot tab. The underline moves before the selected
	 * flags change, because moveIndicator reads the previous selectedTab.
	 */
	public void selectTab(int index) {
		pageType = index;
		if (index == 0) {
			 moveIndicator(tabAll);
			 tabAll.setSelected(true);
			 tabNew.setSelected(false);
			 tabHot.setSelected(false);
			 viewPager.setCurrentItem(index);
		 } else if (index == 1) {
			 moveIndicator(tabNew);
			 tabNew.setSelected(true);
			 tabHot.setSelected(false);
			 tabAll.setSelected(false);
			 viewPager.setCurrentItem(index);
		 } else {
			 moveIndicator(tabHot);
			 tabHot.setSelected(true);
			 tabNew.setSelected(false);
			 tabAll.setSelected(false);
			 viewPager.setCurrentItem(index);
		 }
	
	}

	/**
	 * Pages come from the cached factory fragments, so FragmentPagerAdapter and this class share
	 * the same instances. Each createTabFragment call attaches a new SquareRefreshCallback.
	 */
	class TabPagerAdapter extends FragmentPagerAdapter {
		final CircleDetailFragment fragment = CircleDetailFragment.this;
		private TabFragmentFactory tabFactory = new TabFragmentFactory();

		public TabPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return 3;
		}

		public cn.qualelor.cartoon.ui.newsquare.CircleDetailFragment createTabFragment(
				int position) {
			cn.qualelor.cartoon.ui.newsquare.CircleDetailFragment fragment = tabFactory
					.createFragment(position);
			fragment.setCallback(new SquareRefreshCallback(this));

			return fragment;
		}

		/**
		 * Sets the transferee only on the fragment for currentTab, which is 0 during
		 * setupViewPager; creating that fragment also sends its tracking event.
		 */
		public void setTransfereeInfo(Transferee transferee) {
			tabFactory.createFragment(currentTab).setTransferee(
					transferee);

		}

		@Override
		public Fragment getItem(int position) {
			return createTabFragment(position);
		}

	}

	/**
	 * Replaces only the field; factory fragments created after this call receive the new value
	 * through newInstance.
	 */
	public void setTransferee(Transferee transferee) {
		this.transfereeManager = transferee;
	}

	 /**
	  * Rebuilds the whole header from info on every load. The avatar URL is url + head, resized to
	  * a 70 dp square. The blurred background is screen width by 30 with radius 20. A relation_id
	  * of 0 hides the read-cartoon entry and its divider.
	  */
	 @Override
	 public void onDetail(String url, CircleDetailInfo info,
	 boolean isRefresh) {
	 this.circleInfo = info;

	 // 设置title
	 String title = info.getName();
	 titleText.setText(title);
	 circleNameText.setText(title);

	 String originalUrl = url + info.getHead();

	 int headWidth = (int) DensityUtils.dpToPx(context, 70);
	 int headHeight = headWidth;

	 String headerUrl = ImageUrlUtils.getResizedUrl(originalUrl, headWidth,
	 headHeight);
	 if (headerUrl != null) {
	 headerImage.setImageURI(Uri.parse(headerUrl));
	 }
	
	//高斯模糊
	 int screenWidth = ScreenUtils.getScreenWidth(context);
	 int blurWidth = screenWidth;
	 int blurHeight = 30;
	 int radius = 20;
	
	 String blurUrl = ImageUrlUtils.getBlurUrl(originalUrl, blurWidth,
	 blurHeight, radius);
	 if(blurUrl != null){
	 blurImage.setImageURI(Uri.parse(blurUrl));	
	 }

	 if (info.getRelation_id() != 0) {
		 readCartoonLayout.setVisibility(View.VISIBLE);
		readCartoonLine.setVisibility(View.VISIBLE);
	 } else {
	 readCartoonLayout.setVisibility(View.GONE);
	 readCartoonLine.setVisibility(View.GONE);
	 }
	
	 memberCountText.setText("成员 " + info.getMember_num());
	 postCountText.setText("帖子 " + info.getArticle_num());
	 // These counts become the base for the later local changes in onCode, onLoading and
	 // onPostEvent.
	 memberCount = info.getMember_num();
	 articleCount = info.getArticle_num();
	
	 introText.setText(info.getIntroduction());
	 rankText.setText("NO."+String.valueOf(info.getRank_id()));
	
	 if (info.getReddot() == 1) {
	 redDotText.setVisibility(View.VISIBLE);
	 redDotText2.setVisibility(View.VISIBLE);
	 } else {
	 redDotText.setVisibility(View.GONE);
	 redDotText2.setVisibility(View.GONE);
	 }

	 // joinState is reset from the server on each load, which replaces any local change from join
	 // or quit.
	 joinState = info.getCircle_is_join();
	 if (joinState == 0) {
	 joinButton.setText("加入圈子");
	 joinButton
	 .setBackgroundResource(R.drawable.shape_bookdetial_read);
	 joinButton.setTextColor(context.getResources().getColor(
	 R.color.white));
	 } else {
	 joinButton.setText("已加入");
	 joinButton.setTextColor(context.getResources().getColor(
	 R.color.bfbfbf));
	 joinButton
	 .setBackgroundResource(R.drawable.shape_entered_circle);
	 }
	
	 masterInfo = info.getMaster_info();
	
	 // Calling createTabFragment here creates any tab fragment that does not exist yet, so all
	 // three receive the role as their sort type.
	 for(int i=  0;i<3;i++){
		 if(pagerAdapter!=null&&pagerAdapter.createTabFragment(i)!=null){
			 pagerAdapter.createTabFragment(i).setSortType(
					 masterInfo);	 
		 }
		
	 }

	 if (masterInfo == ROLE_OWNER) {
	
	 managerText.setText("管理");
	 managerTitleText.setText("管理");
	 } else if (masterInfo == ROLE_SUB_OWNER) {
	
	 managerText.setText("管理");
	 managerTitleText.setText("管理");
	 } else {
	 managerText.setText("资料");
	 managerTitleText.setText("资料");
	 }
	
	 // A new RankDialog is created on each load, bound to info.getId().
	 rankDialog = new RankDialog(context, info.getId());
	
	
	 if (info.getSign() == STATUS_SIGNED) {
	 signText.setText(R.string.signed);
	 signText.setTextColor(context.getResources().getColor(
	 R.color.bfbfbf));
	
	 signIcon.setImageResource(R.mipmap.iv_circle_detail_yiqiandao);
	 } else {
	 signText.setText(R.string.qiandao);
	 signIcon.setImageResource(R.mipmap.icon_circle_detail_qiandao);
	 }
	
	 // The listener is rebuilt with the current info, so sign clicks always see the latest detail
	 // object.
	 signLayout.setOnClickListener(new SignClickListener(this,
			 info));
	
	 // Clears the previous notices before adding the new ones; without this a reload would show
	 // each notice twice. When getNotice_info returns null, the container is emptied but keeps its
	 // old visibility.
	 if (noticeList != null) {
	 noticeList.clear();
	 noticeContainer.removeAllViews();
	 }
	
	 noticeList = info.getNotice_info();
	 if (noticeList != null){
		 if ( noticeList.size() == 0) {
			 noticeContainer.setVisibility(View.GONE);
		 }else{
			 noticeContainer.setVisibility(View.VISIBLE);
		 }
		 
		 for (int i = 0; i < noticeList.size(); i++) {
			 addNotice(noticeList.get(i));
		 }
	 }
	
	 }

	/**
	 * Per-circle record of read counts and prompt flags stored through the API client; it may be
	 * null, and handleBack treats null as no record.
	 */
	private SquareCircleTimesBean getTimesBean() {

		return appContext.getApiClient().findSquareTimes(circleId);
	}

	/**
	 * Writes the flags for the 3-read and 10-read prompts with the read count, keyed by circleId
	 * and the device's unique id.
	 */
	private void saveTimesBean(int isshown3, int iShown10, int readednumber) {
		SquareCircleTimesBean bean = new SquareCircleTimesBean();
		bean.setIsshown3(isshown3);
		bean.setIsshown10(iShown10);
		bean.setReadedbumber(readednumber);
		bean.setCid(circleId);
		bean.setDevicenumber(appContext.getUniqueId());

		appContext.getApiClient().saveSquareTimes(bean);
	}

	/**
	 * Only masterInfo 1 or 2 opens the popup, as TYPE_ONE or TYPE_TWO, anchored to the bottom of
	 * detailLayout; any other role shows nothing.
	 */
	private void showMasterDialog() {
		if (masterInfo != 0) {
			switch (masterInfo) {
			case 1:
				new CirclePopupWindow(context, TYPE_ONE, circleId)
						.showAtLocation(detailLayout, Gravity.BOTTOM, 0, 0);

				break;
			case 2:
				new CirclePopupWindow(context, TYPE_TWO, circleId)
						.showAtLocation(detailLayout, Gravity.BOTTOM, 0, 0);

				break;
			default:
				break;
			}
		}
	}

	/**
	 * joinChangeCount grows only when a request is really sent; an owner or sub-owner trying to
	 * quit gets a toast and nothing is counted.
	 */
	private void joinOrQuitCircle() {

		if (joinState == 0) {
			joinChangeCount++;
			detailPresenter.joinCircle(joinAction,
					appContext.getUserId());
		} else {
			if (masterInfo == ROLE_OWNER) {
				AppUtils.showToast(context, "圈主不能退出圈子哦");
			} else if (masterInfo == ROLE_SUB_OWNER) {
				AppUtils.showToast(context, "小圈主不能退出圈子哦");
			} else {
				joinChangeCount++;
				detailPresenter.quitCircle(
						appContext.getUserId(), context);
			}
		}
	}

	/**
	 * Code 0 from ResponseParser counts as a successful join. The button and member count change
	 * locally, then the follow-up runs by requestCode: 1 signs, 2 opens the rank dialog, 3 opens
	 * the editor, 4 toasts and closes. Any other code changes nothing here.
	 */
	@Override
	public void onCode(String log, int requestCode) {
		int code = ResponseParser.checkCode(log, context);
		if (code == 0) {
			joinedInSession = true;
			joinState = 1;
			joinedFlag = false;
			joinState = 1;
			joinedFlag = true;
			joinButton.setText("已加入");
			joinButton.setTextColor(context.getResources().getColor(
					R.color.bfbfbf));
			joinButton
					.setBackgroundResource(R.drawable.shape_entered_circle);
			memberCount++;
			 memberCountText.setText(
			 "成员 " + memberCount);

			if (requestCode == TYPE_ONE) {
				requestSign();
			} else if (requestCode == TYPE_TWO) {
				if (rankDialog != null) {
					rankDialog.show();
				}

			} else if (requestCode == TYPE_THREE) {
				// Same extras as the direct post path in onClick, so a post started after a join
				// opens the editor in the same state.
				Intent intent = new Intent(context, PublishCardActivity.class);
				intent.putExtra("cid", circleId);
				intent.putExtra("task", 2);
				intent.putExtra("is_from_home", false);
				intent.putExtra("circle_name", circleInfo.getName());
				((Activity) context).startActivityForResult(intent, REQUEST_PUBLISH_CARD);
			} else if(requestCode == JOIN_SUCCESS_CODE){
				AppUtils.showToast(context, "加入成功", Toast.LENGTH_SHORT);
				finishPage();
			}
		}
	}

	@Override
	public void onMessage(String log) {
		AppUtils.showToast(context, log);
	}

	/**
	 * Requires a loaded circleInfo and sends a sign request only while it is unsigned; once
	 * onExtra marks it signed, later calls send nothing.
	 */
	final void requestSign() {
		if (circleInfo.getSign() == STATUS_UNSIGNED) {

			detailPresenter.signCircle(appContext.getUserId());
		}
	}

	/**
	 * A sign response with code 0 marks circleInfo as signed and updates the sign entry. The toast
	 * needs a CircleSignBean in the map; for example ticket_nums 5 appends "+5", and 0 shows the
	 * plain success text.
	 */
	@Override
	public void onExtra(String log, Map<String, Object> map) {

		int code = ResponseParser.checkCode(log, context);

		if (code == 0) {

			CircleSignBean bean = null;
			circleInfo.setSign(STATUS_SIGNED);
			if (map.containsKey("CircleSignBean")) {
				bean = (CircleSignBean) map.get("CircleSignBean");
			}

			if (bean != null) {
				int ticket_nums = bean.getTicket_nums();
				if (ticket_nums != 0) {
					Toast.makeText(context, "签到成功,虫票+" + ticket_nums,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "签到成功", Toast.LENGTH_SHORT).show();
				}
			}
			signIcon.setImageResource(R.mipmap.iv_circle_detail_yiqiandao);
			signText.setText(R.string.signed);
			signText.setTextColor(context.getResources().getColor(
					R.color.bfbfbf));

		}
	}

	/**
	 * Reverts the screen to not joined and takes one off memberCount. Resetting the stored record
	 * to zeros lets the leave prompts at 3 and 10 reads show again for this circle.
	 */
	@Override
	public void onLoading() {
		joinedInSession = false;
		joinState = 0;
		joinedFlag = false;
		joinButton.setText("加入圈子");
		joinButton.setTextColor(context.getResources().getColor(R.color.white));
		joinButton
				.setBackgroundResource(R.drawable.shape_bookdetial_read);
		memberCount--;
		memberCountText.setText("成员 " + memberCount);
		saveTimesBean(0, 0, 0);
	}

	/**
	 * Forwards card events to the fragment of the current tab only; pagerAdapter must be set, so
	 * this must not run after release.
	 */
	public void onPostEvent(SquareCardEventInfo info) {
		pagerAdapter.createTabFragment(currentTab)
				.onCardEvent(info);
	}

	/**
	 * A cached state reloads the whole detail; otherwise the post count drops by one locally, so
	 * 12 becomes 12 - 1 = 11. Both paths forward the event to the current tab's fragment.
	 */
	public void onPostEvent(ReadingState info) {
		
		if(info.isCached()){
			detailPresenter.loadCircleDetail(circleId,
					appContext.getUserId(), false);
		}else{
			articleCount--;
			postCountText.setText("帖子 "+articleCount);
		}
		
		pagerAdapter.createTabFragment(currentTab)
				.onPostEvent(info);
	}

	/**
	 * fromHome is not read; the reload is skipped when initViews has not created the presenter.
	 */
	public void refreshCircle(boolean fromHome) {
		if (detailPresenter != null) {
			detailPresenter.loadCircleDetail(circleId,
					appContext.getUserId(), false);
		}
	}

	/**
	 * Refreshes the current tab's list and reloads the header; this needs both pagerAdapter and
	 * detailPresenter, so it must run after initViews and before release.
	 */
	public void refreshCurrentTab() {
		pagerAdapter.createTabFragment(currentTab)
				.refresh();
		detailPresenter.loadCircleDetail(circleId,
				appContext.getUserId(), false);
	}

	/**
	 * Destroys the image viewer and drops the adapter and cached fragments; methods that
	 * dereference pagerAdapter must not be called after this.
	 */
	public void release() {
		if (transfereeManager != null) {
			transfereeManager.destroy();
			transfereeManager = null;
		}
		pagerAdapter = null;
		allFragment = null;
		hotFragment = null;
		newFragment = null;
	}

	/**
	 * Moves the pager back to pageType only when the two differ.
	 */
	public void syncTab() {

		if (pageType != viewPager.getCurrentItem()) {
			selectTab(pageType);
		}

	}

	/**
	 * Returning true consumes every touch on the title bar, so no touch passes through it to the
	 * views beneath.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

	/**
	 * Moves the underline between tab centres, each offset by half its width. Example: from a tab
	 * at left 0 and width 200 to one at left 200 and width 200 with indicatorWidth 50 gives fromX
	 * = 100 + 25 = 125 and toX = 300 + 25 = 325 over 100 ms. It always returns true.
	 */
	private boolean moveIndicator(TextView tabText) {
		int fromX = 0;
		if (selectedTab != null) {
			fromX = selectedTab.getLeft() + selectedTab.getWidth() / 2;
		}
		fromX += indicatorWidth / 2;

		int toX = tabText.getLeft() + tabText.getWidth() / 2 + indicatorWidth
				/ 2;

		TranslateAnimation translateAnimation = new TranslateAnimation(fromX,
				toX, 0, 0);
		translateAnimation.setDuration(100);
		translateAnimation.setFillAfter(true);
		tabIndicator.startAnimation(translateAnimation);

		selectedTab = tabText;
		return true;
	}

	/**
	 * Adds a 40 dp row showing a one-line summary of the notice. getNotice_introduction must not
	 * be null.
	 */
	private void addNotice(CircleDetailInfo.NoticeInfo info) {
		if (info == null)
			return;

		View view = LayoutInflater.from(context).inflate(
				R.layout.square_circle_detail_notice, null);

		int height = (int) DensityUtils.dpToPx(context, 40);

		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

		TextView desText = (TextView) view
				.findViewById(R.id.tv_circle_detail_notice_des);
		
		String content = info.getNotice_introduction();
		
		// When the link marker appears, the marker and all newlines are removed; a notice that is
		// only the marker shows the pinned-post label instead.
		if(content.contains(" 网页链接 ")){
			String replaceStr = content.replace(" 网页链接 ", "");
			String removeNewLineStr = replaceStr.replace("\n", "");
			if(content.equals(" 网页链接 ")){
				desText.setText("置顶帖子");
			}else{
				desText.setText(removeNewLineStr);
			}
			
		}else{
			//显示第一行
					if(content.contains("\n")){
						  // A leading newline causes every newline to be removed, so the whole
						  // text stays on one line: "\nab\ncd" becomes "abcd". Without a leading
						  // newline, "ab\ncd" is cut to "ab". Carriage returns are handled the
						  // same way below.
						  if(content.indexOf("\n")==0){
							  content = content.replace("\n", "")	;
						  }
						  if(content.contains("\n")){
						  content = content.substring(0, content.indexOf("\n"));	  
						  }
						
					  }
					
					  if(content.contains("\r")){
						  if(content.indexOf("\r")==0){
							  content = content.replace("\r", "")	;
						  }
						  if(content.contains("\r")){
						  content = content.substring(0, content.indexOf("\r"));	  
						  }
						
					  }
			desText.setText(content);
		}
		

		desText.setOnClickListener(new NoticeClickListener(this,
				info));

		noticeContainer.addView(view);
	}

	/**
	 * Both card-detail launches use cardRequestCode (1); this one passes the tab position so the
	 * result can be matched to the list it came from.
	 */
	public void openCardDetail(int id, int pageType) {
		Intent intent = new Intent(context, CardDetailActivity.class);
		intent.putExtra("work_id", id);
		intent.putExtra("position", pageType);
		((Activity) context).startActivityForResult(intent, cardRequestCode);
	}

	public void openNoticeCard(int id) {
		Intent intent = new Intent(context, CardDetailActivity.class);
		intent.putExtra("work_id", id);
		intent.putExtra("is_from_notice", true);
		((Activity) context).startActivityForResult(intent, cardRequestCode);
	}

	/**
	 * Always returns false, even after handleBack has run for the back key.
	 */
	public boolean onKeyBack(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
		}
		return false;
	}

	/**
	 * Only a user who has not joined can be stopped, and each prompt shows once per stored record.
	 * Example: read 5 with isshown3 0 shows the 3-read prompt and saves (1, 0, 5). Read 12 with
	 * isshown10 0 shows the 10-read prompt and saves (1, 1, 12). Fewer than 3 reads, no record, or
	 * a prompt already shown just closes the page.
	 */
	private void handleBack() {
		if (joinState == 0) {
			SquareCircleTimesBean bean = getTimesBean();
			if (bean != null) {
				int read = bean.getReadedbumber();
				if (read >= 3) {
					if (read >= 10) {
						if (bean.getIsshown10() == 0) {
							showLeaveDialog(false);
							saveTimesBean(1, 1, read);
							if (statLogger != null)
								statLogger.reportSuperS3("离开圈子->加入弹窗_10",
										559);
						} else {
							finishPage();
						}

					} else {
						if (bean.getIsshown3() == 0) {
							showLeaveDialog(true);
							saveTimesBean(1, 0, read);
							if (statLogger != null)
								statLogger.reportSuperS3("离开圈子->加入弹窗_3",
										558);
						} else {
							finishPage();
						}

					}
				} else {
					finishPage();
				}

			} else {
				finishPage();
			}

		} else {

			finishPage();
		}
	}

	/**
	 * type is true for the 3-read prompt and false for the 10-read prompt; it is handed unchanged
	 * to ShareDialogListener.
	 */
	private void showLeaveDialog(boolean type) {
		// The dialog is built again here so its listener always matches the leave prompt and the
		// current type.
		joinDialog = new CloseLockDialog(context, "是否加入该圈子",
				context.getResources().getString(
						R.string.leave_dialog_content),
				new ShareDialogListener(this, type), true);
		joinDialog.setContent(R.string.leave_dialog_content);
		joinDialog.setIcon(R.drawable.icon_chongniang_join_circle);
		joinDialog.setSureText(R.string.tempNo_join);
		joinDialog.setCancelText(R.string.at_once_join);
		joinDialog.show();
		
		
	}

	/**
	 * With no join or quit sent, or when not opened with "isFocus", the Activity just finishes.
	 * Otherwise it returns result code 2000 with "isFocus" 1 if a join succeeded in this visit, or
	 * 2 if it did not.
	 */
	final void finishPage() {
		if (joinChangeCount == 0) {
			((Activity) context).finish();

		} else {
			if (focusFromIntent) {
				Intent intent = new Intent(
						((Activity) context),SquareMyFoucusActivity.class);
				intent.putExtra("isFocus", joinedInSession?1:2);
				((Activity) context).setResult(2000, intent);
		        ((Activity) context).finish();
			} else {
				((Activity) context).finish();
			}
		}
	}
	
	/**
	 * Each log method below sends one fixed event label with its pv and uv keys and numeric id
	 * through EventSender.
	 */
	private void logSendCardClick() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("圈子内点击发帖按钮", "圈子内点击发帖按钮");
		EventSender.trackEvent(context,
				map,
				"event_plaza_inner_sendarticle_but_pv",
				"event_plaza_inner_sendarticle_but_uv",
				303);
	}

	/**
	 * Package-private, like the other join-click loggers, so helper listener classes can call it.
	 */
	final void logSignNoJoinPopup() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("未加圈子点签到弹窗", "未加圈子点签到弹窗");
		EventSender.trackEvent(context,
				map,
				"event_plaza_sign_nojoin_pop_pv",
				"event_plaza_sign_nojoin_pop_uv",
				304);
	}

	final void logSignJoinClick() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("未加圈子点签到弹窗加入按钮", "未加圈子点签到弹窗加入按钮");
		EventSender.trackEvent(context,
				map,
				"event_plaza_sign_join_but_pv",
				"event_plaza_sign_join_but_uv",
				305);
	}

	private void logHitRankNoJoinPopup() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("未加圈子点打榜弹窗", "未加圈子点打榜弹窗");
		EventSender.trackEvent(context,
				map,
				"event_plaza_hitrank_nojoin_pop_pv",
				"event_plaza_hitrank_nojoin_pop_uv",
				306);
	}

	final void logHitRankJoinClick() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("未加圈子点打榜弹窗加入按钮", "未加圈子点打榜弹窗加入按钮");
		EventSender.trackEvent(context,
				map,
				"event_plaza_hitrank_join_but_pv",
				"event_plaza_hitrank_join_but_uv",
				307);
	}

	private void logSendNoJoinPopup() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("未加圈子点发帖弹窗", "未加圈子点发帖弹窗");
		EventSender.trackEvent(context,
				map,
				"event_plaza_sendarticle_nojoin_pop_pv",
				"event_plaza_sendarticle_nojoin_pop_uv",
				308);
	}

	final void logSendJoinClick() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("未加圈子点发帖弹窗加入按钮", "未加圈子点发帖弹窗加入按钮");
		EventSender.trackEvent(context,
				map,
				"event_plaza_sendarticle_join_but_pv",
				"event_plaza_sendarticle_join_but_uv",
				309);
	}


	//下拉刷新的统计
	final void reportRefreshStat() {
		// One stat id per tab chosen by currentTab; any other value reports nothing.
		switch (currentTab) {
		case 0:
			statLogger.reportSuperS1("圈子详情页->全部tab->下拉刷新",
					430);
			break;
		case 1:
			statLogger.reportSuperS1("圈子详情页->全部tab->下拉刷新",
					431);
			break;
		case 2:
			statLogger.reportSuperS1("圈子详情页->最热tab->下拉刷新",
					432);
			break;
		default:
			break;
		}
	}
	
	
}
