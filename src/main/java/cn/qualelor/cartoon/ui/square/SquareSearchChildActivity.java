/*
 * Runs one of four search modes picked by the intent's "type" extra: 0 searches theme works in a
 * two-column staggered grid, 1 searches circles, 2 searches works tied to the "dsid" extra, and 3
 * searches users. setupSearchType inflates only that mode's layout into resultContainer. Each
 * layout holds a history list and a result list, so every later switch on searchType touches just
 * the views that exist. Pressing the keyboard's search key saves the keyword to that mode's
 * history, hides the history, shows the results and starts a request. Each request's callback
 * receives this activity, and most also receive an isClear flag. Clearing the text brings the
 * history back. Tapping a history row reruns its search, and the appended last row wipes that
 * mode's history.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SearchHistoryAdapter2;
import cn.qualelor.cartoon.adapter.SquareGodAdapter;
import cn.qualelor.cartoon.adapter.SquareNewestAdapter3;
import cn.qualelor.cartoon.adapter.SquareThemeAdapter;
import cn.qualelor.cartoon.adapter.ThemeListAdapter;
import cn.qualelor.cartoon.bean.SquareDSWork;
import cn.qualelor.cartoon.bean.SquareGod;
import cn.qualelor.cartoon.bean.SquareThemeWork;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.model.ProfileInfo;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.SquareDsWorkTask;
import cn.qualelor.cartoon.request.SquareGodRequest;
import cn.qualelor.cartoon.request.SquareThemeWorksRequest;
import cn.qualelor.cartoon.request.TagSearchRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.RefreshListView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 广场搜索专用界面
 */
public class SquareSearchChildActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    /**
     * 作品适配器
     */
    SquareNewestAdapter3 searchWorkAdapter;
    private ListView dsHistoryList;
    private SearchHistoryAdapter2 dsHistoryAdapter;
    private ListView dsResultList;
    /**
     * 大神适配器
     */
    SquareGodAdapter godAdapter;


    int sourceFlag;

    int pageIndex;

    int requestPage;

    /**
     * Comes from the "dsid" extra and is passed to SquareDsWorkTask for mode 2 searches.
     */
    private int dsId;

    /**
     * Read from the "from" extra only in mode 1. A value of 3 picks adapter variant 3, and any
     * other value picks 2.
     */
    private int fromType;

    private LinearLayout resultContainer;
    private EditText searchEdit;
    /**
     * 当前搜索类型
     */
    private int searchType;
    /**
     * 搜索id
     */
    private int searchId;
    /**
     * 取消按钮
     */
    private TextView cancelButton;

    private TextView hintText;
    /**
     * 主题历史列表
     */
    private ListView themeHistoryList;
    /**
     * 主题结果显示列表
     */
    XRecyclerView themeRecyclerView;
    /**
     * 一级分类历史列表
     */
    private ListView allThemeHistoryList;
    /**
     * 一级分类历史适配器
     */
    private SearchHistoryAdapter2 allThemeHistoryAdapter;
    /**
     * 一级分类结果显示列表
     */
    RefreshListView allThemeList;
    /**
     * 一级列表适配器
     */
    ThemeListAdapter allThemeAdapter;
    /**
     * 作品专用
     */
    private ListView workHistoryList;
    private SearchHistoryAdapter2 workHistoryAdapter;


    RefreshListView workList;

    /**
     * Passed to TagSearchRequest as its page name.
     */
    private String pageName = "SquareSearchChildActivity";

    /**
     * 主题搜索数据源
     */
    SquareThemeAdapter themeAdapter = null;
    /**
     * Backs themeAdapter. It is emptied when the search text becomes blank.
     */
    ArrayList<SquareThemeWork> themeList = new ArrayList<>();
    /**
     * 主题关键字
     */
    String themeKeyword = "";

    /**
     * 主题搜索历史数据源
     */
    private SearchHistoryAdapter2 themeHistoryAdapter = null;
    /**
     * Holds the stored theme keywords plus, when any exist, the trailing clear row.
     */
    private List<NamedItem> themeHistory = new ArrayList<>();
    /**
     * 一级分类搜索历史记录
     */
    private List<NamedItem> allThemeHistory = new ArrayList<>();

    /**
     * 一级分类列表数据源
     */
    ArrayList<ProfileInfo> allThemeItems = new ArrayList<>();
    /**
     * 一级分类关键字
     */
    String allThemeKeyword = "";


    /**
     * 作品超搜索历史数据源
     */
    private List<NamedItem> workHistory = new ArrayList<>();

    ArrayList<SquareDSWork> workItems = new ArrayList<>();


    String workKeyword = "";
    /**
     * Passed to SquareNewestAdapter3 when the work view is built.
     */
    private String workType = UrlConfig.cdnBaseUrl;

    /**
     * 大神搜索历史列表
     */
    private List<NamedItem> dsHistory = new ArrayList<>();

    /**
     * 大神数据源
     */
    ArrayList<SquareGod> godList = new ArrayList<>();

    /**
     * 当前搜索关键字
     */
    private String dsKeyword = "";


    /**
     * Kept so setupSearchType can still read the "from" extra for mode 1.
     */
    private Bundle extras = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_child_search);
        setPageName("SquareSearchChildActivity");
        initViews();
    }

    private void initViews() {
        extras = this.getIntent().getExtras();
        // Only 0 to 3 match a case in setupSearchType, so any other value builds no result views.
        searchType = extras.getInt("type");
        searchId = extras.getInt("id");

        dsId = extras.getInt("dsid");
        searchEdit = (EditText) findViewById(R.id.square_search_child_edit);
        cancelButton = (TextView) findViewById(R.id.square_search_child_cancle);
        resultContainer = (LinearLayout) findViewById(R.id.square_search_child_place);
        hintText = (TextView) findViewById(R.id.square_search_child_text);
        hintText.setTextColor(Color.parseColor("#d4c9aa"));
        cancelButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(this);
        // Runs last because it needs extras, hintText and resultContainer already assigned.
        setupSearchType(searchType);
    }

    /**
     * 根据不同类型构建不同的资源
     *
     * @param type
     */
    private void setupSearchType(final int type) {
        switch (type) {
            case 0:
                hintText.setText("内容关键字/作者");
                setupThemeView();
                break;
            case 1:
                hintText.setText("圈子名称");
                // The "from" extra is read only here, and it must be set before setupAllThemeView
                // chooses the adapter variant.
                fromType = extras.getInt("from");
                setupAllThemeView();
                break;
            case 2:
                hintText.setText("内容关键字");
                setupWorkView();
                break;
            case 3:
                hintText.setText("大神名称");
                setupDsView();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as empty: "  " trims to length 0. The mode's keyword and
        // results are then reset, and its history is reloaded from storage so newly saved searches
        // appear.
        if (s.toString().trim().length() == 0) {
            hintText.setVisibility(View.VISIBLE);

            switch (searchType) {
                case 0:
                    themeKeyword = "";
                    themeList.clear();
                    themeAdapter.notifyDataSetChanged();
                    themeRecyclerView.setVisibility(View.GONE);
                    themeHistoryList.setVisibility(View.VISIBLE);
                    refreshThemeHistory();
                    break;
                case 1:
                    allThemeKeyword = "";
                    allThemeItems.clear();
                    allThemeAdapter.notifyDataSetChanged();

                    allThemeList.setVisibility(View.GONE);
                    allThemeHistoryList.setVisibility(View.VISIBLE);
                    refreshAllThemeHistory();
                    break;
                case 2:
                    workKeyword = "";
                    workItems.clear();
                    searchWorkAdapter.notifyDataSetChanged();
                    workList.setVisibility(View.GONE);
                    workHistoryList.setVisibility(View.VISIBLE);
                    refreshWorkHistory();
                    break;
                case 3:
                    dsKeyword = "";
                    godList.clear();
                    godAdapter.notifyDataSetChanged();
                    dsResultList.setVisibility(View.GONE);
                    dsHistoryList.setVisibility(View.VISIBLE);
                    refreshDsHistory();
                    break;
            }
        } else {
            // Any non-blank text hides the hint overlay.
            hintText.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean done = false;
        // Only the search action is handled. Other editor actions return false and fall through to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            System.out.println("-------------------------mType:" + searchType);
            InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the result list replaces the history list.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The emptiness check and the saved history use the raw text, while the request uses
            // the trimmed keyword.
            if (searchType == 0 && !StringUtils.isEmpty(searchEdit.getText().toString())) {
                //主题搜索
                saveSearchHistory(searchEdit.getText().toString(), searchType);
                themeHistoryList.setVisibility(View.GONE);
                themeRecyclerView.setVisibility(View.VISIBLE);
                themeKeyword = searchEdit.getText().toString().trim();
                // Starts at page 0 with isClear false for the theme callback.
                searchThemeWorks(0, themeKeyword, false);
            } else if (searchType == 1 && !StringUtils.isEmpty(searchEdit.getText().toString())) {
                //一级分类搜索
                saveSearchHistory(searchEdit.getText().toString(), searchType);
                allThemeHistoryList.setVisibility(View.GONE);
                allThemeList.setVisibility(View.VISIBLE);
                allThemeKeyword = searchEdit.getText().toString().trim();
                searchAllThemes(allThemeKeyword, 0, false);
            } else if (searchType == 2 && !StringUtils.isEmpty(searchEdit.getText().toString())) {
                //作品超搜索
                saveSearchHistory(searchEdit.getText().toString(), searchType);
                workHistoryList.setVisibility(View.GONE);
                workList.setVisibility(View.VISIBLE);
                workKeyword = searchEdit.getText().toString().trim();
                // Argument order here is page, isClear, keyword, unlike the other search methods.
                // This path passes isClear true.
                searchDsWorks(0, true, workKeyword);

            } else if (searchType == 3 && !StringUtils.isEmpty(searchEdit.getText().toString())) {
                //大神搜索
                saveSearchHistory(searchEdit.getText().toString(), searchType);
                dsHistoryList.setVisibility(View.GONE);
                dsResultList.setVisibility(View.VISIBLE);
                dsKeyword = searchEdit.getText().toString().trim();
                searchGods(dsKeyword);
            }
            // Set even when the text was empty and no branch ran, so the search key is still
            // consumed.
            done = true;
        }
        return done;
    }

    /**
     * 构建主题模式需要的资源
     */
    private void setupThemeView() {
        // Inflated without a parent and then attached to resultContainer by addView.
        View themeView = AppUtils.getLayoutInflater(SquareSearchChildActivity.this).inflate(R.layout.square_search_child_theme, null);
        themeHistoryList = (ListView) themeView.findViewById(R.id.square_search_child_history_list);
        themeHistoryAdapter = new SearchHistoryAdapter2(this, themeHistory);
        themeHistoryList.setAdapter(themeHistoryAdapter);
        themeHistoryList.setOnItemClickListener(this);
        refreshThemeHistory();
        themeRecyclerView = (XRecyclerView) themeView.findViewById(R.id.square_search_child_theme);
        resultContainer.addView(themeView);

        themeAdapter = new SquareThemeAdapter(this, themeList);
        themeRecyclerView.setAdapter(themeAdapter);
        // Two columns laid out vertically. The setOrientation call below repeats the orientation
        // given here.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        themeRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // With pull-to-refresh off, the loading listener serves load-more only.
        themeRecyclerView.setPullRefreshEnabled(false);
        themeRecyclerView.setLoadingListener(new SquareSearchChildRefreshListener(SquareSearchChildActivity.this));
    }

    /**
     * 构建一级分类模式需要的资源
     */
    private void setupAllThemeView() {
        View themeView = AppUtils.getLayoutInflater(SquareSearchChildActivity.this).inflate(R.layout.square_search_child_all_theme, null);
        allThemeHistoryList = (ListView) themeView.findViewById(R.id.square_search_child_all_theme_history_list);
        allThemeHistoryAdapter = new SearchHistoryAdapter2(this, allThemeHistory);
        allThemeHistoryList.setAdapter(allThemeHistoryAdapter);
        allThemeHistoryList.setOnItemClickListener(this);
        refreshAllThemeHistory();


        allThemeList = (RefreshListView) themeView.findViewById(R.id.square_search_child_all_theme_listview);
        resultContainer.addView(themeView);

        // A fromType of 3 selects variant 3, and any other value, including 0 for a missing extra,
        // selects 2.
        if (fromType == 3) {
            allThemeAdapter = new ThemeListAdapter(this, allThemeItems, 3);
        } else {
            allThemeAdapter = new ThemeListAdapter(this, allThemeItems, 2);
        }
        allThemeList.setAdapter(allThemeAdapter);
        // Pull-down is disabled, and the refresh listener drives further loads.
        allThemeList.setIsPullEnable(false);
        allThemeList.setOnRefreshListener(new SquareSearchChildLoadMoreListener(SquareSearchChildActivity.this));
    }

    /**
     * 作品专用
     */
    private void setupWorkView() {
        // Mode 2 reuses the circle layout and its view ids, each bound to its own work adapter and
        // lists.
        View workView = AppUtils.getLayoutInflater(SquareSearchChildActivity.this).inflate(R.layout.square_search_child_all_theme, null);
        workHistoryList = (ListView) workView.findViewById(R.id.square_search_child_all_theme_history_list);
        workHistoryAdapter = new SearchHistoryAdapter2(this, workHistory);
        workHistoryList.setAdapter(workHistoryAdapter);
        workHistoryList.setOnItemClickListener(this);
        refreshWorkHistory();


        workList = (RefreshListView) workView.findViewById(R.id.square_search_child_all_theme_listview);
        resultContainer.addView(workView);

        searchWorkAdapter = new SquareNewestAdapter3(this, workItems, workType);
        workList.setAdapter(searchWorkAdapter);
        workList.setIsPullEnable(false);
        workList.setOnRefreshListener(new SquareSearchChildReloadListener(SquareSearchChildActivity.this));
    }

    /**
     * 构建大神模式需要的资源
     */
    private void setupDsView() {
        View dsView = AppUtils.getLayoutInflater(SquareSearchChildActivity.this).inflate(R.layout.square_search_child_all_ds, null);
        dsHistoryList = (ListView) dsView.findViewById(R.id.square_search_child_all_ds_history_list);
        dsHistoryAdapter = new SearchHistoryAdapter2(this, dsHistory);
        dsHistoryList.setAdapter(dsHistoryAdapter);
        dsHistoryList.setOnItemClickListener(this);
        refreshDsHistory();


        // Mode 3 attaches no load-more listener, so its results come from a single searchGods
        // call.
        dsResultList = (ListView) dsView.findViewById(R.id.square_search_child_all_ds_listview);
        resultContainer.addView(dsView);
        godAdapter = new SquareGodAdapter(this, godList);
        dsResultList.setAdapter(godAdapter);
    }

    /**
     * 主题搜索
     *
     * @param page
     */
    void searchThemeWorks(int page, String keyword, boolean isClear) {
        // Without an app context no request is sent and the result list stays as it was.
        AppContext appContext = AppUtils.getAppContext(SquareSearchChildActivity.this);
        if (appContext != null) {
            int userId = appContext.getUserId();
            // searchId comes from the "id" extra and scopes the theme search.
            SquareThemeWorksRequest request = new SquareThemeWorksRequest(SquareSearchChildActivity.this, userId, searchId, page, keyword);
            request.setCallback(new SquareSearchChildListCallback(this, isClear));
            request.start2();
        }
    }

    /**
     * 一级分类搜索
     *
     * @param keyword
     * @param page
     */
    void searchAllThemes(String keyword, int page, boolean isClear) {
        AppContext appContext = AppUtils.getAppContext(SquareSearchChildActivity.this);
        if (appContext != null) {
            int userId = appContext.getUserId();
            TagSearchRequest request = new TagSearchRequest(SquareSearchChildActivity.this, userId, keyword, page, pageName);
            request.setCallback(new SquareSearchChildCdnCallback(this, isClear));
            request.start2();
        }
    }

    /**
     * 大神作品查询
     *
     * @param page
     * @param keyword
     */
    void searchDsWorks(int page, boolean isClear, String keyword) {
        AppContext appContext = AppUtils.getAppContext(SquareSearchChildActivity.this);
        if (appContext != null) {
            int userId = appContext.getUserId();
            // The page name string is passed literally here rather than through the pageName
            // field.
            SquareDsWorkTask request = new SquareDsWorkTask(SquareSearchChildActivity.this, userId, dsId, page, "SquareSearchChildActivity", keyword);
            request.setCallback(new SquareSearchChildHeadCallback(this, isClear));
            request.start2();
        }
    }

    /**
     * 大神查询
     *
     * @param keyword
     */
    private void searchGods(String keyword) {
        AppContext appContext = AppUtils.getAppContext(SquareSearchChildActivity.this);
        if (appContext != null) {
            int userId = appContext.getUserId();
            SquareGodRequest request = new SquareGodRequest(SquareSearchChildActivity.this, userId, 0, keyword);
            // God results take no isClear flag, unlike the other three callbacks.
            request.setCallback(new SquareSearchChildRecommendCallback(this));
            request.start2();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.square_search_child_cancle:

                clearOrExit();
                break;
        }

    }

    /**
     * 按下取消，判断是否清空关键字还是退出
     */
    private void clearOrExit() {
        // Empty text closes the screen. Otherwise clearing the text fires onTextChanged, which
        // restores the history view.
        if (searchEdit.getText().toString().equals("") || searchEdit.getText().toString() == null) {
            this.finish();
        } else {
            searchEdit.setText("");
        }
    }

    /**
     * 保存新的搜索历史
     *
     * @param keyword
     * @param type
     */
    private void saveSearchHistory(String keyword, int type) {
        AppContext appContext = AppUtils.getAppContext(SquareSearchChildActivity.this);
        // The type codes match searchType, so each mode writes to its own history store.
        switch (type) {
            case 0:
                appContext.getApiClient().addSearchTheme(keyword);
                break;
            case 1:
                appContext.getApiClient().addSearchAllTheme(keyword);
                break;
            case 2:
                appContext.getApiClient().addSearchDsWork(keyword);
                break;
            case 3:
                appContext.getApiClient().addSearchAllDs(keyword);
                break;
        }
    }

    /**
     * 更新搜索历史
     */
    public void refreshThemeHistory() {
        // The list is cleared first so repeated refreshes do not stack duplicate entries.
        themeHistory.clear();
        List<NamedItem> list = AppUtils.getAppContext(SquareSearchChildActivity.this).getApiClient().loadSearchThemes();
        if (list != null) {
            themeHistory.addAll(list);
        }
        // Entries are sorted by descending code before the clear row is added.
        Collections.sort(themeHistory, new SearchHistoryComparator());
        // A clear row with code 11 is added only when history exists. It goes on after sorting so
        // it is always the last row, which onItemClick relies on.
        if (themeHistory.size() > 0) {
            NamedItem item = new NamedItem();
            item.setCode(11);
            item.setName("清空历史");
            themeHistory.add(item);
        }

        if (themeHistoryAdapter != null) {
            themeHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新一级分类搜索历史
     */
    public void refreshAllThemeHistory() {
        // Same load, sort and append steps as refreshThemeHistory, for the circle history store.
        allThemeHistory.clear();
        List<NamedItem> list = AppUtils.getAppContext(SquareSearchChildActivity.this).getApiClient().loadSearchAllThemes();
        if (list != null) {
            allThemeHistory.addAll(list);
        }
        Collections.sort(allThemeHistory, new SearchHistoryComparator());
        if (allThemeHistory.size() > 0) {
            NamedItem item = new NamedItem();
            item.setCode(11);
            item.setName("清空历史");
            allThemeHistory.add(item);
        }

        if (allThemeHistoryAdapter != null) {
            allThemeHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新作品超搜索历史
     */
    public void refreshWorkHistory() {
        // Same steps as refreshThemeHistory, for the mode 2 work history store.
        workHistory.clear();
        List<NamedItem> list = AppUtils.getAppContext(SquareSearchChildActivity.this).getApiClient().loadSearchDsWorks();
        if (list != null) {
            workHistory.addAll(list);
        }
        Collections.sort(workHistory, new SearchHistoryComparator());
        if (workHistory.size() > 0) {
            NamedItem item = new NamedItem();
            item.setCode(11);
            item.setName("清空历史");
            workHistory.add(item);
        }

        if (workHistoryAdapter != null) {
            workHistoryAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 更新大神搜索历史
     */
    public void refreshDsHistory() {
        // Same steps as refreshThemeHistory, for the user history store.
        dsHistory.clear();
        List<NamedItem> list = AppUtils.getAppContext(SquareSearchChildActivity.this).getApiClient().loadSearchAllDs();
        if (list != null) {
            dsHistory.addAll(list);
        }
        Collections.sort(dsHistory, new SearchHistoryComparator());
        if (dsHistory.size() > 0) {
            NamedItem item = new NamedItem();
            item.setCode(11);
            item.setName("清空历史");
            dsHistory.add(item);
        }

        if (dsHistoryAdapter != null) {
            dsHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空搜索历史
     *
     * @param type
     */
    public void clearSearchHistory(int type) {
        AppContext appContext = AppUtils.getAppContext(SquareSearchChildActivity.this);
        // Each case wipes only the stored history for that mode. The caller must refresh the list
        // afterwards to see the change.
        switch (type) {
            case 0:
                appContext.getApiClient().clearSearchTheme();
                break;
            case 1:
                appContext.getApiClient().clearSearchAllTheme();
                break;
            case 2:
                appContext.getApiClient().clearSearchDsWork();
                break;
            case 3:
                appContext.getApiClient().clearSearchAllDs();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (searchType) {
            case 0:
                // 主题搜索
                if (position + 1 == parent.getAdapter().getCount()) {
                    clearSearchHistory(0);
                    refreshThemeHistory();
                } else {
                    themeHistoryList.setVisibility(View.GONE);
                    themeRecyclerView.setVisibility(View.VISIBLE);
                    // The request starts before the text is set. setText with a non-empty name
                    // then only hides the hint through onTextChanged.
                    searchThemeWorks(0, themeHistory.get(position).getName(), false);
                    themeKeyword = themeHistory.get(position).getName();
                    searchEdit.setText(themeHistory.get(position).getName());
                }
                break;
            case 1:
                //一级分类搜索
                if (position + 1 == parent.getAdapter().getCount()) {
                    clearSearchHistory(1);
                    refreshAllThemeHistory();
                } else {
                    allThemeHistoryList.setVisibility(View.GONE);
                    allThemeList.setVisibility(View.VISIBLE);
                    searchAllThemes(allThemeHistory.get(position).getName(), 0, false);
                    allThemeKeyword = allThemeHistory.get(position).getName();
                    searchEdit.setText(allThemeHistory.get(position).getName());
                }
                break;
            case 2:
                //作品超搜索
                if (position + 1 == parent.getAdapter().getCount()) {
                    clearSearchHistory(2);
                    refreshWorkHistory();
                } else {
                    workHistoryList.setVisibility(View.GONE);
                    workList.setVisibility(View.VISIBLE);
                    // Passes isClear true, matching the search-key path for this mode.
                    searchDsWorks(0, true, workHistory.get(position).getName());
                    workKeyword = workHistory.get(position).getName();
                    searchEdit.setText(workHistory.get(position).getName());
                }
                break;
            case 3:
                //大神搜索
                if (position + 1 == parent.getAdapter().getCount()) {
                    clearSearchHistory(3);
                    refreshDsHistory();
                } else {
                    dsHistoryList.setVisibility(View.GONE);
                    dsResultList.setVisibility(View.VISIBLE);
                    // Reruns the user search with the stored name and fills the box with it.
                    searchGods(dsHistory.get(position).getName());
                    searchEdit.setText(dsHistory.get(position).getName());
                }
                break;
        }

    }

    /**
     * Orders history entries by descending code.
     */
    public class SearchHistoryComparator implements Comparator<Object> {

        @Override
        public int compare(Object lhs, Object rhs) {
            // Both arguments are cast to NamedItem, so only NamedItem lists may be sorted with
            // this comparator.
            NamedItem lhsThemeItem = (NamedItem) lhs;
            NamedItem rhsThemeItem = (NamedItem) rhs;
            // rhs minus lhs puts larger codes first. For codes 2 and 9, compare(2, 9) returns 7,
            // so 9 sorts before 2.
            return rhsThemeItem.getCode() - lhsThemeItem.getCode();
        }
    }

}
