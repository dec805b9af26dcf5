/*
 * Builds the detail screen of a vertical comic. It inflates one layout, binds the
 * CartoonBookDetailInfo passed through setBookData, and starts network loads for the score
 * summary, contribution data, coin rank, authors, announcements, comments, circle posts and a
 * batch of related books, each with a callback object built around this fragment. Package-visible
 * methods such as showScore, showRewardRank, setCircleVisible, setCommentsVisible, openAuthorList
 * and handleLuckDraw refresh one section each from the data passed in. setBookData and
 * setImageTransferee must run before onCreateView, because the views are built once and every load
 * starts there. One onClick switch routes taps to activities for comments, scores, rewards, the
 * fans rank and the circle.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.BookLabel;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.CartoonScoreBean;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.CoinGiveInfo;
import cn.qualelor.cartoon.bean.CoinRank;
import cn.qualelor.cartoon.bean.LuckDrawInfo;
import cn.qualelor.cartoon.bean.ZpAnnouncementComicBead;
import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.ActionRouter;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.IntentRouter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request2.BookRankLoader;
import cn.qualelor.cartoon.request2.BookRankingLoader;
import cn.qualelor.cartoon.request2.CommentsLoader;
import cn.qualelor.cartoon.request2.WorkListLoader;
import cn.qualelor.cartoon.stats.ReadingReporter;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.cartoon.ContributionRankActivity;
import cn.qualelor.cartoon.ui.cartoon.ScoreActivity;
import cn.qualelor.cartoon.ui.cartoon.ScoreSendActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;
import cn.qualelor.cartoon.ui.pay.NewPropsRewardActivity;
import cn.qualelor.cartoon.widget.CartoonDetailsDialog;
import cn.qualelor.cartoon.widget.CustomNestedScrollView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment that acts as its own click listener: every clickable view registered in initViews is
 * sent to the single onClick switch, which dispatches on the view id.
 */
public class TiaomanDetailFragment3 extends BaseFragment implements View.OnClickListener {

    /**
     * Cached inflated hierarchy. While it is non-null, onCreateView returns it unchanged and
     * starts no new loads.
     */
    private View rootView;
    private CustomNestedScrollView scrollView;
    RecyclerView similarWorksList;
    SimilarCartoonAdapter similarAdapter;

    LinearLayout commentsLayout;
    LinearLayout circleLayout;

    TextView commentCountText;

    TextView postCountText;
    private TextView commentButton;
    private TextView circleButton;
    private RelativeLayout tipLayout;
    private RelativeLayout tipLayout3;
    private TextView moreText;
    private TextView moreText3;

    LinearLayout announcementLayout;
    TextView announcementText;
    private ImageView announcementClose;

    private TextView batchText;

    /**
     * Created in bindBookData. openCommentDetail reads its comment count, so a comment can only be
     * opened after bindBookData has run.
     */
    CommentsLoader commentRequest;
    CommentAdapter6 commentAdapter;
    RecyclerView commentList;

    private RecyclerView circleList;

    /**
     * Built in onCreateView and used by reportExposure to send the ids of the currently loaded
     * related books.
     */
    private ReadingReporter exposureReporter;
    /**
     * Image viewer handed to the circle post adapter. If it is still null when bindBookData runs,
     * the circle list gets no adapter and no posts are requested.
     */
    private com.transferee.b.Transferee transferee;
    AppContext appContext;

    HomeEventReporter eventTracker;

    WorkListLoader circleRequest;
    CircleDetailPostAdapter2 circleAdapter;

    /**
     * Set only by showScore when the book has at least one rating. The score-list click and
     * onActivityResult read it, so it stays null for unrated books.
     */
    private CartoonScoreBean scoreBean;
    private RelativeLayout hasScoreLayout;
    private RelativeLayout noScoreLayout;

    private TextView scoreToSendText;
    private TextView scoreToSendText2;
    private TextView scoreMoreText;
    private RatingBar starBar;
    private TextView starbarText;
    private TextView scoreNumberText;
    private LinearLayout scoreListLayout;
    private TextView myScoreText;

    /**
     * Built in onCreateView with the bookId known at that moment, then used for the coin rank,
     * author and announcement requests. A later change to bookId does not reach it.
     */
    BookRankLoader coinRankRequest;
    /**
     * Loads the related-book batch. It is reused by the refresh button and by reportExposure
     * through getTopBooks.
     */
    BookRankingLoader batchRequest;

    private TextView authorNameText;
    private TextView popularityText;
    private TextView clickCountText;
    TextView descriptionText;
    ImageButton fansButton;
    LinearLayout rewardCountLayout;
    TextView noRewardText;
    RecyclerView contributionList;
    RecyclerView authorList;
    TextView contributionPowerText;
    private TextView rewardCountText;
    RelativeLayout rewardLayout;
    LinearLayout contributionPowerLayout;
    private View paddingLine;
    private TextView rewardButton;
    private RatingBar ratingBar;
    private TextView scoreText;
    private TextView label1Text;
    private TextView label2Text;
    private TextView label3Text;

    /**
     * Receives lottery results from handleLuckDraw. It must be set before that method runs,
     * otherwise the call fails inside its try block and the result is dropped.
     */
    OnLuckDrawListener luckDrawListener;

    /**
     * Callback contract for the lottery result. The type is 0 with null info when no lottery
     * applies; otherwise it is the non-zero luckdraw value with its details.
     */
    public interface OnLuckDrawListener {
        void onLuckDraw(int type, LuckDrawInfo luckDrawData);
    }

    /**
     * Stays 0 until setBookData runs. Requests keyed on bookId, such as comments and ranking, then
     * use 0.
     */
    private int bookId = 0;

    /**
     * Upper bound on the contributors shown. It matches the five columns of the contribution grid,
     * so the list fills at most one row.
     */
    private int maxRankShown = 5;

    CartoonBookDetailInfo bookDetail;
    String description;

    List<AuthorInfo> authors = null;

    /**
     * Cleared and dropped in onDestroy.
     */
    ArrayList<CircleDetailPostInfo> circlePosts = null;
    /**
     * Backing list for the comment adapter. initViews creates it when absent, so the adapter is
     * never constructed with null. It is cleared and nulled in onDestroy.
     */
    List<ZpComicCommentsRequerBead> comments = null;

    List<ZpAnnouncementComicBead> announcements;
    /**
     * Current announcement read by the announcement click and close handlers. When it is null,
     * both handlers skip their routing or saving step.
     */
    ZpAnnouncementComicBead announcement;

    /**
     * Copy of the book's labels made in setBookData. openDetailsDialog writes it back into
     * bookDetail before passing the book on.
     */
    private ArrayList<BookLabel> labels;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, view setup and every request happen only on the first call. Later calls, for
        // example after the view is re-attached, return the same hierarchy without reloading.
        if (rootView == null) {
            // Inflated without a parent, so the returned view is attached later by the fragment
            // machinery rather than here.
            rootView = inflater.inflate(R.layout.tiao_man_new_details, null);
            // Must be created before bindBookData, which calls fetchCoinRank, fetchAuthors and
            // fetchAnnouncements on it.
            coinRankRequest = new BookRankLoader(bookId);

            // appContext must be set before bindBookData, because that method calls getUserId on
            // it without a null check.
            appContext = AppUtils.getAppContext((Context) getActivity());
            eventTracker = new HomeEventReporter(getContext());
            exposureReporter = new ReadingReporter(getContext());

            // Order matters: initViews creates commentAdapter and the lists that bindBookData then
            // configures. Swapping the two calls would dereference null views and adapters.
            initViews();
            bindBookData();
            loadBookExtras();

            // This call requests the book's score summary for the current user, not the comment
            // list. The comment list is requested inside bindBookData.
            loadComments();
        }

        return rootView;
    }

    private void initViews() {

        scrollView = (CustomNestedScrollView) rootView.findViewById(R.id.scroll_tiaoman_detail);

        tipLayout = (RelativeLayout) rootView.findViewById(R.id.tip_layout);
        circleLayout = (LinearLayout) rootView.findViewById(R.id.r_circle);
        LinearLayout introLayout = (LinearLayout) rootView.findViewById(R.id.l_introduction);
        announcementLayout = (LinearLayout) rootView.findViewById(R.id.l_announcement);
        commentsLayout = (LinearLayout) rootView.findViewById(R.id.l_comments);

        announcementText = (TextView) rootView.findViewById(R.id.t_announcement);
        announcementClose = (ImageView) rootView.findViewById(R.id.announcement_cose);
        // The announcement bar starts hidden, so nothing shows until an announcement is available.
        announcementLayout.setVisibility(View.GONE);

        tipLayout3 = (RelativeLayout) rootView.findViewById(R.id.tip_layout3);
        moreText = (TextView) rootView.findViewById(R.id.t_more);
        moreText3 = (TextView) rootView.findViewById(R.id.t_more3);
        circleButton = (TextView) rootView.findViewById(R.id.circle_btn);

        batchText = (TextView) rootView.findViewById(R.id.t_batch);
        commentCountText = (TextView) rootView.findViewById(R.id.t_comment_number);

        commentButton = (TextView) rootView.findViewById(R.id.comment_btn);
        postCountText = (TextView) rootView.findViewById(R.id.t_post_number);

        authorNameText = (TextView) rootView.findViewById(R.id.author_name);
        popularityText = (TextView) rootView.findViewById(R.id.strip_pop);
        clickCountText = (TextView) rootView.findViewById(R.id.click_num);
        descriptionText = (TextView) rootView.findViewById(R.id.tv_des);
        fansButton = (ImageButton) rootView.findViewById(R.id.ibtn_fans);
        rewardCountLayout = (LinearLayout) rootView.findViewById(R.id.ll_dashang_number);
        noRewardText = (TextView) rootView.findViewById(R.id.tv_no_dashang);
        contributionList = (RecyclerView) rootView.findViewById(R.id.rv_contribution_top);
        authorList = (RecyclerView) rootView.findViewById(R.id.cartoon_author_rv);
        contributionPowerText = (TextView) rootView.findViewById(R.id.tv_contribution_power_count);
        rewardCountText = (TextView) rootView.findViewById(R.id.tv_dashang_number);
        rewardLayout = (RelativeLayout) rootView.findViewById(R.id.rl_dashang_layout);
        contributionPowerLayout = (LinearLayout) rootView.findViewById(R.id.ll_contribution_power_count);
        paddingLine = rootView.findViewById(R.id.padding_line);
        rewardButton = (TextView) rootView.findViewById(R.id.ds_btn);
        ratingBar = (RatingBar) rootView.findViewById(R.id.ratingbar);
        scoreText = (TextView) rootView.findViewById(R.id.star_txt);
        label1Text = (TextView) rootView.findViewById(R.id.tv_label_1);
        label2Text = (TextView) rootView.findViewById(R.id.tv_label_2);
        label3Text = (TextView) rootView.findViewById(R.id.tv_label_3);

        /********评分组件*********/
        hasScoreLayout = (RelativeLayout) rootView.findViewById(R.id.rl_has_person_score);
        noScoreLayout = (RelativeLayout) rootView.findViewById(R.id.rl_no_person_score);

        scoreToSendText = (TextView) rootView.findViewById(R.id.tv_score_to_send);
        scoreToSendText2 = (TextView) rootView.findViewById(R.id.tv_score_to_send2);
        scoreMoreText = (TextView) rootView.findViewById(R.id.tv_score_more);

        starBar = (RatingBar) rootView.findViewById(R.id.cartoon_starbar_sb);
        starbarText = (TextView) rootView.findViewById(R.id.cartoon_starbar_tv);

        scoreNumberText = (TextView) rootView.findViewById(R.id.tv_score_number);
        scoreListLayout = (LinearLayout) rootView.findViewById(R.id.ll_to_score_list);
        myScoreText = (TextView) rootView.findViewById(R.id.tv_myself_score);
        /********评分组件*********/

        commentList = (RecyclerView) rootView.findViewById(R.id.ry_comments);
        // Comments are laid out as a simple vertical list.
        commentList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Keeps the existing list if one was already assigned, and otherwise gives the adapter an
        // empty one instead of null.
        if (comments == null) {
            comments = new ArrayList<>();
        }
        commentAdapter = new CommentAdapter6(getActivity(), comments);
        commentList.setAdapter(commentAdapter);

        circleList = (RecyclerView) rootView.findViewById(R.id.ry_circle);
        // A one-column staggered grid behaves like a vertical list for circle posts.
        circleList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        similarWorksList = (RecyclerView) rootView.findViewById(R.id.ry_similar_works);
        // Related books are laid out three per row.
        similarWorksList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        similarAdapter = new SimilarCartoonAdapter(getActivity());
        similarWorksList.setAdapter(similarAdapter);

        // Nested scrolling is turned off so the grid scrolls with the outer CustomNestedScrollView
        // instead of on its own.
        similarWorksList.setNestedScrollingEnabled(false);

        // Uses the same condition bindBookData uses: a book with no circle id (thid 0) or no
        // detail at all hides the circle section, and no circle request is made.
        if (bookDetail == null || bookDetail.getThid() == 0) {
            circleLayout.setVisibility(View.GONE);
        }
        //设置点击事件
        batchText.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        moreText3.setOnClickListener(this);
        moreText.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        announcementClose.setOnClickListener(this);

        announcementLayout.setOnClickListener(this);
        rewardButton.setOnClickListener(this);
        descriptionText.setOnClickListener(this);
        rewardCountText.setOnClickListener(this);
        rewardButton.setOnClickListener(this);

        introLayout.setOnClickListener(this);

        scoreToSendText.setOnClickListener(this);
        scoreMoreText.setOnClickListener(this);
        scoreToSendText2.setOnClickListener(this);
        scoreListLayout.setOnClickListener(this);

        // The listener is built around this fragment. reportExposure takes the scroll view and a
        // list and checks whether that list is on screen.
        scrollView.setScrollChangeListener(new ScrollChangeListener(this));
    }

    /**
     * Must be called before onCreateView. Both the coin-rank loader and the initial binding read
     * bookId and bookDetail only during that first view creation.
     */
    public void setBookData(int id, CartoonBookDetailInfo detail) {
        bookId = id;
        bookDetail = detail;
        if (bookDetail != null) {
            // Labels are copied only when the list is non-empty. With none, labels stays null and
            // openDetailsDialog leaves the book's own label list in place.
            if (bookDetail.getLabel() != null && bookDetail.getLabel().size() > 0) {
                labels = new ArrayList<>(bookDetail.getLabel());
            }
        }
    }

    public void setImageTransferee(com.transferee.b.Transferee imageTransferee) {
        transferee = imageTransferee;
    }

    /**
     * Requests the book's rating summary for the current user. It is skipped when no book was set
     * or appContext is not ready, and onActivityResult calls it again on result code 3.
     */
    private void loadComments() {
        if (bookDetail != null && appContext != null) {
            // The book id comes from bookDetail, not the bookId field, so both must describe the
            // same book.
            GetBuilder builder = OkHttpUtils.get().url(UrlConfig.bookScoreGetUrl);
            builder.addParams("book_id", String.valueOf(bookDetail.getBookid()))
                    .addParams("userid", String.valueOf(appContext.getUserId()))
                    .build().execute(new ScoreCallback(this));
        }
    }

    /**
     * Shows one of two layouts. With zero ratings only the empty-score layout appears. Otherwise
     * the summary appears, and the user's own rating shows or the send-score prompt appears
     * depending on is_grade.
     */
    void showScore(CartoonScoreBean scroe) {
        if (scroe != null) {
            // The rating count is compared as text, so only a count rendering exactly as "0"
            // counts as unrated.
            if (String.valueOf(scroe.getGrade_num()).equals("0")) {//无评分
                hasScoreLayout.setVisibility(View.GONE);
                noScoreLayout.setVisibility(View.VISIBLE);
            } else {//有评分
                hasScoreLayout.setVisibility(View.VISIBLE);
                noScoreLayout.setVisibility(View.GONE);
                //给了评分
                if (scroe.getIs_grade() == 0) {//没有给
                    scoreToSendText.setVisibility(View.VISIBLE);
                    scoreMoreText.setVisibility(View.GONE);
                    myScoreText.setVisibility(View.GONE);
                    myScoreText.setVisibility(View.GONE);
                } else {//给了
                    scoreToSendText.setVisibility(View.GONE);
                    scoreMoreText.setVisibility(View.VISIBLE);
                    myScoreText.setVisibility(View.VISIBLE);
                    myScoreText.setText(",已评" + scroe.getScore() + "星");
                }

                // Any failure while parsing the average keeps the previous star value but still
                // updates the count and stores the bean below.
                try {
                    //重新计算分数
                    BigDecimal b = new BigDecimal(scroe.getAverage_score());
                    // Rounds half up to one decimal place. For example, an average of 4.25 becomes
                    // 4.3, which sets the star bar to 4.3f and the label to "4.3".
                    BigDecimal rounded = b.setScale(1, BigDecimal.ROUND_HALF_UP);
                    starBar.setRating(Float.parseFloat(rounded.toString()));
                    starbarText.setText(rounded.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                scoreNumberText.setText(scroe.getGrade_num());
                // Stored only in the rated branch. Unrated books never populate scoreBean.
                scoreBean = scroe;
            }
        }
    }

    /**
     * Fills the static book fields and starts the per-section loads. Author fields, reward
     * visibility, authors and circle posts depend on bookDetail, while announcements, comments and
     * related books are requested even without it.
     */
    private void bindBookData() {

        if (bookDetail != null) {
            if (bookDetail.getAuthor() != null) {
                authorNameText.setText(bookDetail.getAuthor());
            }
            // Both counters pass through AppUtils.formatCount before they get their prefixes.
            popularityText.setText("人气：" + AppUtils.formatCount(bookDetail.getHit()));
            clickCountText.setText("点击：" + AppUtils.formatCount(bookDetail.getHit_num()));
            rewardCountText.setText(bookDetail.getTotal_give_num());
            description = bookDetail.getDecription();
            descriptionText.setText(description);
            // The layout listener is built around this fragment and runs after the description has
            // been laid out.
            descriptionText.getViewTreeObserver().addOnGlobalLayoutListener(new EllipsizeListener(this));
            // getScoreStr must be a numeric string. A non-numeric value throws here, and nothing
            // in this method catches it.
            ratingBar.setRating(Float.parseFloat(bookDetail.getScoreStr()));
            scoreText.setText(bookDetail.getScoreStr());

            List<BookLabel> label = bookDetail.getLabel();
            if (label != null) {
                showLabels(label);
            }

            // A get_coin value of exactly 1 enables the whole reward section and requests the coin
            // rank. Any other value hides the section and skips that request.
            if (bookDetail.getGet_coin() == 1) {
                rewardButton.setVisibility(View.VISIBLE);
                rewardLayout.setVisibility(View.VISIBLE);

                contributionPowerLayout.setVisibility(View.VISIBLE);
                contributionPowerText.setVisibility(View.VISIBLE);

                paddingLine.setVisibility(View.VISIBLE);

                coinRankRequest.fetchCoinRank(appContext.getUserId(), new RankCallback(this));
            } else {
                rewardButton.setVisibility(View.GONE);
                rewardLayout.setVisibility(View.GONE);

                contributionPowerLayout.setVisibility(View.GONE);
                contributionPowerText.setVisibility(View.GONE);

                paddingLine.setVisibility(View.GONE);
            }
            // Authors are requested whether or not rewards are enabled.
            coinRankRequest.fetchAuthors(appContext.getUserId(), new FollowListCallback(this));
        }

        coinRankRequest.fetchAnnouncements(appContext.getUserId(), new AnnouncementCallback(this));

        commentRequest = new CommentsLoader(getActivity(), new CommentCallback(this));
        // Requests comments for bookId with both trailing arguments set to 0.
        commentRequest.loadComments(bookId, appContext.getUserId(), 0, 0);
        // Listeners are attached after the adapter was created in initViews. They are built around
        // this fragment, so item taps reach it.
        commentAdapter.setItemClickListener(new ItemClickListener(this));
        commentAdapter.setItemActionListener(new ItemRemoveCallback(this));

        // Circle posts load only for books linked to a circle (non-zero thid).
        if (bookDetail != null && bookDetail.getThid() != 0) {
            circleRequest = new WorkListLoader(getActivity(), new ListDataCallback(this));
            circleAdapter = new CircleDetailPostAdapter2(getActivity(), 0);
            circleAdapter.setViewMode(1);
            // Attaching the adapter and starting the load both depend on the transferee. Without
            // it the adapter is built and given a listener but never shown, and nothing is loaded.
            if (transferee != null) {
                circleAdapter.setTransferee(transferee);
                circleAdapter.setShowCircleTag(true);
                circleList.setAdapter(circleAdapter);
                if (circleRequest != null) {
                    circleRequest.loadWorks(bookId);
                }
            }
            circleAdapter.setOnItemActionListener(new PostClickListener(this));
        }

        //新条漫推荐
        batchRequest = new BookRankingLoader(getActivity(), new AdapterDataCallback(this));
        batchRequest.loadBookRanking(bookId);
    }

    /**
     * Opens the detail screen for the comment at the given adapter position, reporting back
     * through request code 12.
     */
    void openCommentDetail(int position) {

        // Rejects positions at or past the end. For example, with 3 comments, position 3 gives 2 <
        // 3 and returns. It also returns once onDestroy has nulled the list.
        if (comments == null || comments.size() - 1 < position) {
            return;
        }
        ZpComicCommentsRequerBead bead = comments.get(position);
        Intent intent = new Intent(getActivity(), TiaomanCommentDetailActivity.class);
        // Both branches put the same id under "commentid", so mes_id does not change what is sent.
        if (bead.getMes_id() > 0) {
            intent.putExtra("commentid", bead.getId());
        } else {
            intent.putExtra("commentid", bead.getId());
        }

        intent.putExtra("bookid", bead.getBookid());

        intent.putExtra("bookname", bookDetail.getBookid());
        intent.putExtra("chapterid", bead.getChapterid());
        intent.putExtra("pagetype", 0);
        intent.putExtra("chapter_name", bead.getFrom());
        // Depends on commentRequest, so this is valid only after bindBookData has run.
        intent.putExtra("chapter_comment_num", commentRequest.getCommentNum());
        intent.putExtra("thumb", bookDetail.getThumb());
        intent.putExtra("cdn", bookDetail.getCdn());
        intent.putExtra("cartoontype", 1);
        startActivityForResult(intent, 12);
    }

    /**
     * Toggles the circle area between the post list with its button and the empty tip. The show
     * path changes a view only when it is not already in the target state.
     */
    void setCircleVisible(boolean show) {
        if (show) {
            if (circleList.getVisibility() != View.VISIBLE) {
                circleList.setVisibility(View.VISIBLE);
            }

            if (tipLayout3.getVisibility() != View.GONE) {
                tipLayout3.setVisibility(View.GONE);
            }

            if (circleButton.getVisibility() != View.VISIBLE) {
                circleButton.setVisibility(View.VISIBLE);
            }
        } else {
            circleList.setVisibility(View.GONE);
            tipLayout3.setVisibility(View.VISIBLE);
            circleButton.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the comment area. When showing, the tip and button are updated only while the list
     * is not yet visible, so a second call with true changes nothing.
     */
    void setCommentsVisible(boolean show) {
        if (show) {
            if (commentList.getVisibility() != View.VISIBLE) {
                commentList.setVisibility(View.VISIBLE);
                tipLayout.setVisibility(View.GONE);
                commentButton.setVisibility(View.VISIBLE);
            }
        } else {
            commentList.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
            commentButton.setVisibility(View.GONE);
        }
    }

    private CoinRankAdapter rankAdapter;

    /**
     * Shows up to maxRankShown contributors in a five-column grid, or the no-reward text when the
     * rank is null or empty.
     */
    void showRewardRank(CoinRank rank) {
        if (rank != null && rank.rank != null && rank.rank.size() > 0) {
            if (rewardLayout.getVisibility() != View.VISIBLE) {
                rewardLayout.setVisibility(View.VISIBLE);
            }
            // In this branch the fans button is hidden and the contribution list and reward count
            // are shown.
            if (contributionList != null) {
                contributionList.setVisibility(View.VISIBLE);
                rewardCountLayout.setVisibility(View.VISIBLE);
                fansButton.setVisibility(View.GONE);
                noRewardText.setVisibility(View.GONE);

                try {
                    // Caps the entries shown. For example, 8 contributors become the first 5,
                    // while 3 stay as 3 and show in a single partial row.
                    int length = Math.min(maxRankShown, rank.rank.size());
                    if (length > 0) {
                        if (length < rank.rank.size()) {
                            // The trimmed list is written back into the bean, so the caller's
                            // CoinRank also holds the shortened list afterwards.
                            rank.rank = rank.rank.subList(0, length);
                        }
                        contributionList.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                        // A new adapter and layout manager are created on every call, replacing
                        // any earlier ones.
                        rankAdapter = new CoinRankAdapter(getActivity(), rank.rank);
                        contributionList.setAdapter(rankAdapter);
                        contributionList.setNestedScrollingEnabled(false);
                        rankAdapter.setOnRankItemClickListener(new PageChangeListener(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Unlike the branch above, this branch does not check contributionList for null.
            contributionList.setVisibility(View.GONE);
            rewardCountLayout.setVisibility(View.GONE);
            fansButton.setVisibility(View.GONE);
            noRewardText.setVisibility(View.VISIBLE);
        }
    }

    AuthorAdapter authorAdapter;

    /**
     * Shows the author list with a layout based on the count. One author uses a single column with
     * item_author. Two or more use two columns with item_author_2, so 3 authors fill two rows.
     */
    final void openAuthorList() {
        // A null or empty author list leaves the section as it was, with no adapter attached.
        if (authors != null && authors.size() > 0) {
            StaggeredGridLayoutManager lm = null;
            if (authors.size() == 1) {
                lm = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                authorAdapter = new AuthorAdapter(getContext(), authors, R.layout.item_author);
            } else {
                lm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                authorAdapter = new AuthorAdapter(getContext(), authors, R.layout.item_author_2);
            }

            authorList.setLayoutManager(lm);
            authorList.setAdapter(authorAdapter);
            authorAdapter.setClickListener(new AuthorClickListener(this));
        }
    }

    /**
     * Fills up to three label views in order. Extra labels past the third are ignored, and an
     * empty list leaves all three unchanged.
     */
    private void showLabels(List<BookLabel> list) {

        switch (list.size()) {
            case 0:
                break;
            case 1:
                label1Text.setText(list.get(0).getmLabelName());
                break;
            case 2:
                label1Text.setText(list.get(0).getmLabelName());
                label2Text.setText(list.get(1).getmLabelName());
                break;
            case 3:
                label1Text.setText(list.get(0).getmLabelName());
                label2Text.setText(list.get(1).getmLabelName());
                label3Text.setText(list.get(2).getmLabelName());
                break;
            default:
                label1Text.setText(list.get(0).getmLabelName());
                label2Text.setText(list.get(1).getmLabelName());
                label3Text.setText(list.get(2).getmLabelName());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Several ids share a target: comment_btn and t_more both open
        // the comment list, circle_btn and t_more3 both open the circle, and l_introduction and
        // tv_des both open the details dialog.
        switch (v.getId()) {
            case R.id.circle_btn:
                openCircle();
                break;
            case R.id.comment_btn:
            case R.id.t_more: //查看评论
                openCommentList();
                break;
            case R.id.l_announcement://公告
                IntentRouter router = new IntentRouter();
                if (announcement != null) {
                    // Routes by the announcement's type and value. The extra argument is always an
                    // empty string here.
                    ActionRouter.routeAction(getActivity(), announcement.getType(), announcement.getValue(), "");
                }
                break;
            case R.id.announcement_cose:
                // Hides the bar first, then saves the close for this announcement and user through
                // the API client.
                announcementLayout.setVisibility(View.GONE);
                if (announcement != null) {
                    appContext.getApiClient().saveAnnouncementClose(announcement, appContext.getUserId());
                }
                if (eventTracker != null) {
                    eventTracker.reportSuperS5("漫画公告", 585);
                }
                break;
            case R.id.ll_to_score_list:
            case R.id.tv_score_more:
                if (eventTracker != null) {
                    eventTracker.reportSuperS4("普漫详情->点击评分列表", 570);
                }
                Intent intent = new Intent(getActivity(), ScoreActivity.class);
                // Book id and title are attached only when book detail exists. The summary extras
                // come from scoreBean, which exists only for rated books.
                if (bookDetail != null) {
                    intent.putExtra("bookid", bookId);
                    intent.putExtra("bookname", bookDetail.getTitle());
                }

                if (scoreBean != null) {
                    intent.putExtra("bookurl", scoreBean.getThumb());
                    intent.putExtra("bookscore", scoreBean.getAverage_score());
                    intent.putExtra("bookScoreTotalNum", scoreBean.getGrade_num());
                    intent.putExtra("alreadyScore", scoreBean.getIs_grade());
                }
                // Request code 101. onActivityResult tests only the result code, so results from
                // this screen and the send-score screen share that handling.
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_score_to_send:
            case R.id.tv_score_to_send2:
                if (eventTracker != null) {
                    eventTracker.reportSuperS4("漫画详情->点击评分", 569);
                }
                // Sending a score needs a logged-in user with a bound mobile number. A missing
                // number shows the bind-phone prompt and stops, and a logged-out user goes through
                // the login check.
                if (appContext.isUserLoggedInFlag()) {
                    if (TextUtils.isEmpty(appContext.getMobile())) {
                        AppUtils.showBindPhone(getContext());
                        return;
                    }
                    Intent scoreIntent = new Intent(getActivity(), ScoreSendActivity.class);
                    scoreIntent.putExtra("bookid", bookId);
                    // Request code 100. On result code 1 with a non-zero score, onActivityResult
                    // updates the displayed rating.
                    startActivityForResult(scoreIntent, 100);
                } else {
                    AppUtils.checkLogin(getContext());
                }
                break;
            case R.id.t_more3: //链接到圈子
                openCircle();
                break;
            case R.id.ds_btn:
                openReward();
                break;

            case R.id.l_introduction:
                openDetailsDialog();
                break;

            case R.id.tv_des:
                openDetailsDialog();
                break;
            case R.id.tv_dashang_number:
                openFansRank();
                break;
            case R.id.t_batch:
                // Requests the next set of related books through the same loader, using the same
                // bookId.
                batchRequest.loadBookRanking(bookId);
                break;
        }
    }

    /**
     * Opens the full introduction dialog with the whole book detail and fromtype 1.
     */
    private void openDetailsDialog() {
        Intent intent = new Intent(getActivity(), CartoonDetailsDialog.class);
        // Puts the saved label copy back before the book is sent, so the dialog gets the labels
        // captured in setBookData.
        if (labels != null && labels.size() > 0) {
            bookDetail.setLabel(labels);
        }
        intent.putExtra("CartoonBookDetailInfo", bookDetail);
        intent.putExtra("fromtype", 1);
        startActivity(intent);
    }

    /**
     * Logs a page-view/unique-view event, then opens the contribution ranking for this book.
     */
    final void openFansRank() {
        HashMap<String, String> map = new HashMap<>();
        map.put("条漫主页_粉丝贡献榜按钮", "条漫主页_粉丝贡献榜按钮");
        EventSender.trackEvent(getActivity().getApplicationContext(), map, "event_verticalcomic_home_fans_contribution_pv", "event_verticalcomic_home_fans_contribution_uv", 232);
        Intent intent = new Intent(getActivity(), ContributionRankActivity.class);
        intent.putExtra("id", bookId);
        startActivity(intent);
    }

    /**
     * The event is logged before the checks, so taps while offline or logged out are also counted.
     */
    private void openReward() {
        HashMap<String, String> map = new HashMap<>();
        map.put("条漫主页_打赏按钮", "条漫主页_打赏按钮");
        EventSender.trackEvent(getActivity().getApplicationContext(), map, "event_verticalcomic_home_reward_pv", "event_verticalcomic_home_reward_uv", 230);

        // Without a network connection, a toast appears and no screen opens.
        if (!appContext.isNetworkConnected()) {
            Toast.makeText(getActivity(), "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }

        if (appContext.isUserLoggedInFlag()) {
            Intent intent = new Intent(getActivity(), NewPropsRewardActivity.class);
            intent.putExtra("bookid", bookId);
            if (bookDetail != null) {
                intent.putExtra("author", bookDetail.getAuthor());
            }
            intent.putExtra("from", "TiaomanNewDetailActivity");
            // Opens the reward screen through AppUtils with a bottom slide-in transition.
            // Logged-out users get the login screen instead.
            AppUtils.startActivity(getActivity(), NewPropsRewardActivity.class, intent);

            getActivity().overridePendingTransition(R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);
        } else {
            Intent intent = new Intent(getActivity(), LoginUI.class);
            startActivity(intent);
        }
    }

    /**
     * Requires bookDetail to be non-null, because the circle id is read from it without a check.
     */
    private void openCircle() {
        if (eventTracker != null) {
            eventTracker.reportSuperS3("条漫详情->点击进入圈子", 552);
        }
        Intent intent = new Intent(getContext(), SquareCircleDetailActivity.class);
        intent.putExtra("circleId", bookDetail.getThid());
        intent.putExtra("pagetype", 2);
        startActivity(intent);
    }

    /**
     * Opens the full comment list. Thumb, page type and title are added only when book detail
     * exists, and cartoontype 1 is always sent.
     */
    private void openCommentList() {
        Intent intent = new Intent(getActivity(), TiaomanCommentListActivity.class);
        intent.putExtra("bookid", bookId);
        if (bookDetail != null) {
            intent.putExtra("thumb", bookDetail.getThumb());
            intent.putExtra("pagetype", 1);
            intent.putExtra("bookname", bookDetail.getTitle());
        }
        intent.putExtra("cartoontype", 1);
        AppUtils.startActivity(getActivity(), TiaomanCommentListActivity.class, intent);
    }

    /**
     * Requests contribution data for the book and user with fixed parameters: book type 0, start
     * 0, home 1. It is skipped when the book or app context is missing.
     */
    protected void loadBookExtras() {
        if (appContext != null && bookDetail != null) {

            GetBuilder builder = OkHttpUtils.get().url(UrlConfig.cartoonGiveAltUrl);
            builder.addParams("bookid", String.valueOf(bookDetail.getBookid()))
                    .addParams("userid", String.valueOf(appContext.getUserId()))
                    .addParams("book_type", String.valueOf(0))
                    .addParams("start", String.valueOf(0))
                    .addParams("home", String.valueOf(1))
                    .build().execute(new ContributeCallback(this));
        }
    }

    /**
     * Passes a lottery result to the listener. A non-zero luckdraw is forwarded only when
     * isLuckDrawShown returns 0 for that id and show status. A zero luckdraw always forwards (0,
     * null).
     */
    void handleLuckDraw(BaseBean<CoinGiveInfo> bean) {
        try {
            int luckdraw = bean.getData().getLuckdraw();
            if (luckdraw != 0) {
                LuckDrawInfo giveRst = bean.getData().getLuckdraw_info();
                // Both fields are converted with StringUtils.toInt before the shown-check lookup.
                int giveStatus = StringUtils.toInt((Object) giveRst.getShow_status());
                int giveId = StringUtils.toInt((Object) giveRst.getId());

                int num = appContext.getApiClient().isLuckDrawShown(giveId, giveStatus);

                if (num == 0) {//显示一次

                    luckDrawListener.onLuckDraw(luckdraw, giveRst);
                }
            } else {
                luckDrawListener.onLuckDraw(0, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLuckDrawListener(OnLuckDrawListener luckDrawListener) {
        this.luckDrawListener = luckDrawListener;
    }

    /**
     * Dispatches on the result code alone. Result code 3 reloads the score summary, and result
     * code 1 applies a score the user just sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3) {
            loadComments();
        }

        if (resultCode == 1) {
            try {
                int assess = data.getIntExtra("score", 0);
                String comment = data.getStringExtra("content");
                // A score of 0, also the default when the extra is absent, changes nothing.
                if (assess != 0) {
                    scoreToSendText.setVisibility(View.GONE);
                    scoreMoreText.setVisibility(View.VISIBLE);
                    myScoreText.setVisibility(View.VISIBLE);
                    myScoreText.setText("，已评" + assess + "星");
                    scoreBean.setIs_grade(1);
                    // Shows one more rating than the stored count. For example, a grade_num of
                    // "12" displays "13". The bean's count is not changed, only is_grade.
                    int num = StringUtils.toInt((Object) scoreBean.getGrade_num());
                    scoreNumberText.setText(String.valueOf(num + 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties and drops the data lists. Later code that reads comments must accept null, as
     * openCommentDetail does.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (circlePosts != null) {
            circlePosts.clear();
            circlePosts = null;
        }
        if (comments != null) {
            comments.clear();
            comments = null;
        }
    }

    /**
     * Checks whether the given list is on screen and, if so, reports the ids of the current top
     * books from the ranking loader. The type argument only appears in the log lines.
     */
    void reportExposure(RecyclerView view, int type) {
        Rect itemListVisibleRect = new Rect();
        // getLocalVisibleRect replaces the scroll view's hit rectangle. Its return value says
        // whether any part of the view is visible.
        scrollView.getHitRect(itemListVisibleRect);
        boolean visible = view.getLocalVisibleRect(itemListVisibleRect);
        if (visible) {
            System.out.println("--------------------------------type 可见  -- " + type);
            int childCount = view.getChildCount();
            StringBuffer joint = null;

            if (batchRequest != null && batchRequest.getTopBooks() != null) {
                joint = this.joinBookIds(batchRequest.getTopBooks());
            }

            // Nothing is reported when the loader has no top books yet.
            if (joint != null) {
                exposureReporter.reportExposure(0, joint.toString(), "tlzp", "xiangqing");
            }

        } else {
            System.out.println("--------------------------------type--" + type + "   -- bu可见");
        }
    }

    /**
     * Joins book ids into a bracketed, comma-separated string. For example, ids 12, 34 and 56 give
     * "[12,34,56]", an empty list gives "[]", and a null list returns null.
     */
    private StringBuffer joinBookIds(List<CartoonBookDetailInfo> list) {
        StringBuffer joint = null;
        if (list == null) {
            joint = null;
        } else {
            joint = new StringBuffer("[");

            for (int i = 0; i < list.size(); i++) {
                joint.append(list.get(i).getBookid());
                // The comma is skipped after the last element, so there is no trailing separator.
                if (i != list.size() - 1) {
                    joint.append(",");
                }
            }
            joint.append("]");
        }
        return joint;
    }
}
