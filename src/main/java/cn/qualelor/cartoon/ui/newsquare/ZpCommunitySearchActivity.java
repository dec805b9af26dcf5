/*
 * Runs a community search screen with a history list, a suggestion list and three result pages
 * (posts, circles and users) in a ViewPager. onCreate sets up views, the Transferee, adapters and
 * listeners in that order. It then loads history through FavoriteManager and shows the history
 * panel through updateSearchState. searchKeyword asks FavoriteManager for suggestions.
 * updateSearchState switches between the history, suggestion and result panels, and for non-empty
 * text with results shown it calls doSearch. doSearch records the keyword, reports an event and
 * passes the text to each result fragment. refreshCounts copies the per-type counts into the tab
 * badges, and selectTab highlights one tab and reports it.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FragmentTitlePagerAdapter;
import cn.qualelor.cartoon.adapter.SearchHistoryAdapter2;
import cn.qualelor.cartoon.adapter.TextListAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.request2.FavoriteManager;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZpCommunitySearchActivity extends BaseActivity implements OnClickListener {
    RecyclerView searchResultList;
    ClearAutoCompleteTextView searchEdit;
    /**
     * A single FavoriteManager serves history loading and clearing, suggestion queries, search
     * records and the counts read by refreshCounts.
     */
    FavoriteManager searchData;
    List<NamedItem> historyItems = null;
    SearchHistoryAdapter2 historyAdapter = null;
    private AppContext appContext;
    /**
     * Holds postFragment, circleFragment and userFragment at indices 0, 1 and 2, the same indices
     * used by onClick, selectTab and trackTab.
     */
    private List<Fragment> fragments = null;
    private ViewPager pager;
    private FragmentTitlePagerAdapter pagerAdapter;
    /**
     * Passed to the pager adapter as it stands; nothing in this class fills it.
     */
    private List<String> pageTitles = null;
    private CirclePostFragment postFragment;
    private SearchPostFragment circleFragment;
    private SearchUserFragment userFragment;
    private LinearLayout postTab;
    private LinearLayout circleTab;
    private LinearLayout userTab;
    private TextView backView;
    private TextView deleteHistoryView;
    private TextView postLabel;
    private TextView circleLabel;
    private TextView userLabel;
    private TextView postCount;
    private TextView circleCount;
    private TextView userCount;
    private ImageView postIcon;
    private ImageView circleIcon;
    private ImageView userIcon;
    private HomeEventReporter statistics;
    private com.transferee.b.Transferee transferee;
    private LinearLayout searchContentLayout;
    private LinearLayout searchFragmentLayout;
    /**
     * Backing list of suggestAdapter, which is shown in searchResultList.
     */
    List<String> suggestions = null;
    TextListAdapter suggestAdapter;
    private ListView historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zp_community_search);
        // The FavoriteManager, app context and reporter are created before initViews, because
        // selectTab(0) there already reports through statistics.
        searchData = new FavoriteManager(this);
        appContext = AppUtils.getAppContext(this);
        statistics = new HomeEventReporter(this);
        initViews();
        // Must come before initAdapters, which hands the Transferee to the post fragment.
        initTransferee();
        initAdapters();
        bindListeners();
        loadHistory();
        // Starts with only the history layout visible. The suggestion list and result pages are
        // hidden, and the empty text means no search runs.
        this.updateSearchState("", true, false, false, false);
        AppUtils.showKeyboardDelayed(searchEdit, 500L);
    }

    private void initViews() {
        backView = (TextView) findViewById(R.id.tv_back);
        deleteHistoryView = (TextView) findViewById(R.id.tv_delete_history);
        searchEdit = (ClearAutoCompleteTextView) findViewById(R.id.search_edit);
        searchEdit.setHint("请输入帖子/圈子/用户");

        searchContentLayout = (LinearLayout) findViewById(R.id.search_content_layout);
        searchResultList = (RecyclerView) findViewById(R.id.r_search);
        searchFragmentLayout = (LinearLayout) findViewById(R.id.l_searchfragment);
        postTab = (LinearLayout) findViewById(R.id.l_post);
        circleTab = (LinearLayout) findViewById(R.id.l_circle);
        userTab = (LinearLayout) findViewById(R.id.l_user);
        postLabel = (TextView) findViewById(R.id.t_post);
        circleLabel = (TextView) findViewById(R.id.t_circle);
        userLabel = (TextView) findViewById(R.id.t_user);
        postCount = (TextView) findViewById(R.id.t_post_number);
        circleCount = (TextView) findViewById(R.id.t_circle_number);
        userCount = (TextView) findViewById(R.id.t_user_number);
        postIcon = (ImageView) findViewById(R.id.i_post);
        circleIcon = (ImageView) findViewById(R.id.i_circle);
        userIcon = (ImageView) findViewById(R.id.i_user);

        historyList = (ListView) findViewById(R.id.search_history_list);
        pager = (ViewPager) findViewById(R.id.vp_circle_detail);
        // The pager has no adapter yet, so selectTab(0) is what marks the posts tab at start. It
        // also reports that tab once.
        pager.setCurrentItem(0);
        // With three pages, a limit of 3 keeps every result page alive while the user switches
        // tabs.
        pager.setOffscreenPageLimit(3);
        selectTab(0);
        backView.setOnClickListener(this);
        postTab.setOnClickListener(this);
        circleTab.setOnClickListener(this);
        userTab.setOnClickListener(this);
        deleteHistoryView.setOnClickListener(this);
    }

    private void initTransferee() {
        transferee = com.transferee.b.Transferee.create(this);
    }

    private void initAdapters() {
        // Each list is created once, and the adapters wrap those same instances, so later changes
        // only need a notify call.
        if (historyItems == null) {
            historyItems = new ArrayList();
        }
        historyAdapter = new SearchHistoryAdapter2(this, historyItems);
        historyList.setAdapter(historyAdapter);


        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        if (suggestions == null) {
            suggestions = new ArrayList<>();
        }
        suggestAdapter = new TextListAdapter(this, suggestions);
        searchResultList.setAdapter(suggestAdapter);

        // Fragments are built only when the list is missing. Only the post fragment receives the
        // Transferee.
        if (fragments == null) {
            this.fragments = new ArrayList<>();
            if (postFragment == null) {
                postFragment = new CirclePostFragment();
            }
            postFragment.setTransferee(transferee);
            fragments.add(postFragment);
            if (circleFragment == null) {
                circleFragment = new SearchPostFragment();
            }
            fragments.add(circleFragment);
            if (userFragment == null) {
                userFragment = new SearchUserFragment();
            }
            fragments.add(userFragment);
        }
        pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, pageTitles);
        pager.setAdapter(pagerAdapter);
        suggestAdapter.setOnItemClickListener(new ZpCommunitySuggestionClickListener(this));
    }

    private void loadHistory() {
        searchData.loadHistory(new ZpCommunityDataListener(this));
    }

    private void bindListeners() {
        searchEdit.addTextChangedListener(new ZpCommunityTextWatcher(this));
        searchEdit.setOnClickSearchListener(new ZpCommunitySubmitListener(this));
        pager.setOnPageChangeListener(new ZpCommunityPageChangeListener(this));
        historyList.setOnItemClickListener(new ZpCommunityHistoryClickListener(this));
    }

    /**
     * A logged-out user is sent as id 0, and the result goes to the suggestion data listener.
     */
    void searchKeyword(final String keyword) {
        int userId = appContext.isUserLoggedInFlag() ? appContext.getUserId() : 0;
        searchData.queryFavorite(userId, keyword, new ZpCommunitySuggestionDataListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                AppUtils.finishActivity(this);
                return;
            case R.id.tv_delete_history:
                // The on-screen list is cleared only when it has items, but the stored history is
                // cleared on every tap.
                if (historyItems != null && historyItems.size() > 0) {
                    historyItems.clear();
                    historyAdapter.notifyDataSetChanged();
                }
                searchData.clearHistory();
                break;
            case R.id.l_post:
                // Indices 0, 1 and 2 are the posts, circles and users pages of the fragments list.
                pager.setCurrentItem(0);
                break;
            case R.id.l_circle:
                pager.setCurrentItem(1);
                break;
            case R.id.l_user:
                pager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Each flag drives one panel: isSuggestHidden true shows searchContentLayout, isSuggestShown
     * shows the suggestion list, and isContentShown shows the result pages. Visibility changes
     * only when it differs from the current state. A search runs only when results are shown and
     * text is not empty. For example, ("cat", false, false, true, true) hides history and
     * suggestions, shows the results and runs a forced search.
     */
    final void updateSearchState(String text, boolean isSuggestHidden, boolean isSuggestShown, boolean isContentShown, boolean isForced) {
        if (isSuggestHidden) {
            if (searchContentLayout.getVisibility() != View.VISIBLE) {
                searchContentLayout.setVisibility(View.VISIBLE);
            }
        } else if (searchContentLayout.getVisibility() == View.VISIBLE) {
            searchContentLayout.setVisibility(View.GONE);
        }

        if (isSuggestShown) {
            if (searchResultList.getVisibility() != View.VISIBLE) {
                searchResultList.setVisibility(View.VISIBLE);
            }
        } else if (searchResultList.getVisibility() == View.VISIBLE) {
            searchResultList.setVisibility(View.GONE);
        }

        if (isContentShown) {
            if (searchFragmentLayout.getVisibility() != View.VISIBLE) {
                searchFragmentLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(text)) {
                doSearch(isForced, text);
            }
        } else if (searchFragmentLayout.getVisibility() == View.VISIBLE) {
            searchFragmentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * isForced becomes 1 or 0 for both the stored record and each fragment's search. The text
     * check repeats the caller's, so a call with empty text would only record and report. For
     * non-empty text, the pager returns to the posts page before the fragments search.
     */
    private void doSearch(boolean isForced, String text) {
        int userId = appContext.isUserLoggedInFlag() ? appContext.getUserId() : 0;
        searchData.updateFavorite(userId, text, isForced ? 1 : 0, new ZpCommunityCallbackListener(this));
        HashMap hashMap = new HashMap();
        hashMap.put("圈子搜索总次数", "圈子搜索总次数");
        EventSender.trackEvent(ZpCommunitySearchActivity.this, hashMap, "event_plaza_search_total_pv", "event_plaza_search_total_uv", 281);
        if (!TextUtils.isEmpty(text)) {
            pager.setCurrentItem(0);
            if (postFragment != null) {
                postFragment.search(text, isForced ? 1 : 0);
            }
            if (circleFragment != null) {
                circleFragment.search(text, isForced ? 1 : 0);
            }
            if (userFragment != null) {
                userFragment.search(text, isForced ? 1 : 0);
            }
        }
    }

    final void refreshCounts() {
        // Counts above 99 show as 99+, so 150 gives "99+" while 7 gives "7". A count of 0 or less
        // hides the badge with INVISIBLE, so its space in the layout stays.
        postCount.setText(searchData.getWorksViews() > 99 ? "99+" : (searchData.getWorksViews() + ""));
        circleCount.setText(searchData.getCircleViews() > 99 ? "99+" : (searchData.getCircleViews() + ""));
        userCount.setText(searchData.getMemberViews() > 99 ? "99+" : (searchData.getMemberViews() + ""));
        postCount.setVisibility(searchData.getWorksViews() > 0 ? View.VISIBLE : View.INVISIBLE);
        circleCount.setVisibility(searchData.getCircleViews() > 0 ? View.VISIBLE : View.INVISIBLE);
        userCount.setVisibility(searchData.getMemberViews() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Clears all three tabs first so that at most one stays marked. An index outside 0 to 2 leaves
     * none marked and is still passed to trackTab, which ignores it.
     */
    private void selectTab(int index) {
        postLabel.setSelected(false);
        circleLabel.setSelected(false);
        userLabel.setSelected(false);
        postCount.setSelected(false);
        circleCount.setSelected(false);
        userCount.setSelected(false);
        postIcon.setVisibility(View.INVISIBLE);
        circleIcon.setVisibility(View.INVISIBLE);
        userIcon.setVisibility(View.INVISIBLE);
        if (index == 0) {
            postLabel.setSelected(true);
            postCount.setSelected(true);
            postIcon.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            circleLabel.setSelected(true);
            circleCount.setSelected(true);
            circleIcon.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            userLabel.setSelected(true);
            userCount.setSelected(true);
            userIcon.setVisibility(View.VISIBLE);
        }
        trackTab(index);
    }

    /**
     * Skips reporting while statistics is null. onCreate sets it before initViews, so the first
     * selectTab(0) is reported.
     */
    void trackTab(int index) {
        if (statistics != null) {
            switch (index) {
                case 0:
                    statistics.reportSuperS2("社区搜索_帖子tab", 524);
                    break;
                case 1:
                    statistics.reportSuperS2("社区搜索_圈子tab", 525);
                    break;
                case 2:
                    statistics.reportSuperS2("社区搜索_用户tab", 526);
                    break;
            }
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() can be null when no view holds focus, and then nothing is hidden.
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Makes the field focusable and gives it focus before showSoftInput, which targets the focused
     * view.
     */
    public void showKeyboard() {
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEdit, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Transferee that was also handed to the post fragment.
        if (transferee != null) {
            transferee.destroy();
            transferee = null;
        }
    }

    boolean enabled = true;
}
