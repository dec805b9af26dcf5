/*
 * Shows the circle square: a horizontal strip of active circles at the top and, below it, the
 * signed-in user's joined circles in a vertical list inside a nested scroll view, or a notice
 * panel when the user is signed out or the list is empty. Views are bound in onCreateView, while
 * the strip adapter, the listeners and the first network calls are set up in the loadData
 * override; onResume re-reads login state every time. Replies arrive in ActiveCircleCallback and
 * CircleUserCallback, which write straight into this fragment's package-private adapters, paging
 * cursors and flags. When offline, both lists are rebuilt from CacheManager entries 9, 10 and 11.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CircleRankAdapter;
import cn.qualelor.cartoon.adapter.MyCircleAdapter;
import cn.qualelor.cartoon.api.CacheManager;
import cn.qualelor.cartoon.bean.ActiveCircleInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CircleRankBean;
import cn.qualelor.cartoon.bean.CircleUserBean;
import cn.qualelor.cartoon.bean.MyChongQuanBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.base.LazyFragment;
import cn.qualelor.cartoon.widget.MyNestedScrollView;
import cn.qualelor.cartoon.widget.MyRecyclerView;
import cn.qualelor.cartoon.widget.VerticalSwipeRefreshLayout;

import com.gallezo.ARecyclerView;
import com.gallezo.FullyLinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class CircleFeedFragment extends LazyFragment {

    /**
     * Horizontal strip of active circles; it gets activeCircleAdapter in loadData.
     */
    MyRecyclerView chongQuanRecycler;
    /**
     * Vertical list of joined circles; it uses a FullyLinearLayoutManager with nested scrolling
     * turned off and sits inside nestedScrollView.
     */
    ARecyclerView myCircleRecycler;

    private TextView squareRankView;
    private FloatingActionButton editButton;
    MyNestedScrollView nestedScrollView;
    LinearLayout noLoginLayout;
    TextView loginButton;
    TextView noticeText;
    CircleRankAdapter activeCircleAdapter;
    MyCircleAdapter myCircleAdapter;
    ScrollTopListener scrollTopListener;

    /**
     * Height applied to noLoginLayout. It is computed in loadData and applied again by
     * updateLoginState when the user is signed out.
     */
    int listHeight;

    /**
     * Offset sent as "start" on page requests. A value of 0 marks a first page, which
     * CircleUserCallback uses to replace the list instead of appending to it.
     */
    int startIndex = 0;
    /**
     * Offset of the next page, taken from the reply's end field. A value of 0 means there are no
     * more pages, so FeedScrollListener stops asking.
     */
    int nextStart = 0;
    /**
     * Set when a page request is sent and cleared by CircleUserCallback after a code-0 reply;
     * FeedScrollListener does not page while it is set.
     */
    boolean loadingMore = false;
    int praiseStatus = 0;

    /**
     * Position of the joined circle last opened through MyCircleClickListener; clearUpNum and
     * removeItem act only on this same position.
     */
    int selectedPosition;
    /**
     * Display height in pixels, read once here and used to size the notice panel.
     */
    int screenHeight;

    /**
     * Outcome of the last publish check: true when the user's joined-circle list came back
     * non-empty.
     */
    boolean hasData;
    /**
     * Makes the next loadCircleList request offset 0. It is set by updateLoginState and cleared by
     * loadCircleList.
     */
    private boolean needReload;
    AppContext appContext;
    private CacheManager cacheManager;
    PublishTimeLimiter loginChecker;
    CloseLockDialog publishDialog;
    /**
     * While this is set, loadCircleList always requests offset 0, and CircleUserCallback.onAfter
     * opens either the publish screen or the join dialog.
     */
    boolean needPublishPrompt;//是否需要检查发帖

    private VerticalSwipeRefreshLayout refreshLayout;

    public static CircleFeedFragment newInstance() {
        return new CircleFeedFragment();
    }

    public CircleFeedFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PublishClickListener asks this object whether a post attempt may go ahead.
        loginChecker = new PublishTimeLimiter();
        appContext = (AppContext) hostActivity.getApplicationContext();
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chongquan, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the screen restarts paging from the first page before login state is read
        // again.
        startIndex = 0;
        //更新登录状态
        updateLoginState();

    }

    /**
     * Wires the active strip, sizes the notice panel, attaches the login and pull-to-refresh
     * handlers, and then starts both loads. It casts the host to MainActivity, so the fragment
     * must live in that activity.
     */
    @Override
    public void loadData() {
        activeCircleAdapter = new CircleRankAdapter(getActivity(), new CircleItemClickListener(this));
        LinearLayoutManager oLinearLayoutManager = new LinearLayoutManager(getActivity());
        oLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        chongQuanRecycler.setLayoutManager(oLinearLayoutManager);
        chongQuanRecycler.setAdapter(activeCircleAdapter);

        int oRefHeight;
        // When the panel is hidden, it is made visible just long enough to read its top and is
        // then hidden again.
        if (noLoginLayout.getVisibility() == View.GONE) {
            noLoginLayout.setVisibility(View.VISIBLE);
            oRefHeight = noLoginLayout.getTop();
            noLoginLayout.setVisibility(View.GONE);
        } else {
            oRefHeight = noLoginLayout.getTop();
        }


        int oBottomheight = ((MainActivity) getActivity()).getBottomBarTop();

        // Fills the space from the panel's top down to the bottom bar, minus the distance from the
        // bar's top to the screen bottom. For example, with screen 1920, bar top 1776 and panel
        // top 600: 1776 − 600 − (1920 − 1776) = 1032.
        listHeight = oBottomheight - oRefHeight - (screenHeight - oBottomheight);
        ViewGroup.LayoutParams oaRams = noLoginLayout.getLayoutParams();
        oaRams.height = listHeight;
        noLoginLayout.setLayoutParams(oaRams);

        loginButton.setOnClickListener(new LoginClickListener(this));

        refreshLayout.setOnRefreshListener(new CircleRefreshListener(this));

        // updateLoginState also fetches the joined list when a user id is set, so the joined list
        // is requested in addition to the strip.
        loadActiveCircles();
        updateLoginState();
    }

    /**
     * Needs appContext from onCreate, because the cache manager is taken from it before any view
     * is found.
     */
    private void bindViews(View v) {
        cacheManager = appContext.getDataManager();

        nestedScrollView = v.findViewById(R.id.nestedscrollview);

        chongQuanRecycler = v.findViewById(R.id.recycleView_chongquan);
        myCircleRecycler = v.findViewById(R.id.mycq_recyclerview);

        noLoginLayout = v.findViewById(R.id.ll_nologin);
        loginButton = v.findViewById(R.id.btn_login);
        noticeText = v.findViewById(R.id.tv_notice);
        squareRankView = v.findViewById(R.id.tv_squareRank);
        editButton = (FloatingActionButton) v.findViewById(R.id.fab_square_edit);
        editButton.setOnClickListener(new PublishClickListener(this));
        squareRankView.setOnClickListener(new CircleListClickListener(this));

        refreshLayout = v.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ks_yellow);
        // The spinner starts 100 px above its final place and comes to rest 80 dp down.
        refreshLayout.setProgressViewOffset(false, -100, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));

        myCircleAdapter = new MyCircleAdapter(getActivity(), new MyCircleClickListener(this));

        // Through FeedScrollListener, reaching the bottom loads the next page, and top-of-scroll
        // changes are forwarded to scrollTopListener.
        nestedScrollView.setScanScrollChangedListener(new FeedScrollListener(this));

        FullyLinearLayoutManager oFullyLinearLayoutManager =
                new FullyLinearLayoutManager(getActivity(),
                        LinearLayoutManager.VERTICAL, false);
        oFullyLinearLayoutManager.setSmoothScrollbarEnabled(true);
        myCircleRecycler.setLayoutManager(oFullyLinearLayoutManager);
        myCircleRecycler.setAdapter(myCircleAdapter);
        myCircleRecycler.setNestedScrollingEnabled(false);

    }

    @Override
    public View createContentView() {
        return null;
    }

    /**
     * Sets up_num to "0" for the joined circle at position and redraws that row. This happens only
     * when the list is non-empty and position equals selectedPosition.
     */
    public void clearUpNum(int position) {

        if (myCircleAdapter != null && myCircleAdapter.getItems() != null &&
                myCircleAdapter.getItems().size() != 0) {
            if (position == selectedPosition) {

                myCircleAdapter.getItems().get(position).setUp_num("0");
                myCircleAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Removes the entry at position from the joined list. This happens only when action is 0 and
     * position equals selectedPosition; any other action leaves the list unchanged.
     */
    public void removeItem(int position, int action) {
        if (myCircleAdapter != null && myCircleAdapter.getItems() != null &&
                myCircleAdapter.getItems().size() != 0) {
            if (position == selectedPosition) {

                if (action == 0) {
                    myCircleAdapter.getItems().remove(position);
                    myCircleAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * Restarts the joined list from the first page, but only when the login flag is set.
     */
    public void reloadFeed() {
        startIndex = 0;
        if (appContext.isUserLoggedInFlag()) {
            loadCircleList();
        }
    }


    /**
     * Takes a fresh context. For a non-zero user id it loads the joined list from offset 0;
     * otherwise it shows the sign-in notice at listHeight and hides the list.
     */
    private void updateLoginState() {
        appContext = AppUtils.getAppContext(getContext());

        if (appContext.getUserId() != 0) {
            needReload = true;
            loadCircleList();
        } else {
            noLoginLayout.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.VISIBLE);
            myCircleRecycler.setVisibility(View.GONE);

            noticeText.setText(getString(R.string.square_nologin));
            ViewGroup.LayoutParams oaRams = noLoginLayout.getLayoutParams();
            oaRams.height = listHeight;
            noLoginLayout.setLayoutParams(oaRams);
            noLoginLayout.postInvalidate();
        }
    }

    /**
     * 加载我的圈子数据
     */
    final void loadCircleList() {

        // When offline, the list is filled from cache only while the adapter is empty. Entry 11
        // records whether the last first page had circles ("true"), and entry 10 holds that raw
        // reply, parsed the same way as a live reply.
        if (!appContext.isNetworkConnected()) {
            stopRefreshing();
            if (myCircleAdapter.getItemCount() <= 0) {
                if (cacheManager.getCache(appContext.getUserId(), 11).equals("true")) {
                    BaseBean circleBean = null;
                    circleBean = JsonParser2.parseBaseBeanQuietly(cacheManager.getCache(appContext.getUserId(), 10),
                            CircleUserBean.class);
                    if (circleBean == null) {
                        return;
                    }
                    if (circleBean.getCode() == 0) {
                        CircleUserBean oCircleUserBean = (CircleUserBean) circleBean.getData();
                        ArrayList<MyChongQuanBean> myCircleAdapterArray = oCircleUserBean.getData();
                        if (myCircleAdapterArray != null && myCircleAdapterArray.size() > 0) {
                            myCircleAdapter.setItems(myCircleAdapterArray);
                            noLoginLayout.setVisibility(View.GONE);
                            myCircleRecycler.setVisibility(View.VISIBLE);
                            myCircleAdapter.setBaseUrl(oCircleUserBean.getCdn());
                            myCircleAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    noLoginLayout.setVisibility(View.VISIBLE);
                    myCircleRecycler.setVisibility(View.GONE);
                    loginButton.setVisibility(View.GONE);
                    noticeText.setText("这里空空的，快去加入圈子吧");
                }


            }
        } else {

            // When online, a request is marked as in flight and an offset is chosen. For example,
            // startIndex 20 with both flags clear sends start=20; with needReload set it sends 0
            // and clears needReload, while needPublishPrompt is left as it is.
            loadingMore = true;
            int start = 0;
            if (!needPublishPrompt && !needReload) {
                start = startIndex;
            } else {
                needReload = false;
            }
            // The reply goes to CircleUserCallback, which replaces the list or appends to it
            // depending on startIndex.
            OkHttpUtils
                    .get()
                    .url(UrlConfig.circleUserUrl)
                    .addParams("userid", "" + appContext.getUserId())
                    .addParams("start", "" + start)
                    .sign(true, null)
                    .tag(this)
                    .build()
                    .execute(new CircleUserCallback(this));
        }

    }

    /**
     * 停止刷新
     */
    final void stopRefreshing() {
        // Does nothing when the layout is not bound yet or the spinner is not running.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }


    /**
     * 加载活跃圈子列表
     */
    final void loadActiveCircles() {
        // When offline and the strip is empty, it is rebuilt from cache entry 9 (owner 9). When
        // online, the reply goes to ActiveCircleCallback, which also refreshes that cache entry.
        if (!appContext.isNetworkConnected()) {
            if (activeCircleAdapter.getItemCount() <= 0) {
                ActiveCircleInfo oActiveCircleInfo =
                        (JsonParser2.parseObject(cacheManager.getCache(9, 9),
                                ActiveCircleInfo.class));
                if (oActiveCircleInfo != null) {
                    String cdn = oActiveCircleInfo.getCdn();
                    ArrayList<CircleRankBean> mDatas = oActiveCircleInfo.getData();
                    if (mDatas != null && mDatas.size() != 0) {
                        activeCircleAdapter.setCircles(mDatas, cdn);
                        activeCircleAdapter.notifyDataSetChanged();
                    }
                }
                refreshLayout.setRefreshing(false);
            }
        } else {
            OkHttpUtils
                    .get()
                    .url(UrlConfig.circleActiveTimeListUrl)
                    .addParams("userid", "" + appContext.getUserId())
                    .tag(this)
                    .build()
                    .execute(new ActiveCircleCallback(this, getContext(), ActiveCircleInfo.class));
        }

    }

    public void setScrollTopListener(ScrollTopListener scrollTopListener) {
        this.scrollTopListener = scrollTopListener;
    }

    /**
     * Receives top-of-scroll changes forwarded by FeedScrollListener.
     */
    public interface ScrollTopListener {
        void onScrollTopChanged(boolean isScrollTop);
    }


    /**
     * Key 9 (active circles) is stored under owner 9 and so does not depend on the user; every
     * other key is stored under the current user id. All keys get a -1 lifetime argument. A failed
     * save is printed and otherwise ignored.
     */
    public void saveCache(int key, String value) {
        try {
            if (key == 9) {
                cacheManager.saveCache(key, key, value, -1L);
            } else {
                cacheManager.saveCache(appContext.getUserId(), key, value, -1L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
