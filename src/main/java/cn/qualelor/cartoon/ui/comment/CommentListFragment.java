/*
 * Shows a chapter's comments inside CartoonAllCommentActivity, reading the book, chapter and
 * thumbnail data from that activity's fields. initViews wires the list, a header view and small
 * listener classes that share this fragment's package-visible fields (comments, page, isScrolling,
 * isAnimating and the share flags). It then starts the first comment load and an IP-location
 * lookup. Posting goes through CommentBox with request 10, and comment details go through
 * REQUEST_REPLY; onActivityResult reloads, shares, removes or updates rows from what those screens
 * return. Sharing to several platforms is chained between shareComment and ShareResultListener.
 */
package cn.qualelor.cartoon.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CommentAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentListTask3;
import cn.qualelor.cartoon.request.IpLocationTask;
import cn.qualelor.cartoon.tiaoman.CommentBox;
import cn.qualelor.cartoon.tiaoman.TiaomanChapterReadActivity;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.RefreshListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class CommentListFragment extends BaseFragment implements View.OnClickListener {
    private SimpleDraweeView chapterImage;
    private TextView chapterName;
    /**
     * Package-visible so that CommentLoadCallback can write the total comment count into it.
     */
    TextView chapterCommentNum;
    /**
     * Set in initViews by casting getActivity(); the fragment only works inside a
     * CartoonAllCommentActivity, and any other host fails that cast.
     */
    CartoonAllCommentActivity activity;
    private DataCallback listener;
    protected RefreshListView commentsList;
    protected CommentAdapter adapter;
    public static final String BOOK_ID = "bookid";
    protected String tagName = "BookCommentListActivity";
    public static final int DEFAULT_LIMIT = 1000;
    protected String chapterId;
    protected LoadingDialog loadingDialog;
    /**
     * The same list is passed to CommentAdapter. Rows are changed in place here and in the
     * callbacks, and each change is followed by notifyDataSetChanged.
     */
    List<Comment> comments = new ArrayList<Comment>();
    PublishTimeLimiter permissionChecker;
    private String key;
    private InputMethodManager inputMethodManager;
    AppContext appContext;
    /**
     * Holds the isSave extra from the last result intent that had data, and is sent back to
     * CommentBox as isshowcontext.
     */
    private boolean isSave;
    /**
     * These three flags record the platforms picked in CommentBox. shareComment and
     * ShareResultListener read them to decide which platform comes next in the share chain.
     */
    boolean qqShare;
    boolean weixinShare;
    boolean weiboShare;
    RelativeLayout noCommentLayout;
    ScrollView scrollView;
    /**
     * Filled with the city name by ChapterInfoCallback once the IP lookup succeeds.
     */
    protected String chapterSubtitle = "";
    private int offset = 0;
    private int startPage = 1;
    /**
     * Starts at 0 and is overwritten by CommentLoadCallback with the page the server reports. The
     * first load, a reload and a load-more all pass this value to loadComments.
     */
    protected int page;
    private long lastActionTime = 0;
    RelativeLayout headerLayout;
    private LinearLayout chapterLayout;
    /**
     * Set to true by the show and hide animation listeners while a header animation runs;
     * setHeaderVisible ignores calls until it is false again.
     */
    Boolean isAnimating = false;
    /**
     * Written by CommentScrollListener: true when the list holds more rows than are visible.
     */
    boolean isScrolling = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host is not a DataCallback, attaching fails with a RuntimeException.
        if (activity instanceof DataCallback) {
            listener = (DataCallback) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_cartoon_all_comment_list, container, false);
        initViews(view);
        return  view;
    }

    private void initViews(View view) {

        activity = (CartoonAllCommentActivity) getActivity();
        appContext = AppUtils.getAppContext((Context) getActivity());
        // cacheStarted lives on the shared app context, so the cache-clean thread is started once,
        // by the first initViews that finds the flag false, and not again for each new view.
        if (!appContext.cacheStarted) {
            appContext.startCacheCleanThread();
            appContext.cacheStarted = true;
        }
        // Keeps the soft keyboard hidden on entry and resizes the window when it does appear.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        headerLayout= (RelativeLayout) view.findViewById(R.id.header_layout);
        chapterLayout= (LinearLayout) view.findViewById(R.id.chapter_ll);
        chapterImage= (SimpleDraweeView) view.findViewById(R.id.chapter_img);
        chapterName= (TextView) view.findViewById(R.id.chapter_name);
        chapterCommentNum= (TextView) view.findViewById(R.id.chapter_comment_num);
        scrollView= (ScrollView) view.findViewById(R.id.scroll_view);
        noCommentLayout= (RelativeLayout) view.findViewById(R.id.no_comment_layout);
        permissionChecker = new PublishTimeLimiter();
        commentsList = (RefreshListView) view.findViewById(R.id.comments_list);
        View headerView = View.inflate(getActivity(), R.layout.chapter_des_header_item, null);
        // The header is added before setAdapter; passing false makes the header row not
        // selectable.
        commentsList.addHeaderView(headerView,null,false);
        commentsList.setOnRefreshListener(new LoadMoreListener(this));
        chapterImage.setOnClickListener(this);
        chapterLayout.setOnClickListener(this);
        // The scroll listener passes each event on to RefreshListView and keeps isScrolling up to
        // date for setHeaderVisible.
        CommentScrollListener commentScrollListener =new CommentScrollListener(this);
        commentsList.setOnScrollListener(commentScrollListener);
        // EmptyStateListener switches to the no-comment layout when a deletion leaves the list
        // empty.
        adapter = new CommentAdapter(getActivity(), true, comments, 0, new EmptyStateListener(this));
        commentsList.setAdapter(adapter);
        adapter.setItemClickListener(new CommentItemClickListener2(this));
        // Starts the IP-location lookup whose city ends up in chapterSubtitle.
        loadChapterInfo();
        loadingDialog = new LoadingDialog(getActivity(),
                true);
        // A URL that fails to parse is ignored, so the chapter image is simply left unset.
        if(!TextUtils.isEmpty(activity.thumbUrl)) {
            try {
                Uri uri= Uri.parse(activity.thumbUrl);
                chapterImage.setImageURI(uri);
            }catch (Exception ignored){

            }
        }
        // The concatenation shows the text "null" when chapterName is null.
        chapterName.setText(""+ activity.chapterName);
        adapter.setSource(activity.chapterName);
        RelativeLayout sendMailLayout = (RelativeLayout) view.findViewById(R.id.send_comment_layout);
        sendMailLayout.setOnClickListener(this);
        // The first load passes clear=true, so its results replace the list contents rather than
        // being appended.
        loadComments(activity.bookId, page, true);
        // When the activity asks for it, the posting screen opens as soon as the view is built.
        if (activity.showCommentBox) {
            openCommentBox();
        }
    }

    /**
     * Requests are dropped, in order, when the header is not inflated yet, is already in the
     * requested state, is mid-animation, or when the list does not scroll. The show animation sets
     * VISIBLE at its start, and the hide animation sets GONE only at its end.
     */
    public void setHeaderVisible(boolean visible) {
        if(headerLayout == null){
            return;
        }
        boolean currentVisible = headerLayout.getVisibility() == View.VISIBLE;
        if (visible == currentVisible) {
            return;
        }
        if(isAnimating){
            return;
        }
        if(!isScrolling){
            return;
        }
        Animation animation = null;
        if (visible) {
            // Slides the header down from one full header height above its place (-1.0 relative to
            // itself) to its resting position.
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setAnimationListener(new ShowAnimationListener(this));
        } else {
            // Slides the header up from its resting position to one full header height above it.
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
            animation.setAnimationListener(new HideAnimationListener(this));
        }
        animation.setDuration(500);
        // fillAfter keeps the header at its end position after the 500 ms animation, until the
        // listener changes its visibility.
        animation.setFillAfter(true);
        headerLayout.startAnimation(animation);
    }

    public static void handleEmptyState(boolean haveData) {
    }

    private void refreshAdapter() {
    }

    private void clearComments() {
    }

    public void setPullToRefresh(boolean enabled) {
    }

    public void onFragmentReady() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // isSave is refreshed from any result that carries data, before the request code is even
        // checked.
        if(data!=null){
            isSave=data.getBooleanExtra("isSave", false);
        }
        // Request 10 is the CommentBox screen started by openCommentBox; result code 10 returns
        // the content and the chosen share flags.
        if(requestCode == 10) {
            if (resultCode == 10) {
                String content=data.getStringExtra("content");
                qqShare=data.getBooleanExtra("qqshare", false);
                weixinShare=data.getBooleanExtra("wxshare", false);
                weiboShare=data.getBooleanExtra("wbshare", false);
                // Only the first selected platform is started here, in the order QQ zone, WeChat,
                // Weibo, and later ones follow through the fallbacks and ShareResultListener.
                // Example: with qq and weibo chosen, shareComment(content, 4) runs; after its
                // result weixinShare is false, so shareComment(content, 0) follows.
                if(qqShare){
                    shareComment(content, 4);
                }else if(weixinShare){
                    shareComment(content, 2);
                }else if(weiboShare){
                    shareComment(content, 0);
                }
                // The share-count event is logged once per returned post that has at least one
                // platform selected.
                if(weixinShare||qqShare||weiboShare) {
                    MobclickAgent.onEvent(getContext(), "event_discuss_share_num");
                    EventSender.trackUmsEvent(getContext(), "event_discuss_share_num", 0, null);
                }
                // Resets page to 0 and reloads with clear=true, so the list is rebuilt from the
                // first page.
                page = 0;
                loadComments(activity.bookId, page, true);
            }
        }else if(requestCode==BookCommentDetailsActivity.REQUEST_REPLY && data!=null){
            if (resultCode == Activity.RESULT_OK) {
                // A del_id above 0 takes priority and removes the row. Otherwise an id above 0
                // updates its counts, and results with neither extra change nothing.
                int delId = data.getIntExtra("del_id", 0);
                if(delId>0){
                    removeComment(delId);
                }else{
                    int id=data.getIntExtra("id", 0);
                    if(id>0){
                        int replayCount=data.getIntExtra("reply_count", 0);
                        int isPraise=data.getIntExtra("is_praise", 0);
                        int praiseCount=data.getIntExtra("praise_count", 0);
                        updateComment(id, isPraise, praiseCount, replayCount);
                    }
                }
            }
        }
    }

    /**
     * Scans for the first comment with this id; the break right after remove keeps the loop from
     * reading past the shortened list.
     */
    protected void removeComment(int id){
        int size = comments.size();
        for (int i = 0; i < size; i++) {
            Comment comment = comments.get(i);
            if (comment.getCommentId() == id) {
                comments.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Copies the counts from the detail screen onto the first matching row: isPraise goes to
     * setPraise, and praiseCount goes to setSupport.
     */
    protected void updateComment(int id,int isPraise,int praiseCount,int replyCount){
        int size = comments.size();
        for (int i = 0; i < size; i++) {
            Comment comment = comments.get(i);
            if (comment.getCommentId() == id) {
                comment.setReplyCount(replyCount);
                comment.setPraise(isPraise);
                comment.setSupport(praiseCount);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    protected void loadComments(int bookId, int page, boolean clear){
        // Before initViews has set appContext, the call does nothing. The clear flag goes into
        // CommentLoadCallback and decides whether rows are replaced or appended.
        if(appContext!=null){
            int userId = appContext.getUserId();
            CommentListTask3 task=new CommentListTask3(appContext, page, bookId, 0, new CommentLoadCallback(this, clear), userId, activity.chapterId, 1);
            task.start2();
        }
    }

    /**
     * Returns the result of AppUtils.checkLogin with no prompt listener.
     */
    protected boolean checkLoginPrompt(){
        return AppUtils.checkLogin((Context) getActivity(), (PromptDialog.OnPromptListener) null);
    }

    // platform codes: 4 = QQ zone, 2 = WeChat, 0 = Weibo
    public void shareComment(String content, int platform){
        // Without bookInfo nothing is shared, because the share content is built from its thumb,
        // title and id.
        if(activity.bookInfo!=null){
            // When QQ is not installed, a toast is shown and the next selected platform is tried
            // instead. Example: with weixinShare true, shareComment(content, 2) runs, and that
            // call can fall back to Weibo in turn.
            if(platform==4&&!UMShareAPI.get(getContext()).isInstall((Activity) getContext(), SHARE_MEDIA.QQ)){
                AppUtils.showToast(getContext(), getContext().getString(R.string.uninstall_qq));
                if(weixinShare){
                    shareComment(content, 2);
                }else if(weiboShare){
                    shareComment(content, 0);
                }
                return;
            }else if(platform==2&&!UMShareAPI.get(getContext()).isInstall((Activity) getContext(), SHARE_MEDIA.WEIXIN)){
                AppUtils.showToast(getContext(), getContext().getString(R.string.uninstall_weixin));
                if(weiboShare){
                    shareComment(content, 0);
                }
                return;
            }
            // Any platform code other than 0 or 2 is announced as QQ zone.
            if(platform==0){
                AppUtils.showToast(getActivity(), "正在分享到微博...");
            }else if(platform==2){
                AppUtils.showToast(getActivity(), "正在分享到微信...");
            }else{
                AppUtils.showToast(getActivity(), "正在分享到QQ空间...");
            }
            // The share starts 2 seconds later, without blocking the UI thread in between.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getActivity() and bookInfo are read when the runnable fires, not when it is
                    // posted. ShareResultListener receives the same content so it can continue the
                    // chain.
                    ShareContent shareContent = ShareHelper.buildBookShare(getActivity(), activity.bookInfo.getThumb(), activity.bookInfo.getTitle(), activity.chapterId+"", activity.bookInfo.getId()+"", content, platform);
                    ShareAction shareAction = new ShareAction(getActivity());
                    ShareHelper.shareToPlatform(shareAction, platform, new ShareResultListener(CommentListFragment.this, content), shareContent);
                }
            }, 2000);
        }
    }

    protected void loadChapterInfo(){
        IpLocationTask task=new IpLocationTask(getActivity(), new ChapterInfoCallback(this));
        task.start2();
    }

    @Override
    public void onClick(View v) {
        // Tapping the chapter image or the chapter row makes the same downloadChapter call; both
        // need bookInfo for its cdn.
        switch (v.getId()) {
            case R.id.send_comment_layout:
                openCommentBox();
                break;
            case R.id.chapter_img:
                TiaomanChapterReadActivity.downloadChapter(activity.bookId, activity.chapterId, 0, true, getActivity(), "", activity.thumbUrl, activity.chapterName,
                        null, true, 0, activity.bookInfo.getCdn());
                break;
            case R.id.chapter_ll:
                TiaomanChapterReadActivity.downloadChapter(activity.bookId, activity.chapterId, 0, true, getActivity(), "", activity.thumbUrl, activity.chapterName,
                        null, true, 0, activity.bookInfo.getCdn());
                break;
            default:
                break;
        }
    }

    private void openCommentBox() {
        // The steps are checked in order: a user who is not logged in goes to LoginUI, a user
        // without a bound mobile number gets the bind-phone prompt, and only then does CommentBox
        // open.
        if (!appContext.isUserLoggedInFlag()) {
            AppUtils.startActivity(getActivity(), LoginUI.class);
        } else if (TextUtils.isEmpty(appContext.getMobile())) {
            AppUtils.showBindPhone(getContext());
        } else {
            Intent intent = new Intent(getActivity(), CommentBox.class);
            intent.putExtra("bookid", activity.bookId);
            intent.putExtra("chapterid", activity.chapterId);
            intent.putExtra("isshow", true);
            intent.putExtra("isshowcontext", isSave);
            intent.putExtra("from", true);
            intent.putExtra("comment_tip", activity.chapterName);
            // Request code 10 must match the branch in onActivityResult that reloads the list and
            // starts sharing.
            startActivityForResult(intent, 10);
            getActivity().overridePendingTransition(R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);
        }
    }

}
