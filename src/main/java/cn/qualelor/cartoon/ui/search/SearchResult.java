/*
 * Shows the books for a classify or keyword search. onCreate reads SearchParams from the intent
 * extras, builds the list and adapter, shows a loading dialog and starts the first load.
 * loadResults sends either a BookListTask or a SearchBooksRequest, and their callbacks fill the
 * shared books list, set the page counter, clear loading and close the dialog. Scrolling to the
 * bottom loads further pages, the sort popup resets the list and reloads, and an empty result
 * shows a message plus recommendations. start writes the same extras that onCreate reads.
 */
package cn.qualelor.cartoon.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookListAdapter2;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.request.BookListTask;
import cn.qualelor.cartoon.request.PrivateBookRequest;
import cn.qualelor.cartoon.request.SearchBooksRequest;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchResult extends BaseActivity {

    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_CLICK = "click";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_LABEL = "label";
    public static final String EXTRA_HOT_ID = "hot_id";
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_TEXT = 1;

    private RelativeLayout backLayout;
    protected TextView titleText;
    private ClearAutoCompleteTextView searchInput;

    private ListView bookList;
    AppContext appContext;


    /**
     * Sent to both request types as their type argument; loadResults sets it from pageNo just
     * before each request.
     */
    private int bookType;
    /**
     * Set by the load callbacks from the server response; 0 counts as the first page, which stops
     * BookListScrollListener from loading more.
     */
    private int pageNo;

    protected View typeLayout;
    protected TextView resultText;
    protected PopupWindow popupWindow;

    View noResultLayout;
    private TextView noResultText;
    /**
     * Set true when a request is sent and cleared by the callbacks; BookListScrollListener and
     * loadRecommendations check it before starting another request.
     */
    boolean loading = false;

    private TextView refreshButton;
    private PublishTimeLimiter loader;

    BookListAdapter2 adapter;
    /**
     * Sort labels for recent, popularity and finished; the index of the chosen label becomes
     * sortMode.
     */
    String[] sortOptions = new String[]{"最近", "人气", "完结"};

    /**
     * Replaced in onCreate by 4 for the keyword modes and 5 for classify, so 3 remains only for
     * other search types; passed to the adapter and to setMode before each load.
     */
    private int columns = 3;

    protected RelativeLayout headerLayout;

    /**
     * Shared by reference with the adapter and the callbacks, which change it in place and then
     * call notifyDataSetChanged.
     */
    List<CartoonBookDetailInfo> books = new ArrayList<>();

    /**
     * The current search, reused by the scroll and sort listeners when they reload.
     */
    protected SearchParams params = new SearchParams();

    /**
     * Sort order 0 to 2 passed to BookListTask; changed only by SearchTypeItemClickListener.
     */
    int sortMode = 0;

    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("SearchResult");
        setContentView(R.layout.search_result);

        // Counted on every creation, before the intent is read.
        MobclickAgent.onEvent(this, "event_search_cartoon_total");
        EventSender.trackUmsEvent(this,"event_search_cartoon_total", 0, null);

        appContext = AppUtils.getAppContext(this);
        Intent intent = getIntent();
        // Without a type extra the screen treats the search as classify, matching the SearchParams
        // default.
        params.searchType = intent.getIntExtra(EXTRA_TYPE, SearchPopupController.SEARCH_MODE_CLASSIFY);
        params.keyword = intent.getStringExtra(EXTRA_TEXT);
        params.from = intent.getIntExtra(EXTRA_FROM, 0);
        params.category = intent.getIntExtra(EXTRA_CATEGORY, 0);
        params.clicked = intent.getBooleanExtra(EXTRA_CLICK, false);
        params.label = intent.getIntExtra(EXTRA_LABEL, 0);
        params.hotId = intent.getIntExtra(EXTRA_HOT_ID, 0);

        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(AppUtils.createBackListener(this));


        titleText = (TextView) findViewById(R.id.title_txt);
        bookList = (ListView) findViewById(R.id.book_list);
        noResultLayout = findViewById(R.id.nosearch_result_layout);
        noResultText = (TextView) findViewById(R.id.nosearch_result_txt);
        // Cleared here; showNoResult fills it in once a load comes back empty.
        noResultText.setText("");

        typeLayout = findViewById(R.id.search_result_type);
        typeLayout.setOnClickListener(new SearchTypeClickListener(this));
        resultText = (TextView) findViewById(R.id.search_result_txt);
        resultText.setText(sortOptions[0]);
        // Classify shows the keyword itself as the title and keeps the sort selector; other modes
        // hide the selector and put the search prefix before the keyword.
        if (getSearchType() == SearchPopupController.SEARCH_MODE_CLASSIFY) {
            titleText.setText(getKeyword());
        } else {
            typeLayout.setVisibility(View.GONE);
            titleText.setText("搜 " + getKeyword());
        }

        refreshButton = (TextView) findViewById(R.id.recommendRefresh);
        refreshButton.setOnClickListener(new RecommendRefreshClickListener(this));
        loader = new PublishTimeLimiter();

        if (getSearchType() == SearchPopupController.SEARCH_MODE_NONE || getSearchType() == SearchPopupController.SEARCH_MODE_RESULT)
            columns = 4;
        else if (getSearchType() == SearchPopupController.SEARCH_MODE_CLASSIFY)
            columns = 5;

        adapter = new BookListAdapter2(this, books, columns);
        adapter.setShowGxIcon(true);
        bookList.setAdapter(adapter);

        // Shown before the first load; the callbacks or the offline branch of loadResults dismiss
        // it.
        loadingDialog = new LoadingDialog(mThis, true);
        loadingDialog.show();

        noResultLayout.setVisibility(View.GONE);
        // The first load passes isFirst as true and the clicked flag from the intent.
        loadResults(params, true, params.clicked);

        bookList.setOnScrollListener(new BookListScrollListener(this));
        bookList.setOnItemClickListener(new SearchResultItemClickListener(this));

    }

    /**
     * Returns true when no time is stored for this node (0) or the stored time falls on a
     * different day from now; e.g. a time stored yesterday evening checked this morning gives
     * true.
     */
    final boolean isStale(final int node, final Long now) {
        final Long lastTime = appContext.getApiClient().getSameWorksTime(node, 3, 0, 0);
        // 无缓存时间或不是同一天
        final boolean freshRequired = lastTime == 0 || !StringUtils.isSameDay(lastTime, now);
        return freshRequired;
    }

    protected void loadResults(final SearchParams params, boolean isFirst, boolean click) {
        // When offline, it closes the dialog, shows a two-second toast and returns without
        // touching loading or the counters.
        if (!AppUtils.getAppContext(SearchResult.this).isNetworkConnected()) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            AppUtils.showToast(this, "网络连接失败，请检查网络设置", 2 * 1000);
            return;
        }
        final int booktype = getPageNo();
        setBookType(booktype);

        // Classify goes to the category list task with isFirst; every other type goes to the
        // keyword request with the click flag.
        if (params.searchType == SearchPopupController.SEARCH_MODE_CLASSIFY)
            loadBooksByType(params, false, isFirst);
        else
            loadBooksByKeyword(params, false, click);
    }

    protected void loadBooksByType(final SearchParams param, final boolean clearKeyword, boolean isFirst) {
        adapter.setMode(columns);
        new BookListTask(this, param.category, sortMode, getBookType(), isFirst, new SearchResultLoadListener(this),
                param.label).start2();
        if (clearKeyword)
            searchInput.setText("");
        loading = true;
    }

    protected void loadBooksByKeyword(final SearchParams param, final boolean clearKeyword, final boolean clicked) {
        adapter.setMode(columns);
        final String keyword = param.keyword;
        // A keyword that StringUtils.isEmpty rejects sends nothing and leaves loading unchanged.
        if (!StringUtils.isEmpty(keyword)) {
            SearchBooksRequest searchBooks = new SearchBooksRequest(this, getBookType(),
                    getSearchType(), keyword, new SearchBooksCallback(this), clicked);
            searchBooks.setHotId(getHotId());
            if (appContext != null) {
                searchBooks.setUserId2(appContext.getUserId());
            }
            // Caching is turned off, so every keyword search goes to the network.
            searchBooks.setUseCache(false);
            searchBooks.start2();
            loading = true;
        }
    }

    protected void loadRecommendations() {
        // Skipped while any load is running, and again when PublishTimeLimiter refuses; the post
        // time is recorded before sending so the limiter sees this attempt.
        if (!loading) {
            if (loader.checkPostAllowed(this, false)) {
                loader.recordPostTime();
                AppContext context = AppUtils.getAppContext(this);
                int user = context.getUserId();
                PrivateBookRequest bookRequest = new PrivateBookRequest(context,
                        user, 2,
                        "[6,7]",
                        3,
                        new RecommendListener(this));
                bookRequest.setLocal(true);
                bookRequest.start2();

                loading = true;
            }
        }
    }

    protected void showNoResult() {
        // If books are already present, only the no-result layout is hidden, with no message and
        // no event.
        final boolean noBooks = books == null || books.isEmpty();
        if (!noBooks) {
            noResultLayout.setVisibility(View.GONE);
            return;
        }
        noResultLayout.setVisibility(View.VISIBLE);
        // The message quotes the raw params.keyword, not getKeyword.
        String text = "没有搜到“" + params.keyword;
        text += "”的相关内容哦";
        noResultText.setText(text);
        MobclickAgent.onEvent(this, "event_notfind_view");
        EventSender.trackUmsEvent(this, "event_notfind_view", 0, null);
    }

    public void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public List<CartoonBookDetailInfo> getBooks() {
        return books;
    }


    public int getCategory() {
        return params.category;
    }

    public int getFrom() {
        return params.from;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * True before any callback has stored a page, and after resetSearch.
     */
    public boolean isFirstPage() {
        return getPageNo() == 0;
    }

    /**
     * Maps a null keyword to an empty string for the title.
     */
    public String getKeyword() {
        return params.keyword == null ? "" : params.keyword;
    }

    public int getSearchType() {
        return params.searchType;
    }

    public int getHotId() {
        return params.hotId;
    }

    /**
     * Writes every SearchParams field into the extras that onCreate reads back, then opens the
     * screen through AppUtils with or without animation.
     */
    public static void start(Context context, SearchParams params, boolean anim) {
        Intent intent = new Intent(context, SearchResult.class);
        intent.putExtra(EXTRA_TYPE, params.searchType);
        intent.putExtra(EXTRA_TEXT, params.keyword);
        intent.putExtra(EXTRA_FROM, params.from);
        intent.putExtra(EXTRA_CATEGORY, params.category);
        intent.putExtra(EXTRA_CLICK, params.clicked);
        intent.putExtra(EXTRA_LABEL, params.label);
        intent.putExtra(EXTRA_HOT_ID, params.hotId);

        AppUtils.startActivity(context, SearchResult.class, intent, anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is set to null, and the callbacks check for null before dismissing, so a
        // callback that arrives late does not touch the dialog.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    /**
     * Empties the list and sets both counters to 0 so the next loadResults starts from the first
     * page; the adapter is not notified here.
     */
    public void resetSearch() {
        books.clear();
        setBookType(0);
        setPageNo(0);
    }

    /**
     * Mutable holder for one search, passed between screens and listeners; searchType defaults to
     * classify.
     */
    public static class SearchParams {
        public int searchType = SearchPopupController.SEARCH_MODE_CLASSIFY;
        public int from = 0;
        public int category;
        public String keyword;
        public boolean clicked;
        public int label = 0;
        public int hotId = 0;
    }
}
