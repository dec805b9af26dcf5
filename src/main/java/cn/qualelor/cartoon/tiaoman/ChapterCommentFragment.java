/*
 * Shows one chapter's comments as a paged list below a header with the chapter image, name and
 * comment count, and lets the user post, delete and share comments. onCreate copies the arguments
 * from newInstance3 into package-private fields, and the separate listener and callback classes
 * read and write those fields directly, so they all share this fragment's state. initViews wires
 * the list, adds the header, builds the adapter over comments and starts loadComments with
 * pageStart 0. The request callbacks then fill newComments, append them to comments and move
 * pageStart forward. onResume refreshes only the header count, while onActivityResult reloads from
 * the first page after the editor returns, or removes one deleted comment.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import cn.qualelor.cartoon.adapter.CommentAdapter5;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节评论的界面
 */
public class ChapterCommentFragment extends BaseFragment {

    /**
     * The ListView inside commentsList. initViews must set it before bindChapterHeader runs,
     * because the header is added to this view.
     */
    private ListView actualListView;

    /**
     * 构造函数
     *
     * @param bookId           漫画id
     * @param bookName         漫画名称
     * @param chapterId        章节id
     * @param chapterName      章节名称
     * @param commentNum       评论条数
     * @param chapterImg       章节图片
     * @param chapterImageBase 章节图片的base路径
     */
    public static ChapterCommentFragment newInstance3(int bookId, String bookName, int chapterId, String chapterName, int commentNum, String chapterImg, String chapterImageBase) {

        // Every value goes into this instance's arguments, so each instance keeps its own chapter,
        // also when the system recreates it.
        ChapterCommentFragment fragment = new ChapterCommentFragment();
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads back; a key that is missing there gives 0
        // for getInt and null for getString.
        args.putInt("bookid", bookId);
        args.putInt("chapterid", chapterId);
        args.putString("bookname", bookName);
        args.putString("chapter_name", chapterName);
        args.putInt("chapter_comment_num", commentNum);
        args.putString("thumb", chapterImg);
        args.putString("cdn", chapterImageBase);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read directly by the helper listener classes. COMMENT_NUM is also overwritten by each
     * comment-list response.
     */
    String BOOK_NAME, CHAPTER_NAME, CHAPTER_IMAGE_BASE;
    int CHAPTER_ID, BOOK_ID;
    int COMMENT_NUM;
    /**
     * bindChapterHeader turns a relative path into the full image URL and writes it back here, and
     * shareComment later sends that full value.
     */
    String CHAPTER_IMG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Precondition: the fragment was built through newInstance3, since getArguments() returns
        // null for a fragment that was never given arguments.
        super.onCreate(savedInstanceState);
        BOOK_ID = getArguments().getInt("bookid");
        CHAPTER_ID = getArguments().getInt("chapterid");
        BOOK_NAME = getArguments().getString("bookname");
        CHAPTER_NAME = getArguments().getString("chapter_name");
        COMMENT_NUM = getArguments().getInt("chapter_comment_num");
        CHAPTER_IMG = getArguments().getString("thumb");
        CHAPTER_IMAGE_BASE = getArguments().getString("cdn");
    }

    @Override
    public View onCreateView(LayoutInflater mLayoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = mLayoutInflater.inflate(R.layout.fragment_strip_man_chapter_comment, container, false);
        initViews(inflate);
        return inflate;
    }

    /**
     * The bar that setHeaderVisible slides up and down; the animation listeners set its
     * visibility, not setHeaderVisible itself.
     */
    RelativeLayout HEADER_LAYOUT;
    /**
     * The error image also works as a retry button, since initViews gives it ReloadClickListener2.
     */
    ImageView mErrorCommentView;
    TextView mErrortip;

    PullToRefreshListView commentsList;
    /**
     * tipLayout and commentsList are never shown together: updateTipVisibility, the error callback
     * and the offline branch of loadComments each show one and hide the other.
     */
    RelativeLayout sendCommentLayout, tipLayout;
    AppContext appContext;

    PublishTimeLimiter delayTimer;

    /**
     * Shown before the first load. CommentsCompleteCallback dismisses it, or loadComments does
     * when there is no network, because no request callback runs in that case.
     */
    LoadingDialog loadingDialog;


    /**
     * Order matters here: actualListView is fetched before bindChapterHeader adds the header, and
     * the header is added before setAdapter, which older platform versions require.
     */
    private void initViews(View inflate) {

        commentsList = (PullToRefreshListView) inflate.findViewById(R.id.comments_list);
        sendCommentLayout = (RelativeLayout) inflate.findViewById(R.id.send_comment_layout);

        tipLayout = (RelativeLayout) inflate.findViewById(R.id.tip_layout);
        HEADER_LAYOUT = (RelativeLayout) inflate.findViewById(R.id.header_layout);
        mErrorCommentView = (ImageView) inflate.findViewById(R.id.tip_img);
        mErrortip = (TextView) inflate.findViewById(R.id.tip_txt);

        inflate.findViewById(R.id.chapter_selecter).setVisibility(View.GONE);
        appContext = AppUtils.getAppContext(getActivity());
        // The initialized flag on the shared AppContext makes only the first caller refresh local
        // state.
        if (!appContext.initialized) {
            appContext.refreshLocalState();
            appContext.initialized = true;
        }
        delayTimer = new PublishTimeLimiter();
        delayTimer.setIntervalMillis(2000L);
        // The list reports each scroll direction through HiddenBarListener, which shows or hides
        // the header bar.
        commentsList.setmShowHiddenBottomBarListerner(new HiddenBarListener(this));
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getActivity());

        sendCommentLayout.setOnClickListener(new CommentButtonClickListener(this));
        commentsList.setScrollLoadEnabled(true);
        // Pull-down refresh is off and load-on-scroll is on, so new pages arrive only at the
        // bottom of the list.
        commentsList.setPullRefreshEnabled(false);
        actualListView = commentsList.getRefreshableView();
        actualListView.setSelector(R.drawable.sel_background);
        commentsList.setPullLoadEnabled(true);
        // A transparent cache color hint keeps the list background from flashing while
        // scrolling.
        actualListView.setCacheColorHint(Color.TRANSPARENT);
        actualListView.setVerticalScrollBarEnabled(false);

        bindChapterHeader(inflate);
        commentsList.setOnRefreshListener(new ChapterPullRefreshListener(this));
        commentsList.setOnScrollListener(new ScrollListener(this));
        // The adapter holds this same comments list. All code changes it in place and then calls
        // notifyDataSetChanged, so the field must not be reassigned.
        commentAdapter = new CommentAdapter5(getActivity(), comments, 0, new CommentListChangeListener(this));
        actualListView.setAdapter(commentAdapter);
        commentAdapter.setItemClickListener(new CommentItemClickListener(this));
        if (loadingDialog != null)
            loadingDialog.show();
        // A pageStart of 0 makes CommentsLoadCallback clear comments before it adds the first
        // page.
        pageStart = 0;
        loadComments();
        mErrorCommentView.setOnClickListener(new ReloadClickListener2(this));
    }

    /**
     * Set first from COMMENT_NUM in bindChapterHeader, then overwritten by CommentCountCallback
     * each time the count request succeeds.
     */
    TextView headerCommentCount;

    /**
     * 绑定页眉
     * 绑定章节view
     */

    public void bindChapterHeader(View view) {

        // Added with isSelectable false, so taps on the header row do not reach the list's item
        // click listener.
        View headerview = LayoutInflater.from(getActivity()).inflate(R.layout.chapter_des_header_item, null);

        actualListView.addHeaderView(headerview, null, false);
        // The chapter views are looked up in the fragment root passed in as view, not in
        // headerview.
        LinearLayout headerLayout = (LinearLayout) view.findViewById(R.id.chapter_ll);
        SimpleDraweeView headerImage = (SimpleDraweeView) view.findViewById(R.id.chapter_img);
        TextView headerName = (TextView) view.findViewById(R.id.chapter_name);
        headerCommentCount = (TextView) view.findViewById(R.id.chapter_comment_num);
        GenericDraweeHierarchy hierarchy = headerImage.getHierarchy();
        hierarchy.setPlaceholderImage(getResources().getDrawable(R.drawable.icon_cover_home01));
        hierarchy.setFailureImage(getResources().getDrawable(R.drawable.icon_cover_home01));
        // The corner radius is 5 dp in pixels; for example, density 3.0 gives 15 px.
        hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(dp2px(getActivity(), 5)));
        // A path that does not start with "http", such as "img/1.jpg", gets CHAPTER_IMAGE_BASE in
        // front of it; a path that already starts with "http" is used as it is.
        if (!StringUtils.isEmpty(CHAPTER_IMG)) {
            //判断是否完整路径
            if (!CHAPTER_IMG.contains("http") || !CHAPTER_IMG.startsWith("http")) {
                CHAPTER_IMG = CHAPTER_IMAGE_BASE + CHAPTER_IMG;
            }
            headerImage.setImageURI(Uri.parse(CHAPTER_IMG));
        }

        headerName.setText(CHAPTER_NAME);
        // The count is followed by the suffix meaning "comments"; for example, 12 gives "12条评论".
        headerCommentCount.setText(COMMENT_NUM + "条评论");
        headerImage.setOnClickListener(new ReadChapterClickListener(this));

        headerLayout.setOnClickListener(new StartReadClickListener(this));
    }

    /**
     * Rounds half up: density 2.75 and 5 dp give 13.75 + 0.5 = 14.25, which the int cast turns
     * into 14.
     */
    private int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * dp + 0.5f);
    }

    /**
     * The start offset sent with the next list request. At 0 the success callback clears comments
     * first. It moves to nextStart only when a page comes back non-empty.
     */
    int pageStart = 0;
    /**
     * Cleared and refilled on each response, so it holds only the latest page.
     */
    List<Comment> newComments = new ArrayList<>();
    /**
     * The growing list of every loaded page, which the adapter displays.
     */
    List<Comment> comments = new ArrayList<>();
    com.d.a.a.volley.VolleyDispatcher requestHandle;
    CommentAdapter5 commentAdapter;
    /**
     * Picks which completion call (pull-down or pull-up) the request callbacks make on
     * commentsList.
     */
    boolean isPullDown;
    /**
     * The response's "end" value; it keeps its old value when a response has no "end" key.
     */
    int nextStart;

    ArrayList<CartoonBookChapterInfo> draftText = new ArrayList<>();
    int sortOrder;
    int currPage;

    /**
     * 请求数据
     */

    final void loadComments() {

        // When offline, no request is sent: the retry tip replaces the list and a toast asks the
        // user to check the network.
        if (!appContext.isNetworkConnected()) {
            commentsList.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
            mErrorCommentView.setImageResource(R.drawable.fail_img);
            mErrortip.setText("请点击图片重新进行加载");
            if (loadingDialog != null)
                loadingDialog.dismiss();
            AppUtils.showToast(getActivity(), "网络连接失败，请检查网络设置", 2000);
        } else {
            // The user id is read again on every call, so a login or logout since the last page is
            // taken into account.
            int USER_ID = AppUtils.getAppContext(getActivity()).getUserId();
            // The four callbacks split the work: the raw listener parses the body into
            // newComments, the success listener merges them, the error listener shows the tip, and
            // the finish listener ends the refresh and closes the dialog.
            ApiRequest apiRequest = new ApiRequest(getActivity(), null, new CommentsLoadCallback(this));
            apiRequest.setRawListener(new CommentsJsonCallback(this));
            apiRequest.setErrorListener(new CommentsErrorCallback(this));
            apiRequest.setFinishListener(new CommentsCompleteCallback(this));
            apiRequest.setUrl(UrlConfig.commentList230Url);
            apiRequest.addParam("bid", BOOK_ID);
            apiRequest.addParam("start", pageStart);
            apiRequest.addParam("type", 2);
            apiRequest.addParam("author", 0);
            apiRequest.addParam("chapterid", CHAPTER_ID);
            apiRequest.addParam("userid", USER_ID);
            apiRequest.execute();
        }

    }

    /**
     * An empty or null comments list shows the tip; otherwise the list is shown.
     */
    public void updateTipVisibility() {
        if (comments == null || comments.size() == 0) {
            tipLayout.setVisibility(View.VISIBLE);
            commentsList.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.GONE);
            commentsList.setVisibility(View.VISIBLE);
        }
    }


    //创建标识位
    private boolean shareToWeChat;
    /**
     * Set from the editor's result extras. ShareResultListener reads these flags to decide which
     * platform to share to next after each share ends.
     */
    boolean shareToQQ;
    boolean shareToWeibo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request code 10 is the one CommentButtonClickListener uses to open CommentBox. Only the
        // first chosen platform, in the order index 2, 4, 0, is started here; ShareResultListener
        // starts the rest. For example, with wxshare and wbshare set, shareComment(content, 2)
        // runs now, and index 0 runs after the first share finishes.
        if (requestCode == 10) {
            if (resultCode == 10) {
                // This branch expects the editor to always send an Intent together with result
                // code 10.
                String content = data.getStringExtra("content");
                shareToQQ = data.getBooleanExtra("qqshare", false);
                shareToWeChat = data.getBooleanExtra("wxshare", false);
                shareToWeibo = data.getBooleanExtra("wbshare", false);
                if (shareToWeChat) {
                    //分享到微信
                    shareComment(content, 2);
                } else if (shareToQQ) {
                    //分享到QQ
                    shareComment(content, 4);
                } else if (shareToWeibo) {
                    //分享到微博
                    shareComment(content, 0);
                }


                // The share event is counted once per submission, as soon as any platform is
                // chosen and before any share has finished.
                if (shareToWeChat || shareToQQ || shareToWeibo) {
                    MobclickAgent.onEvent(getContext(), "event_discuss_share_num");
                    EventSender.trackUmsEvent(getContext(), "event_discuss_share_num", 0, null);
                }

                // Reloads from the first page so the new comment appears; pageStart 0 makes the
                // old list get cleared.
                pageStart = 0;
                loadComments();

            }
        } else if (requestCode == 12 && data != null && resultCode == Activity.RESULT_OK) {
            // A del_id of 0 (the default) means nothing was deleted. A positive id removes that
            // comment locally without reloading the list.
            int id = data.getIntExtra("del_id", 0);

            if (id > 0) {
                //删除评论回来
                removeComment(id);
            }
            updateTipVisibility();
        }

        // Every result is passed on, whatever the request code, so the share library can finish
        // its own flows.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Indexes 2 and 4 first check that the matching SHARE_MEDIA app (WEIXIN or QQ) is installed.
     * If it is missing, a toast is shown and the method calls itself for the next chosen platform,
     * in the order 2, 4, 0. For example, with WEIXIN missing and shareToQQ set, it becomes
     * shareComment(content, 4). Index 0 is never checked. The cast requires the host context to be
     * an Activity.
     */
    public void shareComment(final String commentContent, final int index) {
        if (index == 2) {
            if (!UMShareAPI.get(getContext()).isInstall(((Activity) getContext()), SHARE_MEDIA.WEIXIN)) {
                AppUtils.showToast(getContext(), getContext().getString(R.string.uninstall_weixin));

                if (shareToQQ) {
                    shareComment(commentContent, 4);
                } else if (shareToWeibo) {
                    shareComment(commentContent, 0);
                }
                return;
            }
        } else if (index == 4) {
            if (!UMShareAPI.get(getContext()).isInstall(((Activity) getContext()), SHARE_MEDIA.QQ)) {
                AppUtils.showToast(getContext(), getContext().getString(R.string.uninstall_qq));

                if (shareToWeibo)
                    shareComment(commentContent, 0);

                return;
            }
        }
        // Any index other than 0 or 2 gets the third toast text.
        if (index == 0) {
            AppUtils.showToast(getActivity(), "正在分享到微博...");
        } else if (index == 2) {
            AppUtils.showToast(getActivity(), "正在分享到微信...");
        } else {
            AppUtils.showToast(getActivity(), "正在分享到QQ空间...");
        }
        // Waits 2 seconds without blocking the UI thread, giving the toast time to be seen before
        // the share UI opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // content goes to ShareResultListener so the same text can be shared to the next
                // chosen platform.
                ShareContent shareContent = ShareHelper.buildBookShare(getActivity(), CHAPTER_IMG,
                        BOOK_NAME, CHAPTER_ID + "", BOOK_ID + "", commentContent, index);
                ShareAction action = new ShareAction(getActivity());
                ShareHelper.shareToPlatform(action, index, new ShareResultListener(ChapterCommentFragment.this, commentContent), shareContent);
            }
        }, 2000);

    }


    /**
     * Removes only the first comment whose id matches. When no id matches, the list stays the same
     * and the adapter is not notified.
     */
    protected void removeComment(int id) {
        int size = comments.size();
        for (int i = 0; i < size; i++) {
            Comment comment = comments.get(i);
            if (comment.getCommentId() == id) {
                comments.remove(i);
                commentAdapter.notifyDataSetChanged();
                // The break is required: size was read before the loop, so going on after remove
                // would call get with an index past the end of the shorter list.
                break;
            }
        }
    }

    /**
     * True while a header animation is running; the animation listeners set it, and
     * setHeaderVisible starts no new animation while it is true.
     */
    Boolean animating = false;
    /**
     * Set by ScrollListener while the list overflows the screen; setHeaderVisible animates only then.
     */
    static boolean ANIMATIONENABLED = false;

    /**
     * A separate, small request that changes only the header count text; CommentCountErrorCallback
     * ignores its failures.
     */
    final void loadCommentCount() {
        int USER_ID = AppUtils.getAppContext(getActivity()).getUserId();
        ApiRequest countRequest = new ApiRequest(getActivity(), null, new CommentCountCallback(this));
        countRequest.setErrorListener(new CommentCountErrorCallback(this));
        countRequest.setUrl(UrlConfig.chapterCommentNumUrl);
        countRequest.addParam("userid", USER_ID);
        countRequest.addParam("bookid", BOOK_ID);
        countRequest.addParam("chapterid", CHAPTER_ID);
        countRequest.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header count catches up after the user comes back from the
        // editor or another screen.
        loadCommentCount();
    }

    /**
     * Acts only when the requested state differs from the header's current visibility, no
     * animation is running and ANIMATIONENABLED is set; otherwise the header stays as it is. For
     * example, with the header visible, show false starts the slide-up.
     */
    public void setHeaderVisible(boolean show) {
        if (HEADER_LAYOUT != null && show != (HEADER_LAYOUT.getVisibility() == View.VISIBLE)) {
            if (!animating && ANIMATIONENABLED) {
                Animation anim = null;
                if (show) {
                    // Slides from one full header height above its place (-1.0 of its own height)
                    // down to its place; the hide animation below runs the other way.
                    anim = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    anim.setAnimationListener(new ShowHeaderAnimationListener(this));

                } else {
                    anim = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                    anim.setAnimationListener(new HideHeaderAnimationListener(this));
                }
                anim.setDuration(500);
                // fillAfter keeps the end position after the 500 ms slide, until the listener
                // changes the visibility.
                anim.setFillAfter(true);
                HEADER_LAYOUT.startAnimation(anim);
            }
        }
    }

    PayDialog replyDialog;
    double price;
    PayDialogBean commentBean;
    PayReadDialog progressDialog;
    CartoonBookChapterInfo chapterInfo;

    /**
     * Besides closing the dialogs, it destroys each GifTextView the adapter collected, then clears
     * the adapter's list and sets it to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog(replyDialog);
        dismissDialog(progressDialog);
        // Null views in the adapter's list are skipped, and a null list skips the whole step.
        if (commentAdapter != null && commentAdapter.gifTextViews != null) {
            for (GifTextView gifTextView : commentAdapter.gifTextViews) {
                if (gifTextView != null) {
                    gifTextView.destroy();
                }
            }
            commentAdapter.gifTextViews.clear();
            commentAdapter.gifTextViews = null;
        }
    }

    /**
     * Does nothing for a null dialog. Any exception from the isShowing or dismiss check is caught
     * so that cancel still runs.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (Exception e) {

            }
            dialog.cancel();
        }
    }

}
