/*
 * Builds a two-page search screen: page 0 searches works and page 1 searches themes. Each page is
 * a pull-to-load list whose header holds clickable keyword labels, two horizontal recycler strips
 * and a search history list. onCreate calls initViews, which builds both PageHolders up front and
 * starts their network loads, and the pager adapter only attaches those prebuilt views. currentTab
 * stays -1 until the window first gains focus and selectTab(0) runs, and page-change events are
 * ignored until then. Tab clicks move the pager, whose onPageSelected callback slides the
 * indicator, recolors the tab labels and swaps which of two RelativeLayout containers is visible.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SearchHistoryAdapter2;
import cn.qualelor.cartoon.adapter.SquareNewHotAdapter;
import cn.qualelor.cartoon.adapter.SquareNewestAdapter;
import cn.qualelor.cartoon.adapter.ThemeListAdapter;
import cn.qualelor.cartoon.bean.SquareTheme;
import cn.qualelor.cartoon.bean.ThemeData;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.model.ProfileInfo;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.WorkDetail;
import cn.qualelor.cartoon.request.CategoryListRequest;
import cn.qualelor.cartoon.request.TagSearchRequest;
import cn.qualelor.cartoon.request.WorkSearchRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.FlowLayout;
import cn.qualelor.cartoon.widget.RefreshListView;

import com.viewpagerindicator.TouchViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as its own listener for pager changes, clicks, focus and editor actions, and each handler
 * branches on currentTab or the view id to pick the page.
 */
public class SquareSearchMainActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener,
		View.OnFocusChangeListener, TextView.OnEditorActionListener {
	int unusedCountD;
	int unusedCountF;
	ArrayList<ThemeData> workRecommendThemes;
	ArrayList<ThemeData> themeRecommendThemes;
	SquareNewHotAdapter workRecommendAdapter;
	SquareNewHotAdapter themeRecommendAdapter;
	ArrayList<ThemeData> workDsThemes;
	ArrayList<ThemeData> themeDsThemes;
	SquareNewHotAdapter workDsAdapter;
	SquareNewHotAdapter themeDsAdapter;
	/**
	 * Fixed at 2; it sizes both tabTextViews and pageHolders, and PagerContentAdapter.getCount
	 * returns the same number, so adding a page means changing all three.
	 */
	private static final int tabCount = 2;
	private TextView[] tabTextViews = new TextView[tabCount];
	/**
	 * -1 means no tab has been chosen yet; onPageSelected and moveIndicator do nothing while it
	 * holds, and onWindowFocusChanged uses it so that selectTab(0) runs only once.
	 */
	int currentTab = -1;
	private TouchViewPager pager;
	/**
	 * Keeps page 0 from adding its header view a second time if initPageHolder runs again for it.
	 */
	boolean hasWorkHeader;
	boolean hasThemeHeader;
	View workRecommendView;
	View themeRecommendView;
	private ListView workHistoryList;
	private TextView workTab;
	private TextView themeTab;
	private RelativeLayout workContainer;
	private RelativeLayout themeContainer;
	private SquareSearchMainActivity.PagerContentAdapter pagerAdapter;
	/**
	 * Built once in initViews and kept for the activity's life; the pager adapter attaches and
	 * detaches these same content views rather than inflating new ones.
	 */
	PageHolder[] pageHolders = new PageHolder[tabCount];
	private ImageView tabIndicator;
	String lastWorkKeywordV;
	String lastThemeKeywordW;
	List<NamedItem> workHistoryItems = new ArrayList<NamedItem>();
	/**
	 * Null until initPageHolder creates it, which is why the history refresh methods check it
	 * before notifying.
	 */
	private SearchHistoryAdapter2 workHistoryAdapter = null;
	private SearchHistoryAdapter2 themeHistoryAdapter = null;
	List<NamedItem> themeHistoryItems = new ArrayList<NamedItem>();
	ArrayList<WorkDetail> workResults = new ArrayList<WorkDetail>();
	ArrayList<ProfileInfo> themeResults = new ArrayList<ProfileInfo>();
	private String pageName = "SquareSearchMainActivity";
	private FlowLayout workHotkeyLayout;
	private FlowLayout themeHotkeyLayout;
	EditText workSearchEdit;
	EditText themeSearchEdit;
	/**
	 * Trimmed text of the last submitted search on page 0; empty until the first search.
	 */
	String workKeyword = "";
	String themeKeyword = "";
	TextView workSearchHint;
	TextView themeSearchHint;
	private TextView cancelButton;
	SquareNewestAdapter workResultAdapter;
	ThemeListAdapter themeResultAdapter;
	List<NamedItem> workSuggestions = new ArrayList<NamedItem>();
	List<NamedItem> themeSuggestions = new ArrayList<NamedItem>();
	/**
	 * Only index 0 is read, so every keyword label gets this one color.
	 */
	private String[] hotkeyColors = new String[] { "#969595" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before initViews, whose findViewById calls read the inflated
		// layout.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_square_search_main);
		this.setPageName(pageName);
		this.initViews();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Ignores changes before the first selectTab; otherwise switchPage with anim false slides
		// the indicator and swaps the containers for the page now shown.
		if (this.currentTab != -1) {
			this.switchPage(position, false);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Tab geometry comes from getLeft and getWidth, which stay zero before layout, so the
		// first tab is selected once the window gains focus, and only while currentTab is still
		// -1.
		if (hasFocus && this.currentTab == -1) {
			this.selectTab(0);
		}

	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
	}

	/**
	 * Slides the indicator so its center lines up with the chosen tab's center, records the tab,
	 * and moves the pager only if it is on another page. Example: tab left 200 and width 100 with
	 * indicator width 40 gives a target of 200 + 50 - 20 = 230. The animation starts from the
	 * indicator's own getLeft, and setFillAfter keeps it drawn at the end offset.
	 */
	protected void selectTab(int aCurrentTab) {
		// 动画效果
		TextView view = this.tabTextViews[aCurrentTab];
		int xPos = view.getLeft();
		int center = view.getWidth() / 2;
		center = center + xPos - (this.tabIndicator.getWidth() / 2);
		int left = this.tabIndicator.getLeft();

		TranslateAnimation animation = new TranslateAnimation(left, center,
				0.0F, 0.0F);
		animation.setDuration(100L);
		animation.setFillAfter(true);
		this.tabIndicator.startAnimation(animation);
		// Set before switchPage so that the onPageSelected call that follows sees a chosen tab and
		// does not skip.
		this.currentTab = aCurrentTab;
		if (this.pager.getCurrentItem() != aCurrentTab) {
			this.switchPage(aCurrentTab, true);
		}
	}

	/**
	 * anim true only moves the pager; ViewPager then calls onPageSelected, which comes back here
	 * with anim false to move the indicator and swap the containers, so both paths end in the same
	 * state.
	 */
	private void switchPage(int position, boolean anim) {
		if (anim) {
			pager.setCurrentItem(position);
		} else {
			moveIndicator(position);

			PageHolder holder = pageHolders[position];
			toggleContainers(position);
		}

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action is handled, and it is consumed even when the active field is
		// empty; every other action returns false.
		boolean flag = false;
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			System.out.println("-------------------------curselect:"
					+ this.currentTab);
			if (this.currentTab == 0
					&& (!StringUtils.isEmpty(workSearchEdit.getText().toString()))) {
				InputMethodManager imm = (InputMethodManager) workSearchEdit
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// saveKeyword receives the untrimmed text, while the query and workKeyword use the
				// trimmed text.
				saveKeyword(workSearchEdit.getText().toString(), currentTab);
				this.workKeyword = workSearchEdit.getText().toString().trim();
				// History is reloaded right after saving so the new keyword appears in the header
				// list.
				refreshWorkHistory();
				// Offset 0 and clear true ask for the first batch of results for the new keyword;
				// page 0 goes through searchThemes, which sends a WorkSearchRequest.
				searchThemes(0, true, workKeyword);
			} else {
				if (this.currentTab == 1
						&& (!StringUtils.isEmpty(themeSearchEdit.getText().toString()))) {
					InputMethodManager imm = (InputMethodManager) themeSearchEdit
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					saveKeyword(themeSearchEdit.getText().toString(),
							currentTab);
					this.themeKeyword = themeSearchEdit.getText().toString()
							.trim();
					refreshThemeHistory();
					// Page 1 goes through searchWorks, which sends a TagSearchRequest, with the
					// same offset 0 and clear true.
					searchWorks(themeKeyword, 0, true);
				}
			}
			flag = true;
			break;

		default:
			break;
		}
		return flag;
	}

	/**
	 * Views are looked up first because initPageHolder and bindListeners use the tab labels, the
	 * edits and the indicator. Both PageHolders must exist before the adapter is set, since
	 * instantiateItem reads pageHolders directly.
	 */
	private void initViews() {
		this.pager = ((TouchViewPager) findViewById(R.id.square_search_main_pager));
		this.workContainer = ((RelativeLayout) findViewById(R.id.square_search_main_work_relative));
		this.themeContainer = ((RelativeLayout) findViewById(R.id.square_search_main_theme_relative));

		this.workSearchEdit = ((EditText) findViewById(R.id.square_main_search_edit));
		this.themeSearchEdit = ((EditText) findViewById(R.id.square_main_search_theme_edit));
		this.workSearchHint = ((TextView) findViewById(R.id.square_search_main_text));
		this.themeSearchHint = ((TextView) findViewById(R.id.square_search_main_theme_hint));
		this.cancelButton = ((TextView) findViewById(R.id.square_main_search_cancle));

		this.workTab = ((TextView) this
				.findViewById(R.id.square_search_main_work_text));
		tabTextViews[0] = workTab;

		this.themeTab = ((TextView) this
				.findViewById(R.id.square_search_main_theme_text));
		tabTextViews[1] = themeTab;

		this.tabIndicator = ((ImageView) findViewById(R.id.img_trans_square_main_search));

		for (int i = 0; i < tabCount; i++) {
			pageHolders[i] = new PageHolder();
			this.initPageHolder(pageHolders[i], i);
		}

		this.pagerAdapter = new PagerContentAdapter();
		this.pager.setAdapter(pagerAdapter);

		this.bindListeners();

	}

	/**
	 * Each edit gets its own TextWatcher class, and both share this activity for editor actions;
	 * only workSearchEdit also reports focus changes.
	 */
	private void bindListeners() {
		workTab.setOnClickListener(this);
		themeTab.setOnClickListener(this);
		this.pager.setOnPageChangeListener(this);
		this.workSearchEdit.setOnFocusChangeListener(this);
		this.workSearchEdit
				.addTextChangedListener(new SquareSearchMainTextWatcher(this));
		this.workSearchEdit.setOnEditorActionListener(this);

		this.themeSearchEdit
				.addTextChangedListener(new SearchTextWatcher(this));
		this.themeSearchEdit.setOnEditorActionListener(this);

		this.cancelButton.setOnClickListener(this);
	}

	/**
	 * Builds one page: a LinearLayout container from place_layout holding a RefreshListView, plus
	 * a header view with keyword labels, two horizontal recyclers and a history list. Position 0
	 * wires the work-side fields and listeners and requests keyword type 1; any other position
	 * wires the theme side and requests type 2. The load calls start network requests here, so
	 * their callbacks can arrive after this method returns.
	 */
	private void initPageHolder(PageHolder holder, int position) {
		holder.contentView = AppUtils.getLayoutInflater((Context) this).inflate(
				R.layout.place_layout, null);
		holder.listContainer = holder.contentView
				.findViewById(cn.qualelor.cartoon.R.id.place_layout_id);

		View v2 = AppUtils.getLayoutInflater((Context) this).inflate(
				cn.qualelor.cartoon.R.layout.square_search_refresh_listview,
				null);
		holder.refreshList = ((RefreshListView) v2
				.findViewById(cn.qualelor.cartoon.R.id.square_search_refresh_listview));
		((LinearLayout) holder.listContainer).addView(holder.refreshList);

		if (position == 0) {
			workRecommendView = AppUtils.getLayoutInflater(this).inflate(
					R.layout.square_search_main_recommend, null);
			workHotkeyLayout = (FlowLayout) workRecommendView
					.findViewById(R.id.hotkey_flowlayout);
			this.loadHotkeys(1, workHotkeyLayout);

			RecyclerView theme_recycle = (RecyclerView) workRecommendView
					.findViewById(R.id.square_recommend_theme_recycle);
			theme_recycle.setLayoutManager(new LinearLayoutManager(this,
					LinearLayoutManager.HORIZONTAL, false));

			workRecommendThemes = new ArrayList<ThemeData>();
			workRecommendAdapter = new SquareNewHotAdapter(this,
					workRecommendThemes, R.layout.item_recycle_theme);
			theme_recycle.setAdapter(workRecommendAdapter);
			workRecommendAdapter
					.setItemClickListener(new ThemeItemClickListener2(this));

			RecyclerView ds_recycle = (RecyclerView) workRecommendView
					.findViewById(R.id.square_recommend_ds_recycle);
			ds_recycle.setLayoutManager(new LinearLayoutManager(this,
					LinearLayoutManager.HORIZONTAL, false));
			workDsThemes = new ArrayList<ThemeData>();
			workDsAdapter = new SquareNewHotAdapter(this, workDsThemes,
					R.layout.item_recycle_theme);
			ds_recycle.setAdapter(workDsAdapter);
			workDsAdapter.setItemClickListener(new GodWorkItemClickListener(
					this));

			// Both pages send identical request parameters; only the position handed to the load
			// callbacks differs.
			loadRecommendThemes(position);
			loadDsThemes(position);

			workHistoryList = (ListView) workRecommendView
					.findViewById(R.id.square_search_main_history_list);
			workHistoryAdapter = new SearchHistoryAdapter2(this,
					workHistoryItems);
			workHistoryList.setAdapter(workHistoryAdapter);
			// The adapter is attached before this refresh, so notifyDataSetChanged reaches it on
			// the first fill.
			refreshWorkHistory();

			workHistoryList
					.setOnItemClickListener(new SearchResultItemClickListener(
							this));

			// Only page 0 checks its flag; page 1 adds its header without checking.
			if (!hasWorkHeader) {
				holder.refreshList.addHeaderView(workRecommendView);
			}
			this.hasWorkHeader = true;

			workResultAdapter = new SquareNewestAdapter(this, workResults,
					UrlConfig.cdnBaseUrl);
			holder.refreshList.setAdapter(workResultAdapter);
			holder.refreshList.setOnRefreshListener(new LoadMoreListener2(this,
					holder));
		} else {
			themeRecommendView = AppUtils.getLayoutInflater(this).inflate(
					R.layout.square_search_main_recommend, null);
			themeHotkeyLayout = (FlowLayout) themeRecommendView
					.findViewById(R.id.hotkey_flowlayout);
			this.loadHotkeys(2, themeHotkeyLayout);

			RecyclerView theme_recycle = (RecyclerView) themeRecommendView
					.findViewById(R.id.square_recommend_theme_recycle);
			theme_recycle.setLayoutManager(new LinearLayoutManager(this,
					LinearLayoutManager.HORIZONTAL, false));

			themeRecommendThemes = new ArrayList<ThemeData>();
			themeRecommendAdapter = new SquareNewHotAdapter(this,
					themeRecommendThemes, R.layout.item_recycle_theme);
			theme_recycle.setAdapter(themeRecommendAdapter);
			themeRecommendAdapter
					.setItemClickListener(new OtherThemeItemClickListener(this));

			RecyclerView ds_recycle = (RecyclerView) themeRecommendView
					.findViewById(R.id.square_recommend_ds_recycle);
			ds_recycle.setLayoutManager(new LinearLayoutManager(this,
					LinearLayoutManager.HORIZONTAL, false));
			themeDsThemes = new ArrayList<ThemeData>();
			themeDsAdapter = new SquareNewHotAdapter(this, themeDsThemes,
					R.layout.item_recycle_theme);
			ds_recycle.setAdapter(themeDsAdapter);
			themeDsAdapter
					.setItemClickListener(new OtherGodWorkClickListener(this));

			loadRecommendThemes(position);
			loadDsThemes(position);

			ListView theme_list = (ListView) themeRecommendView
					.findViewById(R.id.square_search_main_history_list);
			themeHistoryAdapter = new SearchHistoryAdapter2(this,
					themeHistoryItems);
			theme_list.setAdapter(themeHistoryAdapter);
			refreshThemeHistory();

			theme_list.setOnItemClickListener(new OtherSearchItemClickListener(
					this));

			holder.refreshList.addHeaderView(themeRecommendView);
			this.hasThemeHeader = true;

			themeResultAdapter = new ThemeListAdapter(this, themeResults, 2);
			holder.refreshList.setAdapter(themeResultAdapter);
			holder.refreshList.setOnRefreshListener(new SquareSearchMainLoadMoreListener(
					this, holder));
		}
	}

	/**
	 * Sends nothing when no AppContext is available; otherwise it sends a CategoryListRequest for
	 * the current user id, and type and the target FlowLayout are passed to its callback.
	 */
	public void loadHotkeys(int type, final FlowLayout flowLayout) {
		AppContext appcontext = AppUtils.getAppContext((Context) this);
		if (appcontext != null) {
			int loginuid = appcontext.getUserId();
			new CategoryListRequest(this, loginuid, type,
					new SquareSearchMainTagCallback(this, type, flowLayout)).start2();
		}
	}

	/**
	 * Sends a WorkSearchRequest with the result offset start and the keyword, and passes clear to
	 * SquareSearchMainResultCallback; nothing is sent when AppContext is null.
	 */
	void searchThemes(int start, boolean clear, String searchKeyword) {
		final AppContext appcontext = AppUtils.getAppContext(this);
		if (appcontext != null) {
			int loginuid = appcontext.getUserId();
			WorkSearchRequest request = new WorkSearchRequest(this, loginuid,
					start, searchKeyword);
			request.setCallback(new SquareSearchMainResultCallback(this, clear));
			request.start2();
		}
	}

	/**
	 * Sends a TagSearchRequest tagged with pageName and passes clear to
	 * SquareSearchMainCdnCallback; unlike searchThemes, the keyword comes first in the parameter
	 * list.
	 */
	void searchWorks(String keyworkd, int start, boolean clear) {
		final AppContext appcontext = AppUtils.getAppContext(this);
		if (appcontext != null) {
			int loginuid = appcontext.getUserId();
			TagSearchRequest request = new TagSearchRequest(this, loginuid,
					keyworkd, start, this.pageName);
			request.setCallback(new SquareSearchMainCdnCallback(this, clear));
			request.start2();
		}
	}

	/**
	 * Clears the layout first so that a repeated load replaces the labels rather than appending to
	 * them. Each label is a fresh item_searchhotkey view with its own SearchTagClickListener, and
	 * an empty list leaves the layout empty.
	 */
	public void showHotkeys(FlowLayout flowLayout, List<NamedItem> hotkeys) {
		flowLayout.removeChild();
		for (int i = 0; i < hotkeys.size(); i++) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.item_searchhotkey, null);
			view.setOnClickListener(new SearchTagClickListener(this));
			TextView nameTextView = (TextView) view
					.findViewById(R.id.item_hotKeyName);
			nameTextView.setText(hotkeys.get(i).getName());

			nameTextView.setTextColor(Color.parseColor(hotkeyColors[0]));

			flowLayout.addView(view);
		}
	}

	private void loadRecommendThemes(int type) {
		int loginuid = AppUtils.getAppContext((Context) this).getUserId();
		// Asks plazaThemeAltUrl for the first batch (start 0), parsed into SquareTheme; type only
		// reaches ThemeLoadCallback2, and it reads the user id through getAppContext directly.
		ApiRequest request = new ApiRequest(this, SquareTheme.class,
				new ThemeLoadCallback2(this, type));
		request.setUrl(UrlConfig.plazaThemeAltUrl);
		request.addParam("userid", loginuid);
		request.addParam("home", 2);
		request.addParam("start", 0);
		request.execute();
	}

	private void loadDsThemes(int type) {
		int loginuid = AppUtils.getAppContext((Context) this).getUserId();
		// Same pattern against plazaUserRecommendUrl, with the response type taken from
		// ThemeListTypeToken and no start parameter.
		ApiRequest request = new ApiRequest(this, new ThemeListTypeToken(this)
				.getType(), new ListLoadCallback(this, type));
		request.setUrl(UrlConfig.plazaUserRecommendUrl);
		request.addParam("userid", loginuid);
		request.addParam("home", 2);
		request.execute();
	}

	@Override
	public void onClick(View view) {
		// Tab clicks call switchPage with anim true, so the indicator and containers update
		// through onPageSelected rather than here; ids with no case are ignored.
		switch (view.getId()) {
		case R.id.square_search_main_work_text: // 作品选项卡
			this.switchPage(0, true);
			break;
		case R.id.square_search_main_theme_text: // 主题选项卡
			this.switchPage(1, true);
			break;
		case R.id.square_main_search_edit: // 搜索框
			this.workSearchEdit.setFocusable(true);
			break;
		case R.id.square_main_search_cancle: // 取消搜索
			handleCancel();
			break;
		}
	}

	/**
	 * A non-empty field is cleared first, and only a press on an already empty field closes the
	 * activity. Any currentTab other than 0, including -1, acts on the theme field.
	 */
	private void handleCancel() {
		if (this.currentTab == 0) {
			if (workSearchEdit.getText().toString().equals("")
					|| workSearchEdit.getText().toString() == null) {
				this.finish();
			} else {
				workSearchEdit.setText("");
			}
		} else {
			if (themeSearchEdit.getText().toString().equals("")
					|| themeSearchEdit.getText().toString() == null) {
				this.finish();
			} else {
				themeSearchEdit.setText("");
			}
		}

	}

	/**
	 * Hands out the prebuilt page views instead of creating new ones; the view itself is used as
	 * the page key, so isViewFromObject compares the view with that key.
	 */
	private class PagerContentAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PageHolder holder = pageHolders[position];
			// Views removed in destroyItem stay referenced by their PageHolder, so
			// re-instantiating a page re-adds the same view along with its list state.
			container.addView(holder.contentView, 0);
			return holder.contentView;
		}

		@Override
		public int getCount() {
			// Hard-coded to match tabCount and the size of pageHolders; a larger value would index
			// past the array in instantiateItem.
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}
	}

	/**
	 * Groups one page's views: contentView is what the pager attaches, listContainer is the
	 * LinearLayout inside it, and refreshList is the list added to that container.
	 */
	class PageHolder {
		public int pageIndex;
		public View contentView;
		public RefreshListView refreshList;
		public View listContainer;

		private PageHolder() {
		}
	}

	/**
	 * Slides from the previous tab's centered offset to the new one and swaps the two label
	 * colors. With currentTab at -1 there is no previous tab, so nothing happens and currentTab
	 * stays -1. Example: a previous tab at left 0 with width 100, a new tab at left 100 with width
	 * 100 and an indicator width of 40 animate from 30 to 130.
	 */
	private void moveIndicator(int position) {
		TextView view = tabTextViews[position];
		if (currentTab != -1) {
			TextView last = tabTextViews[currentTab];
			int fromCenter = last.getLeft() + last.getWidth() / 2
					- tabIndicator.getWidth() / 2;
			int toCenter = view.getLeft() + view.getWidth() / 2
					- tabIndicator.getWidth() / 2;
			TranslateAnimation animation = new TranslateAnimation(fromCenter,
					toCenter, 0f, 0f);
			animation.setDuration(1 * 100l);
			animation.setFillAfter(true);
			tabIndicator.startAnimation(animation);
			last.setTextColor(getResources().getColor(
					R.color.part_title_color));
			view.setTextColor(getResources().getColor(
					R.color.square_my_focus_on));
			this.currentTab = position;
		}
	}

	/**
	 * Exactly one container is visible; any position other than 0 shows the theme container.
	 */
	private void toggleContainers(int position) {
		if (position == 0) { // 第一页
			workContainer.setVisibility(View.VISIBLE);
			themeContainer.setVisibility(View.GONE);
		} else {
			workContainer.setVisibility(View.GONE);
			themeContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * type follows the tab index: 0 writes the work history and any other value writes the theme
	 * history. AppContext must be present, since its result is used without a check.
	 */
	public void saveKeyword(String keyword, int type) {
		AppContext aContext = AppUtils.getAppContext((Context) this);
		if (type == 0) {
			aContext.getApiClient().addSquareMainSearchHistory(keyword);
		} else {
			aContext.getApiClient().addSquareMainSearchThemeHistory(keyword);
		}

	}

	/**
	 * Rebuilds the list in place so the adapter keeps the same list object. Items are sorted by
	 * code, highest first, so codes 3, 7, 5 become 7, 5, 3. A clear-history entry with code 11 is
	 * appended after sorting, so it always sits last, and it is added only when at least one
	 * stored item exists.
	 */
	public void refreshWorkHistory() {
		workHistoryItems.clear();
		List<NamedItem> items = AppUtils.getAppContext((Context) this).getApiClient()
				.getSquareMainSearchHistory();
		if (items != null) {
			workHistoryItems.addAll(items);
		}
		Collections.sort(workHistoryItems, new DescendingComparator());
		if (workHistoryItems.size() > 0) {
			NamedItem clearItem = new NamedItem();
			clearItem.setCode(11);
			clearItem.setName("清空历史");
			workHistoryItems.add(clearItem);
		}
		if (this.workHistoryAdapter != null) {
			this.workHistoryAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Same rebuild as refreshWorkHistory, but it reads loadMainSearchHistory into
	 * themeHistoryItems.
	 */
	public void refreshThemeHistory() {
		themeHistoryItems.clear();
		List<NamedItem> items = AppUtils.getAppContext((Context) this).getApiClient()
				.loadMainSearchHistory();
		if (items != null) {
			themeHistoryItems.addAll(items);
		}
		Collections.sort(themeHistoryItems, new DescendingComparator());
		if (themeHistoryItems.size() > 0) {
			NamedItem clearItem = new NamedItem();
			clearItem.setCode(11);
			clearItem.setName("清空历史");
			themeHistoryItems.add(clearItem);
		}
		if (this.themeHistoryAdapter != null) {
			this.themeHistoryAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Clears stored history only; the on-screen list keeps its items until refreshWorkHistory
	 * runs.
	 */
	public void clearWorkHistory() {
		AppUtils.getAppContext((Context) this).getApiClient().clearSquareMainSearchHistory();
	}

	/**
	 * Clears the stored theme history only; themeHistoryItems is unchanged until
	 * refreshThemeHistory runs.
	 */
	public void clearThemeHistory() {
		AppUtils.getAppContext((Context) this).getApiClient().clearMainSearchHistory();
	}

	/**
	 * Orders by code, highest first, by subtracting lhs's code from rhs's; a positive result
	 * places lhs after rhs. Both arguments must be NamedItem, or the casts throw
	 * ClassCastException.
	 */
	public class DescendingComparator implements Comparator<Object> {
		@Override
		public int compare(Object lhs, Object rhs) {
			NamedItem d1 = (NamedItem) lhs;
			NamedItem d2 = (NamedItem) rhs;
			return d2.getCode() - d1.getCode();
		}
	}

}
