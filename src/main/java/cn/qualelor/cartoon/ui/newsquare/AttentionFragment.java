/*
 * Lazily loaded fragment that lists posts through a TieziListPresenter, which reports back through
 * the PostListener callbacks onPosts, onPage, onPageChanged and onMessage. onCreate builds the
 * presenter with the current user id. onCreateView builds the views and asks the presenter for
 * state. loadData then picks a network load or the cached copy in loadLocalData. onPageChanged
 * switches between the layout holding loginButton, a refreshing list, and two empty states that
 * pin an explanatory header and load a replacement post list. An optional LoadStateListener is
 * told whether the list counts as empty.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter;
import cn.qualelor.cartoon.api.CacheManager;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.callback.PostListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.request2.TieziListPresenter;
import cn.qualelor.cartoon.ui.base.LazyFragment;
import cn.qualelor.cartoon.widget.VerticalSwipeRefreshLayout;

import com.gallezo.ARecyclerView;

import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 关注
 */
public class AttentionFragment extends LazyFragment implements PostListener {

    ARecyclerView recyclerView;


    private CircleDetailPostAdapter adapter;
    private View headerView ;
    private TextView emptyText;
    boolean isEnd;
    private VerticalSwipeRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private TextView loginButton;
    TieziListPresenter presenter;
    /**
     * updatePraise only acts when its position argument equals this value.
     */
    int position;
    AppContext appContext;
    boolean loaded = true;
    /**
     * 0 lets updatePraise add a praise, 1 lets it remove one; any other value leaves the praise
     * count untouched.
     */
    int praiseState;
    /**
     * Comes from the last onPosts call, is forced to false by the two empty states, and is passed
     * on again by loadLocalData.
     */
    boolean hasNext;
    private int userId;
    /**
     * Optional; every notification checks it for null first.
     */
    private LoadStateListener loadStateListener;
    private com.transferee.b.Transferee transferee;

    /**
     * With this constructor transferee stays null, and that null is what initViews hands to the
     * adapter.
     */
    public AttentionFragment() {
    }

    public AttentionFragment(com.transferee.b.Transferee transferee){
        this.transferee = transferee;
    }

    @Override
    public void onResume() {

        super.onResume();

        // Reloads the followed list on each resume only when AppConstants.flagFalse is set; the
        // presenter already exists because onCreate ran first.
        if(AppConstants.flagFalse){
            presenter.loadConcern();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("AttentionFragment");
        appContext = AppUtils.getAppContext(hostActivity);
        userId = appContext.getUserId();
        // The presenter is created here, before onCreateView, because initViews and the state
        // calls there use it right away.
        presenter = new TieziListPresenter(this,hostActivity);
        presenter.setUserId(userId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attention, container, false);
        initViews(view);
        // Relies on the presenter made in onCreate; the user id passed is the one captured there.
        presenter.updateState(userId);
        presenter.loadNewWorkCount();
        return view;
    }

    private void initViews(View view) {

        recyclerView = (ARecyclerView) view.findViewById(R.id.attRecyclerView);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_nologin);
        loginButton = (TextView) view.findViewById(R.id.btn_login);
        refreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swip);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ks_yellow);
        // The start offset of -100 keeps the spinner hidden above the top edge. The end offset is
        // 80 dp converted to pixels.
        refreshLayout.setProgressViewOffset(false, -100, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,80f,getResources().getDisplayMetrics()));
        // The adapter routes item clicks back into this fragment through HotPostClickListener and
        // gets null as its third argument.
        adapter = new CircleDetailPostAdapter(getContext(), new HotPostClickListener(this),null);
        adapter.setTransferee(transferee);
        // A view keeps one click listener, so LoginClickListener2 set at the end of initViews
        // replaces this one.
        loginButton.setOnClickListener(new FragmentLoginClickListener(this));
        recyclerView.useLinearLayout(hostActivity).setAdapter(adapter);
        recyclerView.useDefaultLoadMoreView();
        recyclerView.setOnLoadMoreListener(new CommentLoadMoreAdapterListener(this));
        refreshLayout.setOnRefreshListener(new CommunityRefreshListener(this));
        // Inflated with no parent, so it stays detached until an empty state adds it to the list
        // as a header.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_none_attention_layout, null);
        emptyText = (TextView) headerView.findViewById(R.id.no_favor_txt);
        loginButton.setOnClickListener(new LoginClickListener2(this));

    }


    @Override
    public void loadData() {
        // Online, the followed list is fetched; offline, the cached copy is shown instead.
        if(appContext.isNetworkConnected()){
            presenter.loadConcern();
        }else{
            loadLocalData();
        }
    }


    @Override
    public void onMessage(String msg) {


        // Stops both the pull-to-refresh spinner and the load-more spinner before showing the
        // message, so neither keeps spinning after a failure.
        stopRefreshing();

        recyclerView.setLoadMoreFreshing(false);

        AppUtils.showToast(getContext(), msg);

    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public void onPosts(boolean loadMore, boolean loadLocal, final List<CircleDetailPostInfo> posts,boolean hasnext) {

        // For a fresh page the listener hears true, twice when hasnext is also true; load-more
        // pages don't notify it here.
        if (!loadMore && hasnext) {
            if (loadStateListener != null) {
                loadStateListener.onLoadStateChanged(true);
            }
        }
        loaded = true;

        // The list can be hidden by onPageChanged(stateNone) or showState, so any arriving page
        // makes it visible again.
        if (refreshLayout.getVisibility()==View.GONE){
            refreshLayout.setVisibility(View.VISIBLE);
        }

        if (!loadMore) {
            if (loadStateListener != null) {
                loadStateListener.onLoadStateChanged(true);
            }
        }

        this.hasNext = hasnext;

        stopRefreshing();
        // The empty-state header is removed only when a fresh page says more items exist, meaning
        // real content replaced the hint.
        if(recyclerView.getHeaderCount()>0&&hasnext&&!loadMore){
            recyclerView.removeHeaderView(headerView);
        }
        isEnd = loadLocal;

        // Load-more pages are appended; any other page replaces the adapter's items.
        if (loadMore) {
            adapter.addItems(posts);
        } else {
            adapter.setItems(posts);
        }
    }

    /**
     * Maps the page number to the listener flag: page 0 or below gives true, any later page such
     * as 2 gives false.
     */
    @Override
    public void onPage(int page) {
        if (page > 0) {
            if (loadStateListener != null) {
                loadStateListener.onLoadStateChanged(false);
            }
        } else {
            if (loadStateListener != null) {
                loadStateListener.onLoadStateChanged(true);
            }
        }
    }

    /**
     * Null-checked because loadLocalData can run before initViews has set refreshLayout.
     */
    private void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onDismiss() {
        recyclerView.setLoadMoreFreshing(false);
    }

    @Override
    public void onShow() {
        recyclerView.setOnLoadFinish(true);
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onPageChanged(int id) {
        stopRefreshing();
        // The list is hidden and the layout holding loginButton is shown.
        if (id == presenter.stateNone) {
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else if (id == presenter.stateRefresh) {
            // Re-reads the user id from appContext instead of using the one captured in onCreate,
            // so the presenter queries for whoever is current now.
            int userId = appContext.getUserId();
            presenter.setUserId(userId);
            emptyLayout.setVisibility(View.GONE);
            // Shows the load-more spinner, but the reload itself runs only when
            // AppConstants.flagFalse is set.
            recyclerView.setLoadMoreFreshing(true);
                if(AppConstants.flagFalse) {
                    presenter.loadConcern();
                }

        } else if (id == presenter.stateNoConcern) {
            if (recyclerView != null && adapter != null) {
                stopRefreshing();

                // The code checks getHeaderCount and adds headerView as a header.
                if (recyclerView.getHeaderCount()>0) {
                    emptyText.setText("你还没有关注任何人哦\n先看看虫娘的推荐吧");
                } else {
                    recyclerView.addHeaderView(headerView);
                    emptyText.setText("你还没有关注任何人哦\n先看看虫娘的推荐吧");
                }
                // Passes slot 5 and the value "false", which are the slot and value loadLocalData
                // tests to bring back this header when offline.
                presenter.cacheResult(false,5,"false");
                // Loads a replacement post list to show under the header; hasNext is then cleared
                // so no further pages are requested.
                presenter.loadTiezi(false,false);
                hasNext = false;

            }
        } else if (id == presenter.stateEmpty) {
            if (recyclerView != null && adapter != null) {
                stopRefreshing();

                // Cleared before the header and the replacement list are set up, as in the state
                // above.
                hasNext = false;

                if (recyclerView.getHeaderCount()>0) {
                    emptyText.setText("还没有你关注的人发布的内容哦\n先看看虫娘的推荐吧");
                } else {
                    recyclerView.addHeaderView(headerView);
                    emptyText.setText("还没有你关注的人发布的内容哦\n先看看虫娘的推荐吧");
                }

                presenter.cacheResult(false,5,"false");

                presenter.loadTiezi(false,false);

            }
        }
    }

    /**
     * The comment count is always overwritten, and the praise count moves only when add matches
     * praiseState. For example, with position 3 equal to this.position, praiseState 0, add true
     * and praise 10, the item gets isPraise 1 and praise 11. With add true and praiseState 1, only
     * the comment count changes. The list must be non-empty.
     */
    public void updatePraise(final int position, final boolean add, final int comment) {
        if (position == this.position) {
            if (adapter != null && adapter.getItems() != null && adapter.getItems().size() != 0) {
                int praise = adapter.getItems().get(position).getPraise();
                adapter.getItems().get(position).setComment_num(comment);
                if (add && praiseState == 0) {
                    adapter.getItems().get(position).setIsPraise(1);
                    adapter.getItems().get(position).setPraise(++praise);
                } else if(!add && praiseState == 1) {
                    adapter.getItems().get(position).setIsPraise(0);
                    adapter.getItems().get(position).setPraise(--praise);
                }
                adapter.notifyItemChanged(position);
            }

        }
    }

    public void refresh(){
        // Null-checked so a call made before onCreate does nothing.
        if(presenter!=null){
            presenter.loadConcern();
        }
    }

    /**
     * Both layouts are hidden first and then one is re-shown through onPageChanged. A presenter
     * made here has no user id yet, but the stateRefresh path sets one. On that path the list
     * stays hidden until onPosts makes it visible.
     */
    public void showState(boolean loading){
        refreshLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        if(presenter==null){
            presenter= new TieziListPresenter(this,hostActivity);
        }
        if(loading){
            onPageChanged(presenter.stateRefresh);
        }else{
            onPageChanged(presenter.stateNone);
        }
    }

    public void setLoadStateListener(LoadStateListener listener){
        this.loadStateListener = listener;
    }

    /**
     * Receives true for a fresh page or page 0 and false for later pages, as sent by onPosts and
     * onPage.
     */
    public interface LoadStateListener {
        void onLoadStateChanged(boolean concernEmpty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels the fragment's requests in OkHttpUtils.getInstance() when it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Offline fallback that stops the spinner and then exits if the views aren't built or the
     * adapter already holds items, so cached posts never replace loaded ones. Slot 5 is checked
     * for the "false" marker, which shows the empty header. Slot 6 holds the post JSON, which is
     * parsed and fed to onPosts as a fresh page. When the marker is absent, hasNext keeps its
     * previous value.
     */
    final void loadLocalData() {

        stopRefreshing();

        if (recyclerView == null || adapter == null) {
            return;
        }

        if (adapter.getItemCount() > 0) {
            return;
        }


        CacheManager dataManager = appContext.getDataManager();
        String cache = dataManager.getCache(appContext.getUserId(), 5);
        if (cache.equals("false")) {
            hasNext = false;
            if (recyclerView.getHeaderCount() > 0) {
                emptyText.setText("还没有你关注的人发布的内容哦\n先看看虫娘的推荐吧");
            } else {
                recyclerView.addHeaderView(headerView);
                emptyText.setText("还没有你关注的人发布的内容哦\n先看看虫娘的推荐吧");
            }
        }
        String cache1 = dataManager.getCache(appContext.getUserId(), 6);
        List<CircleDetailPostInfo> posts = JsonParser2.parseList(cache1, CircleDetailPostInfo.class);

        onPosts(false, false, posts, hasNext);

    }
}
