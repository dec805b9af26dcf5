/*
 * Builds the community square page: a search entry, a publish button and a three-tab ViewPager
 * holding the follow, hot and circle feed fragments. The host calls inflate2 to create the views,
 * then setTransferee, then setupPager to fill the pager. Helper listeners in this package read and
 * write its package-private fields, such as prefs, context, currentTabIndex and
 * concernCardPresenter. Clicks either open search or pass network, rate and login checks before
 * opening the publish screen. The public update methods forward changes to the fragments at pager
 * positions 1 and 2.
 */
package cn.qualelor.cartoon.ui.circledetail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.callback.ViewFactory;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.TitleBarStyler;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.request2.TipPopup;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.base.LazyFragment;
import cn.qualelor.cartoon.ui.newsquare.AttentionFragment;
import cn.qualelor.cartoon.ui.newsquare.CircleFeedFragment;
import cn.qualelor.cartoon.ui.newsquare.HotSquareFragment;
import cn.qualelor.cartoon.ui.newsquare.PublishCardActivity;
import cn.qualelor.cartoon.ui.newsquare.ZpCommunitySearchActivity;

import com.transferee.b.Transferee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * context is cast to MainActivity on several paths, so the page must be inflated with that
 * activity.
 */
public class SquarePage extends Object implements View.OnClickListener, View.OnTouchListener, ViewFactory
{
	Context context;
	View rootView;

	FloatingActionButton publishButton;					//发帖按钮

	private PopupWindow popupWindow;

	boolean loaded = false;
	/**
	 * Written by SquarePageChangeListener on each page selection and read by reportPublishClick to
	 * choose a tab-specific event.
	 */
	int currentTabIndex;								//当前选中的tab
	/**
	 * Despite its name, this caches the fragment at pager position 1, a HotSquareFragment, on
	 * first use.
	 */
	private LazyFragment concernFragment;
	/**
	 * Caches the fragment at pager position 2, a CircleFeedFragment, on first use.
	 */
	private LazyFragment hotFragment;

	private View dividerLine;									//分割线

	private TabLayout tabLayout;
	/**
	 * The length of this array drives the tab loop in setupPager, so it must match the three
	 * fragments added there.
	 */
	String[] tabTitles = {"关注", "热门", "圈子"};

	private ViewPager viewPager;
	private SquarePagerAdapter pagerAdapter;

	private CloseLockDialog commonDialog;
	private PublishTimeLimiter permissionChecker;
	private boolean initialized;

	/**
	 * Created once in setupPager and reused if setupPager runs again.
	 */
	AttentionFragment concernCardPresenter;							//关注的卡片

	SharedPreferences prefs;
	/**
	 * Re-read from the "IS_HAVE_CORCERN_CARD" preference each time tab 0 is selected.
	 */
	boolean hasConcernCard;

	String concernHintKey = "IS_SHOW_CONCERN_HINT";
	boolean showConcernHint = true;

	/**
	 * Set only when the hint is due; PopupShowCallback calls dismissAfter on it after showing.
	 */
	TipPopup followHintPopup;

	private int screenWidth;

	private Timer timer;

	HomeEventReporter actionTracker;

	private TextView searchText;
	private AppContext appContext;

	private Transferee transferee;

	public SquarePage()
	{

	}

	@Override
	public void inflate2(LayoutInflater inflater, ViewGroup parent, Context context)
	{
		// context must be set first, because initViews uses it for services, preferences and the
		// MainActivity cast.
		this.context = context;
		appContext = AppUtils.getAppContext(this.context);
		permissionChecker = new PublishTimeLimiter();

		// attachToRoot is false, so parent only supplies layout params and the host adds the view
		// returned by getView.
		rootView = inflater.inflate(R.layout.ac_newsquare, parent, false);
		// onTouch always returns true, so touches that reach the root are consumed here rather
		// than passed to whatever lies behind the page.
		rootView.setOnTouchListener(this);
		initViews(rootView);
		bindListeners();
	}

	private void initViews(View rootView)
	{
		actionTracker = new HomeEventReporter(context);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();

		LinearLayout titleBar = (LinearLayout) rootView.findViewById(R.id.linlayoutbar);
		new TitleBarStyler().applyStatusBarHeight(context, titleBar);

		searchText = (TextView) rootView.findViewById(R.id.tv_search);
		viewPager = (ViewPager) rootView.findViewById(R.id.squareViewpager);

		publishButton = (FloatingActionButton) rootView.findViewById(R.id.iv_publish_img);

		tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
		dividerLine = rootView.findViewById(R.id.viewLine);

		prefs = AppSettings.getPreferences(context);
		showConcernHint = prefs.getBoolean(concernHintKey, true);
		// When the hint is due, only the TipPopup is built here; showing it and saving the shown
		// flag happen in PopupShowCallback.onShow. Otherwise the window is hidden directly,
		// matching the state left after the hint runs.
		if (showConcernHint)
		{
			showFollowHint();
		}
		else
		{
			((MainActivity) context).setWindowVisible(false);
		}
	}

	private void bindListeners()
	{
		searchText.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		// The page-change listener keeps currentTabIndex current and sends per-tab analytics.
		viewPager.addOnPageChangeListener(new SquarePageChangeListener(this));
	}

	private void setImageRes(ImageView imageView, int newres)
	{
		imageView.setImageResource(newres);
	}

	/**
	 * Call setTransferee first; the follow and hot fragments take transferee when they are
	 * built here.
	 */
	public void setupPager(Context context, FragmentManager fm)
	{

		// Each call builds a new adapter, but the follow fragment is reused.
		pagerAdapter = new SquarePagerAdapter(fm);
		if (concernCardPresenter == null)
		{
			concernCardPresenter = new AttentionFragment(this.transferee);
		}
		concernCardPresenter.setLoadStateListener(new ConcernCardListener(this));
		pagerAdapter.addFragment(concernCardPresenter);
		// Sends event code 388, the same follow-tab report onPageSelected sends for position 0.
		actionTracker.reportSuperS1("社区->关注tab", 388);
		// Insertion order fixes the positions: 0 follow, 1 hot, 2 circle. The update methods below
		// rely on positions 1 and 2.
		pagerAdapter.addFragment(new HotSquareFragment(transferee));
		pagerAdapter.addFragment(new CircleFeedFragment());

		viewPager.setAdapter(pagerAdapter);

		// The pager opens on the hot tab.
		viewPager.setCurrentItem(1);

		// setupWithViewPager rebuilds the tabs from the adapter, so custom views must be set
		// afterwards. getTabAt returns null for any index past the adapter's count.
		tabLayout.setupWithViewPager(viewPager);
		for (int i = 0; i < tabTitles.length; i++)
		{
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			// sets the tab's custom layout
			tab.setCustomView(R.layout.tab_custom_collect);

			// Tab 1 is marked selected by hand to match setCurrentItem(1) above.
			if (i == 1)
			{
				tab.getCustomView().findViewById(R.id.tab_custom_collect_view).setSelected(true);
				((TextView) tab.getCustomView().findViewById(R.id.tab_custom_collect_tv)).setSelected(true);
			}

			((TextView) tab.getCustomView().findViewById(R.id.tab_custom_collect_tv)).setText(tabTitles[i]);
		}

		// With three pages, a limit of 2 keeps every fragment alive on either side of any
		// selection.
		viewPager.setOffscreenPageLimit(2);
	}

	/**
	 * Holds fragments in insertion order. addFragment skips null, so positions shift if one is
	 * skipped. getItem throws for positions at or past getCount.
	 */
	public class SquarePagerAdapter extends FragmentPagerAdapter
	{
		private List<Fragment> fragments;

		public SquarePagerAdapter(FragmentManager fm)
		{
			super(fm);
			fragments = new ArrayList<Fragment>();
		}

		public void addFragment(Fragment fragment)
		{
			if (fragment != null)
			{
				this.fragments.add(fragment);
			}
		}

		@Override
		public Fragment getItem(int position)
		{
			return fragments.get(position);
		}

		@Override
		public int getCount()
		{
			return fragments.size();
		}
	}

	private void showFollowHint()
	{
		followHintPopup = new TipPopup(context, new PopupShowCallback(this), R.mipmap.icon_follow_hint, 500);
	}

	@Override
	public View getView()
	{
		return rootView;
	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
		case R.id.tv_search:
			Intent intentSearch = new Intent(context, ZpCommunitySearchActivity.class);
			context.startActivity(intentSearch);
			break;
		case R.id.iv_publish_img:
			// 检测网络
			if (appContext.checkNetworkAndAlert())
			{
				return;
			}

			// Only when tryPost allows does the click count; the analytics event is sent before
			// the login and phone checks.
			if (permissionChecker.tryPost(context))
			{
				reportPublishClick();
				// Checks run in order: not logged in opens login, then no bound mobile opens phone
				// binding. Only after both pass does PublishCardActivity open, with is_from_home
				// true and task 1.
				if (!appContext.isUserLoggedInFlag())
				{
					AppUtils.gotoLogin(context);
				}
				else if (TextUtils.isEmpty(appContext.getMobile()))
				{
					AppUtils.showBindPhone(context);
				}
				else
				{
					Intent intent = new Intent(context, PublishCardActivity.class);
					intent.putExtra("is_from_home", true);
					intent.putExtra("task", 1);
					context.startActivity(intent);
				}
			}

			return;
		}
	}

	public void updateConcernItem(int feedId, boolean visiable, int count, boolean isCircuit)
	{
		// pagerAdapter is null until setupPager runs, so this and the other update methods must
		// not be called before it.
		if (concernFragment == null)
		{
			concernFragment = (LazyFragment) pagerAdapter.getItem(1);
		}

		// The instanceof check makes the call a no-op if position 1 holds anything but a
		// HotSquareFragment.
		if (concernFragment != null && concernFragment instanceof HotSquareFragment)
		{
			((HotSquareFragment) concernFragment).updatePraiseState(feedId, visiable, count, isCircuit);
		}

	}

	/**
	 * This method and the two after it share the cached hotFragment from position 2, and each acts
	 * only if it is a CircleFeedFragment.
	 */
	public void updateHotFragment(int postId)
	{
		if (hotFragment == null)
		{
			hotFragment = (LazyFragment) pagerAdapter.getItem(2);
		}

		if (hotFragment != null && hotFragment instanceof CircleFeedFragment)
		{
			((CircleFeedFragment) hotFragment).clearUpNum(postId);
		}
	}

	public void updateHotFragmentRange(int startFreindId, int endFriendId)
	{
		if (hotFragment == null)
		{
			hotFragment = (LazyFragment) pagerAdapter.getItem(2);
		}

		if (hotFragment != null && hotFragment instanceof CircleFeedFragment)
		{
			((CircleFeedFragment) hotFragment).removeItem(startFreindId, endFriendId);
		}
	}

	public void refreshHotFragment()
	{
		if (hotFragment == null)
		{
			hotFragment = (LazyFragment) pagerAdapter.getItem(2);
		}

		if (hotFragment != null && hotFragment instanceof CircleFeedFragment)
		{
			((CircleFeedFragment) hotFragment).reloadFeed();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return true;
	}

	/**
	 * Swaps the dot on tab 0 between red and white. The NullPointerException catch covers calls
	 * made before setupPager has created the tabs and their custom views.
	 */
	public void setCollectPointVisible(boolean visible)
	{
		try
		{
			if (visible)
			{
				setImageRes((ImageView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.iv_collect_point), R.drawable.shape_new_point_red);
			}
			else
			{
				setImageRes((ImageView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.iv_collect_point), R.drawable.shape_new_point_white);
			}
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
	}

	public void setConcernCard(boolean showCard)
	{
		if (concernCardPresenter != null)
		{
			// Does nothing until setupPager has created the follow fragment.
			concernCardPresenter.showState(showCard);
		}
	}

	public void setTransferee(Transferee transferee)
	{
		this.transferee = transferee;
	}

	private void reportPublishClick()
	{
		HashMap<String, String> sendKey = new HashMap<String, String>();
		sendKey.put("圈子首页点击发帖按钮", "圈子首页点击发帖按钮");
		EventSender.trackEvent(context, sendKey, "event_plaza_home_sendarticle_but_pv", "event_plaza_home_sendarticle_but_uv", 314);

		if (actionTracker != null)
		{
			// Maps the current tab to an event code: 0 gives 426, 1 gives 427, 2 gives 428. For
			// example, a publish click on the hot tab (index 1) reports 427.
			switch (currentTabIndex)
			{
			case 0:
				actionTracker.reportSuperS1("社区->关注tab->发帖", 426);
				break;
			case 1:
				actionTracker.reportSuperS1("社区->热门tab->发帖", 427);
				break;
			case 2:
				actionTracker.reportSuperS1("社区->圈子tab->发帖", 428);
				break;
			default:
				break;
			}
		}
	}

	private void reportPopupShown()
	{
		HashMap<String, String> showkey = new HashMap<String, String>();
		showkey.put("圈子首页未加圈子点发帖弹窗", "圈子首页未加圈子点发帖弹窗");
		EventSender.trackEvent(context, showkey, "event_plaza_home_sendarticle_pop_pv", "event_plaza_home_sendarticle_pop_uv", 312);
	}

	private void reportHotPlazaClick()
	{
		HashMap<String, String> hotkey = new HashMap<String, String>();
		hotkey.put("圈子首页未加圈子弹窗看热门按钮", "圈子首页未加圈子弹窗看热门按钮");
		EventSender.trackEvent(context, hotkey, "event_plaza_home_sendarticle_hotplaza_but_pv", "event_plaza_home_sendarticle_hotplaza_but_uv", 313);
	}
}
