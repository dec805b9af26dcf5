/*
 * Builds a scrolling home page of book sections, a banner and seven topic images, fills it first
 * from cached JSON and then from network requests, and counts ad exposures and clicks. The Android
 * lifecycle sets the order: onCreate registers for connectivity changes, onCreateView captures the
 * outer layouts, and onActivityCreated runs initViews, then refreshState, then requestData.
 * initViews creates the adapters over the fragment's item lists. loadAllSections and the request
 * listeners update those lists in place and notify the adapters. Splash images are fetched through
 * DownloadManager, with one completion receiver registered at a time and released in
 * onDestroyView.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookDetailAdapter;
import cn.qualelor.cartoon.adapter.GridAuthorBookAdapter;
import cn.qualelor.cartoon.adapter.GridBookAdapter;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.api.NetBroadcastReceiver;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.SplashImgInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.BannerHolder;
import cn.qualelor.cartoon.home.TopicListLoader;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.model.EditorBookDetailInfo;
import cn.qualelor.cartoon.model.ErrorInfo;
import cn.qualelor.cartoon.request.BookListByTypeRequest;
import cn.qualelor.cartoon.request.CartoonBookFeedRequest;
import cn.qualelor.cartoon.request.RecommendFragmentRequest;
import cn.qualelor.cartoon.request.RecommendListRequest;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.widget.GridImageTxtView;
import cn.qualelor.cartoon.widget.MyRecyclerView;
import cn.qualelor.cartoon.widget.VerticalSwipeRefreshLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑推荐
 *
 */
public class RecommendFragment extends BaseFragment implements NetBroadcastReceiver.ConnectivityListener {

    public static ArrayList<ErrorInfo> sharedItems = new ArrayList();
    private FrameLayout bannerLayout;
    BannerHolder bannerPager;
    AppContext appContext;
    TextView edTitleView;
    TextView newBookTitleView;
    TextView ltTitleView;
    TextView section01TitleView;
    TextView section05TitleView;
    TextView section02TitleView;
    TextView section03TitleView;
    TextView section04TitleView;
    private TextView hotTopicTitleView;
    private TextView hotTopicTitleExView;
    private TextView topicTitleView;
    private TextView topicTitleExView;
    VerticalSwipeRefreshLayout refreshLayout;
    ViewGroup section01Parent;
    private ViewGroup section02Parent;
    ViewGroup section03Parent;
    ViewGroup section04Parent;
    ViewGroup section05Parent;
    /**
     * Banner items whose exposure reportCurrentItem counts. When this list is non-null,
     * currentIndex must be a valid index into it, because reportCurrentItem calls
     * get(currentIndex) without a bounds check.
     */
    List<AdItem> popupItems;
    int currentIndex;

    /**
     * Created lazily with (context, 0) by whichever of loadAllSections or requestData runs first.
     * The same loader then serves both the cache read and the network fetch.
     */
    private TopicListLoader dataLoader;
    Handler handler = new RefreshHandler(this);
    /**
     * Mirrors the last setUserVisibleHint value. onVisibilityChanged reports exposures only while
     * it is true.
     */
    boolean visibleToUser;
    /**
     * True while downloadReceiver is registered. downloadSplash checks it, so a download queued
     * while the flag is set gets no receiver of its own. onDestroyView clears it.
     */
    boolean downloading;
    BroadcastReceiver downloadReceiver;
    private DisplayMetrics displayMetrics;
    private Activity activity;
    private SharedPreferences prefs;
    /**
     * Read in onCreate from the "ad_id" preference. It stays 0 when the key is absent or the
     * preferences object is null.
     */
    private int adId;
    /**
     * Obtained in onCreate. downloadSplash enqueues every splash download through it.
     */
    private DownloadManager downloadManager;



    /**
     * Runs when the connectivity state changes. It acts only when the network is connected: it
     * shows the content layout and, if initViews has already built scrollView, refetches every
     * section.
     */
    @Override
    public void onConnectivityChanged() {
        AppContext ctx = AppUtils.getAppContext(getActivity());
        if (ctx.isNetworkConnected()) {
            setLayoutState(false);
            if (scrollView != null)
                requestData(true);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Updates visibleToUser on every hint change, then calls onVisibilityChanged. Each time the
     * page becomes visible, every eligible banner and topic item's exposure counter is incremented
     * once more.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
        } else {
            visibleToUser = false;
        }
        onVisibilityChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener list is static and shared. onDestroy removes this fragment again, so the
        // list does not keep notifying a destroyed fragment.
        NetBroadcastReceiver.getConnectivityListeners().add(this);
        setPageName("FragmentRecommend");
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        appContext = AppUtils.getAppContext(getActivity());
        prefs = AppSettings.getPreferences(getActivity());
        // When there are no preferences, the preference read is skipped and adId keeps its default
        // of 0.
        if (prefs != null) {
            adId = prefs.getInt("ad_id", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetBroadcastReceiver.getConnectivityListeners().remove(this);
    }

    /**
     * Order matters here. initViews creates the views and adapters that refreshState (through
     * loadAllSections) writes into, so it must run first. Filling from cache before requestData
     * lets stored content show while the network replies are pending.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        refreshState(true);
        requestData(true);
        onAppContextReady((AppContext) getActivity().getApplicationContext());
    }

    private SimpleDraweeView hotTopicImg = null;
    private SimpleDraweeView topic3Img = null;
    private SimpleDraweeView topic4Img = null;
    private SimpleDraweeView topic5Img = null;
    private SimpleDraweeView topic6Img = null;
    private SimpleDraweeView topic7Img = null;
    private SimpleDraweeView topic8Img = null;

    /**
     * Keeps references to the two top-level layouts that setLayoutState switches between.
     * initViews later casts recommendLayout to LinearLayout and adds the refresh layout to it, so
     * the layout file must declare it as a LinearLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentrecommend, container,
                false);
        recommendLayout = view.findViewById(R.id.recommend_layout_id);
        noNetLayout = view.findViewById(R.id.no_net_layout);
        return view;
    }

    /**
     * Opens the "more" list screen, passing the section type as more_type and the heading as
     * titleName.
     */
    protected void openRecommendMore(int type, String title) {
        Intent intent = new Intent(getActivity(), RecommendMoreActivity.class);
        intent.putExtra("more_type", type);
        intent.putExtra("titleName", title);
        AppUtils.startActivity(getActivity(), RecommendMoreActivity.class, intent);
    }

    /**
     * Same as openRecommendMore, but opens the weekly-popular screen with the same two extras.
     */
    protected void openWeekPopularMore(int type, String title) {
        Intent intent = new Intent(getActivity(), MoreWeekPopualarActivity.class);
        intent.putExtra("more_type", type);
        intent.putExtra("titleName", title);
        AppUtils.startActivity(getActivity(), MoreWeekPopualarActivity.class, intent);
    }

    /**
     * Resolves a tapped topic by its advertise type and does nothing if no topic matches. A click
     * is counted only when both merchant and product ids are non-zero. The destination is chosen
     * in order: a default-type item opens TopicInfoActivity with the type and title. Otherwise
     * type 3 opens CardDetailActivity, and type 1 opens a web page whose URL is the item's manId.
     * Any other type does nothing.
     */
    protected void onTopicClicked(int type) {
        AdItem item = findTopicItem(type);
        if (item != null) {
            if (item.getMerchantId() != 0 && item.getProductId() != 0) {
                incrementClickCount(item.getMerchantId(), item.getProductId(), item.getPositionId());
            }
            if (item.isDefaultType()) {
                Intent intent = new Intent(getActivity(), TopicInfoActivity.class);
                intent.putExtra("topic_title", type);
                intent.putExtra("topic_title_name", item.getTitle());
                AppUtils.startActivity(getActivity(), TopicInfoActivity.class, intent);
            } else if (item.getType() == 3) {
                Intent intent = new Intent(getActivity(), CardDetailActivity.class);
                // manId must hold a decimal integer here; Integer.valueOf throws
                // NumberFormatException for any other text.
                intent.putExtra("work_id", Integer.valueOf(item.getManId()));
                intent.putExtra("show_circle", true);
                AppUtils.startActivity(getActivity(), CardDetailActivity.class, intent);
            } else if (item.getType() == 1) {
                Intent intent = new Intent(getActivity(), AdvertiseWebActivity.class);
                String link = item.getManId();
                intent.putExtra("url", link);
                AppUtils.startActivity(getActivity(), AdvertiseWebActivity.class, intent);
            }
        }
    }

    /**
     * Scans the whole list and keeps the last match rather than the first. If two items both have
     * advertise type 5, the second one is returned. An empty list or no match returns null.
     */
    protected AdItem findTopicItem(int type) {
        AdItem out = null;
        for (int i = 0; i < topicList.size(); i++) {
            out = type == topicList.get(i).getAdvertiseType() ? topicList.get(i) : out;
        }
        return out;
    }

    /**
     * Reads, increments and stores a counter of kind 2; the exposure reports use kind 1. Callers
     * pass the merchant id first, so the api calls receive the item's product id first and
     * merchant id second. That is the same argument order reportCurrentItem and reportTopics use.
     */
    private void incrementClickCount(int productId, int merchantId, int ad_id) {
        int counter = appContext.getApiClient().getAdExposureCount(merchantId, productId, ad_id, 2);
        counter++;
        appContext.getApiClient().saveAdExposure(merchantId, productId, ad_id, counter, 2);
    }

    /**
     * Builds the view tree in code: a swipe-refresh layout wrapping a ScrollView is appended to
     * recommendLayout, and the section layout is inflated into that ScrollView. It then looks up
     * every section's views, wires their click listeners and attaches the adapters.
     */
    public void initViews() {
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        refreshLayout = new VerticalSwipeRefreshLayout(getActivity());
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ks_yellow);
        // The spinner starts at -100 px and stops at 80 dp converted to pixels. For example, at a
        // display density of 2.0 the end offset is 160 px.
        refreshLayout.setProgressViewOffset(false, -100, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));

        scrollView = new ScrollView(getActivity());

        refreshLayout.addView(scrollView);

        ((LinearLayout) recommendLayout).addView(refreshLayout);

        // A ScrollView may hold only one direct child, so it must be empty before the content
        // layout is inflated into it.
        scrollView.removeAllViews();

        View contentView = AppUtils.getLayoutInflater(getActivity()).inflate(R.layout.recommendchild_new, scrollView);

        bannerLayout = (FrameLayout) contentView.findViewById(R.id.fl_banner);

        bannerPager = new BannerHolder(getContext(), bannerLayout);
        // Page changes in the banner are routed back to this fragment through the listener.
        bannerPager.getBanner().setPageSelectListener(new BannerPageSelectListener(this));

        bindTitleViews(contentView);

        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));

        edMoreView = (View) contentView.findViewById(R.id.edMore);
        edMoreView.setOnClickListener(new SubmitFieldClickListener(this));
        edGridView = (GridImageTxtView) contentView.findViewById(R.id.edGridView);

        weekPopularMoreView = (View) contentView.findViewById(R.id.weekPopularMore);
        weekPopularMoreView.setOnClickListener(new WeeklyPopularityClickListener(this));
        weekPopularRecycler = (MyRecyclerView) contentView.findViewById(R.id.weekPopularlistview);
        // Weekly-popular books scroll sideways, so this list uses a horizontal linear layout
        // manager instead of a grid.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        weekPopularRecycler.setLayoutManager(layoutManager);

        newBookGrid = (GridImageTxtView) contentView.findViewById(R.id.newbookGridView);
        newBookMoreView = (View) contentView.findViewById(R.id.newMore);
        newBookMoreView.setOnClickListener(new SubmitTextClickListener(this));
        ltMoreView = (View) contentView.findViewById(R.id.ltMore);
        ltMoreView.setOnClickListener(new TextActionClickListener(this));
        ltGrid = (GridImageTxtView) contentView.findViewById(R.id.ltGridView);

        section01Parent = (ViewGroup) contentView.findViewById(R.id.section_01_Parent);
        section01MoreView = (View) contentView.findViewById(R.id.section01More);
        section01MoreView.setOnClickListener(new ActionFieldClickListener(this));
        section01Grid = (GridImageTxtView) contentView.findViewById(R.id.section01GridView);

        section02Parent = (ViewGroup) contentView.findViewById(R.id.section_02_Parent);
        section02MoreView = (View) contentView.findViewById(R.id.section02More);
        section02MoreView.setOnClickListener(new SearchFieldClickListener(this));
        section02Grid = (GridImageTxtView) contentView.findViewById(R.id.section02GridView);

        section03Parent = (ViewGroup) contentView.findViewById(R.id.section_03_Parent);
        section03MoreView = (View) contentView.findViewById(R.id.section03More);
        section03MoreView.setOnClickListener(new CommentInputClickListener(this));
        section03Grid = (GridImageTxtView) contentView.findViewById(R.id.section03GridView);

        section04Parent = (ViewGroup) contentView.findViewById(R.id.section_04_Parent);
        section04MoreView = (View) contentView.findViewById(R.id.section04More);
        section04MoreView.setOnClickListener(new CommentInputClickListener2(this));
        section04Grid = (GridImageTxtView) contentView.findViewById(R.id.section04GridView);

        section05Parent = (ViewGroup) contentView.findViewById(R.id.section_05_Parent);
        section05MoreView = (View) contentView.findViewById(R.id.section05More);
        section05MoreView.setOnClickListener(new CommentInputClickListener3(this));
        section05Grid = (GridImageTxtView) contentView.findViewById(R.id.section05GridView);

        recommItemView = (View) contentView.findViewById(R.id.edRecommItem);
        recommItemView.setOnClickListener(new OpenDetailClickListener(this));

        recommContentView = (TextView) contentView.findViewById(R.id.edRecommContent);
        recommContentView.setVisibility(View.GONE);

        // The seven topic images get identical styling: the same placeholder and failure drawable,
        // 5 dp rounded corners and a 1 px border. Each image has its own click listener.
        // applyTopicImages later sets their image URIs by advertise type.
        hotTopicImg = (SimpleDraweeView) contentView.findViewById(R.id.hotTopicImg);
        GenericDraweeHierarchy hotImgHierarchy = hotTopicImg.getHierarchy();
        hotImgHierarchy.setPlaceholderImage(getActivity().getResources().getDrawable(R.drawable.icon_cover_home01));
        hotImgHierarchy.setFailureImage(getActivity().getResources().getDrawable(R.drawable.icon_cover_home01));
        RoundingParams hotImgRound = RoundingParams.fromCornersRadius(AppUtils.dpToPx(getActivity(), 5));
        hotImgRound.setBorder(getActivity().getResources().getColor(R.color.new_homepage_frame_color), 1.0f);
        hotImgHierarchy.setRoundingParams(hotImgRound);
        hotTopicImg.setOnClickListener(new LoginRequiredClickListener(this));
        topic3Img = (SimpleDraweeView) contentView.findViewById(R.id.topic3Img);
        GenericDraweeHierarchy item3ImgHierarchy = topic3Img.getHierarchy();
        item3ImgHierarchy.setPlaceholderImage(getActivity().getResources().getDrawable(R.drawable.icon_cover_home01));
        item3ImgHierarchy.setFailureImage(getActivity().getResources().getDrawable(R.drawable.icon_cover_home01));
        RoundingParams item3ImgRound = RoundingParams.fromCornersRadius(AppUtils.dpToPx(getActivity(), 5));
        item3ImgRound.setBorder(getActivity().getResources().getColor(R.color.new_homepage_frame_color), 1.0f);
        item3ImgHierarchy.setRoundingParams(item3ImgRound);
        topic3Img.setOnClickListener(new SectionClickListener(this));
        topic4Img = (SimpleDraweeView) contentView.findViewById(R.id.topic4Img);
        GenericDraweeHierarchy item4ImgHierarchy = topic4Img.getHierarchy();
        item4ImgHierarchy.setPlaceholderImage(getActivity().getResources().getDrawable(R.drawable.icon_cover_home01));
        item4ImgHierarchy.setFailureImage(getActivity().getResources().getDrawable(R.drawable.icon_cover_home01));
        RoundingParams item4ImgRound = RoundingParams.fromCornersRadius(AppUtils.dpToPx(getActivity(), 5));
        item4ImgRound.setBorder(getActivity().getResources().getColor(R.color.new_homepage_frame_color), 1.0f);
        item4ImgHierarchy.setRoundingParams(item4ImgRound);
        topic4Img.setOnClickListener(new SectionClickListener2(this));
        topic5Img = (SimpleDraweeView) contentView.findViewById(R.id.topic5Img);
        GenericDraweeHierarchy item5ImgHierarchy = topic5Img.getHierarchy();
        item5ImgHierarchy.setPlaceholderImage(getActivity().getResources().getDrawable(R.drawable.icon_cover_home01));
        item5ImgHierarchy.setFailureImage(getActivity().getResources().getDrawable(R.drawable.icon_cover_home01));
        RoundingParams item5ImgRound = RoundingParams.fromCornersRadius(AppUtils.dpToPx(getActivity(), 5));
        item5ImgRound.setBorder(getActivity().getResources().getColor(R.color.new_homepage_frame_color), 1.0f);
        item5ImgHierarchy.setRoundingParams(item5ImgRound);
        topic5Img.setOnClickListener(new LoginRequiredClickListener2(this));
        topic6Img = (SimpleDraweeView) contentView.findViewById(R.id.topic6Img);
        GenericDraweeHierarchy item6ImgHierarchy = topic6Img.getHierarchy();
        item6ImgHierarchy.setPlaceholderImage(getActivity().getResources().getDrawable(R.drawable.icon_cover_home01));
        item6ImgHierarchy.setFailureImage(getActivity().getResources().getDrawable(R.drawable.icon_cover_home01));
        RoundingParams item6ImgRound = RoundingParams.fromCornersRadius(AppUtils.dpToPx(getActivity(), 5));
        item6ImgRound.setBorder(getActivity().getResources().getColor(R.color.new_homepage_frame_color), 1.0f);
        item6ImgHierarchy.setRoundingParams(item6ImgRound);
        topic6Img.setOnClickListener(new SectionClickListener3(this));
        topic7Img = (SimpleDraweeView) contentView.findViewById(R.id.topic7Img);
        GenericDraweeHierarchy item7ImgHierarchy = topic7Img.getHierarchy();
        item7ImgHierarchy.setPlaceholderImage(getActivity().getResources().getDrawable(R.drawable.icon_cover_home01));
        item7ImgHierarchy.setFailureImage(getActivity().getResources().getDrawable(R.drawable.icon_cover_home01));
        RoundingParams item7ImgRound = RoundingParams.fromCornersRadius(AppUtils.dpToPx(getActivity(), 5));
        item7ImgRound.setBorder(getActivity().getResources().getColor(R.color.new_homepage_frame_color), 1.0f);
        item7ImgHierarchy.setRoundingParams(item7ImgRound);
        topic7Img.setOnClickListener(new SectionClickListener4(this));
        topic8Img = (SimpleDraweeView) contentView.findViewById(R.id.topic8Img);
        GenericDraweeHierarchy item8ImgHierarchy = topic8Img.getHierarchy();
        item8ImgHierarchy.setPlaceholderImage(getActivity().getResources().getDrawable(R.drawable.icon_cover_home01));
        item8ImgHierarchy.setFailureImage(getActivity().getResources().getDrawable(R.drawable.icon_cover_home01));
        RoundingParams item8ImgRound = RoundingParams.fromCornersRadius(AppUtils.dpToPx(getActivity(), 5));
        item8ImgRound.setBorder(getActivity().getResources().getColor(R.color.new_homepage_frame_color), 1.0f);
        item8ImgHierarchy.setRoundingParams(item8ImgRound);
        topic8Img.setOnClickListener(new SectionClickListener5(this));

        // Adapters are created only while null. If the view is rebuilt, the existing adapter and
        // its item list are rebound to the new grid instead of being recreated.
        if (edAdapter == null) {
            edAdapter = new GridAuthorBookAdapter(edItems, getActivity(), R.layout.cartoonedgridviewitem);
        }
        edGridView.setAdapter(edAdapter);
        edGridView.setOnItemClickListener(new OperateBannerItemClickListener(this));

        if (weekPopularAdapter == null) {
            weekPopularAdapter = new BookDetailAdapter(weekPopularItems, getActivity(), R.layout.weekpopulargridviewitem);
            // The item click listener is attached only when the adapter is first created. A
            // rebound adapter keeps the listener it already has.
            weekPopularAdapter.setOnItemClickListener(new PopularItemClickListener(this));
        }
        weekPopularRecycler.setAdapter(weekPopularAdapter);

        if (newBookAdapter == null) {
            newBookAdapter = new GridBookAdapter(newBookItems, getActivity(), R.layout.ltgridviewitem);
        }
        newBookGrid.setAdapter(newBookAdapter);
        newBookGrid.setOnItemClickListener(new OperateBannerItemClickListener2(this));

        if (ltAdapter == null) {
            ltAdapter = new GridBookAdapter(ltItems, getActivity(), R.layout.ltgridviewitem);
        }
        ltGrid.setAdapter(ltAdapter);
        ltGrid.setOnItemClickListener(new OperateBannerItemClickListener3(this));

        if (section01Adapter == null) {
            section01Adapter = new GridBookAdapter(section01Items, getActivity(), R.layout.ltgridviewitem);
        }
        section01Grid.setAdapter(section01Adapter);
        section01Grid.setOnItemClickListener(new OperateBannerItemClickListener4(this));

        if (section02Adapter == null) {
            section02Adapter = new GridBookAdapter(section02Items, getActivity(), R.layout.ltgridviewitem);
        }
        section02Grid.setAdapter(section02Adapter);
        section02Grid.setOnItemClickListener(new BookItemClickListener(this));

        if (section03Adapter == null) {
            section03Adapter = new GridBookAdapter(section03Items, getActivity(), R.layout.ltgridviewitem);
        }
        section03Grid.setAdapter(section03Adapter);
        section03Grid.setOnItemClickListener(new OperateBannerItemClickListener6(this));

        if (section04Adapter == null) {
            section04Adapter = new GridBookAdapter(section04Items, getActivity(), R.layout.ltgridviewitem);
        }
        section04Grid.setAdapter(section04Adapter);
        section04Grid.setOnItemClickListener(new OperateBannerItemClickListener7(this));

        if (section05Adapter == null) {
            section05Adapter = new GridBookAdapter(section05Items, getActivity(), R.layout.ltgridviewitem);
        }
        section05Grid.setAdapter(section05Adapter);
        section05Grid.setOnItemClickListener(new OperateBannerItemClickListener5(this));

        // Tapping the no-network layout is handled by its own listener.
        noNetLayout.setOnClickListener(new ExpandClickListener(this));

    }

    /**
     * Clears the shared statsParams map and fills it with one label built from the slot. For pos 3
     * the value is "漫画首页_运营位3_更多". The map is reused by the next report, so its content is valid
     * only for this call.
     */
    void reportOperateMore(int page, int pos) {
        statsParams.clear();
        String mIndex = "漫画首页_运营位" + pos + "_更多";
        statsParams.put("漫画首页_运营位_更多", mIndex);
        EventSender.trackEventWithSlot(getActivity(), statsParams, "event_homepage_cartoon_operate_moer_pv", "event_homepage_cartoon_operate_moer_uv", page, pos);
    }

    /**
     * Sends a pre-built parameter map under caller-chosen pv/uv event names. This method does not
     * touch statsParams.
     */
    final void reportEvent(String pvEvent, String uvEvent, int page, int pos, HashMap<String, String> params) {
        EventSender.trackEventWithSlot(getActivity(), params, pvEvent, uvEvent, page, pos);
    }

    /**
     * Always reports with page 115. For posNum 2 and book name "A", the stored value is
     * "漫画首页_运营位2_A". Like reportOperateMore, it overwrites the shared statsParams.
     */
    final void reportOperateTotal(int posNum, String bookName) {
        statsParams.clear();
        String mIndex = "漫画首页_运营位" + posNum + "_" + bookName;
        statsParams.put("漫画首页_运营位_总计", mIndex);
        EventSender.trackEventWithSlot(getActivity(), statsParams, "event_homepage_cartoon_operate_total_pv", "event_homepage_cartoon_operate_total_uv", 115, posNum);
    }

    final boolean shouldReport(int page, Long report_time_on, int pos, String errorMsg) {
        Long reported = appContext.getApiClient().getEffectiveTime(page, pos, errorMsg);
        // A report is due when nothing has been recorded yet for this page, slot and message, or
        // when the last recorded time and report_time_on fall on different days (StringUtils.isSameDay).
        return reported == 0 || !StringUtils.isSameDay(reported, report_time_on);
    }

    /**
     * Must run on the inflated content view. The hot-topic and topic title views found here are
     * written later by applyTopicImages for advertise types 2 and 5.
     */
    private void bindTitleViews(View rootView) {
        edTitleView = (TextView) rootView.findViewById(R.id.edTitleName);
        newBookTitleView = (TextView) rootView.findViewById(R.id.newbookTitleName);
        ltTitleView = (TextView) rootView.findViewById(R.id.ltTitleName);
        section01TitleView = (TextView) rootView.findViewById(R.id.section01TitleName);
        section05TitleView = (TextView) rootView.findViewById(R.id.section05TitleName);
        section02TitleView = (TextView) rootView.findViewById(R.id.section02TitleName);
        section03TitleView = (TextView) rootView.findViewById(R.id.section03TitleName);
        section04TitleView = (TextView) rootView.findViewById(R.id.section04TitleName);
        hotTopicTitleView = (TextView) rootView.findViewById(R.id.tv_hotTop_title);
        hotTopicTitleExView = (TextView) rootView.findViewById(R.id.tv_hotTop_title_ex);
        topicTitleView = (TextView) rootView.findViewById(R.id.tv_Topic_title);
        topicTitleExView = (TextView) rootView.findViewById(R.id.tv_Topic_title_ex);
    }

    /**
     * Loads every section from cache. loadAllSections returns true on every normal return, so the
     * first call always hides the error layout. The final choice then depends only on scrollView:
     * the content is shown once initViews has run, and the no-network layout otherwise.
     */
    final void refreshState(boolean loaded) {
        boolean completed = loadAllSections();
        if (completed) {
            setLayoutState(false);
        }
        if (scrollView != null) {
            setLayoutState(false);
        } else {
            setLayoutState(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HomePageFragment page = (HomePageFragment) getParentFragment();
        if (page != null)
            System.out.println("--1-" + page.isVisible());
        System.out.println("--2-" + visibleToUser);
    }

    /**
     * Fills each section synchronously from stored JSON and asks the topic loader for its cached
     * data through a callback. Each section is parsed in its own try block. A malformed entry only
     * skips that section, and the lists are replaced only after a whole array parses, so a failure
     * partway through leaves the old items in place. getCache must return non-null, because the
     * result is used with isEmpty.
     */
    public boolean loadAllSections() {
        AppContext ctx = AppUtils.getAppContext(getActivity());
        if (dataLoader == null) {
            dataLoader = new TopicListLoader(getContext(), 0);
        }
        // This callback delivers data separately from the JSON parsing below, so it may update the
        // page after this method has returned.
        dataLoader.loadFromCache(new SectionDataCallback(this));

        String json = DataCache.getCache(ctx.getApiClient(), 2);

        // The nested shape {"data":{"data":[...]}} is expected here. A missing outer "data" object
        // throws a JSONException and the section is skipped, while a missing inner array leaves
        // the section unchanged.
        if (!json.isEmpty()) {
            try {
                JSONObject root = new JSONObject(json);
                JSONObject object = root.getJSONObject("data");
                if (object.has("data")) {
                    JSONArray result = object.getJSONArray("data");
                    List<CartoonBookDetailInfo> items = new ArrayList();

                    int len = result.length();
                    // Caps this section at four books. An array of 9 yields entries 0 to 3, and an
                    // array of 2 yields both.
                    len = len < 4 ? len : 4;
                    for (int i = 0; i < len; i++) {
                        JSONObject item = result.getJSONObject(i);
                        CartoonBookDetailInfo info = new CartoonBookDetailInfo();
                        CartoonBookDetailInfo.parseJson(info, item);
                        items.add(info);
                    }
                    edItems.clear();
                    edItems.addAll(items);
                    edAdapter.notifyDataSetChanged();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This entry is read as a flat {"data":[...]} object, and every element is kept with no
        // cap.
        json = DataCache.getCache(ctx.getApiClient(), 14);

        if (!json.isEmpty()) {
            try {
                JSONObject root = new JSONObject(json);
                if (root.has("data")) {
                    JSONArray result = root.getJSONArray("data");
                    List<CartoonBookDetailInfo> items = new ArrayList();

                    int len = result.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject item = result.getJSONObject(i);
                        CartoonBookDetailInfo info = new CartoonBookDetailInfo();
                        CartoonBookDetailInfo.parseJson(info, item);
                        items.add(info);
                    }
                    weekPopularItems.clear();
                    weekPopularItems.addAll(items);
                    weekPopularAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        json = DataCache.getCache(ctx.getApiClient(), 3);

        if (!json.isEmpty()) {
            try {
                JSONObject root = new JSONObject(json);
                JSONObject object = root.getJSONObject("data");
                if (object.has("data")) {
                    JSONArray result = object.getJSONArray("data");
                    List<CartoonBookDetailInfo> items = new ArrayList();

                    int len = result.length();
                    // Caps the section at six books. For example, 9 cached entries become indices
                    // 0 to 5.
                    len = len < 6 ? len : 6;
                    for (int i = 0; i < len; i++) {
                        JSONObject item = result.getJSONObject(i);
                        CartoonBookDetailInfo info = new CartoonBookDetailInfo();
                        CartoonBookDetailInfo.parseJson(info, item);
                        items.add(info);
                    }
                    newBookItems.clear();
                    newBookItems.addAll(items);
                    newBookAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The same cache key 3 is read again, so ltItems receives the same first six entries as
        // newBookItems.
        json = DataCache.getCache(ctx.getApiClient(), 3);

        if (!json.isEmpty()) {
            try {
                JSONObject root = new JSONObject(json);
                JSONObject object = root.getJSONObject("data");
                if (object.has("data")) {
                    JSONArray result = object.getJSONArray("data");
                    List<CartoonBookDetailInfo> items = new ArrayList();

                    int len = result.length();
                    len = len < 6 ? len : 6;
                    for (int i = 0; i < len; i++) {
                        JSONObject item = result.getJSONObject(i);
                        CartoonBookDetailInfo info = new CartoonBookDetailInfo();
                        CartoonBookDetailInfo.parseJson(info, item);
                        items.add(info);
                    }
                    ltItems.clear();
                    ltItems.addAll(items);
                    ltAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        json = DataCache.getCache(ctx.getApiClient(), 9);

        if (!json.isEmpty()) {
            try {
                JSONObject root = new JSONObject(json);
                JSONObject object = root.getJSONObject("data");
                if (object.has("data")) {
                    JSONArray result = object.getJSONArray("data");
                    List<CartoonBookDetailInfo> items = new ArrayList();

                    int len = result.length();
                    len = len < 6 ? len : 6;
                    for (int i = 0; i < len; i++) {
                        JSONObject item = result.getJSONObject(i);
                        CartoonBookDetailInfo info = new CartoonBookDetailInfo();
                        CartoonBookDetailInfo.parseJson(info, item);
                        items.add(info);
                    }
                    // An empty parsed array hides the whole section. The previous items stay in
                    // the list but are not shown; a non-empty array makes the section visible
                    // again.
                    if (items == null || items.size() == 0) {
                        section01Parent.setVisibility(View.GONE);
                    } else {
                        section01Parent.setVisibility(View.VISIBLE);
                        section01Items.clear();
                        section01Items.addAll(items);
                        section01Adapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        json = DataCache.getCache(ctx.getApiClient(), 11);

        if (!json.isEmpty()) {
            try {
                JSONObject root = new JSONObject(json);
                JSONObject object = root.getJSONObject("data");
                if (object.has("data")) {
                    JSONArray result = object.getJSONArray("data");
                    List<CartoonBookDetailInfo> items = new ArrayList();

                    int len = result.length();
                    len = len < 6 ? len : 6;
                    for (int i = 0; i < len; i++) {
                        JSONObject item = result.getJSONObject(i);
                        CartoonBookDetailInfo info = new CartoonBookDetailInfo();
                        CartoonBookDetailInfo.parseJson(info, item);
                        items.add(info);
                    }
                    if (items == null || items.size() == 0) {
                        section03Parent.setVisibility(View.GONE);
                    } else {
                        section03Parent.setVisibility(View.VISIBLE);
                        section03Items.clear();
                        section03Items.addAll(items);
                        section03Adapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        json = DataCache.getCache(ctx.getApiClient(), 15);

        if (!json.isEmpty()) {
            try {
                JSONObject root = new JSONObject(json);
                JSONObject object = root.getJSONObject("data");
                if (object.has("data")) {
                    JSONArray result = object.getJSONArray("data");
                    List<CartoonBookDetailInfo> items = new ArrayList();

                    int len = result.length();
                    len = len < 6 ? len : 6;
                    for (int i = 0; i < len; i++) {
                        JSONObject item = result.getJSONObject(i);
                        CartoonBookDetailInfo info = new CartoonBookDetailInfo();
                        CartoonBookDetailInfo.parseJson(info, item);
                        items.add(info);
                    }
                    if (items == null || items.size() == 0) {
                        section04Parent.setVisibility(View.GONE);
                    } else {
                        section04Parent.setVisibility(View.VISIBLE);
                        section04Items.clear();
                        section04Items.addAll(items);
                        section04Adapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        json = DataCache.getCache(ctx.getApiClient(), 16);

        if (!json.isEmpty()) {
            try {
                JSONObject root = new JSONObject(json);
                JSONObject object = root.getJSONObject("data");
                if (object.has("data")) {
                    JSONArray result = object.getJSONArray("data");
                    List<CartoonBookDetailInfo> items = new ArrayList();

                    int len = result.length();
                    len = len < 6 ? len : 6;
                    for (int i = 0; i < len; i++) {
                        JSONObject item = result.getJSONObject(i);
                        CartoonBookDetailInfo info = new CartoonBookDetailInfo();
                        CartoonBookDetailInfo.parseJson(info, item);
                        items.add(info);
                    }
                    if (items == null || items.size() == 0) {
                        section05Parent.setVisibility(View.GONE);
                    } else {
                        section05Parent.setVisibility(View.VISIBLE);
                        section05Items.clear();
                        section05Items.addAll(items);
                        section05Adapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Topic ads also use the flat {"data":[...]} shape. They replace topicList entirely and
        // are pushed straight to the images by applyTopicImages.
        json = DataCache.getCache(ctx.getApiClient(), 13);
        if (!json.isEmpty()) {
            try {
                JSONObject root = new JSONObject(json);
                if (root.has("data")) {
                    JSONArray result = root.getJSONArray("data");
                    List<AdItem> items = new ArrayList();

                    int len = result.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject item = result.getJSONObject(i);
                        AdItem info = new AdItem();
                        info.fromJson(item);
                        items.add(info);
                    }
                    topicList.clear();
                    topicList.addAll(items);
                    applyTopicImages();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Topic ads shared by findTopicItem, applyTopicImages and reportTopics. It is replaced in
     * place by loadAllSections.
     */
    List<AdItem> topicList = new ArrayList();

    /**
     * Starts every network request for the page, each with its own listener that receives this
     * fragment. Three guards return early and stop the refresh spinner: no app context, no
     * network, or a load already in progress. The first two also clear loading, but the third
     * leaves it set. After loading is set to true here, later calls return at the guard while it
     * stays true.
     */
    protected void requestData(boolean readCache) {
        AppContext ctx = AppUtils.getAppContext(getActivity());
        if (ctx == null) {
            loading = false;
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
            return;
        }
        if (!ctx.isNetworkConnected()) {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
            loading = false;
            return;
        }
        if (loading) {
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
            return;
        } else {
            loading = true;
        }
        if (dataLoader == null) {
            dataLoader = new TopicListLoader(getContext(), 0);
        }
        // The topic loader fetches network data through a callback that is separate from the
        // request objects started below.
        dataLoader.fetchFromNetwork(new SectionDataLoadCallback(this));

        RecommendFragmentRequest request = new RecommendFragmentRequest(ctx, ctx.getUserId());
        request.setCallback(new TabTitleCallback(this));
        request.start2();

        int userId = ctx.getUserId();
        RecommendListRequest listRequest = new RecommendListRequest(ctx, userId, 1, 6, new BookListLoadCallback(this));
        listRequest.start2();

        // The feed request takes the user id last, unlike the list requests, which take it second.
        CartoonBookFeedRequest nbr = new CartoonBookFeedRequest(ctx, 0, 0, 0, true, new BookListUpdateListener(this), true, userId);
        nbr.start2();

        listRequest = new RecommendListRequest(ctx, userId, 20, 9, new PagedListListener(this));
        listRequest.start2();

        listRequest = new RecommendListRequest(ctx, userId, 18, 9, new ListRefreshListener(this));
        listRequest.start2();

        listRequest = new RecommendListRequest(ctx, userId, 21, 9, new VisibleListListener(this));
        listRequest.start2();

        listRequest = new RecommendListRequest(ctx, userId, 23, 9, new SecondaryVisibleListListener(this));
        listRequest.start2();

        listRequest = new RecommendListRequest(ctx, userId, 27, 9, new TabVisibleListListener(this));
        // These two list requests are started with setShowLoading(false); the others keep the
        // request's default.
        listRequest.setShowLoading(false);
        listRequest.start2();

        listRequest = new RecommendListRequest(ctx, userId, 28, 9, new ThirdVisibleListListener(this));
        listRequest.setShowLoading(false);
        listRequest.start2();

        BookListByTypeRequest typeRequest = new BookListByTypeRequest(ctx, 0, BookListByTypeRequest.TYPE_COLLECT, new ReloadListListener(this));
        typeRequest.start2();


    }

    private void onAppContextReady(AppContext ctx) {

    }

    /**
     * Compares the incoming splash with the one stored for slot idx. A record that is missing, or
     * differs in id or op_time, is replaced and downloaded, but only when the incoming thumb is a
     * non-empty string. For example, stored id 7 with op_time 100 versus incoming id 7 with
     * op_time 120 deletes record 7, inserts the new one and downloads it. An unchanged record is
     * downloaded again, with checkOk true, only when its local file is gone.
     */
    protected void checkSplash(SplashImgInfo info, int idx) {
        AppContext appContext = (AppContext) getActivity().getApplicationContext();
        SplashImgInfo current = appContext.getApiClient().getSplashImgByType(idx);
        if (current == null || info.id != current.id || info.op_time != current.op_time) {
            if (info != null && info.thumb != null && !"".equals(info.thumb)) {
                if (current != null)
                    appContext.getApiClient().deleteSplashImg(current.id);
                appContext.getApiClient().insertSplashImg(info);
                downloadSplash(info, false);
            }
        } else {
            if (!FileUtils.isFileExists(current.local_url)) {
                downloadSplash(current, true);
            }

        }
    }

    /**
     * Queues a hidden DownloadManager download of the splash thumb to AD_CHART_DIR/<id>.jpg. For
     * example, id 42 is saved as .../42.jpg. local_url is set as soon as the download is queued,
     * before the file exists. Completion is handled by the receiver.
     */
    private void downloadSplash(SplashImgInfo info, boolean checkOk) {
        Uri uri = Uri.parse(info.thumb);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setAllowedOverRoaming(true);

        String path = getSplashDir() + "/" + info.id + ".jpg";

        File dstFile = new File(path);
        Uri dstUri = Uri.fromFile(dstFile);
        request.setDestinationUri(dstUri);

        long id = downloadManager.enqueue(request);
        // local_url is recorded as soon as the download is queued, before the file exists.
        info.local_url = path;

        // Only one completion receiver is kept. A download queued while another receiver is
        // registered is not tied to a receiver of its own.
        if (!downloading)
            registerDownloadReceiver(id, info, checkOk);
    }

    /**
     * Returns the absolute path of the ad image directory, creating any missing directories first.
     */
    private String getSplashDir() {
        File dir = new File(AppSettings.AD_CHART_DIR);
        if (!dir.exists())
            dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The receiver is created with the download id, the checkOk flag and the splash record, so it
     * can match the completion broadcast and update that record. It is registered on the host
     * activity, which is why onDestroyView must unregister it there.
     */
    private void registerDownloadReceiver(long id, SplashImgInfo info, boolean checkOk) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadReceiver = new DownloadCompleteReceiver(this, id, checkOk, info);
        getActivity().registerReceiver(downloadReceiver, filter);
        downloading = true;
    }

    /**
     * Unregisters the completion receiver from the activity and clears downloading. A later
     * download can then register a new receiver.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadReceiver != null) {
            getActivity().unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
            downloading = false;
        }
    }

    /**
     * Sets one image per advertise type from 2 to 8; other types are ignored. Types 2 and 5 also
     * fill their title and subtitle text. When two items share a type, the later one in the list
     * is written last and wins. It needs initViews to have run, since the image and title fields
     * are null before that.
     */
    protected void applyTopicImages() {
        for (int i = 0; i < topicList.size(); i++) {
            AdItem item = topicList.get(i);
            Uri cta = Uri.parse(item.getCover());
            switch (item.getAdvertiseType()) {
                case 2:
                    hotTopicTitleExView.setText(item.getTitle());
                    hotTopicTitleView.setText(item.getTypeStr());
                    hotTopicImg.setImageURI(cta);
                    break;
                case 3:
                    topic3Img.setImageURI(cta);
                    break;
                case 4:
                    topic4Img.setImageURI(cta);
                    break;
                case 5:
                    topicTitleExView.setText(item.getTitle());
                    topicTitleView.setText(item.getTypeStr());
                    topic5Img.setImageURI(cta);
                    break;
                case 6:
                    topic6Img.setImageURI(cta);
                    break;
                case 7:
                    topic7Img.setImageURI(cta);
                    break;
                case 8:
                    topic8Img.setImageURI(cta);
                    break;
            }
        }
    }

    /**
     * Switches between the content layout and the no-network layout. Each view is changed only
     * between GONE and VISIBLE, so a view that is INVISIBLE is left as it is. Both layouts come
     * from onCreateView, which must have run first.
     */
    protected void setLayoutState(boolean error) {

        if (error) {
            if (recommendLayout.getVisibility() == View.VISIBLE)
                recommendLayout.setVisibility(View.GONE);
            if (noNetLayout.getVisibility() == View.GONE)
                noNetLayout.setVisibility(View.VISIBLE);
        } else {
            if (recommendLayout.getVisibility() == View.GONE)
                recommendLayout.setVisibility(View.VISIBLE);
            if (noNetLayout.getVisibility() == View.VISIBLE)
                noNetLayout.setVisibility(View.GONE);
        }

    }

    public void onVisibilityChanged() {
        if (visibleToUser) {
            reportCurrentItem();
            reportTopics();
        }
    }

    /**
     * Counts one exposure (kind 1) for the banner item at currentIndex. It is skipped if
     * popupItems is null or either id is zero. The api receives the product id, the merchant id,
     * the position id and the kind, in that order.
     */
    final void reportCurrentItem() {
        if (popupItems != null) {
            AdItem item = popupItems.get(currentIndex);
            if (item.getMerchantId() != 0 && item.getProductId() != 0) {
                int counter = appContext.getApiClient().getAdExposureCount(item.getProductId(), item.getMerchantId(), item.getPositionId(), 1);
                counter++;
                appContext.getApiClient().saveAdExposure(item.getProductId(), item.getMerchantId(), item.getPositionId(), counter, 1);
            }
        }
    }

    /**
     * Counts one exposure (kind 1) for every topic item whose merchant and product ids are both
     * non-zero. It runs on each visibility change to visible, not once per load.
     */
    private void reportTopics() {
        for (int i = 0; i < topicList.size(); i++) {
            AdItem item = topicList.get(i);
            if (item.getMerchantId() != 0 && item.getProductId() != 0) {
                int counter = appContext.getApiClient().getAdExposureCount(item.getProductId(), item.getMerchantId(), item.getPositionId(), 1);
                counter++;
                appContext.getApiClient().saveAdExposure(item.getProductId(), item.getMerchantId(), item.getPositionId(), counter, 1);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Set by requestData when it starts its requests. While it is true, further requestData calls
     * return without starting anything.
     */
    boolean loading;
    /**
     * A single map shared by reportOperateMore and reportOperateTotal. Each clears it before use,
     * so it holds only the most recent report's parameters.
     */
    HashMap<String, String> statsParams = new HashMap();
    private View edMoreView = null;
    private GridImageTxtView edGridView = null;
    GridAuthorBookAdapter edAdapter = null;
    /**
     * Each section list is created with the fragment and updated in place with clear and addAll,
     * followed by a notify on its adapter. The adapters are constructed over these same list
     * objects.
     */
    List<CartoonBookDetailInfo> edItems = new ArrayList();
    private View weekPopularMoreView = null;
    private MyRecyclerView weekPopularRecycler = null;
    BookDetailAdapter weekPopularAdapter = null;
    List<CartoonBookDetailInfo> weekPopularItems = new ArrayList();
    private View newBookMoreView = null;
    private GridImageTxtView newBookGrid = null;
    GridBookAdapter newBookAdapter = null;
    List<CartoonBookDetailInfo> newBookItems = new ArrayList();
    private View ltMoreView = null;
    private GridImageTxtView ltGrid = null;
    GridBookAdapter ltAdapter = null;
    List<CartoonBookDetailInfo> ltItems = new ArrayList();
    private View section01MoreView = null;
    private GridImageTxtView section01Grid = null;
    GridBookAdapter section01Adapter = null;
    List<CartoonBookDetailInfo> section01Items = new ArrayList();
    private View section02MoreView = null;
    private GridImageTxtView section02Grid = null;
    private GridBookAdapter section02Adapter = null;
    List<CartoonBookDetailInfo> section02Items = new ArrayList();
    private View section03MoreView = null;
    private GridImageTxtView section03Grid = null;
    GridBookAdapter section03Adapter = null;
    List<CartoonBookDetailInfo> section03Items = new ArrayList();
    private View section04MoreView = null;
    private GridImageTxtView section04Grid = null;
    GridBookAdapter section04Adapter = null;
    List<CartoonBookDetailInfo> section04Items = new ArrayList();
    private View section05MoreView = null;
    private GridImageTxtView section05Grid = null;
    GridBookAdapter section05Adapter = null;
    List<CartoonBookDetailInfo> section05Items = new ArrayList();
    private View recommItemView = null;
    private TextView recommContentView = null;
    EditorBookDetailInfo pageInfo = new EditorBookDetailInfo();
    /**
     * Null until initViews runs. onConnectivityChanged and refreshState treat a non-null value as
     * meaning the page views exist.
     */
    private ScrollView scrollView = null;
    /**
     * Both layouts are assigned in onCreateView and switched by setLayoutState.
     */
    private View recommendLayout = null;
    private View noNetLayout = null;

}
