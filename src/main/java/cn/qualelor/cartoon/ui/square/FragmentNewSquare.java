/*
 * Builds the square home screen: a header holding an advertisement banner, hot-theme and god-work
 * grids and upload status views, above a two-column staggered list of recommended works.
 * onActivityCreated first wires the views, then shows cached JSON for each section, then starts
 * fresh requests through AdvertiseLoader, ApiRequest and SquareHotTask, each callback object being
 * built with this fragment. Connectivity changes rerun the same requests, and listeners for
 * pull-to-refresh and load-more are attached to the list. SquarePublishManager is handed this
 * fragment, which exposes updateUploadProgress and loadUploadStatus.
 */
package cn.qualelor.cartoon.ui.square;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareHotAdapter;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.api.NetBroadcastReceiver;
import cn.qualelor.cartoon.bean.SquareAdvertise;
import cn.qualelor.cartoon.bean.SquareHotInfo;
import cn.qualelor.cartoon.bean.SquareTheme;
import cn.qualelor.cartoon.bean.ThemeData;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.home.AdvertiseLoader;
import cn.qualelor.cartoon.home.FlyBannerHolder;
import cn.qualelor.cartoon.home.SquarePublishManager;
import cn.qualelor.cartoon.home.ThemeGridBuilder;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.SquareHotTask;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.BroadCast;
import cn.qualelor.cartoon.ui.base.LazyFragment;
import cn.qualelor.cartoon.ui.newsquare.ZpToReportActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment itself handles header "more" clicks, root touches, connectivity changes and banner
 * clicks.
 */
public class FragmentNewSquare extends LazyFragment implements View.OnClickListener, View.OnTouchListener,
        NetBroadcastReceiver.ConnectivityListener, FlyBannerHolder.BannerItemClickCallback {

    /**
     * Action that SquareBroadcastReceiver is registered for in initComponents.
     */
    public static final String ACTION_SQUARE = "cn.qualelor.cartoon.square";

    /**
     * Request codes for startActivityForResult; onActivityResult acts only on REQUEST_SEARCH.
     */
    private final static int REQUEST_SEARCH = 0;
    private final static int REQUEST_DETAIL = 1;
    private final static int REQUEST_OTHER = 2;

    private View rootView;
    private View searchView;
    private View editorView;

    private SquareBroadcastReceiver receiver;
    /**
     * Filled in onCreate and read in initMainViews to size the search box and the editor margin.
     */
    private DisplayMetrics displayMetrics;

    int index;
    SwipeRefreshLayout refreshLayout;
    private FrameLayout bannerContainer;
    FlyBannerHolder bannerView;
    private AdvertiseLoader dataLoader;

    Activity activity;

    AppContext appContext;

    SquareHotAdapter hotAdapter = null;

    XRecyclerView recyclerView;
    /**
     * Offset sent with each SquareHotTask; loadHotList(true) resets it to 0.
     */
    int pageOffset = 0;

    /**
     * Last fraction given to updateUploadProgress, used as the start of the next animation; it
     * goes back to 0 once a fraction of 1 arrives.
     */
    private double progress = 0;

    private Gson gson;
    /**
     * Image base URL taken from the cached hot-theme payload.
     */
    String cdn;

    /**
     * Backs hotAdapter, which was given this list instance, so cached data is applied by clearing
     * and refilling it.
     */
    ArrayList<SquareHotInfo> hotInfos;
    ArrayList<ThemeData> hotThemes;

    private View headerView;
    ArrayList<ThemeData> godThemes;
    private LinearLayout godLayout;
    private LinearLayout hotLayout;
    ThemeGridBuilder godThemeAdapter;
    ThemeGridBuilder hotThemeAdapter;
    LinearLayout uploadFailedLayout;
    private FrameLayout uploadProgressLayout;
    TextView uploadFailedCount;
    View uploadProgressDegree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setPageName("FragmentNewSquare");
        appContext = (AppContext) getActivity().getApplicationContext();
        // Registered before any view exists, which is why onConnectivityChanged checks rootView
        // and recyclerView; onDestroy removes it again.
        NetBroadcastReceiver.getConnectivityListeners().add(this);
        Display display = AppUtils.getDisplay(appContext);
        displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_square, container, false);
        // Together with onTouch returning true, touches reaching the root are consumed there
        // instead of passing to views behind the fragment.
        rootView.setOnTouchListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initMainViews creates the lists and adapters and initComponents creates
        // gson, both used by loadCachedData, so cached content is shown before the network
        // requests are started.
        initMainViews();
        initComponents();
        //先加载缓存数据
        loadCachedData();
        loadData3();
        loadUploadStatus();

    }

    @Override
    public void loadData() {
    }

    private void loadCachedData() {
        // Created lazily here or in setDataCallback, whichever runs first, so both share one
        // loader.
        if (dataLoader == null) {
            dataLoader = new AdvertiseLoader(getContext());
        }
        // 加载banner数据
        dataLoader.parseCachedAdvertise(new SquareAdvertiseCallback(this));

        AppContext ac = appContext;

        // 加载热门主题
        String body = DataCache.getCache(ac.getApiClient(), 20);
        if (!TextUtils.isEmpty(body)) {
            SquareTheme squareTheme = null;
            try {
                squareTheme = gson.fromJson(body, SquareTheme.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Only a non-empty theme list replaces hotThemes, and the cdn base URL is set before
            // render so the rendered images use it.
            if (squareTheme != null && squareTheme.data != null && squareTheme.data.size() > 0) {
                hotThemes.clear();
                hotThemes.addAll(squareTheme.data);
                hotThemeAdapter.setImageBaseUrl(squareTheme.cdn);
                hotThemeAdapter.render();
                cdn = squareTheme.cdn;
            }

        }

        // 加载大神作品
        body = DataCache.getCache(ac.getApiClient(), 21);
        if (!TextUtils.isEmpty(body)) {
            List<ThemeData> data = null;
            try {
                data = gson.fromJson(body, new SquareThemeTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // A failed or null parse returns from the whole method, so the recommend list below is
            // then not restored from cache either.
            if (data == null) return;
            godThemes.clear();
            godThemes.addAll(data);
            godThemeAdapter.render();
        }

        // 加载推荐列表
        body = DataCache.getCache(ac.getApiClient(), 18);
        if (!TextUtils.isEmpty(body)) {
            ArrayList<SquareHotInfo> hots = null;
            try {
                // The cached body is an object whose data member getString turns into JSON text
                // for Gson; a missing member throws JSONException and leaves hotInfos untouched.
                JSONObject obj = new JSONObject(body);
                String json = obj.getString("data");
                if (!TextUtils.isEmpty(json)) {
                    hots = gson.fromJson(json, new HotListTypeToken(this).getType());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (hots != null && hots.size() > 0) {
                hotInfos.clear();
                hotInfos.addAll(hots);
                hotAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 加载数据
     */
    private void loadData3() {
        // Starts, in order, the banner load, the hot-theme request, the god-work request and the
        // first page of the hot list.
        setDataCallback();
        loadHotInfos();
        loadThemes();
        loadHotList(true);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onConnectivityChanged() {
        // Reloads only when the network is back and the views from onCreateView and initMainViews
        // exist.
        if (AppUtils.getAppContext(activity).isNetworkConnected()
                && rootView != null && recyclerView != null)
            loadData3();
    }

    private void initComponents() {
        gson = new Gson();
        SquarePublishManager.getInstance(getActivity()).setFragment(this);
        receiver = new SquareBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ACTION_SQUARE);
        // Registered on the hosting activity; onDestroy unregisters through getActivity(), so it
        // must still return that activity.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * A value of 0 or less hides the bar; otherwise it animates from the last fraction, e.g. 0.4
     * animates 0 to 0.4 and stores 0.4, then 1 animates 0.4 to 1 and resets the stored value to 0
     * for the next upload.
     */
    public void updateUploadProgress(final double p) {
        if (p <= 0) {
            uploadProgressLayout.setVisibility(View.GONE);
        } else {
            uploadProgressLayout.setVisibility(View.VISIBLE);
            animateProgress((float) progress, (float) p);
            if (p == 1)
                progress = 0;
            else progress = p;
        }
    }

    private void animateProgress(float last, float current) {
        // Animates a float property named zhy on uploadProgressLayout over 1500 ms from last to
        // current; WidthAnimatorListener is given each frame's value.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(uploadProgressLayout, "zhy", last, current)
                .setDuration(1500);
        animator2.start();
        animator2.addUpdateListener(new WidthAnimatorListener(this));

    }

    private void initMainViews() {
        LinearLayout searchInputContainer = (LinearLayout) rootView.findViewById(R.id.ll_square_search);
        ViewGroup.LayoutParams params = searchInputContainer.getLayoutParams();
        // The search box takes about 69% of the screen width, e.g. 1080 px / 1.44 = 750 px.
        params.width = (int) (displayMetrics.widthPixels / 1.44);
        searchInputContainer.setLayoutParams(params);

        editorView = rootView.findViewById(R.id.iv_square_editor);
        editorView.setOnClickListener(new PublishClickListener(this));
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) editorView.getLayoutParams();
        // Right margin of one twentieth of the screen width, 54 px on a 1080 px screen.
        rlp.setMargins(0, 0, displayMetrics.widthPixels / 20, 0);
        editorView.setLayoutParams(rlp);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefreshlayout);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ks_yellow);
        // The spinner starts 100 px above the top and settles 80 dp down, converted with the
        // current density, e.g. 240 px at density 3.
        refreshLayout.setProgressViewOffset(false, -100,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));

        recyclerView = (XRecyclerView) rootView.findViewById(R.id.xrv_square);
        // Pull-down refresh is left to the enclosing SwipeRefreshLayout; the XRecyclerView only
        // supplies load-more through LoadMoreListener.
        recyclerView.setPullRefreshEnabled(false);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        searchView = rootView.findViewById(R.id.et_square_search);
        searchView.setOnClickListener(new SearchOpenClickListener(this));

        // Inflated without a parent because XRecyclerView adds it as a header row itself.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_square_header_new, null);

        int space = getResources().getDimensionPixelSize(R.dimen.space_10);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(space);
        recyclerView.addItemDecoration(itemDecoration);

        // Must run before the header is added, since it creates the banner, the theme lists and
        // their grid builders that loadCachedData later renders.
        bindHeaderViews(headerView);

        recyclerView.addHeaderView(headerView);
        hotInfos = new ArrayList<>();
        hotAdapter = new SquareHotAdapter(getActivity(), hotInfos);
        hotAdapter.setOnItemClickListener(new HotItemClickListener(this));
        recyclerView.setAdapter(hotAdapter);
        recyclerView.setLoadingListener(new LoadMoreListener(this));
        refreshLayout.setOnRefreshListener(new SquareRefreshListener(this));
    }

    /**
     * Each ThemeGridBuilder keeps the list instance it draws from, so callers update a grid by
     * clearing and refilling that list and calling render; both upload views start hidden.
     */
    private void bindHeaderViews(View headerView) {
        bannerContainer = (FrameLayout) headerView.findViewById(R.id.fl_banner);
        bannerView = new FlyBannerHolder(getContext(), bannerContainer);
        bannerView.setClickCallback(this);

        headerView.findViewById(R.id.tv_square_hot_more).setOnClickListener(this);
        headerView.findViewById(R.id.tv_square_god_more).setOnClickListener(this);

        hotLayout = (LinearLayout) headerView.findViewById(R.id.ll_square_hot);
        hotThemes = new ArrayList<>();
        hotThemeAdapter = new ThemeGridBuilder(getActivity(), getResources().getDimension(R.dimen.space_4),
                getResources().getDimension(R.dimen.space_12), R.layout.item_recycle_theme, hotLayout);
        hotThemeAdapter.setThemes(hotThemes);
        // Hot-theme cells use ThemeItemClickListener, while god-work cells below use
        // ThemeUserClickListener.
        hotThemeAdapter.setClickCallback(new ThemeItemClickListener(this));

        godLayout = (LinearLayout) headerView.findViewById(R.id.ll_square_god);
        godThemes = new ArrayList<>();
        godThemeAdapter = new ThemeGridBuilder(getActivity(), getResources().getDimension(R.dimen.space_4),
                getResources().getDimension(R.dimen.space_12), R.layout.item_recycle_theme, godLayout);
        godThemeAdapter.setThemes(godThemes);
        godThemeAdapter.setClickCallback(new ThemeUserClickListener(this));

        uploadFailedLayout = (LinearLayout) headerView.findViewById(R.id.ll_square_upload_failed);
        uploadFailedLayout.setOnClickListener(new UploadFailedClickListener(this));
        uploadFailedCount = (TextView) headerView.findViewById(R.id.tv_square_upload_failed_count);
        uploadFailedLayout.setVisibility(View.GONE);

        uploadProgressLayout = (FrameLayout) headerView.findViewById(R.id.fl_square_upload_progress);
        uploadProgressLayout.setVisibility(View.GONE);
        uploadProgressDegree = headerView.findViewById(R.id.square_upload_progress_degree);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from search reloads the upload status; results for
        // REQUEST_DETAIL fall to the default branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FragmentNewSquare.REQUEST_SEARCH:
                    loadUploadStatus();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * position must be a valid index into hotInfos or get throws IndexOutOfBoundsException; the
     * whole list is redrawn afterwards.
     */
    private void updateHotInfo(int position, int comment, int share, int praise) {
        SquareHotInfo hotInfo = hotInfos.get(position);
        hotInfo.setComment_num(comment);
        hotInfo.setShare_count(share);
        hotInfo.setPraise(praise);
        hotAdapter.notifyDataSetChanged();
    }

    private void onCounterChanged(int id, int flag) {
    }

    /**
     * Removes only the first entry with a matching id and does nothing when none matches.
     */
    public void removeHotInfo(int id) {
        SquareHotInfo remove = null;
        for (SquareHotInfo info : hotInfos)
            if (info.getId() == id) {
                remove = info;
                break;
            }
        if (remove != null) {
            hotInfos.remove(remove);
            hotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开主题页
     */
    final void openThemeDetail(int operId, String title, String thumb) {
        // Passes id, name and image extras; the REQUEST_DETAIL result is not acted on in
        // onActivityResult.
        Intent intent = new Intent(appContext, SquareThemeActivity.class);
        intent.putExtra("id", operId);
        intent.putExtra("name", title);
        intent.putExtra("image", thumb);

        startActivityForResult(intent, FragmentNewSquare.REQUEST_DETAIL);
    }


    /**
     * 打开作品详情页
     */
    final void openWorkDetail(int workId, int authorId) {
        // Passes the work id and its author id to the detail screen.
        Intent intent = new Intent(appContext, SquareDetailNewActivity.class);
        intent.putExtra("id", workId);
        intent.putExtra("authorId", authorId);
        startActivityForResult(intent, FragmentNewSquare.REQUEST_DETAIL);
    }

    void openGodWork(int userId, String oper) {
        // Passes the user id as id and the banner title as name.
        Intent intent = new Intent(appContext, SquareGodWorkActivity.class);
        intent.putExtra("id", userId);

        intent.putExtra("name", oper);
        startActivityForResult(intent, FragmentNewSquare.REQUEST_DETAIL);
    }

    /**
     * Reached through the ViewBinder's click binding; REQUEST_SEARCH makes an OK result reload the
     * upload status.
     */
    @OnClick(R.id.et_square_search)
    void goSearch() {
        Intent intent = new Intent(getActivity(), SquareSearchMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", "1");
        intent.putExtras(bundle);
        startActivityForResult(intent, FragmentNewSquare.REQUEST_SEARCH);
    }

    /**
     * Opens the template list with type 1 and expects no result.
     */
    @OnClick(R.id.iv_square_editor)
    void goEditor() {
        Intent intent = new Intent(getActivity(), TemplateListActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    public void loadUploadStatus() {
        // A new NewestCountTask is created on every call.
        new NewestCountTask(this).execute();
    }

    public void setDataCallback() {
        if (dataLoader == null) {
            dataLoader = new AdvertiseLoader(getContext());
        }
        // AdvertiseLoadListener receives the freshly loaded banner data.
        dataLoader.loadAdvertise(new AdvertiseLoadListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View createContentView() {
        return null;
    }

    /*********************************************
     * api
     ************************************************/
    private void loadHotInfos() {
        // Requests the home hot themes (home=1, start=0) as a SquareTheme; the user id is read
        // from the activity's application context, the same object held in appContext.
        int userId = ((AppContext) getActivity().getApplicationContext()).getUserId();
        ApiRequest request = new ApiRequest(appContext, SquareTheme.class, new ThemeLoadCallback(this));
        request.setUrl(UrlConfig.plazaThemeAltUrl);
        request.addParam("userid", userId);
        request.addParam("home", 1);
        request.addParam("start", 0);
        request.setCacheSeconds(20);
        request.execute();
    }

    private void loadThemes() {
        int user = AppUtils.getAppContext(getActivity()).getUserId();
        // Parsed as a list of ThemeData through the type token and delivered to
        // SquareListCallback.
        ApiRequest request = new ApiRequest(appContext, new ThemeDataListTypeToken(this).getType(), new SquareListCallback(this));
        request.setUrl(UrlConfig.plazaUserRecommendUrl);
        request.addParam("userid", user);
        request.addParam("home", 1);
        request.setCacheSeconds(21);
        request.execute();
    }


    public void loadHotList(boolean newNotets) {
        AppContext app = AppUtils.getAppContext(getActivity());
        // Does nothing when no AppContext can be obtained from the activity.
        if (app != null) {
            int userId = app.getUserId();
            // True starts again from the first page; the same flag is handed to
            // SquareLoadCallback.
            if (newNotets)
                pageOffset = 0;
            SquareHotTask hotTask = new SquareHotTask(app, userId, pageOffset);
            hotTask.setUiName("FragmentSquareHot");
            hotTask.setCallback(new SquareLoadCallback(this, newNotets));
            hotTask.start2();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings made for this fragment's views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Handles the two "more" links in the header, opening the report list or the full god
        // list.
        switch (view.getId()) {
            case R.id.tv_square_hot_more:
                openReportPage();
                break;
            case R.id.tv_square_god_more:
                openAllGodPage();
                break;
            default:
                break;
        }
    }

    private void openReportPage() {
        Intent intent = new Intent(getActivity(), ZpToReportActivity.class);
        startActivity(intent);
    }

    private void openAllGodPage() {
        Intent intent = new Intent(getActivity(), SquareAllGodActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAdvertiseClick(SquareAdvertise advertise, int position) {
        // The branch is chosen by the banner's position, not by a field of the advertisement;
        // positions 0 to 2 parse man_id as an int, so a non-numeric value throws
        // NumberFormatException, and positions above 3 are ignored.
        switch (position) {
            case 0:
                openThemeDetail(Integer.parseInt(advertise.getMan_id()), advertise.getTitle(), advertise.getThumb());
                break;
            case 1:
                openGodWork(Integer.parseInt(advertise.getMan_id()), advertise.getTitle());
                break;
            case 2:
                onCounterChanged(Integer.parseInt(advertise.getMan_id()), 0);

                break;
            case 3:
                // At position 3, man_id is sent as the url extra of the web page.
                Intent intent = new Intent(getActivity(), AdvertiseWebActivity.class);
                intent.putExtra("url", advertise.getMan_id());
                AppUtils.startActivity(getActivity(), AdvertiseWebActivity.class, intent);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations from onCreate and initComponents.
        getActivity().unregisterReceiver(receiver);
        NetBroadcastReceiver.getConnectivityListeners().remove(this);
    }

    /**
     * Delegates every broadcast to BroadCast.onReceive.
     */
    private class SquareBroadcastReceiver extends BroadCast {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private int columns = 2;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Adapter positions 0 and 1 get negative left and right offsets of space_5, stretching
            // them that far past their normal bounds; getChildAdapterPosition returns NO_POSITION
            // (-1) for unbound views, which also meets this test.
            int space2 = (int) appContext.getResources().getDimension(R.dimen.space_5);
            if (parent.getChildAdapterPosition(view) <= 1) {
                outRect.set(-space2, 0, -space2, 0);
            }
        }
    }
}
