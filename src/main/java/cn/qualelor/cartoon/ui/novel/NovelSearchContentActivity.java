/*
 * Runs the novel search entry screen: server hot keywords drawn as a flow of tags, a local search
 * history sorted by code from highest to lowest, and a suggestion list attached to the search box.
 * On each resume, and on every connectivity change reported by NetBroadcastReceiver, updateLayout
 * either shows the no-network layout or reloads hot keys and history. The activity joins that
 * receiver's listener list in onCreate and leaves it in onDestroy. Typed, hot-word and history
 * searches all end in search, which rejects an empty keyword, records it and opens
 * NovelSearchResultActivity. Search settings are kept in static fields that every instance shares.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SearchHistoryAdapter2;
import cn.qualelor.cartoon.api.NetBroadcastReceiver;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.qcbean.NovelHotSearch;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.sortlist.ListSearchHelper;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.FlowLayout;

import com.d.a.a.volley.VolleyDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelSearchContentActivity extends BaseActivity implements NetBroadcastReceiver.ConnectivityListener {
    /**
     * These are static, so the values outlive any one activity and are read and written through
     * the static accessors below.
     */
    private static String searchKeyword;
    private static int searchType;
    private static int searchSource;
    private static int searchFrom = 0;

    protected String pageName = "NovelSearchContentActivity";
    protected View headerView;

    protected ClearAutoCompleteTextView searchEdit;

    protected SearchPopupController searchModeHelper;

    private FlowLayout hotKeyLayout;

    private ListView searchList;

    private ListView historyList;

    private RelativeLayout backBtn;

    private VolleyDispatcher requestHelper;

    AppContext appContext;

    View freeBackground;
    RelativeLayout historyTitleLayout;
    private View noNetLayout = null;
    View searchContentLayout = null;
    List<NovelHotSearch> hotSearches = new ArrayList<NovelHotSearch>();
    private List<NamedItem> historyItems = new ArrayList<NamedItem>();
    private SearchHistoryAdapter2 historyAdapter = null;

    /**
     * Only index 0 is read, so every hot keyword gets this single colour.
     */
    private String[] hotKeyColors = new String[] {
            "#969595"
    };
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(pageName);
        setContentView(R.layout.activity_novel_search_content);
        appContext = AppUtils.getAppContext(this);
        requestHelper = new VolleyDispatcher(this);
        backBtn = (RelativeLayout)findViewById(R.id.back_btn);
        searchContentLayout = findViewById(R.id.search_content_layout);
        hotKeyLayout = (FlowLayout)findViewById(R.id.hotkey_flowlayout);
        historyList = (ListView)findViewById(R.id.search_history_list);
        historyTitleLayout = (RelativeLayout)findViewById(R.id.rl_history_title);
        freeBackground = findViewById(R.id.free_background);

        findViewById(R.id.tv_delete_history).setOnClickListener(new SearchCancelClickListener(this));

        noNetLayout = findViewById(R.id.no_net_layout);
        noNetLayout.setOnClickListener(new SearchBoxClickListener(this));

        searchList = (ListView)findViewById(R.id.search_list);
        // initViews creates the history adapter here, before the first onResume reaches
        // loadHistory.
        initViews();
        // Registered here and removed again in onDestroy, so the shared static list does not keep
        // hold of this activity after it is destroyed.
        NetBroadcastReceiver.getConnectivityListeners().add(this);
    }

    @Override
    public void onDestroy() {
        NetBroadcastReceiver.getConnectivityListeners().remove(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLayout(true);
    }

    /**
     * refreshAll is not read. The result tells the caller whether the network was up and the
     * content was reloaded.
     */
    protected boolean updateLayout(boolean refreshAll) {
        if (AppUtils.getAppContext(this).isNetworkConnected()) {
            showNoNet(false);
            loadHotKeys();
            loadHistory();
            return true;
        } else {
            showNoNet(true);
            return false;
        }
    }

    protected void showNoNet(boolean noNet) {
        if (noNet) {
            // Each change is guarded by the current visibility, so only real transitions are
            // applied; hiding an open suggestion list also resets the background colour.
            if (searchContentLayout.getVisibility() == View.VISIBLE) {
                searchContentLayout.setVisibility(View.GONE);
            }
            if (noNetLayout.getVisibility() == View.GONE) {
                noNetLayout.setVisibility(View.VISIBLE);
            }
            if (searchList.getVisibility() == View.VISIBLE) {
                searchList.setVisibility(View.GONE);
                freeBackground.setBackgroundResource(R.color.search_bg_color);
            }
        } else {
            // The search content comes back only when the suggestion list is hidden as well, so an
            // open list is not covered when the network returns.
            if (searchContentLayout.getVisibility() == View.GONE && searchList.getVisibility() == View.GONE) {
                searchContentLayout.setVisibility(View.VISIBLE);
            }
            if (noNetLayout.getVisibility() == View.VISIBLE) {
                noNetLayout.setVisibility(View.GONE);
            }
        }
    }

    public void loadHistory() {
        historyItems.clear();
        List<NamedItem> items = AppUtils.getAppContext(this).getApiClient().loadNovelSearchHistory();
        // A null result hides the history title, while an empty but non-null list still shows it.
        if (items != null) {
            historyItems.addAll(items);
            historyTitleLayout.setVisibility(View.VISIBLE);
        }else{
            historyTitleLayout.setVisibility(View.GONE);
        }
        // Sorts by code, highest first: codes 3, 7 and 5 become 7, 5 and 3.
        Collections.sort(historyItems, new SearchHistoryComparator());
        // This guard is needed because historyAdapter is only created in initViews.
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    public void loadHotKeys() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ui", pageName);
        params.put("ui_id", 0);
        // Hot keywords are requested as user 0 whether or not anyone is logged in.
        params.put("userid", 0);
        DataRequest request = new DataRequest(requestHelper, this,
                ApiUrls.FICTION_SEARCH_RECOMMEND_URL, 1,
                params, new HotSearchListType(this).getType(),
                false, new HotSearchLoadCallback(this));
        request.setParseMode(1);
        request.reload();
    }

    public void renderHotKeys() {
        // Old keyword views are removed first, so a reload does not add a second set beside the
        // first.
        hotKeyLayout.removeChild();
        HashMap<String, String> labelList = new HashMap<String, String>();
        for (int i = 0; i < hotSearches.size(); i++) {
            String name = hotSearches.get(i).getName();
            int id = hotSearches.get(i).getId();
            labelList.put("搜索小说_热门搜索词", "搜索小说_热门搜索词_" + (i + 1) + "_" + name );
            View hotKeyView = LayoutInflater.from(this).inflate(R.layout.item_searchhotkey, null);
            // The listener gets the 1-based rank, the keyword and its server id; for example, the
            // third entry gets rank 3.
            hotKeyView.setOnClickListener(new HotWordClickListener(this,labelList,i + 1,name, id));

            TextView hotKeyText = ((TextView)hotKeyView.findViewById(R.id.item_hotKeyName));
            hotKeyText.setText(hotSearches.get(i).getName());
            hotKeyText.setTextColor(Color.parseColor(hotKeyColors[0]));
            hotKeyLayout.addView(hotKeyView);
        }
    }

    void startSearch(int searchType,int hotSearchId) {
        // The keyword always comes from the search box. hotSearchId is stored only for
        // SEARCH_MODE_RESULT, and any other mode leaves hotId unset.
        String keyword = searchEdit.getText().toString();
        NovelSearchResultActivity.NovelSearchParams searchParams = new NovelSearchResultActivity.NovelSearchParams();
        if(searchType==SearchPopupController.SEARCH_MODE_RESULT){
            searchParams.hotId= hotSearchId ;
        }
        searchParams.searchType =  searchType ;
        searchParams.keyword = keyword;
        searchParams.clicked = true;
        search(searchParams, true);
    }

    /**
     * A record is expired when no time is stored (0) or when the stored time falls on a different
     * day from lastUpdateTime; a time stored earlier on the same day counts as current.
     */
    final boolean isExpired(int type, int id, String source, Long lastUpdateTime) {
        Long databaseTime = appContext.getApiClient().getEffectiveTime(type, id, source);
        return databaseTime == 0 || !StringUtils.isSameDay(databaseTime,
                lastUpdateTime);
    }

    public void clearHistory() {
        AppUtils.getAppContext(this).getApiClient().clearSearchNovelHistory();
    }

    public void removeHistory(String keyword) {
        AppUtils.getAppContext(this).getApiClient().saveSearchNovelHistory(keyword);
    }

    protected void initViews() {
        historyAdapter = new SearchHistoryAdapter2(this,historyItems);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));

        findViewById(R.id.tv_back).setOnClickListener(AppUtils.createBackListener(this));
        searchEdit = (ClearAutoCompleteTextView)findViewById(R.id.search_edit);
        searchEdit.setHint("请输入小说名/作者");
        searchEdit.setText("");
        searchEdit.setOnClickClearListener(new SearchStateListener(this));

        searchEdit.setOnClickSearchListener(new CustomWordSubmitListener(this));
        searchEdit.setThreshold(1);
        ListSearchHelper helper = new ListSearchHelper(this, searchEdit, null, searchList, 1);
        helper.setVisibilityListener(new ToolbarVisibilityListener(this));
        helper.setSelectListener(new ProposalWordListener(this));
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() returns null when no view has focus; the window's decor view is used then.
        View focus = getCurrentFocus();
        imm.hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView())
                .getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void search(NovelSearchResultActivity.NovelSearchParams searchParams,
                          boolean clearInput) {
        // An empty keyword shows a toast and stops here, so no history call is made and no result
        // screen opens for it.
        if ("".equals(searchParams.keyword) || StringUtils.isEmpty(searchParams.keyword)) {
            AppUtils.showToast(mThis, "请输入关键字");
            return;
        }
        if (StringUtils.isEmpty(searchParams.keyword)) {
            return;
        }
        // The keyword is passed to removeHistory, which calls saveSearchNovelHistory, before the
        // result screen opens.
        removeHistory(searchParams.keyword);
        if(clearInput){
            searchEdit.setText("");
        }
        // The result activity receives the params object exactly as the caller built it.
        NovelSearchResultActivity.launch(mThis, searchParams, false);
    }

    public static int getSearchFrom() {
        return searchFrom;
    }

    public static void setSearchFrom(int searchFrom) {
        NovelSearchContentActivity.searchFrom = searchFrom;
    }

    public static int getSearchType() {
        return searchType;
    }

    public static void setSearchType(int type) {
        searchType = type;
    }

    public static void setSearchSource(int searchSource) {
        NovelSearchContentActivity.searchSource = searchSource;
    }

    public static int getSearchSource() {
        return searchSource;
    }

    public static String getSearchKeyword() {
        return searchKeyword;
    }

    public static void setSearchKeyword(String keyword) {
        // Stores a new String with the same text; null is stored as null.
        if (keyword != null)
            searchKeyword = new String(keyword);
        else
            searchKeyword = null;
    }

    public class SearchHistoryComparator implements Comparator<Object> {
        @Override
        public int compare(Object obj1, Object obj2) {
            NamedItem div1 = (NamedItem) obj1;
            NamedItem div2 = (NamedItem) obj2;

            Integer index1 = div1.getCode();
            Integer index2 = div2.getCode();
            // Reverse order by code: when obj2's code is larger the result is positive, which puts
            // obj1 after obj2.
            return index2 - index1;
        }
    }

    @Override
    public void onConnectivityChanged() {
        // Every connectivity change checks the network again and, if it is up, reloads hot keys
        // and history.
        updateLayout(true);
    }
}
