/*
 * Shows the comment list for one chapter, using the book, chapter, thumbnail and comment type held
 * by the host CartoonAllCommentActivity. Loading is paged by offset: loadComments sends nextStart,
 * CommentResponseListener parses the reply into pendingComments and endPage, and
 * CommentDataSuccessListener then merges that batch into comments and advances nextStart. Failure,
 * finish and retry helpers switch between the list and a tip layout. A scroll listener records
 * whether the list overflows the screen, and animateHeader only slides the header when it does.
 * Results from the comment detail screen are applied through handleCommentResult, which edits
 * comments in place.
 */
package cn.qualelor.cartoon.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CommentAdapter;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.tiaoman.TiaomanChapterReadActivity;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.RefreshListView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CartoonAllCommentFragment extends BaseFragment implements
        View.OnClickListener {
    AppContext appContext;
    CartoonAllCommentActivity activity;
    protected LoadingDialog loadingDialog;
    /**
     * Set to true by RetryClickListener2 when a retry starts.
     */
    boolean reloading;

    RelativeLayout tipLayout;
    ImageView tipImage;
    TextView tipText;
    RefreshListView commentList;
    RelativeLayout headerLayout;
    TextView chapterCommentNum;
    private LinearLayout chapterLayout;
    private SimpleDraweeView chapterImage;
    private TextView chapterName;
    /**
     * Offset the server reported under "end" in the last reply; after a non-empty batch it becomes
     * nextStart.
     */
    int endPage = 0;

    /**
     * Offset sent as "start". A value of 0 means first page, and a successful first page replaces
     * comments instead of appending to them.
     */
    protected int nextStart;
    protected CommentAdapter commentAdapter;
    /**
     * Backing list shared with commentAdapter; it is edited in place, then notifyDataSetChanged
     * makes the adapter redraw it.
     */
    List<Comment> comments = new ArrayList<Comment>();

    /**
     * True while a header slide runs; animateHeader ignores requests until the animation listener
     * clears it.
     */
    Boolean animating = false;

    PublishTimeLimiter publishTimeLimiter;
    /**
     * True when the list holds more rows than fit on screen, e.g. 5 visible of 12; the header only
     * animates then.
     */
    boolean notAtBottom = false;
    /**
     * Batch parsed from the latest reply, refilled on each response and read by
     * CommentDataSuccessListener.
     */
    List<Comment> pendingComments = new ArrayList<Comment>();

    public CartoonAllCommentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cartoon_hot_comment,
                container, false);

        // The host must be a CartoonAllCommentActivity, or this cast throws; initViews reads its
        // fields, so it has to be set first.
        this.activity = (CartoonAllCommentActivity) getActivity();
        appContext = AppUtils.getAppContext((Context) getActivity());
        publishTimeLimiter = new PublishTimeLimiter();
        this.loadingDialog = new LoadingDialog(getActivity());
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        headerLayout = (RelativeLayout) root.findViewById(R.id.header_layout_hot);
        chapterLayout = (LinearLayout) root.findViewById(R.id.chapter_ll);
        chapterImage = (SimpleDraweeView) root.findViewById(R.id.chapter_img);
        chapterName = (TextView) root.findViewById(R.id.chapter_name);
        chapterCommentNum = (TextView) root.findViewById(R.id.chapter_comment_num);
        tipLayout = (RelativeLayout) root.findViewById(R.id.tip_layout);
        tipImage = (ImageView) root.findViewById(R.id.tip_img);
        tipText = (TextView) root.findViewById(R.id.tip_txt);
        commentList = (RefreshListView) root.findViewById(R.id.comments_list);

        // Added as a non-selectable header before setAdapter, which older ListView versions
        // require.
        View head = View.inflate(getActivity(), R.layout.chapter_des_header_item, null);
        chapterLayout.setOnClickListener(this);
        chapterImage.setOnClickListener(this);
        commentList.addHeaderView(head, null, false);
        // The adapter gets the same comments list the load listeners fill, so no copying is needed
        // after a load.
        commentAdapter = new CommentAdapter(getActivity(), true,
                comments, activity.commentType, new CommentItemListener(this));
        commentList.setAdapter(commentAdapter);
        commentList.setOnRefreshListener(new CommentLoadMoreListener(this));
        commentList.setOnScrollListener(new CommentScrollListener2(this));
        commentAdapter.setItemClickListener(new CommentItemClickListener3(this));
        tipImage.setOnClickListener(new RetryClickListener2(this));


        // The thumbnail is only set for a non-empty URL; any parse or load exception is swallowed
        // and leaves the image blank.
        if (!TextUtils.isEmpty(activity.thumbUrl)) {

            try {
                Uri uri = Uri.parse(activity.thumbUrl);
                chapterImage.setImageURI(uri);
            } catch (Exception ignore) {
            }
        }
        // The concatenation turns the name into a String, so a null name is displayed as "null".
        chapterName.setText("" + activity.chapterName);
        commentAdapter.setSource(activity.chapterName);

        // First load runs with nextStart still 0, so its result replaces the list.
        loadComments();
    }

    /**
     * Fails fast with a RuntimeException if the host does not implement DataCallback, then keeps
     * it as the listener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof DataCallback)) {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        this.activity = (CartoonAllCommentActivity) activity;
        listener = (DataCallback) activity;
    }

    private DataCallback listener;

    /**
     * Slides the header over 500 ms: showing moves it from one full height above into place, and
     * hiding moves it back up. Nothing happens when the header is missing, already in the
     * requested state, mid-animation, or the list fits on screen. setFillAfter keeps the end
     * position, and the listeners flip visibility and the animating flag.
     */
    public void animateHeader(final boolean show) {
        if (headerLayout != null && show != (headerLayout.getVisibility() == View.VISIBLE)) {// show != visible
            if (!animating && notAtBottom) {
                TranslateAnimation anim;
                if (show) {
                    anim = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, -1,
                            Animation.RELATIVE_TO_SELF, 0
                    );
                    anim.setAnimationListener(new HeaderShowAnimationListener(this));
                } else {
                    anim = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, -1
                    );
                    anim.setAnimationListener(new HeaderHideAnimationListener(this));
                }
                anim.setDuration(500);
                anim.setFillAfter(true);
                headerLayout.startAnimation(anim);
            }
        }
    }

    /**
     * When offline, shows the tip layout, hides the list, dismisses any loading dialog, toasts for
     * 2000 ms and sends nothing. Otherwise it posts one request for the page at nextStart. The raw
     * listener parses the reply, the success listener merges it, the error listener shows the
     * failure tip, and the finish listener closes the dialog and footer.
     */
    public void loadComments() {
        if (!appContext.isNetworkConnected()) {
            tipLayout.setVisibility(View.VISIBLE);
            commentList.setVisibility(View.GONE);
            tipImage.setImageResource(R.drawable.fail_img);
            tipText.setText("请点击图片重新进行加载");
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            AppUtils.showToast(getActivity(),
                    "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e",
                    2000);
            return;
        }
        int usrId = appContext.getUserId();

        ApiRequest req = new ApiRequest(getActivity(), null, new CommentDataSuccessListener(this));
        req.setRawListener(new CommentResponseListener(this));
        req.setErrorListener(new RequestFailureHandler(this));
        req.setFinishListener(new RequestFinishHandler(this));
        req.setUrl(UrlConfig.hotCommentList260Url);
        req.addParam("bid", activity.bookId);
        // Repeated calls without a successful load resend the same offset, because only
        // CommentDataSuccessListener moves nextStart.
        req.addParam("start", nextStart);
        req.addParam("userid", usrId);
        req.addParam("chapterid", activity.chapterId);
        req.execute();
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
     * Applies a REQUEST_REPLY result. A positive "del_id" removes that comment. Otherwise a
     * positive "id" updates its reply count, praise flag and praise count. Missing extras read as
     * 0, so a result with neither key changes nothing, and any other request code or a non-OK
     * result is ignored.
     */
    public void handleCommentResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BookCommentDetailsActivity.REQUEST_REPLY) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                int deletedCmtId = data.getIntExtra("del_id", 0);
                if (deletedCmtId > 0) {
                    removeComment(deletedCmtId);
                } else {
                    int commentId = data.getIntExtra("id", 0);
                    if (commentId > 0) {
                        int replyCount = data.getIntExtra("reply_count", 0);
                        int isPriased = data.getIntExtra("is_praise", 0);
                        int likeCount = data.getIntExtra("praise_count", 0);
                        updateComment(commentId, isPriased, likeCount, replyCount);
                    }
                }
            }
        }
    }

    /**
     * Removes only the first comment whose id matches, then stops, so the shifted indexes after
     * the removal are never read; an unknown id leaves the list as it was.
     */
    protected void removeComment(int commentId) {
        int cnt = comments.size();
        Comment deletedComment = null;
        for (int i = 0; i < cnt; i++) {
            deletedComment = comments.get(i);
            if (deletedComment.getCommentId() == commentId) {
                comments.remove(i);
                commentAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Overwrites the reply count, praise flag and praise count of the first comment with the id,
     * then redraws; an unknown id changes nothing.
     */
    protected void updateComment(int commentId, int isPraised, int likeCount,
                                 int replyCount) {
        int cnt = comments.size();
        Comment comment = null;
        for (int i = 0; i < cnt; i++) {
            comment = comments.get(i);
            if (comment.getCommentId() == commentId) {
                comment.setReplyCount(replyCount);
                comment.setPraise(isPraised);
                comment.setSupport(likeCount);
                commentAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tapping the chapter row and tapping the chapter image have the same effect: both open the
     * chapter through downloadChapter, which needs activity.bookInfo to be non-null for its CDN
     * value.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chapter_ll:
                TiaomanChapterReadActivity.downloadChapter(activity.bookId, activity.chapterId,
                        0, true, getActivity(), "", activity.thumbUrl, activity.chapterName, null, true, 0, activity.bookInfo.getCdn());

                break;
            case R.id.chapter_img:
                TiaomanChapterReadActivity.downloadChapter(activity.bookId, activity.chapterId,
                        0, true, getActivity(), "", activity.thumbUrl, activity.chapterName, null, true, 0, activity.bookInfo.getCdn());

                break;
            default:
                break;

        }
    }
}
