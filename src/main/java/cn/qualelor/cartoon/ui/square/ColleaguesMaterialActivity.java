/*
 * Shows a paged list of shared materials and, in the same screen, a search panel that swaps places
 * with that list. Typing in the search box either requests match hints for the URL-encoded text
 * or, when the box is blank, shows saved history sorted by code with a trailing clear entry.
 * Submitting a search, or tapping a hint, saves the text and opens
 * ColleaguesMaterialSearchActivity with request code 0. When that activity returns, the material
 * list is shown again. The three lists are created once, handed to their adapters and afterwards
 * only changed in place, so each change must be followed by notifyDataSetChanged.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.MaterialListAdapter;
import cn.qualelor.cartoon.adapter.SearchHistoryAdapter;
import cn.qualelor.cartoon.adapter.SearchHistoryAdapter2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ComicInfo;
import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.model.NamePair;
import cn.qualelor.cartoon.request.BookListRequest;
import cn.qualelor.cartoon.request.SearchMatchTask;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.RefreshListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ColleaguesMaterialActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
            View.OnFocusChangeListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
            RefreshListView.OnRefreshListener {
    /**
     * Passed to SearchMatchTask.setUiName so the task is labelled with this screen.
     */
    public final String tag;
    /**
     * Page index that onLoadingMore hands to loadMaterials; the constructor starts it at 0.
     */
    protected int pageNo;

    private RelativeLayout materialLayout;
    private View backLayout;
    private RelativeLayout searchLayout;
    private RelativeLayout searchButtonLayout;
    private RelativeLayout searchBackLayout;
    private ClearAutoCompleteTextView searchEdit;
    private RelativeLayout toSearchLayout;
    RefreshListView materialList;
    MaterialListAdapter materialAdapter;
    private ListView searchHintList;
    SearchHistoryAdapter hintAdapter;
    private ListView searchHistoryList;
    private SearchHistoryAdapter2 historyAdapter;

    /**
     * These list instances are shared with the adapters built in initViews, so replacing them
     * instead of mutating them would leave the adapters showing stale data.
     */
    List<ComicInfo> materials;
    ArrayList<NamePair> hintItems;
    private List<NamedItem> historyItems;

    /**
     * Holds the trimmed text from the latest edit; an empty value means the history list is
     * showing.
     */
    String searchText;
    /**
     * Read from the "isNeedRequest" intent extra, defaulting to false, and passed on to
     * MaterialListAdapter.
     */
    private boolean needRequest;

    /**
     * The lists are allocated here, before onCreate, so the adapters in initViews always receive
     * non-null lists.
     */
    public ColleaguesMaterialActivity() {
        tag = "ColleaguesMaterialActivity";
        pageNo = 0;
        materialAdapter = null;
        hintAdapter = null;
        historyAdapter = null;
        materials = new ArrayList<ComicInfo>();
        hintItems = new ArrayList<NamePair>();
        historyItems = new ArrayList<NamedItem>();
        searchText = "";
        needRequest = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("SelectAreaActivity");
        setContentView(R.layout.activity_colleagues_material);
        // Must be read before initViews, because MaterialListAdapter takes this flag at
        // construction.
        needRequest = this.getIntent().getBooleanExtra("isNeedRequest", false);
        initViews();
        // First load asks for page 0 with cache false; later pages come from onLoadingMore with
        // cache true.
        loadMaterials(0, false);
    }

    private void initViews() {
        TextView title = (TextView)findViewById(R.id.title_txt);
        materialLayout = (RelativeLayout)findViewById(R.id.colleagues_material);
        backLayout = findViewById(R.id.back_layout);
        searchLayout = (RelativeLayout)findViewById(R.id.colleagues_material_search);
        searchButtonLayout = (RelativeLayout)findViewById(R.id.colleagues_material_search_btn);
        searchBackLayout = (RelativeLayout)findViewById(R.id.colleagues_material_search_back);
        searchEdit = (ClearAutoCompleteTextView)findViewById(R.id.colleagues_material_search_edit);
        toSearchLayout = (RelativeLayout)findViewById(R.id.colleagues_material_to_search_btn);
        title.setText(R.string.colleagues_material);
        //素材列表
        materialList = (RefreshListView)findViewById(R.id.colleagues_material_refresh);
        materialAdapter = new MaterialListAdapter(this, materials, needRequest);
        materialList.setAdapter(materialAdapter);
        //搜索提示列表
        searchHintList = (ListView)findViewById(R.id.colleagues_material_search_hint_list);
        hintAdapter = new SearchHistoryAdapter(this, hintItems);
        searchHintList.setAdapter(hintAdapter);
        //历史记录列表
        searchHistoryList = (ListView)findViewById(R.id.colleagues_material_search_history_list);
        historyAdapter = new SearchHistoryAdapter2(this, historyItems);
        searchHistoryList.setAdapter(historyAdapter);

        // Listeners are bound only after every view field has been looked up, since bindListeners
        // dereferences each one.
        bindListeners();
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        searchButtonLayout.setOnClickListener(this);
        toSearchLayout.setOnClickListener(this);
        searchBackLayout.setOnClickListener(this);
        materialList.setOnRefreshListener(this);
        searchEdit.setOnFocusChangeListener(this);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(this);
        searchHistoryList.setOnItemClickListener(this);
        searchHintList.setOnItemClickListener(this);
    }

    @Override
    public void onLoadingMore() {
        loadMaterials(pageNo, true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No Op
    }

    /**
     * Runs on every edit, including the setText("") done by the search button. Blank text clears
     * the hints and shows history. Otherwise the text is URL-encoded as UTF-8 before the hint
     * request, so "a b" is sent as "a+b". If encoding throws, an empty string is requested.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        searchHistoryList.setVisibility(View.GONE);
        searchHintList.setVisibility(View.VISIBLE);
        searchText = s.toString().trim();
        if (searchText.length() == 0) {
            // Clears old hints so an emptied box does not keep showing matches for earlier text.
            hintItems.clear();
            hintAdapter.notifyDataSetChanged();
            searchHistoryList.setVisibility(View.VISIBLE);
            searchHintList.setVisibility(View.GONE);
            loadHistory();
        } else {
            String searchTemp ="";
            try {
                searchTemp=URLEncoder.encode(s.toString().trim(),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            searchMaterials(searchTemp);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // No Op
    }

    /**
     * Only gaining focus matters; losing focus leaves whichever list is visible unchanged.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            searchHistoryList.setVisibility(View.VISIBLE);
            searchHintList.setVisibility(View.GONE);
            loadHistory();
        }
    }

    /**
     * Acts only on the keyboard's search action with non-blank text, returning true to consume it.
     * The saved and searched text is the untrimmed box content. Any other case returns false so
     * the default editor handling runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!"".equals(searchEdit.getText().toString().trim())) {
                ((InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                saveHistory(searchEdit.getText().toString());
                startSearch(searchEdit.getText().toString());
                return true;
            }
        }
        return false;
    }

    /**
     * The parameter shadows the pageNo field. If no AppContext is available, no request is made.
     */
    protected void loadMaterials(int pageNo, boolean cache){
        AppContext appContext = AppUtils.getAppContext(this);
        if(appContext != null){
            int userId = appContext.getUserId();
            BookListRequest request = new BookListRequest(this, userId, pageNo, new ColleaguesLoadListener(this, cache));
            request.start2();
        }
    }

    /**
     * Receives the already URL-encoded text; the parameter shadows the searchText field, which
     * keeps the raw trimmed text.
     */
    private void searchMaterials(String searchText) {
        AppContext appContext = AppUtils.getAppContext(this);
        if(appContext != null){
            int userId = appContext.getUserId();
            SearchMatchTask task = new SearchMatchTask(this, userId, searchText);
            task.setUiName(tag);
            task.setCallback(new ColleaguesDataCallback(this));
            task.start2();
        }
    }

    /**
     * Rebuilds historyItems in place and sorts it by descending code. The clear entry is appended
     * after sorting, so it is always last, whatever its own code. onItemClick depends on that
     * position. For example, codes 3, 7, 5 become 7, 5, 3 followed by the clear entry. Unlike the
     * loaders, this method does not null-check the AppContext.
     */
    public void loadHistory() {
        historyItems.clear();
        AppContext appContext = AppUtils.getAppContext(this);
        List<NamedItem> list = appContext.getApiClient().getSearchHistory();
        if (list != null) {
            historyItems.addAll(list);
        }
        Collections.sort(historyItems, new HistoryOrderComparator());
        NamedItem clear = new NamedItem();
        clear.setCode(11);
        clear.setName("清空历史");
        historyItems.add(clear);
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Orders items by descending code through subtraction: item1 code 3 and item2 code 7 give 4,
     * so item1 sorts after item2.
     */
    public class HistoryOrderComparator implements Comparator<Object> {
        @Override
        public int compare(Object obj1, Object obj2) {
            NamedItem item1 = (NamedItem) obj1;
            NamedItem item2 = (NamedItem) obj2;
            return item2.getCode() - item1.getCode();
        }
    }

    public void clearHistory() {
        AppUtils.getAppContext(this).getApiClient().clearSearchHistory();
    }

    public void saveHistory(String history) {
        AppUtils.getAppContext(this).getApiClient().saveSearchHistory(history);
    }

    /**
     * Opening search clears the box, and that also fires onTextChanged with empty text. The
     * to-search button saves and searches the raw text without checking whether it is blank.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.colleagues_material_search_btn:
                searchEdit.setText("");
                materialLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchHistoryList.setVisibility(View.VISIBLE);
                searchHintList.setVisibility(View.GONE);
                loadHistory();
                break;
            case R.id.colleagues_material_search_back:
                AppUtils.hideSoftInput(this);
                materialLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                break;
            case R.id.colleagues_material_to_search_btn:
                saveHistory(searchEdit.getText().toString());
                startSearch(searchEdit.getText().toString());
                break;
        }
    }

    /**
     * A hint's getSecond value is both saved and searched. In history, the last position is the
     * clear entry appended by loadHistory: it wipes storage and reloads, which leaves only that
     * entry. Any other history item is searched by name without being saved again.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                                     int position, long id) {
        switch (parent.getId()) {
            case R.id.colleagues_material_search_hint_list:
                saveHistory(hintItems.get(position).getSecond());
                startSearch(hintItems.get(position).getSecond());
                break;
            case R.id.colleagues_material_search_history_list:
                if (position + 1 == parent.getAdapter().getCount()) {
                    clearHistory();
                    loadHistory();
                } else {
                    startSearch(historyItems.get(position).getName());
                }
                break;
        }
    }

    /**
     * Request code 0 is the value that onActivityResult checks.
     */
    private void startSearch(String title) {
        Intent intent = new Intent(ColleaguesMaterialActivity.this, ColleaguesMaterialSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", title);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Any result for request 0, whatever its resultCode, closes the search panel and restores the
     * material list.
     */
    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if(searchLayout.getVisibility() == View.VISIBLE || materialLayout.getVisibility() == View.GONE){
                    searchLayout.setVisibility(View.GONE);
                    materialLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Back first closes an open search panel and only finishes the activity when the list is
     * showing. Every key returns false, and super is not called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchLayout.getVisibility() == View.VISIBLE) {
                materialLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
            }else {
                this.finish();
            }
        }
        return false;
    }
}
