/*
 * Shows novels found either by category (classify mode) or by keyword search. onCreate reads the
 * search parameters from the intent extras that launch writes, sets up the title, sort button,
 * list and adapter, shows a loading dialog and issues the first request through performSearch.
 * performSearch checks connectivity, copies pageIndex into startOffset, then picks requestByType
 * for classify mode or requestByText otherwise. Both build a parameter map, send a DataRequest
 * through the shared VolleyDispatcher and set requestPending. novelList backs the adapter, and
 * resetList empties it and zeroes both paging counters before a fresh search.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.NovelListAdapter2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.d.a.a.volley.VolleyDispatcher;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果列表
 */
public class NovelSearchResultActivity extends BaseActivity {

    /**
     * 请求搜索结果类型常量
     */
    public final static String EXTRA_TYPE = "type";
    /**
     * 请求搜索结果关键词
     */
    public final static String EXTRA_TEXT = "text";
    /**
     * Intent key for the search source, read into searchParams.source.
     */
    public final static String EXTRA_FROM = "from";
    /**
     * Intent key for the category id, later sent as the tag of classify requests.
     */
    public final static String EXTRA_CATEGORY = "category";
    /**
     * 请求点击的关键词常量
     */
    public final static String EXTRA_CLICK = "click";

    /**
     * 请求点击的标签常量
     */
    public final static String EXTRA_LABEL = "label";

    /**
     * 热词的id
     */
    public final static String EXTRA_HOT_ID = "hot_id";

    private PublishTimeLimiter dataCache;
    /**
     * Value sent as the start parameter; performSearch copies pageIndex into it before each
     * request, and resetList zeroes it.
     */
    private int startOffset;
    /**
     * Page counter; isFirstPage reports true while it is 0.
     */
    private int pageIndex;
    protected LoadingDialog loadingDialog;
    private RelativeLayout backLayout;
    protected TextView titleText;
    protected View searchTypeView;
    protected TextView searchResultText;
    protected PopupWindow typePopup;
    protected RelativeLayout headerLayout;

    private ClearAutoCompleteTextView searchInput;
    private ListView bookList;
    private View noResultLayout;
    private TextView noResultText;

    NovelListAdapter2 adapter;


    /**
     * One dispatcher, created in onCreate, carries every request this screen sends.
     */
    private VolleyDispatcher requestClient;

    protected String pageName = "NovelSearchResultActivity";
    // 是否是第一次加载
    boolean appendResults = false;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;

    /**
     * Set to true right after requestByType or requestByText sends a request.
     */
    boolean requestPending = false;

    /**
     * Sort labels for the filter button (recent, popular, completed); onCreate shows the first
     * one.
     */
    String[] sortLabels = {"最近", "人气", "完结"};
    /**
     * Starts at 3; onCreate raises it to 4 for SEARCH_MODE_NONE or SEARCH_MODE_RESULT and to 5 for
     * classify mode.
     */
    private int pageSize = 3;
    List<NovelDetailInfo> novelList = new ArrayList<NovelDetailInfo>();

    /**
     * Filled from the intent in onCreate; the getters below read their values from it.
     */
    protected NovelSearchResultActivity.NovelSearchParams searchParams = new NovelSearchResultActivity.NovelSearchParams();

    /**
     * Sent as the type parameter of classify requests; starts at 0.
     */
    int resultType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(pageName);
        setContentView(R.layout.novel_search_result);

        // Each creation of this screen is counted under the same event name in two analytics
        // channels.
        MobclickAgent.onEvent(this, "event_search_novel_total");
        EventSender.trackUmsEvent(this, "event_search_novel_total", 0, null);
        requestClient = new VolleyDispatcher(this);
        Intent intent = getIntent();
        // 分类&搜索状态切换
        this.searchParams.searchType = intent.getIntExtra(EXTRA_TYPE, SearchPopupController.SEARCH_MODE_CLASSIFY);
        // 搜索内容
        this.searchParams.keyword = intent.getStringExtra(EXTRA_TEXT);
        // 区分来源
        this.searchParams.source = intent.getIntExtra(EXTRA_FROM, 0);
        // 分类ID
        this.searchParams.categoryId = intent.getIntExtra(EXTRA_CATEGORY, 0);
        // 搜索内容是否被点击
        this.searchParams.clicked = intent.getBooleanExtra(EXTRA_CLICK, false);
        // 搜索标签ID
        this.searchParams.label = intent.getIntExtra(EXTRA_LABEL, 0);
        // 搜索热词ID
        this.searchParams.hotId = intent.getIntExtra(EXTRA_HOT_ID, 0);


        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(AppUtils.createBackListener(this));

        titleText = (TextView) findViewById(R.id.title_txt);
        bookList = (ListView) findViewById(R.id.book_list);
        noResultLayout = findViewById(R.id.nosearch_result_layout);
        noResultText = (TextView) findViewById(R.id.nosearch_result_txt);
        // The no-result text stays empty until updateEmptyState fills it.
        noResultText.setText("");


        searchTypeView = findViewById(R.id.search_result_type);
        searchTypeView.setOnClickListener(new FilterButtonClickListener(this));
        searchResultText = (TextView) findViewById(R.id.search_result_txt);
        searchResultText.setText(sortLabels[0]);

        // Classify mode shows the sort button and the bare keyword as title; every other mode
        // hides the button and prefixes the title with the word for search.
        if (this.getSearchType() == SearchPopupController.SEARCH_MODE_CLASSIFY) {
            searchTypeView.setVisibility(View.VISIBLE);
            titleText.setText(getKeyword());
        } else {
            searchTypeView.setVisibility(View.GONE);
            titleText.setText("搜 " + getKeyword());
        }

        dataCache = new PublishTimeLimiter();


        if (this.getSearchType() == SearchPopupController.SEARCH_MODE_NONE || this.getSearchType() == SearchPopupController.SEARCH_MODE_RESULT) {
            pageSize = 4;
        } else if (this.getSearchType() == SearchPopupController.SEARCH_MODE_CLASSIFY) {
            pageSize = 5;
        }

        adapter = new NovelListAdapter2(this, novelList);
        bookList.setAdapter(adapter);

        // The dialog is shown before the first request; performSearch dismisses it when there is
        // no network.
        loadingDialog = new LoadingDialog(mThis, true);
        loadingDialog.show();
        noResultLayout.setVisibility(View.GONE);

        // Passed as performSearch's clear flag, which reaches only requestByType.
        boolean isFirstPage = true;
        performSearch(this.searchParams, isFirstPage, this.searchParams.clicked);

        bookList.setOnScrollListener(new ResultScrollListener(this));
        bookList.setOnItemClickListener(new ResultItemClickListener(this));

    }

    /**
     * Online, it copies pageIndex straight into startOffset, so page 2 sends start 2, then sends
     * the request by search type with reload false. Offline, it dismisses a showing loading dialog
     * and shows a two-second network error toast. clear is used only by requestByType and clicked
     * only by requestByText.
     */
    protected void performSearch(NovelSearchResultActivity.NovelSearchParams params, boolean clear, boolean clicked) {
        if (AppUtils.getAppContext(this).isNetworkConnected()) {
            setStartOffset(this.getPageIndex());
            if (params.searchType == SearchPopupController.SEARCH_MODE_CLASSIFY) {
                // 分类小说
                requestByType(params, false, clear);
            } else {
                // 搜索小说
                requestByText(params, false, clicked);
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            AppUtils.showToast(NovelSearchResultActivity.this, "网络连接失败，请检查网络设置", 2000);
        }
    }

    /**
     * Requests books for params.categoryId as the tag, ordered by resultType and starting at
     * startOffset. The isFirstPage argument is stored in appendResults before sending, so it is in
     * place for the response handling.
     */
    protected void requestByType(NovelSearchResultActivity.NovelSearchParams params, boolean reload, boolean isFirstPage) {
        this.appendResults = isFirstPage;

        Map<String, Object> params2 = new HashMap<>();
        params2.put("ui", pageName);
        params2.put("ui_id", 0);
        params2.put("userid", AppUtils.getAppContext(this).getUserId());
        params2.put("tag", params.categoryId);
        params2.put("type", resultType);
        params2.put("label_type", 0);
        params2.put("start", startOffset);

        // SearchResultListType supplies the generic type for parsing, and SearchResultLoadCallback
        // receives the result.
        DataRequest mBookRequest = new DataRequest(requestClient, this, ApiUrls.TAG_BOOK_URL,
                1, params2, new SearchResultListType(this).getType(),
                false, new SearchResultLoadCallback(this));

        mBookRequest.setParseMode(1);
        mBookRequest.reload();

        if (reload) {
            searchInput.setText("");
        }

        // Marked only after reload has sent the request.
        this.requestPending = true;
    }

    /**
     * 调用分词搜索
     */
    protected void requestByText(NovelSearchResultActivity.NovelSearchParams params, boolean reload, boolean isFirstPage) {
        // Offline, the empty-state view is refreshed first; execution then continues to the
        // keyword check.
        if (!AppUtils.getAppContext(mThis).isNetworkConnected()) {
            updateEmptyState();
        }

        // 关键词不为空时才下发请求
        String keyword = params.keyword;
        // A null or empty keyword sends nothing and leaves requestPending untouched.
        if (!StringUtils.isEmpty(keyword)) {
            Map<String, Object> params2 = new HashMap<String, Object>();

            // hot_id is sent only in SEARCH_MODE_RESULT.
            if (this.getSearchType() == SearchPopupController.SEARCH_MODE_RESULT) {
                params2.put("hot_id", this.getHotId());
            }

            params2.put("ui", pageName);
            params2.put("ui_id", 0);
            params2.put("userid", AppUtils.getAppContext(this).getUserId());

            // The keyword is URL-encoded as UTF-8, so "a b" becomes "a+b". Java always supports
            // UTF-8, so the catch branch does not occur in practice.
            String encodedKeyword = "";
            try {
                encodedKeyword = URLEncoder.encode(params.keyword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params2.put("content", encodedKeyword);
            params2.put("start", this.startOffset);
            // 是否点击的参数，1为点击
            params2.put("click", isFirstPage ? 1 : 0);

            DataRequest listRequest = new DataRequest(requestClient, this, ApiUrls.SEARCH_LIST_URL,
                    1, params2, new NovelBookdetailListType(this).getType(),
                    false, new NovelBookdetailLoadCallback(this));

            listRequest.setParseMode(1);
            listRequest.reload();

            this.requestPending = true;
        }

    }

    /**
     * Shows the no-result panel with a message quoting the keyword when novelList is null or
     * empty, and hides the panel otherwise.
     */
    protected void updateEmptyState() {
        if (this.novelList == null || this.novelList.isEmpty()) {
            noResultLayout.setVisibility(View.VISIBLE);
            String text = "没有找到跟“" + searchParams.keyword;
            text += "”相关的内容";
            noResultText.setText(text);
        } else {
            noResultLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // With no focused view there is no window token to use, so the keyboard is left as it is.
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public List<NovelDetailInfo> getNovelList() {
        return novelList;
    }

    public int getCategory() {
        return this.searchParams.categoryId;
    }

    public int getFrom() {
        return this.searchParams.source;
    }

    public int getStartOffset() {
        return startOffset;
    }

    /**
     * Stores the given value as the start offset; performSearch passes the page index itself.
     */
    public void setStartOffset(int pageIndex) {
        this.startOffset = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isFirstPage() {
        return getPageIndex() == 0;
    }

    /**
     * A null keyword reads as an empty string, so titles never show null.
     */
    public String getKeyword() {
        return this.searchParams.keyword == null ? "" : this.searchParams.keyword;
    }

    public int getSearchType() {
        return this.searchParams.searchType;
    }

    public int getHotId() {
        return this.searchParams.hotId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the reference is dropped so it does not outlive the
        // activity window.
        if (this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            this.loadingDialog = null;
        }
    }

    /**
     * Clears the shared list in place, so the adapter keeps pointing to the same instance.
     */
    public void resetList() {
        novelList.clear();
        this.setStartOffset(0);
        this.setPageIndex(0);
    }

    /**
     * Writes every NovelSearchParams field into the extras that onCreate reads back, so all seven
     * values survive the trip; newTask is handed to AppUtils.startActivity.
     */
    public static void launch(Context context, NovelSearchResultActivity.NovelSearchParams params, boolean newTask) {
        Intent intent = new Intent(context, NovelSearchResultActivity.class);
        intent.putExtra(EXTRA_TYPE, params.searchType);
        intent.putExtra(EXTRA_TEXT, params.keyword);
        intent.putExtra(EXTRA_FROM, params.source);
        intent.putExtra(EXTRA_CATEGORY, params.categoryId);
        intent.putExtra(EXTRA_CLICK, params.clicked);
        intent.putExtra(EXTRA_LABEL, params.label);
        intent.putExtra(EXTRA_HOT_ID, params.hotId);
        AppUtils.startActivity(context, NovelSearchResultActivity.class, intent, newTask);
    }

    /**
     * Holder passed between screens; it defaults to classify mode with source and label 0, a null
     * keyword and the remaining fields 0 or false.
     */
    public static class NovelSearchParams {
        public String keyword;
        public int categoryId;
        public int searchType;
        public int source;
        public boolean clicked;
        public int label;
        public int hotId;

        public NovelSearchParams() {
            searchType = SearchPopupController.SEARCH_MODE_CLASSIFY;
            source = 0;
            label = 0;
        }
    }
}
