/*
 * Shows the comments for one chapter of a book in a pull-to-load list, optionally topped by a
 * header card with the cover, chapter name and comment count. A factory call stores the book and
 * chapter ids in the arguments, onCreate reads them back, and onCreateView inflates the layout
 * once, wires the list to listener objects that each receive this fragment, and starts the first
 * comment request. Display values such as names, cover url, count, mode, type and the header flags
 * sit in static fields, so every instance reads the latest values. Requests are built with
 * ApiRequest, which takes separate success, raw, error and finish listeners.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ManCommentAdapter;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.d.a.a.volley.VolleyDispatcher;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ChapterCommentFragment3 extends Fragment {
    private VolleyDispatcher request;
    private View rootView;
    private AppContext appContext;
    RelativeLayout tipLayout;
    private ListView listView;
    PullToRefreshListView refreshListView;
    RelativeLayout headerLayout;
    List<Comment> commentList = new ArrayList<Comment>();
    List<Comment> hotCommentList = new ArrayList<Comment>();
    ManCommentAdapter adapter;
    /**
     * Sent as the start parameter of each comment request; it begins at 0 and this class never
     * changes it.
     */
    int pageStart = 0;
    int pendingCount;
    int scrollState;
    LoadingDialog loadingDialog;
    int bookId;
    static String bookName;
    int chapterId;
    static String coverUrl;
    static String chapterName;
    static String imageBaseUrl;
    private static int commentCount;
    /**
     * setHeaderVisible returns without animating while this is false, and nothing in this class
     * sets it to true.
     */
    static boolean canShowHeader = false;
    /**
     * Read in initViews to choose between showing the header with the chapter card and hiding it.
     */
    static boolean showHeader = false;
    double scrollRatio;
    private int lockType;
    private PayDialog payDialog;
    private PayDialogBean payDialogBean;
    private CartoonBookChapterInfo chapterInfo;
    private ArrayList<CartoonBookChapterInfo> chapterList = new ArrayList<CartoonBookChapterInfo>();
    private int sortType;
    private PayReadDialog unlockDialog;
    /**
     * The nine-argument factory forces this to 1; the five-argument one stores the value it is
     * given.
     */
    static int type;
    private static int mode;
    TextView commentNumText;
    ImageView tipImage;
    TextView tipText;
    PublishTimeLimiter clickLimiter;

    /**
     * Stores the book and chapter ids in this instance's arguments and the other arguments in
     * static fields shared by every instance, so the latest call to either factory decides those;
     * mode 1 hides the chapter selector and type is fixed to 1.
     */
    public static ChapterCommentFragment3 newInstance(int bid,String bookname, int chapterid,String cover_url,int commentNum,String chaptername, String imgBaseUrl,boolean sH, int mod) {
        ChapterCommentFragment3 fragment = new ChapterCommentFragment3();
        Bundle args = new Bundle();
        args.putInt("bookid", bid);
        args.putInt("chapterid", chapterid);
        fragment.setArguments(args);
        bookName = bookname;
        coverUrl = cover_url;
        commentCount = commentNum;
        chapterName = chaptername;
        imageBaseUrl = imgBaseUrl;
        showHeader = sH;
        mode = mod;
        type = 1;
        return fragment;
    }

    /**
     * Unlike the full factory, this leaves commentCount, chapterName, imageBaseUrl and mode at
     * whatever an earlier call stored, and always turns the header off.
     */
    public static ChapterCommentFragment3 newInstance(int bid,String bookname, int chapterid,String cover_url, int type) {
        ChapterCommentFragment3 fragment = new ChapterCommentFragment3();
        Bundle args = new Bundle();
        args.putInt("bookid", bid);
        args.putInt("chapterid", chapterid);
        fragment.setArguments(args);
        bookName = bookname;
        coverUrl = cover_url;
        showHeader = false;
        ChapterCommentFragment3.type = type;
        return fragment;
    }

    public ChapterCommentFragment3() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless a factory set it, so creating the fragment through the
        // bare constructor fails here with a NullPointerException.
        bookId = getArguments().getInt("bookid");
        chapterId = getArguments().getInt("chapterid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so inflating, wiring and the first load happen only
        // on the first call; later calls return the same view with its list intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hot_comment, container, false);
            appContext = AppContext.getInstance();
            clickLimiter = new PublishTimeLimiter();
            clickLimiter.setIntervalMillis(2000);
            if (loadingDialog == null){
                loadingDialog = new LoadingDialog(getActivity());
            }
            // initViews must run before loadComments, which uses refreshListView and the tip views
            // it looks up.
            initViews(rootView);
            loadComments();
        }

        return rootView;
    }

    private void initViews(View rootView) {
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.header_layout);
        tipLayout = (RelativeLayout) rootView.findViewById(R.id.tip_layout);
        tipImage = (ImageView) rootView.findViewById(R.id.tip_img);
        tipText = (TextView) rootView.findViewById(R.id.tip_txt);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.refreshListview);
        if (mode == 1){
            rootView.findViewById(R.id.chapter_selecter).setVisibility(View.GONE);
        }
        listView  = refreshListView.getRefreshableView();
        refreshListView.setmShowHiddenBottomBarListerner(new RefreshListener(this));
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(false);
        //点击item的时候 item的颜色
        listView.setSelector(R.drawable.sel_background);
        refreshListView.setPullLoadEnabled(true);
        //滚动的时候 item的颜色
        listView.setCacheColorHint(Color.TRANSPARENT);
        //设置垂直方向的滚动条为不显示
        listView.setVerticalScrollBarEnabled(false);
        //设置listView分割线为null
        listView.setDivider(null);
        // The chapter header is added before setAdapter below, since older ListView versions
        // reject addHeaderView once an adapter is set.
        if (showHeader) {
            headerLayout.setVisibility(View.VISIBLE);
            addChapterHeader(rootView);
        }else {
            headerLayout.setVisibility(View.GONE);
        }
        adapter = new ManCommentAdapter(getActivity(), commentList, 0, new CommentAdapterListener3(this));
        listView.setAdapter(adapter);
        refreshListView.setOnScrollListener(new ScrollListener(this));
        adapter.setItemClickListener(new CommentItemClickListener4(this));
        refreshListView.setOnRefreshListener(new PullRefreshListener(this));
        tipImage.setOnClickListener(new ReloadClickListener3(this));
    }

    /**
     * The inflated row is added as a non-selectable header, while the card's views are looked up
     * through rootView.
     */
    public void addChapterHeader(View rootView){
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.chapter_des_header_item,null);
        listView.addHeaderView(header,null, false);
        LinearLayout hotLayout = (LinearLayout) rootView.findViewById(R.id.chapter_ll);
        SimpleDraweeView img = (SimpleDraweeView) rootView.findViewById(R.id.chapter_img);
        TextView bookNameText = (TextView) rootView.findViewById(R.id.chapter_name);
        commentNumText = (TextView) rootView.findViewById(R.id.chapter_comment_num);
        GenericDraweeHierarchy hierarchy = img.getHierarchy();
        hierarchy.setPlaceholderImage(getResources().getDrawable(R.drawable.icon_cover_home01));
        hierarchy.setFailureImage(getResources().getDrawable(R.drawable.icon_cover_home01));
        // A 5 dp corner radius becomes pixels through dp2px, e.g. 10 px at density 2.0.
        RoundingParams params = RoundingParams.fromCornersRadius(dp2px(getActivity(), 5));
        hierarchy.setRoundingParams(params);
        if (!StringUtils.isEmpty(coverUrl)){
            try {
                // Any url not starting with "http" gets imageBaseUrl in front, e.g. "/c/1.jpg"
                // becomes imageBaseUrl + "/c/1.jpg"; the result is written back to the static
                // coverUrl, so a later header build sees the prefixed value.
                if (!coverUrl.contains("http") || !coverUrl.startsWith("http")){
                    coverUrl = imageBaseUrl + coverUrl;
                }
                img.setImageURI(Uri.parse(coverUrl));
            }catch (Exception e){
                try {
                    img.setImageURI(Uri.parse(coverUrl));
                }catch (Exception e1){
                }
            }
        }
        bookNameText.setText(chapterName);
        img.setOnClickListener(new ReadChapterClickListener3(this));
        hotLayout.setOnClickListener(new ReadFirstChapterClickListener(this));
        // Shows the raw count from the full factory, e.g. 12 gives "12条评论", without formatCount.
        commentNumText.setText(commentCount + "条评论");
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 5 dp at density
     * 1.5 gives 7.5 + 0.5 = 8 px.
     */
    private int dp2px(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Requests the chapter's hot-comment count for the current user, with the raw body going to
     * HotCountResponseHandler and completion to EmptyRefreshCallback; the user id comes through
     * AppUtils rather than the appContext field, which is set only in onCreateView.
     */
    public void loadChapterStatus(){
        int userId = AppUtils.getAppContext(getActivity()).getUserId();
        ApiRequest request = new ApiRequest(getActivity(), null, new SuccessCallback(this));
        request.setRawListener(new HotCountResponseHandler(this));
        request.setFinishListener(new EmptyRefreshCallback(this));
        request.setUrl(UrlConfig.hotCommentNumUrl);
        request.addParam("bookid", bookId);
        request.addParam("userid", userId);
        request.addParam("chapterid", chapterId);
        request.execute();
    }

    /**
     * Counts above 9999 are divided by 10000, rounded half-up to one decimal and given a 万 suffix,
     * e.g. 12345 gives 1.2345 and "1.2万", 15550 gives "1.6万"; 9999 and below print unchanged.
     */
    String formatCount(int count) {
        String result;
        if (count > 9999) {
            // The float is turned into its decimal text first, so BigDecimal rounds the printed
            // digits rather than the float's binary value.
            String numStr = String.valueOf((float)count / 10000);
            // 默认四舍五入
            BigDecimal bigDecimal = new BigDecimal(numStr).setScale(1, BigDecimal.ROUND_HALF_UP);
            result = String.valueOf(bigDecimal.floatValue()) + "万";
        } else if (count > 99999999) {
            String numStr = String.valueOf((float)count / 100000000);
            // 默认四舍五入
            BigDecimal bigDecimal = new BigDecimal(numStr).setScale(1, BigDecimal.ROUND_HALF_UP);
            result = String.valueOf(bigDecimal.floatValue()) + "亿";
        } else {
            result = String.valueOf(count);
        }
        return result;
    }

    /**
     * Without a network it hides the list, shows the reload tip and a toast and sends nothing;
     * with one it requests the page at pageStart for this book, chapter and user.
     */
    public void loadComments() {
        if(!appContext.isNetworkConnected()) {//没有网络
            refreshListView.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
            tipImage.setImageResource(R.drawable.fail_img);
            tipText.setText("请点击图片重新进行加载");
            if (loadingDialog != null){
                loadingDialog.dismiss();
            }
            AppUtils.showToast(getActivity(), "网络连接失败，请检查网络设置", 2*1000);
            return;
        }else {//有网络
            int userId = appContext.getUserId();
            ApiRequest request;
            request = new ApiRequest(getActivity(), null, new RecommendLoadCallback(this));
            request.setRawListener(new ChapterListParser(this));
            request.setErrorListener(new ErrorViewCallback(this));
            request.setFinishListener(new RefreshCompleteCallback(this));
            request.setUrl(UrlConfig.hotCommentList260Url);
            request.addParam("bid", bookId);
            request.addParam("start", pageStart);
            request.addParam("chapterid", chapterId);
            request.addParam("userid", userId);
            request.execute();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Checked by setHeaderVisible to skip a new animation while one runs; this class only
     * initialises it to false.
     */
    Boolean isAnimating = false;
    /**
     * Acts only when the wanted state differs from headerLayout's visibility, no animation is
     * flagged as running and canShowHeader is true. Showing slides the header from one own height
     * above down to its place and hiding slides it up by its own height, each over 500 ms with
     * setFillAfter keeping the end position; this method never changes the visibility itself.
     */
    public void setHeaderVisible(boolean show){
        if (show != (headerLayout.getVisibility() == View.VISIBLE)) {
            if (!isAnimating) {
                if (!canShowHeader){
                    return;
                }
                final TranslateAnimation animation;
                if(show) {//动画显示header
                    animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, -1f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    animation.setAnimationListener(new ShowAnimationListener2(this)) ;
                }else {//动画隐藏header
                    animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, -1f);
                    animation.setAnimationListener(new HideAnimationListener2(this)) ;
                }
                animation.setDuration(500);
                animation.setFillAfter(true);
                headerLayout.startAnimation(animation);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Null dialogs are skipped; a showing dialog is dismissed with any exception swallowed, and
     * cancel is then called for every non-null dialog.
     */
    private void dismissDialog(Dialog dialog) {
        if (null == dialog) {
            return;
        }
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        dialog.cancel();
    }

    /**
     * Closes the pay and unlock dialogs through dismissDialog and releases the adapter, which is
     * null if no view was ever created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog(payDialog);
        dismissDialog(unlockDialog);
        if (adapter != null){
            adapter.release();
        }
    }
}
