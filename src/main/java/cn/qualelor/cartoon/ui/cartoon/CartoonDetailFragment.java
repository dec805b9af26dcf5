/*
 * Shows the detail page for one cartoon book: rating summary, reward totals and coin ranking, a
 * cached banner ad, an announcement bar, a comment preview, linked circle posts and up to three
 * similar books. The book arrives as a serialized argument in onCreate; onCreateView builds the
 * views and onActivityCreated then starts every network load and wires the clicks. Each request is
 * answered by a small callback object that receives this fragment, and those callbacks work
 * through its package-private fields and methods. One onClick switches on view id for every
 * tappable view, and onActivityResult refreshes the parts that child screens may have changed.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AuthorAdapter;
import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.adapter.CoinRankAdapter;
import cn.qualelor.cartoon.adapter.CommentAdapter6;
import cn.qualelor.cartoon.adapter.SimilarCartoonAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.CartoonRankingBean;
import cn.qualelor.cartoon.bean.CartoonScoreBean;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.CoinGiveInfo;
import cn.qualelor.cartoon.bean.CoinRank;
import cn.qualelor.cartoon.bean.LuckDrawInfo;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.bean.ZpAnnouncementComicBead;
import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.request2.BookRankLoader;
import cn.qualelor.cartoon.request2.CommentsLoader;
import cn.qualelor.cartoon.request2.WorkListLoader;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.stats.ReadingReporter;
import cn.qualelor.cartoon.tiaoman.TiaomanCommentDetailActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanCommentListActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;
import cn.qualelor.cartoon.ui.pay.NewPropsRewardActivity;
import cn.qualelor.cartoon.helper.ActionRouter;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.widget.AdShowForever;
import cn.qualelor.cartoon.widget.CustomNestedScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * The host activity must implement DataCallback (checked in onAttach); a LuckDrawListener is
 * optional and is set separately through setLuckDrawListener.
 */
public class CartoonDetailFragment extends BaseFragment implements View.OnClickListener {
    public boolean loaded;
    private int pageNumber = 0;
    private DataCallback interactionListener;
    HomeEventReporter eventTracker;
    private ReadingReporter exposureTracker;
    CoinRankAdapter chapterAdapter;
    private ArrayList<CartoonBookChapterInfo> chapterList = new ArrayList<>();
    AppContext appContext;
    /**
     * Read from the fragment arguments in onCreate; nearly every loader and click handler reads
     * its book id, so almost nothing works when it is null.
     */
    CartoonBookDetailInfo bookDetail;
    /**
     * Set by loadAd only when a cached ad exists for this page; while it is null a tap on the
     * banner opens the fallback page from resources.
     */
    AdInfo adInfo;
    /**
     * Built in onCreateView from the book id, before initViews, and used in initData to fetch the
     * announcement.
     */
    BookRankLoader rewardRequest;

    TextView powerText;
    SimpleDraweeView adImage;
    RecyclerView giveList;
    LinearLayout announcementLayout;
    TextView announcementText;
    TextView commentCount;
    TextView postCount;
    AuthorAdapter bookAdapter;

    RecyclerView authorList;
    RecyclerView recommendList;
    private SimilarCartoonAdapter recommendAdapter;
    private RecyclerView circleList;
    CircleDetailPostAdapter2 circleAdapter;
    private LinearLayout commentsLayout;
    RecyclerView commentRecycler;
    CommentAdapter6 commentAdapter;

    private LinearLayout powerLayout;

    private TextView totalGiveText;
    private TextView totalGiveNumText;
    private TextView totalText;
    private TextView changeAnotherText;

    RelativeLayout commentTipLayout;
    private TextView moreCommentsText;
    private TextView commentButton;
    private LinearLayout circleLayout;
    private RelativeLayout circleTipLayout;
    private TextView moreCirclesText;
    private TextView circleButton;
    private LinearLayout totalLayout;
    private LinearLayout dashangLayout;

    private ImageView announcementClose;

    WorkListLoader circleRequest;
    CommentsLoader commentRequest;

    private RelativeLayout hasScoreLayout;
    private RelativeLayout noScoreLayout;

    private TextView scoreToSendText;
    private TextView scoreToSendText2;
    private TextView scoreMoreText;

    private RatingBar ratingBar;
    private TextView ratingText;

    private TextView scoreNumberText;
    private LinearLayout scoreListLayout;
    private TextView myScoreText;
    /**
     * Stored by showScore only when the book has at least one rating; the score-list click and the
     * post-rating update in onActivityResult read it.
     */
    private CartoonScoreBean scoreBean;
    protected int pageIndex;
    protected int pageSize;
    private AdShowForever adShowForever;
    private double scoreValue;
    /**
     * Holds at most three books, the ones last shown in the recommendation grid; exposure reports
     * send their ids.
     */
    private List<CartoonBookDetailInfo> visibleBooks;

    protected List<CartoonBookChapterInfo> chapters = new ArrayList<>();
    protected CartoonBookChapterInfo chapterInfo;
    protected PayDialog rechargeDialog;

    private CustomNestedScrollView scrollView;

    protected PayReadDialog payDialog;

    private int scrollPosition;

    List<ZpAnnouncementComicBead> announcements;

    /**
     * The same list object is handed to commentAdapter, and onCommentClick indexes it with the
     * adapter position, so it must not be swapped for a new list after the adapter is built.
     */
    List<ZpComicCommentsRequerBead> comments;
    ArrayList<CircleDetailPostInfo> circlePosts;

    private com.transferee.b.Transferee transferee;

    protected PayDialogBean payInfo;

    ArrayList<Integer> bookIds;

    /**
     * May stay null; handleLuckDraw calls it inside a try block, so without a listener the result
     * is dropped.
     */
    LuckDrawListener luckDrawListener;

    /**
     * The announcement bar's open and close handlers act on it only when it is non-null.
     */
    ZpAnnouncementComicBead announcement;

    /**
     * The argument key must match the one onCreate reads back; the book object travels as a
     * Serializable.
     */
    public static CartoonDetailFragment newInstance(CartoonBookDetailInfo bookInfo) {
        CartoonDetailFragment fragment = new CartoonDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("cartoonBookDetailInfo", bookInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Throws as soon as the fragment is attached to a host that does not implement DataCallback,
     * so that failure shows up at attach time rather than on first use.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof DataCallback) {
            interactionListener = (DataCallback) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public List<CartoonBookDetailInfo> getVisibleBooks() {
        return visibleBooks;
    }

    public void setVisibleBooks(List<CartoonBookDetailInfo> visibleBooks) {
        this.visibleBooks = visibleBooks;
    }

    /**
     * Without arguments bookDetail stays null, and initData then only shows the error toast.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookDetail = (CartoonBookDetailInfo) getArguments().getSerializable("cartoonBookDetailInfo");
        }
    }

    /**
     * Inflating with a null parent means the root view's layout_ attributes are not resolved
     * against the container.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cartoon_details, null);
        rewardRequest = new BookRankLoader(bookDetail.getBookid());
        initViews(view);
        return view;
    }

    /**
     * initData needs the views found in onCreateView, and setListeners runs last so that no click
     * arrives before the adapters and loaders exist.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        setListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Finds every view and sets up the reporters; no data is loaded here, and the announcement bar
     * starts hidden until an announcement is loaded.
     */
    private void initViews(View view) {
        eventTracker = new HomeEventReporter(getContext());
        exposureTracker = new ReadingReporter(getActivity());
        scrollView = (CustomNestedScrollView) view.findViewById(R.id.srcoll_cartoon_detail);
        powerText = (TextView) view.findViewById(R.id.cartoon_details_power_tv);
        adImage = (SimpleDraweeView) view.findViewById(R.id.cartoon_ad_sdv);
        giveList = (RecyclerView) view.findViewById(R.id.cartoon_details_total_give_ll);

        totalGiveText = (TextView) view.findViewById(R.id.cartoon_details_total_give_tv);
        totalGiveNumText = (TextView) view.findViewById(R.id.cartoon_details_total_give_num_tv);

        authorList = (RecyclerView) view.findViewById(R.id.cartoon_author_rv);

        totalLayout = (LinearLayout) view.findViewById(R.id.cartoon_details_total_ll);
        powerLayout = (LinearLayout) view.findViewById(R.id.cartoon_details_power_ll);
        totalText = (TextView) view.findViewById(R.id.cartoon_details_total_tv);
        dashangLayout = (LinearLayout) view.findViewById(R.id.ll_dashang);

        recommendList = (RecyclerView) view.findViewById(R.id.cartoon_recommend_rv);
        changeAnotherText = (TextView) view.findViewById(R.id.tv_change_another);

        announcementLayout = (LinearLayout) view.findViewById(R.id.l_announcement);
        announcementText = (TextView) view.findViewById(R.id.t_announcement);
        announcementClose = (ImageView) view.findViewById(R.id.announcement_cose);

        announcementLayout.setVisibility(View.GONE);

        commentsLayout = (LinearLayout) view.findViewById(R.id.ll_coments);

        commentCount = (TextView) view.findViewById(R.id.t_comment_number);
        commentRecycler = (RecyclerView) view.findViewById(R.id.ry_comments);
        commentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentTipLayout = (RelativeLayout) view.findViewById(R.id.tip_layout);

        commentButton = (TextView) view.findViewById(R.id.comment_btn);
        postCount = (TextView) view.findViewById(R.id.t_post_number);
        moreCommentsText = (TextView) view.findViewById(R.id.t_more);
        circleLayout = (LinearLayout) view.findViewById(R.id.r_circle);
        circleList = (RecyclerView) view.findViewById(R.id.ry_circle);
        circleList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        moreCirclesText = (TextView) view.findViewById(R.id.t_more3);
        circleTipLayout = (RelativeLayout) view.findViewById(R.id.tip_layout3);
        circleButton = (TextView) view.findViewById(R.id.circle_btn);

        hasScoreLayout = (RelativeLayout) view.findViewById(R.id.rl_has_person_score);
        noScoreLayout = (RelativeLayout) view.findViewById(R.id.rl_no_person_score);
        scoreToSendText = (TextView) view.findViewById(R.id.tv_score_to_send);
        scoreToSendText2 = (TextView) view.findViewById(R.id.tv_score_to_send2);
        scoreMoreText = (TextView) view.findViewById(R.id.tv_score_more);

        ratingBar = (RatingBar) view.findViewById(R.id.cartoon_starbar_sb);
        ratingText = (TextView) view.findViewById(R.id.cartoon_starbar_tv);

        scoreNumberText = (TextView) view.findViewById(R.id.tv_score_number);
        scoreListLayout = (LinearLayout) view.findViewById(R.id.ll_to_score_list);
        myScoreText = (TextView) view.findViewById(R.id.tv_myself_score);

        // Created here so that initData can pass it to the circle adapter; initData skips the
        // circle list entirely if this is null.
        transferee = com.transferee.b.Transferee.create(getContext());

        // Scroll changes go to CommentScrollListener, which gets this fragment.
        scrollView.setScrollChangeListener(new CommentScrollListener(this));
    }

    /**
     * Order matters: updateRewardView runs before the null check on the book because it guards
     * itself, while every later load needs the book id.
     */
    private void initData() {
        appContext = AppContext.getInstance();
        updateRewardView();
        recommendList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recommendAdapter = new SimilarCartoonAdapter(getActivity());
        recommendList.setAdapter(recommendAdapter);
        recommendList.setNestedScrollingEnabled(false);
        // The ad banner keeps an aspect ratio of 3.73 to 1 across the full screen width; on a
        // 1080-pixel-wide screen the height is 1080 / 3.73 = 289.5, truncated to 289 pixels.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        double radio = 3.73;
        int height = (int) (screenWidth / radio);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, height);
        adImage.setLayoutParams(params);
        if (bookDetail == null) {
            AppUtils.showToast(appContext, "获取漫画信息出错，请重新打开本页面", Toast.LENGTH_SHORT);
        } else {
            // Offline, the sections that depend on the server are hidden up front, but the
            // requests below are still issued.
            if (!appContext.isNetworkConnected()) {
                if (commentsLayout.getVisibility() == View.VISIBLE) {
                    commentsLayout.setVisibility(View.GONE);
                }
                if (circleLayout.getVisibility() == View.VISIBLE) {
                    circleLayout.setVisibility(View.GONE);
                }
                if (authorList.getVisibility() == View.VISIBLE) {
                    authorList.setVisibility(View.GONE);
                }
                if (totalLayout.getVisibility() == View.VISIBLE) {
                    totalLayout.setVisibility(View.GONE);
                }
                if (powerLayout.getVisibility() == View.VISIBLE) {
                    powerLayout.setVisibility(View.GONE);
                }
            }
            // Reuses an existing list if the callbacks already filled one, so the adapter starts
            // from whatever is there.
            if (comments == null) {
                comments = new ArrayList<>();
            }
            commentAdapter = new CommentAdapter6(getActivity(), comments);
            commentRecycler.setAdapter(commentAdapter);
            rewardRequest.fetchAnnouncements(appContext.getUserId(), new AnnouncementCallback(this));
            commentRequest = new CommentsLoader(getActivity(), new ComicListCallback(this));
            // The first page of comments is requested with 0 in both trailing arguments;
            // ComicListCallback receives the result.
            commentRequest.loadComments(bookDetail.getBookid(), appContext.getUserId(), 0, 0);
            commentAdapter.setItemClickListener(new RecyclerItemClickListener(this));
            commentAdapter.setItemActionListener(new RecyclerPageListener(this));
            // The circle section appears only when the book has a non-zero thid; otherwise it is
            // hidden and no circle request is made.
            if (bookDetail == null || bookDetail.getThid() == 0) {
                if (circleLayout.getVisibility() == View.VISIBLE) {
                    circleLayout.setVisibility(View.GONE);
                }
            } else {
                circleRequest = new WorkListLoader(getActivity(), new RecyclerDataCallback(this));
                if (circleAdapter == null) {
                    circleAdapter = new CircleDetailPostAdapter2(getActivity(), 0);
                }
                // The adapter and list are only linked, and the works request only sent, when a
                // transferee exists; the item listener is attached either way.
                circleAdapter.setViewMode(1);
                if (transferee != null) {
                    circleAdapter.setTransferee(transferee);
                    circleAdapter.setShowCircleTag(true);
                    circleList.setAdapter(circleAdapter);
                    if (circleRequest != null) {
                        circleRequest.loadWorks(bookDetail.getBookid());
                    }
                }
                circleAdapter.setOnItemActionListener(new WorkItemClickListener(this));
            }
            // These four loads are independent asynchronous requests, so their results can arrive
            // in any order.
            loadAd();
            loadRecommend(bookDetail.getBookid());
            loadScoreInfo();
            loadBookDetail();
        }
    }

    /**
     * Asks bookScoreGetUrl for this book's score as seen by the current user;
     * ScoreResponseCallback handles the reply. It is sent again when a child screen returns result
     * code 3.
     */
    private void loadBookDetail() {
        if (bookDetail != null && appContext != null) {
            OkHttpUtils.get().url(UrlConfig.bookScoreGetUrl)
                    .addParams("book_id", String.valueOf(bookDetail.getBookid()))
                    .addParams("userid", String.valueOf(appContext.getUserId()))
                    .build().execute(new ScoreResponseCallback(this));
        }
    }

    /**
     * Chooses between the empty-rating layout and the rated layout, and within the rated one
     * between the rate prompt and the user's own score; a null bean leaves the views as they are.
     */
    void showScore(CartoonScoreBean scoreBean) {
        if (scoreBean != null) {
            // Comparing the string form against "0" gives the same result whether grade_num is
            // numeric or text.
            if (String.valueOf(scoreBean.getGrade_num()).equals("0")) {
                //无评论
                hasScoreLayout.setVisibility(View.GONE);
                noScoreLayout.setVisibility(View.VISIBLE);
            } else {
                //有评论
                hasScoreLayout.setVisibility(View.VISIBLE);
                noScoreLayout.setVisibility(View.GONE);

                // is_grade 0 means the current user has not rated yet, so the rate prompt shows;
                // any other value shows the user's stars and the more link.
                if (scoreBean.getIs_grade() == 0) {
                    //未评论为0显示
                    scoreToSendText.setVisibility(View.VISIBLE);
                    scoreMoreText.setVisibility(View.GONE);
                    myScoreText.setVisibility(View.GONE);
                    myScoreText.setVisibility(View.GONE);
                } else {
                    //已评论为1显示
                    scoreToSendText.setVisibility(View.GONE);
                    scoreMoreText.setVisibility(View.VISIBLE);
                    myScoreText.setVisibility(View.VISIBLE);
                    myScoreText.setText("，已评" + scoreBean.getScore() + "星");
                }
                // The average is rounded half up to one decimal, so 4.25 becomes 4.3; the same
                // rounded value drives both the stars and the label.
                BigDecimal bigDecimal = new BigDecimal(scoreBean.getAverage_score()).setScale(1, BigDecimal.ROUND_HALF_UP);
                ratingBar.setRating(Float.parseFloat(bigDecimal.toString()));
                ratingText.setText(bigDecimal.toString());

                scoreNumberText.setText(scoreBean.getGrade_num());
                // Stored only in this rated branch, so a book with zero ratings leaves the
                // previous value in place.
                this.scoreBean = scoreBean;
            }
        }
    }

    /**
     * Every listener is this fragment, so each id here needs a matching case in onClick or its
     * taps do nothing.
     */
    private void setListeners() {
        totalGiveText.setOnClickListener(this);
        adImage.setOnClickListener(this);
        changeAnotherText.setOnClickListener(this);
        dashangLayout.setOnClickListener(this);
        announcementClose.setOnClickListener(this);
        announcementLayout.setOnClickListener(this);
        moreCommentsText.setOnClickListener(this);
        moreCirclesText.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        totalGiveNumText.setOnClickListener(this);
        scoreToSendText.setOnClickListener(this);
        scoreMoreText.setOnClickListener(this);
        scoreToSendText2.setOnClickListener(this);
        scoreListLayout.setOnClickListener(this);
    }

    /**
     * Shows or hides the reward area from the book's get_coin flag: 1 shows it and fetches both
     * the chapter list and the coin ranking, any other value hides it. Nothing happens while the
     * fragment is detached or the book is missing.
     */
    protected void updateRewardView() {
        if (getActivity() != null && bookDetail != null) {
            int supportFlag = bookDetail.getGet_coin();
            if (supportFlag == 1) {
                loadChapterList();
                loadCoinRank();
                if (totalLayout.getVisibility() == View.GONE) {
                    totalLayout.setVisibility(View.VISIBLE);
                }
                if (powerLayout.getVisibility() == View.GONE) {
                    powerLayout.setVisibility(View.VISIBLE);
                }

                // A null or non-numeric total counts as zero, and zero shows the plain total text
                // instead of the count line.
                int givenNum = 0;
                try {
                    givenNum = Integer.parseInt(bookDetail.getTotal_give_num());
                } catch (Exception e) {
                }

                if (givenNum > 0) {
                    if (totalGiveNumText.getVisibility() == View.GONE) {
                        totalGiveNumText.setVisibility(View.VISIBLE);
                    }
                    if (totalText.getVisibility() == View.VISIBLE) {
                        totalText.setVisibility(View.GONE);
                    }
                    // With a total of "12" the line shows the number 12 in amber, with the prefix
                    // before it and the suffix after it.
                    totalGiveNumText.setText(
                            Html.fromHtml("等 <font color=\"#ffc107\">" + bookDetail.getTotal_give_num() + "</font> 人进行了打赏"));
                } else {
                    if (totalGiveNumText.getVisibility() == View.VISIBLE) {
                        totalGiveNumText.setVisibility(View.GONE);
                    }
                    if (totalText.getVisibility() == View.GONE) {
                        totalText.setVisibility(View.VISIBLE);
                    }
                }

                if (powerText.getVisibility() == View.GONE) {
                    powerText.setVisibility(View.VISIBLE);
                }

            } else {
                if (totalLayout.getVisibility() == View.VISIBLE) {
                    totalLayout.setVisibility(View.GONE);
                }
                if (powerLayout.getVisibility() == View.VISIBLE) {
                    powerLayout.setVisibility(View.GONE);
                }
                if (powerText.getVisibility() == View.VISIBLE) {
                    powerText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows a cached ad for this page at once if it has a thumbnail, then starts a fresh fetch
     * through AdShowForever; AdImageListener handles that result.
     */
    protected void loadAd() {
        AdInfo info = appContext.getApiClient().getAdInfoByTypeMap(AppConstants.CARTOON_DETAIL_AD);
        if (info != null) {
            adInfo = info;
            if (info.thumb != null && !"".equals(info.thumb)) {
                adImage.setImageURI(Uri.parse(info.thumb));
            }
        }
        // Reads bookDetail without its own null check; initData calls it only after confirming the
        // book exists, and onActivityResult calls it for request 201.
        adShowForever = new AdShowForever(getActivity(), AppConstants.CARTOON_DETAIL_AD, bookDetail.getBookid());
        adShowForever.getAdInfo();
        adShowForever.setAdShowForeverListener(new AdImageListener(this));
    }

    /**
     * Adds one to the stored counter for this ad's product, merchant and position, using 1 as the
     * last argument where click counting in recordAdCount uses 2. A stored 4 is saved as 5, and
     * ads with a zero merchant or product id are not counted.
     */
    final void recordAdShow() {
        if (adInfo != null && adInfo.merchant_id != 0 && adInfo.product_id != 0) {
            int showCount = appContext.getApiClient().getAdExposureCount(adInfo.product_id, adInfo.merchant_id,
                    adInfo.position_id, 1) + 1;
            appContext.getApiClient().saveAdExposure(adInfo.product_id, adInfo.merchant_id, adInfo.position_id,
                    showCount, 1);
        }
    }

    /**
     * Only repeat counts of 2, 3 and 4 send an event, each under its own names and id; any other
     * count sends nothing.
     */
    private void reportRepeatPayChapter(int i) {
        switch (i) {
            case 2:
                HashMap<String, String> map1 = new HashMap<>();
                String key1 = "点击付费章节重复2次";
                map1.put(key1, key1);
                EventSender.trackEvent(appContext, map1,
                        "event_pay_chapter_repeat_2_pv", "event_pay_chapter_repeat_2_uv", 296);
                break;
            case 3:
                HashMap<String, String> map2 = new HashMap<>();
                String key2 = "点击付费章节重复3次";
                map2.put(key2, key2);
                EventSender.trackEvent(appContext, map2,
                        "event_pay_chapter_repeat_3_pv", "event_pay_chapter_repeat_3_uv", 297);
                break;
            case 4:
                HashMap<String, String> map3 = new HashMap<>();
                String key3 = "点击付费章节重复4次";
                map3.put(key3, key3);
                EventSender.trackEvent(appContext, map3,
                        "event_pay_chapter_repeat_4_pv", "event_pay_chapter_repeat_4_uv", 298);
                break;
            default:
                break;
        }
    }

    /**
     * Every result is first passed to the share SDK; the three checks after it are independent, so
     * one result can trigger more than one of them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(appContext).onActivityResult(requestCode, resultCode, data);
        // Request 201 counts only when data is returned; it reloads the chapter list, the ad and
        // the author information.
        if (requestCode == 201&&data!=null) {
            loadChapterList();
            loadAd();
            loadScoreInfo();
        }
        // Result code 1 with a non-zero score updates the rating views locally instead of
        // reloading; any exception is caught and printed, and visibility changes made before it
        // stay.
        if (resultCode == 1) {
            if (data != null) {
                try {
                    int score = data.getIntExtra("score", 0);
                    String content = data.getStringExtra("content");
                    if (score != 0) {
                        scoreToSendText.setVisibility(View.GONE);
                        scoreMoreText.setVisibility(View.VISIBLE);
                        myScoreText.setVisibility(View.VISIBLE);
                        // The count shown is the stored grade_num plus one, so "7" becomes 8; the
                        // bean is also marked as rated so later screens see is_grade 1.
                        int gradeNum = StringUtils.toInt(scoreBean.getGrade_num());
                        scoreNumberText.setText(String.valueOf(gradeNum + 1));
                        myScoreText.setText("，已评" + score + "星");
                        scoreBean.setIs_grade(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (resultCode == 3) {
            loadBookDetail();
        }
    }

    /**
     * A single dispatcher for all views registered in setListeners; ids without a case are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        HashMap<String, String> valueMap;
        switch (v.getId()) {
            case R.id.circle_btn:
                openCircleDetail();
                break;
            case R.id.tv_change_another:
                if (bookDetail != null) {
                    loadRecommend(bookDetail.getBookid());
                }
                break;
            case R.id.comment_btn:
                openCommentList();

                break;
            case R.id.l_announcement:
                if (announcement != null) {
                    // ActionRouter receives the announcement's type and value with an empty fourth
                    // argument.
                    ActionRouter.routeAction(getActivity(), announcement.getType(), announcement.getValue(), "");
                }
                break;
            case R.id.announcement_cose:
                // The bar is hidden first, then the close is saved with the announcement and the
                // user id.
                announcementLayout.setVisibility(View.GONE);
                if (announcement != null) {
                    appContext.getApiClient().saveAnnouncementClose(announcement, appContext.getUserId());
                }
                if (eventTracker != null) {
                    eventTracker.reportEvent("漫画公告", 585);
                }
                break;
            // The reward row and the total-givers line both log the same contribution event and
            // open the ranking with the book id under "id".
            case R.id.ll_dashang:
                if (bookDetail != null) {
                    reportContributionClick();
                    intent = new Intent(getActivity(), ContributionRankActivity.class);
                    intent.putExtra("id", bookDetail.getBookid());
                    startActivity(intent);
                }
                break;
            case R.id.cartoon_details_total_give_num_tv:
                //点击总打赏人
                if (bookDetail != null) {
                    reportContributionClick();
                    intent = new Intent(getActivity(), ContributionRankActivity.class);

                    intent.putExtra("id", bookDetail.getBookid());
                    startActivity(intent);
                }
                break;
            case R.id.cartoon_details_total_give_tv:
                //打赏
                String key1 = "漫画主页_打赏按钮";
                valueMap = new HashMap<>();
                valueMap.put(key1, key1);
                EventSender.trackEvent(appContext, valueMap, "event_cartoon_home_reward_pv",
                        "event_cartoon_home_reward_uv", 208);
                if (!appContext.isNetworkConnected()) {
                    Toast.makeText(getActivity(), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Logged-in users get the reward screen with the book id, author and a from tag;
                // others are sent to login. Both slide in from the bottom.
                if (appContext.isUserLoggedInFlag()) {
                    intent = new Intent(getActivity(), NewPropsRewardActivity.class);
                    intent.putExtra("bookid", bookDetail.getBookid());
                    intent.putExtra("author", bookDetail.getAuthor());
                    intent.putExtra("from", "CartoonDetailsActivity");
                    AppUtils.startActivity(getActivity(), NewPropsRewardActivity.class, intent);
                    getActivity().overridePendingTransition(R.anim.mine_push_bottom_in,
                            R.anim.mine_push_bottom_out);
                } else {
                    startActivity(new Intent(getActivity(), LoginUI.class));
                    getActivity().overridePendingTransition(R.anim.mine_push_bottom_in,
                            R.anim.mine_push_bottom_out);
                }
                break;
            // The ranking list opens for result request 101 with cartoontype 1; book and score
            // extras are added only when their sources exist, so the receiver must cope with
            // missing ones.
            case R.id.ll_to_score_list:
            case R.id.tv_score_more:
                if (eventTracker != null) {
                    eventTracker.reportEvent("普漫详情->点击评分列表", 570);
                }
                intent = new Intent(getActivity(), ScoreActivity.class);
                if (bookDetail != null) {
                    intent.putExtra("bookid", bookDetail.getBookid());
                    intent.putExtra("bookname", bookDetail.getTitle());
                }
                if (scoreBean != null) {
                    intent.putExtra("bookurl", scoreBean.getThumb());
                    intent.putExtra("bookscore", scoreBean.getAverage_score());
                    intent.putExtra("bookScoreTotalNum", scoreBean.getGrade_num());
                    intent.putExtra("alreadyScore", scoreBean.getIs_grade());
                }
                intent.putExtra("cartoontype", 1);
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_score_to_send:
            case R.id.tv_score_to_send2:
                if (eventTracker != null) {
                    eventTracker.reportEvent("漫画详情->点击评分", 569);
                }
                // Rating needs both login and a stored mobile number; without a number the
                // bind-phone prompt shows and nothing else happens. The rating screen returns
                // through request 100.
                if (appContext.isUserLoggedInFlag()) {
                    if (TextUtils.isEmpty(appContext.getMobile())) {
                        AppUtils.showBindPhone(getContext());
                        return;
                    }
                    Intent scoreIntent = new Intent(getActivity(), ScoreSendActivity.class);
                    if (bookDetail != null) {
                        scoreIntent.putExtra("bookid", bookDetail.getBookid());
                    }
                    startActivityForResult(scoreIntent, 100);
                } else {
                    AppUtils.checkLogin(getContext());
                }
                break;
            // With an ad, each tap logs a pv event to both analytics channels, a uv event at most
            // once per day, and a click count, then opens the target by the ad's type.
            case R.id.cartoon_ad_sdv:
                if (adInfo != null) {
                    String valueKey = "点击普通漫画详情页广告事件";
                    valueMap = new HashMap<>();
                    valueMap.put(valueKey, valueKey + "_" + adInfo.id + "/" + adInfo.title);
                    MobclickAgent.onEvent(appContext, "event_ad_ordinarycartoon_detailsview_pv",
                            valueMap);

                    EventSender.trackUmsEvent(appContext, "event_ad_ordinarycartoon_detailsview_pv",
                            4, valueMap);
                    // The same timestamp is used for the day check and for the time stored after
                    // it.
                    Long showTime = System.currentTimeMillis();
                    // 看漫或看章  广告展示uv控制
                    boolean flag = shouldShowAd(1, showTime, 4);
                    // When the check passes, this click's time is stored with the same arguments,
                    // so a later check on the same day reads it.
                    if (flag) {
                        appContext.getApiClient().saveSameWorksTime(1, showTime, 4, 0, 0);
                        MobclickAgent.onEvent(getActivity(),
                                "event_ad_ordinarycartoon_detailsview_uv", valueMap);
                        EventSender.trackUmsEvent(appContext, "event_ad_ordinarycartoon_detailsview_uv",
                                1, valueMap);
                    }

                    // 广告点击次数统计
                    if (adInfo != null && adInfo.merchant_id != 0 && adInfo.product_id != 0) {
                        // Ads with a zero merchant or product id are not counted.
                        recordAdCount(adInfo.merchant_id, adInfo.product_id, adInfo.position_id);
                    }
                    // Types 1 to 5 open a web page, a book, a novel, a scrolling comic or a card,
                    // with value read as a URL, an integer or a string as each one needs; any
                    // other type only records the events above.
                    int type = adInfo.type;
                    if (type == 1) {
                        intent = new Intent(getActivity(), AdvertiseWebActivity.class);
                        intent.putExtra("url", adInfo.value);
                        AppUtils.startActivity(getActivity(), AdvertiseWebActivity.class, intent);
                    } else if (type == 2) {
                        CartoonApiUtils.openBookDetail(getActivity(), Integer.parseInt(adInfo.value), true, null);
                    } else if (type == 3) {
                        CartoonApiUtils.openNovelDetail(getActivity(), "" + adInfo.value, null);
                    } else if (type == 4) {
                        intent = new Intent(getActivity(), TiaomanNewDetailActivity.class);
                        intent.putExtra("bookid", Integer.valueOf(adInfo.value));
                        startActivity(intent);
                    } else if (type == 5) {
                        intent = new Intent(getActivity(), CardDetailActivity.class);
                        intent.putExtra("work_id", Integer.valueOf(adInfo.value));
                        AppUtils.startActivity(getActivity(), CardDetailActivity.class, intent);
                    }
                } else {
                    // Without a loaded ad the banner still opens a web page, from the ad_address
                    // string resource.
                    intent = new Intent(getActivity(), AdvertiseWebActivity.class);
                    intent.putExtra("url", getResources().getString(R.string.ad_address));
                    AppUtils.startActivity(getActivity(), AdvertiseWebActivity.class, intent);
                }

                break;
            case R.id.t_more:
                openCommentList();
                break;
            case R.id.t_more3:
                openCircleDetail();
                break;
        }
    }

    /**
     * Each of these reporters builds a one-entry map whose key and value are the same label and
     * sends it with fixed pv and uv names and a numeric id.
     */
    final void reportContributionClick() {
        HashMap<String, String> map = new HashMap<>();
        String key = "漫画主页_粉丝贡献榜按钮";
        map.put(key, key);
        EventSender.trackEvent(appContext, map,
                "event_cartoon_home_fans_contribution_pv",
                "event_cartoon_home_fans_contribution_uv", 212);
    }

    final void reportAuthorHeadClick() {
        HashMap<String, String> map = new HashMap<>();
        String key = "点击作者头像";
        map.put(key, key);
        EventSender.trackEvent(appContext, map, "event_author_head_pv", "event_author_head_uv", 516);
    }

    final void reportConcernAuthorClick() {
        HashMap<String, String> map = new HashMap<>();
        String key = "点击关注作者";
        map.put(key, key);
        EventSender.trackEvent(appContext, map, "event_author_concern_pv", "event_author_concern_uv", 514);
    }

    /**
     * Binds the pay dialog's listener only if that dialog exists.
     */
    private void bindPayDialog() {
        if (payDialog != null) {
            payDialog.setListener(new AuthorDialogListener(this));
        }
    }

    /**
     * Binds the close listener for the recharge dialog only if that dialog exists.
     */
    private void bindRechargeDialog() {
        if (rechargeDialog != null) {
            rechargeDialog.setCloseListener(new CoinDialogListener(this));
        }
    }

    final void reportPayCloseClick() {
        HashMap<String, String> map = new HashMap<>();
        String key2 = "取消付费弹窗_点x或返回键";
        map.put(key2, key2);
        EventSender.trackEvent(appContext, map,
                "event_pay_close_x_pv", "event_pay_close_x_uv", 295);
    }

    /**
     * Asks cartoonGiveAltUrl for the book's reward data from offset 0 with book_type 0 and home 1;
     * CoinGiveCallback handles the reply, which includes the lucky-draw data handleLuckDraw reads.
     */
    protected void loadChapterList() {
        if (appContext != null && bookDetail != null) {
            OkHttpUtils.get().url(UrlConfig.cartoonGiveAltUrl)
                    .addParams("bookid", String.valueOf(bookDetail.getBookid()))
                    .addParams("userid", String.valueOf(appContext.getUserId()))
                    .addParams("book_type", String.valueOf(0))
                    .addParams("start", String.valueOf(0))
                    .addParams("home", String.valueOf(1))
                    .build().execute(new CoinGiveCallback(this));
        }
    }

    /**
     * A luckdraw flag of 0 is passed to the listener with null info. Otherwise the listener is
     * called only when isLuckDrawShown returns 0 for this draw id and show status. Parse failures,
     * missing data or a missing listener are caught and printed.
     */
    void handleLuckDraw(BaseBean<CoinGiveInfo> response) {
        try {
            int isLuckDraw = response.getData().getLuckdraw();

            if (isLuckDraw == 0) {
                //表示用户没有中奖
                luckDrawListener.onLuckDraw(isLuckDraw, null);
            } else {
                LuckDrawInfo luckDrawInfo = response.getData().getLuckdraw_info();
                int isShow = StringUtils.toInt(luckDrawInfo.getShow_status());
                int luckId = StringUtils.toInt(luckDrawInfo.getId());
                int hasShow = appContext.getApiClient().isLuckDrawShown(luckId, isShow);
                if (hasShow == 0) {
                    //表示本次中奖信息没有显示过
                    luckDrawListener.onLuckDraw(isLuckDraw, luckDrawInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLuckDrawListener(LuckDrawListener listener) {
        this.luckDrawListener = listener;
    }

    private List<CartoonBookChapterInfo> getChapters() {
        return chapters;
    }

    /**
     * Restores the app context if it was lost, since most handlers use it without a check.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (appContext == null) {
            appContext = AppContext.getInstance();
        }
    }

    /**
     * dismiss is tried only while the dialog shows, and its errors are ignored; cancel is then
     * always called.
     */
    private void dismissDialog(Dialog dlg) {
        if (dlg != null) {
            try {
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
            } catch (Exception e) {
                // ignored
            }
            dlg.cancel();
        }
    }

    /**
     * Dialogs are closed so they do not outlive the fragment, and the reporter and host references
     * are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog(rechargeDialog);
        dismissDialog(payDialog);
        eventTracker = null;
        interactionListener = null;
        Runtime.getRuntime().gc();
    }

    /**
     * Shows the cached recommendation (key bookId with 13) at once if any, then always requests
     * fresh data signed with sm_rec_sign; PropSendCallback gets the book id. Does nothing without
     * an app context.
     */
    protected void loadRecommend(final int bookId) {
        if (appContext != null) {
            String cacheData = appContext.getDataManager().getCache(bookId, 13);
            if (!TextUtils.isEmpty(cacheData)) {
                showRecommendList(cacheData);
            }
            OkHttpUtils.get().url(UrlConfig.sameBooksUrl)
                    .addParams("userid", String.valueOf(appContext.getUserId()))
                    .addParams("bid", String.valueOf(bookId))
                    .addParams("deviceId", appContext.getIshumeiDeviceId())
                    .sign(true, "sm_rec_sign")
                    .build().execute(new PropSendCallback(this, bookId));
        }
    }

    /**
     * Keeps at most the first three books: five results show three, two show two. A failed parse,
     * a non-zero code or an empty list leaves the current grid and visibleBooks unchanged.
     */
    void showRecommendList(String result) {
        BaseBean<CartoonRankingBean> response = JsonParser2.parseBaseBeanQuietly(result, CartoonRankingBean.class);
        if (response != null && response.getCode() == 0
                && response.getData() != null
                && response.getData().getData() != null) {
            List<CartoonBookDetailInfo> data = new ArrayList<>();
            if (response.getData().getData().size() > 0) {
                int listSize = response.getData().getData().size();
                int length = Math.min(listSize, 3);
                for (int i = 0; i < length; i++) {
                    data.add(response.getData().getData().get(i));
                }
                setVisibleBooks(data);
                if (recommendAdapter != null) {
                    recommendAdapter.setBooks(data);
                }
            }
        }
    }

    /**
     * Posts a follow for the author with type 1; AuthorFollowCallback gets the author and list
     * position so it can update that row. Nothing is sent for a null author.
     */
    void followAuthor(final AuthorInfo info, final int position) {
        if (appContext != null && info != null) {
            final int userId = appContext.getUserId();
            OkHttpUtils.post().url(UrlConfig.addMyPlazaConcernUrl)
                    .addParams("userid", String.valueOf(userId))
                    .addParams("id", String.valueOf(info.getAuthor_id()))
                    .addParams("type", "1")
                    .build().execute(new AuthorFollowCallback(this, info, position));
        }
    }

    /**
     * Click counter, stored with 2 as the last argument; a stored 9 becomes 10.
     */
    private void recordAdCount(int merchantId, int productId, int positionId) {
        int count = appContext.getApiClient().getAdExposureCount(productId, merchantId, positionId, 2);
        count += 1;
        appContext.getApiClient().saveAdExposure(productId, merchantId, positionId, count, 2);
    }

    /**
     * True when no time is stored (0) or the stored time is not on the same day as currentTime,
     * per StringUtils.isSameDay.
     */
    private boolean shouldShowAd(int type, Long currentTime, int position) {
        Long showTime = appContext.getApiClient().getSameWorksTime(type, position, 0, 0);
        return showTime == 0 || !StringUtils.isSameDay(showTime, currentTime);
    }

    /**
     * Mirrors followAuthor with the delete URL and AuthorUnfollowCallback.
     */
    final void unfollowAuthor(final AuthorInfo info, final int position) {
        if (appContext != null && info != null) {
            final int userId = appContext.getUserId();
            OkHttpUtils.post().url(UrlConfig.deleteMyPlazaConcernUrl)
                    .addParams("userid", String.valueOf(userId))
                    .addParams("id", String.valueOf(info.getAuthor_id()))
                    .addParams("type", "1")
                    .build().execute(new AuthorUnfollowCallback(this, info, position));
        }
    }

    /**
     * Requests the coin ranking from offset 0 through ApiRequest, typed as CoinRank; without
     * context or book it only shows an error toast.
     */
    private void loadCoinRank() {
        if (appContext != null && bookDetail != null) {
            final int userId = appContext.getUserId();
            ApiRequest request = new ApiRequest(appContext, CoinRank.class,
                    new CoinRankCallback(this));
            request.setUrl(UrlConfig.bookCoinRankUrl);
            request.addParam("book_id", Integer.valueOf(bookDetail.getBookid()));
            request.addParam("userid", Integer.valueOf(userId));
            request.addParam("start", Integer.valueOf(0));
            request.execute();
        } else {
            AppUtils.showToast(appContext, "出错啦，请关闭当前页面重新进入", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Online only, fetches author information for the book from bookAuthorInfoUrl, signed with an
     * empty key; AuthorListCallback handles it. This is the list tied to the follow, unfollow and
     * author-head reporters.
     */
    private void loadScoreInfo() {
        if (appContext != null && appContext.isNetworkConnected()) {
            OkHttpUtils.get().url(UrlConfig.bookAuthorInfoUrl)
                    .addParams("userid", String.valueOf(appContext.getUserId()))
                    .addParams("bookid", String.valueOf(bookDetail.getBookid()))
                    .sign(true, "").build().execute(new AuthorListCallback(this));
        }
    }

    /**
     * Showing acts only when the list is not already visible, so repeat calls do no work; hiding
     * always resets all three views.
     */
    void setCommentListVisible(boolean visible) {
        if (visible) {
            if (commentRecycler.getVisibility() != View.VISIBLE) {
                commentRecycler.setVisibility(View.VISIBLE);
                commentTipLayout.setVisibility(View.GONE);
                commentButton.setVisibility(View.VISIBLE);
            }
        } else {
            commentRecycler.setVisibility(View.GONE);
            commentTipLayout.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.GONE);
        }
    }

    /**
     * position must index the comments list shared with the adapter. The detail screen opens for
     * request 12 with the chapter comment count taken from commentRequest.
     */
    final void onCommentClick(int position) {
        if (eventTracker != null) {
            eventTracker.reportEvent("普漫详情->点击评论", 548);
        }
        ZpComicCommentsRequerBead bean = comments.get(position);
        Intent intent = new Intent(getActivity(), TiaomanCommentDetailActivity.class);
        // The comment's own id is sent under "commentid", whatever mes_id is.
        if (bean.getMes_id() > 0) {
            intent.putExtra("commentid", bean.getId());
        } else {
            intent.putExtra("commentid", bean.getId());
        }
        intent.putExtra("bookid", bean.getBookid());
        intent.putExtra("chapterid", bean.getChapterid());
        intent.putExtra("pagetype", 0);
        intent.putExtra("chapter_name", bean.getFrom());
        intent.putExtra("chapter_comment_num", commentRequest.getCommentNum());
        intent.putExtra("thumb", bookDetail.getThumb());
        intent.putExtra("cdn", bookDetail.getCdn());
        intent.putExtra("cartoontype", 0);
        startActivityForResult(intent, 12);

    }

    /**
     * Same switching as setCommentListVisible, for the circle list, its tip and its button.
     */
    void setCircleListVisible(boolean visible) {
        if (visible) {
            if (circleList.getVisibility() != View.VISIBLE) {
                circleList.setVisibility(View.VISIBLE);
                circleTipLayout.setVisibility(View.GONE);
                circleButton.setVisibility(View.VISIBLE);
            }
        } else {
            circleList.setVisibility(View.GONE);
            circleTipLayout.setVisibility(View.VISIBLE);
            circleButton.setVisibility(View.GONE);
        }
    }

    /**
     * The circle adapter receives the transferee only inside initData, so a value set after
     * onActivityCreated does not reach it.
     */
    public void setTransferee(com.transferee.b.Transferee transferee) {
        this.transferee = transferee;
    }

    /**
     * Passes the book's thid as circleId with pagetype 1 replaced by 2; the circle section is
     * hidden when thid is 0.
     */
    private void openCircleDetail() {
        Intent intent = new Intent(getContext(), SquareCircleDetailActivity.class);
        intent.putExtra("circleId", bookDetail.getThid());
        intent.putExtra("pagetype", 2);
        startActivity(intent);
    }

    /**
     * Opens the full comment list with the book id, thumbnail, title and pagetype 1.
     */
    private void openCommentList() {
        if (eventTracker != null) {
            eventTracker.reportEvent("普漫详情->点击更多评论", 549);
        }
        Intent intent = new Intent(getActivity(), TiaomanCommentListActivity.class);
        intent.putExtra("bookid", bookDetail.getBookid());
        if (bookDetail != null) {
            intent.putExtra("thumb", bookDetail.getThumb());
            intent.putExtra("bookname", bookDetail.getTitle());
        }
        intent.putExtra("pagetype", 1);
        AppUtils.startActivity(getActivity(), TiaomanCommentListActivity.class, intent);
    }

    /**
     * getLocalVisibleRect overwrites the rect taken from the scroll view and returns whether any
     * part of v is on screen; only then are the ids of the recommended books reported. If no
     * recommendation has loaded yet, nothing is sent.
     */
    void reportExposure(RecyclerView v, int type) {
        Rect dimension = new Rect();
        scrollView.getHitRect(dimension);
        if (v.getLocalVisibleRect(dimension)) {
            System.out.println("--------------------------------" + "type" + " 可见  -- " + type);
            int total = v.getChildCount();
            StringBuffer builder = buildBookIdsJson(getVisibleBooks());
            if (builder != null) {
                exposureTracker.reportExposure(0, builder.toString(), "tlzp", "xiangqing");
            }
        } else {
            System.out.println("--------------------------------" + "type" + "--" + type + "   -- bu可见");
        }
    }

    /**
     * Builds a JSON-style id array: books 12, 34 and 56 give "[12,34,56]", an empty list gives
     * "[]", and null gives null so that the caller skips the report.
     */
    private StringBuffer buildBookIdsJson(List<CartoonBookDetailInfo> books) {
        StringBuffer idBuilder;
        if (books != null) {
            idBuilder = new StringBuffer("[");
            for (int index = 0; index < books.size(); index++) {
                idBuilder.append(books.get(index).getBookid());
                if (index != books.size() - 1) {
                    idBuilder.append(",");
                }
            }
            idBuilder.append("]");
        } else {
            idBuilder = null;
        }
        return idBuilder;
    }

    /**
     * Orders chapters by page, highest first: for pages 3 and 7, compare returns 7 - 3 = 4, so 7
     * sorts ahead. Both arguments must be CartoonBookChapterInfo or the cast throws.
     */
    class ChapterPageComparator implements Comparator<Object> {

        @Override
        public int compare(Object lhs, Object rhs) {
            CartoonBookChapterInfo lhsInfo = (CartoonBookChapterInfo) lhs;
            CartoonBookChapterInfo rhsInfo = (CartoonBookChapterInfo) rhs;
            return rhsInfo.getPage() - lhsInfo.getPage();
        }
    }

    /**
     * luckDrawInfo is null when isLuckDraw is 0; for any other flag it carries the draw details.
     */
    public interface LuckDrawListener {
        void onLuckDraw(int isLuckDraw, LuckDrawInfo luckDrawInfo);
    }
}
