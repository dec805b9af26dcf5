/*
 * Hosts two tabbed pages in a ViewPager tied to a TabLayout with custom tab views: the comic
 * favourites page at position 0 and the novel page at position 1. The header also holds an edit
 * button and per-tab dot markers. ensureCartoonPage and ensureNovelPage create each page lazily,
 * attach listener objects that call back into this fragment, and decide whether the edit button
 * shows. currentTab and pendingRefresh are the shared state: selecting a page sets currentTab,
 * clears pendingRefresh, then refreshCurrentPage pushes that flag to the external listener and the
 * current page. Dots turn red or white through direct calls, or through EventBus messages
 * delivered on the main thread between the first onCreateView and onDestroy.
 */
package cn.qualelor.cartoon.ui.collect;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.TabFragmentAdapter;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.TitleBarStyler;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;
import cn.qualelor.cartoon.ui.base.LazyFragment;
import cn.qualelor.cartoon.ui.cartoon.CategoryFragment;

import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TouchViewPager;
import com.wbtech.ums.UmsAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends LazyFragment implements View.OnTouchListener {
    /**
     * Set in onCreate from the activity's application context; used for network checks, favourites
     * queries and read history.
     */
    AppContext appContext;
    FavorFragment favorFragment;
    NovelCollectFragment novelFragment;
    View rootView;
    /**
     * Index of the shown page, 0 for comics and 1 for novels; it starts at 0 and is assigned only
     * in onPageSelected, and every per-page switch below reads it.
     */
    int currentTab;
    private TabLayout tabLayout;
    private TabFragmentAdapter adapter;
    private ImageView cartoonRedPoint;
    private ImageView novelRedPoint;
    /**
     * External listener that receives the pendingRefresh flag each time refreshCurrentPage or
     * notifyEditState runs.
     */
    EditStateListener editStateListener;
    /**
     * These four listener objects are built once, on the first ensure call for their page, and
     * reattached to the page on every later ensure call.
     */
    private FavorFragment.OnEditStateListener favorEditStateListener;
    private FavorFragment.OnFavorCountListener favorCountListener;
    private NovelCollectFragment.RefreshStateListener novelLoadListener;
    private NovelCollectFragment.EditModeListener novelEditModeListener;
    /**
     * Its length sets both the number of pages and the number of tabs, and index i is the title of
     * page i.
     */
    private String[] tabTitles = new String[]{"漫画", "小说"};
    TouchViewPager touchPager;
    /**
     * Edit flag pushed to the listener and the current page; it is cleared on page selection, in
     * checkPendingRefresh, and when the edit button is shown for a page with items.
     */
    boolean pendingRefresh = false;
    boolean loaded = false;
    TextView editButton;

    public static boolean initialized = true;
    /** Set when the favourites changed elsewhere (login, collect, read). */
    public static boolean needRefresh = false;

    /**
     * True once ensureCartoonPage has created the favourites page, which happens as early as
     * onCreate.
     */
    public boolean hasCartoonTab() {
        return favorFragment != null;
    }

    /**
     * Maps a pager position to its page, creating and wiring it through the matching ensure
     * method; any position other than 0 or 1 yields null.
     */
    public class PageFactory {
        public LazyFragment createPage(int position) {
            LazyFragment fragment = null;
            switch (position) {
                case 0:
                    ensureCartoonPage();
                    fragment = favorFragment;
                    break;
                case 1:
                    ensureNovelPage();
                    fragment = novelFragment;
                    break;
            }
            return fragment;
        }
    }

    /**
     * Returning true consumes every touch that reaches the root view, so it is not handed on to
     * the parent.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    public void setEditStateListener(EditStateListener editStateListener) {
        this.editStateListener = editStateListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("FragmentCollect");
        // The cast requires the application object to be an AppContext, or it throws
        // ClassCastException.
        appContext = (AppContext) getActivity().getApplicationContext();
        // Runs with currentTab still 0, so the favourites page is created and wired here, before
        // any view exists.
        refreshCurrentPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation, EventBus registration and
        // initViews run only once and the same view is returned later.
        if (rootView == null) {
            // Paired with the unregister call in onDestroy.
            EventBus.getDefault().register(this);
            rootView = inflater.inflate(R.layout.fragment_fragment_collect, container, false);
            rootView.setOnTouchListener(this);

            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews(View rootView) {
        LinearLayout linearLayout=(LinearLayout)rootView.findViewById(R.id.linlayoutbar);
        new TitleBarStyler().applyStatusBarHeight(getContext(),linearLayout);
        // Initializing the TabLayout
        tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        // One page per title, added in order, so page i lines up with tab i.
        adapter = new TabFragmentAdapter(getChildFragmentManager(), getContext());
        for (int i = 0; i < tabTitles.length; i++) {
            adapter.addFragment(new PageFactory().createPage(i));
        }

        touchPager = (TouchViewPager) rootView.findViewById(R.id.collect_viewpage);
        // With only two pages, a limit of 1 keeps both pages alive whichever is shown.
        touchPager.setOffscreenPageLimit(1);

        touchPager.setAdapter(adapter);
        //将TabLayout和ViewPager结合起来
        tabLayout.setupWithViewPager(touchPager);
        // Iterate over all tabs and set the custom view
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_custom_collect);
            TextView tab_title=(TextView)tab.getCustomView().findViewById(R.id.tab_custom_collect_tv);
            // The first tab is pre-marked selected because the pager starts on page 0 and the tab
            // listener is attached only afterwards.
            if (i ==0) {
                if (tab.getCustomView()!=null)
                tab.getCustomView().findViewById(R.id.tab_custom_collect_view).setSelected(true);
                tab_title.setSelected(true);
            }
            tab_title.setText(tabTitles[i]);
        }

        // Tab selection goes to CollectTabListener, while page changes drive currentTab through
        // PageChangeListener.
        tabLayout.setOnTabSelectedListener(new CollectTabListener(this));
        touchPager.addOnPageChangeListener(new PageChangeListener());

        cartoonRedPoint = (ImageView) rootView.findViewById(R.id.cartoon_redpoint);
        novelRedPoint = (ImageView) rootView.findViewById(R.id.novel_redpoint);

        editButton = (TextView) rootView.findViewById(R.id.editor_btn);

        editButton.setOnClickListener(new EditToggleListener(this));
    }

    @Override
    public void loadData() {
        // Jumps to the comic page whenever the lazy base class asks for data.
        touchPager.setCurrentItem(0);
    }

    /**
     * Turns tab 0's dot red or white. A red dot also enables full sync and, when online, reloads
     * the first favourites page. Null pointers anywhere in the chain are caught and only printed.
     */
    public void setCartoonRedPoint(boolean newComics) {
        try {
            if (newComics) {
                if (tabLayout != null && tabLayout.getTabAt(0)!=null && tabLayout.getTabAt(0).getCustomView()!=null)
                setPointImage((ImageView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.iv_collect_point), R.drawable.shape_new_point_red);
                if (favorFragment != null) {
                    CollectManager2.allowFullSync = true;
                    if (appContext.isNetworkConnected())
                        favorFragment.loadFavors(0, false);
                }
            } else {
                if (tabLayout != null && tabLayout.getTabAt(0)!=null && tabLayout.getTabAt(0).getCustomView()!=null)
                setPointImage((ImageView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.iv_collect_point), R.drawable.shape_new_point_white);
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Same for tab 1's dot, but it reloads nothing; only tabLayout is null-checked, so a missing
     * tab or custom view ends in the caught exception.
     */
    public void setNovelRedPoint(boolean newNovels) {
        try {
            if (tabLayout != null) {
                if (newNovels) {
                    setPointImage((ImageView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_collect_point), R.drawable.shape_new_point_red);
                } else {
                    setPointImage((ImageView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_collect_point), R.drawable.shape_new_point_white);
                }
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    private void setPointImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    class FrameHolder {
        public FrameLayout frame;
        public int position;
    }

    class TextHolder {
        public TextView textView;
        public int position;
    }

    /**
     * Pager adapter that builds pages through its own PageFactory and remembers the fragment last
     * set as primary.
     */
    private class CollectPagerAdapter extends FragmentPagerAdapter {

        PageFactory pageFactory = new PageFactory();

        public CollectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFactory.createPage(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        Fragment currentFragment;

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the shown page before the superclass handles it, so getCurrentFragment
            // follows the visible page.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Pushes pendingRefresh to the listener and to the page at currentTab, creating that page if
     * needed. The novel page has its edit state reset before the flag is applied.
     */
    public void refreshCurrentPage() {
        if (editStateListener != null)
            editStateListener.onEditStateChanged(pendingRefresh);
        switch (currentTab) {
            case 0:
                ensureCartoonPage();
                if (favorFragment != null)
                    favorFragment.setEditMode(pendingRefresh);
                break;
            case 1:
                ensureNovelPage();
                if (novelFragment != null) {
                    novelFragment.resetEditState();
                    novelFragment.setEditMode(pendingRefresh);
                }
        }
    }

    public interface EditStateListener {
        void onEditStateChanged(boolean canEdit);
    }

    /**
     * Like refreshCurrentPage, but it never creates pages, so the page for currentTab must already
     * exist or a NullPointerException follows.
     */
    protected void notifyEditState() {
        if (editStateListener != null) {
            editStateListener.onEditStateChanged(pendingRefresh);
        }
        switch (currentTab) {
            case 0:
                favorFragment.setEditMode(pendingRefresh);
                break;
            case 1:
                novelFragment.setEditMode(pendingRefresh);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the flag is set: it clears the flag first, so notifyEditState pushes false to
     * the listener and the current page. onResume calls this each time.
     */
    public void checkPendingRefresh() {
        if (pendingRefresh) {
            pendingRefresh = false;
            notifyEditState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPendingRefresh();
    }

    /**
     * The argument is compared with a view id rather than a tab index. It reloads only for that
     * id, and only while the comic page is current.
     */
    public void onTabClick(int position) {
        switch (position) {
            case R.id.tab_collect_Layout:
                if (currentTab == 0) {
                    ensureCartoonPage();
                    favorFragment.checkReload();
                }
                break;
        }
    }

    /**
     * Reloads whichever page currentTab points to, making sure it exists first.
     */
    public void reload() {
        if (currentTab == 0) {
            ensureCartoonPage();
            favorFragment.checkReload();
        } else {
            ensureNovelPage();
            novelFragment.reloadFirstPage();
        }
    }

    /**
     * Besides creating and wiring the page, this updates the edit button unless the novel tab is
     * current. The button shows with its label when favourites exist, which also clears
     * pendingRefresh; otherwise it is hidden.
     */
    private void ensureCartoonPage() {
        if (favorFragment == null) {
            favorFragment = new FavorFragment();
        }
        if (favorEditStateListener == null) {
            favorEditStateListener = new ManageModeListener(this);
        }
        favorFragment.setEditStateListener(favorEditStateListener);
        if (favorCountListener == null) {
            favorCountListener = new ManageSelectionListener(this);
        }
        favorFragment.setFavorCountListener(favorCountListener);
        if (currentTab != 1) {
            if (favorFragment.hasFavorItems()) {
                showEditButton();
                editButton.setText("整理");
                pendingRefresh = false;
            } else {
                hideEditButton();
            }
        }
    }

    /**
     * Null-safe visibility setter.
     */
    private void setViewVisibility(View v, int visibility) {
        if (v != null)
            v.setVisibility(visibility);
    }

    /**
     * Changes only a VISIBLE button to GONE; an INVISIBLE one is left as it is.
     */
    protected void hideEditButton() {
        if (editButton != null && editButton.getVisibility() == View.VISIBLE)
            editButton.setVisibility(View.GONE);
    }

    protected void onEditHidden() {
    }

    /**
     * Shows the button only if it is currently GONE.
     */
    protected void showEditButton() {
        if (editButton != null && editButton.getVisibility() == View.GONE)
            editButton.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of ensureCartoonPage for novels, checked only when the comic tab is not current. The
     * button shows when isLoadingState is true and pendingRefresh is false, and is hidden when
     * isLoadingState is false.
     */
    private void ensureNovelPage() {
        if (novelFragment == null) {
            novelFragment = new NovelCollectFragment();
        }
        if (novelLoadListener == null)
            novelLoadListener = new CollectEditModeCallback(this);

        novelFragment.setRefreshListener(novelLoadListener);
        if (novelEditModeListener == null)
            novelEditModeListener = new CollectSelectionCallback(this);
        novelFragment.setupListener(novelEditModeListener);
        if (currentTab != 0) {
            if (novelFragment.isLoadingState()) {
                if (!pendingRefresh) {
                    showEditButton();
                    editButton.setText("整理");
                    pendingRefresh = false;
                }
            } else {
                hideEditButton();
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Analytics follow visibility: hiding pauses the session, and showing reports a fragment
     * resume under pageName.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            UmsAgent.onPause(getActivity());
        } else {
            UmsAgent.onFragmentResume(getActivity(), pageName);
        }

    }

    @Override
    public View createContentView() {
        // The view comes from onCreateView instead, so the base class gets no content view here.
        return null;
    }

    /**
     * Runs on the main thread. Code 19 turns tab 0's dot red and code 20 turns tab 1's dot red;
     * other codes and null messages do nothing, and any exception is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collectRedState(EventBusMessage eventBusMessage) {
        try {
            if (eventBusMessage != null) {
                switch (eventBusMessage.getCode()) {
                    case 19:
                        if (tabLayout != null && tabLayout.getTabAt(0)!=null && tabLayout.getTabAt(0).getCustomView()!=null) {
                            setPointImage((ImageView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.iv_collect_point), R.drawable.shape_new_point_red);
                        }
                        break;
                    case 20:
                        if (tabLayout != null && tabLayout.getTabAt(1)!=null && tabLayout.getTabAt(1).getCustomView()!=null) {
                            setPointImage((ImageView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_collect_point), R.drawable.shape_new_point_red);
                        }
                        break;
                    default:

                        break;

                }
            }
        } catch (Exception e) {
        }

    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called on every scroll frame; if the page at position is a CategoryFragment, its
            // selection is cleared.
            Fragment fragment = adapter.getItem(position);
            if (fragment instanceof CategoryFragment) {
                CategoryFragment f = (CategoryFragment) fragment;
                f.clearSelection();
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Opening the comic page records a recommend event when the current user has no local
            // favourites, whether the query gives null or an empty list.
            if (position == 0) {
                List<BookCacheEntry> cacheEntries = CollectManager2.queryCollects(appContext, appContext.getUserId(), 0);
                if (cacheEntries != null) {
                    if (cacheEntries.size() == 0) {
                        MobclickAgent.onEvent(getContext(), "event_collection_recommend_cartoon");
                        EventSender.trackUmsEvent(getContext(), "event_collection_recommend_cartoon", 0, null);
                    }
                } else {
                    MobclickAgent.onEvent(getContext(), "event_collection_recommend_cartoon");
                    EventSender.trackUmsEvent(getContext(), "event_collection_recommend_cartoon", 0, null);
                }

            } else {
                // The novel page does the same check against the user's read history.
                ArrayList<BookHistoryBean> bookHistoryBeens = appContext.getApiClient().getReadHistory(appContext.getUserId());
                if (bookHistoryBeens != null) {
                    if (bookHistoryBeens.size() == 0) {
                        MobclickAgent.onEvent(getContext(), "event_collection_recommend_novel");
                        EventSender.trackUmsEvent(getContext(), "event_collection_recommend_novel", 0, null);
                    }
                } else {
                    MobclickAgent.onEvent(getContext(), "event_collection_recommend_novel");
                    EventSender.trackUmsEvent(getContext(), "event_collection_recommend_novel", 0, null);
                }

            }
            // currentTab must be set before refreshCurrentPage, which switches on it; clearing
            // pendingRefresh first means the newly shown page gets false.
            currentTab = position;
            pendingRefresh = false;
            refreshCurrentPage();

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
