/*
 * Shows the message center: a row each for notices, comments, comment likes, square comments,
 * novel comments and novel likes, each with a count text, a hidden state badge and its own click
 * listener. Each time the screen resumes, loadUnreadCounts shows a loading dialog and sends five
 * count requests for the current user. Each listener gets this activity. checkLoadingDone, which
 * is public, dismisses the dialog once the five flags it tests are all true, then clears every
 * flag for the next round. OkHttp calls tagged with this activity are cancelled in onDestroy.
 */
package cn.qualelor.cartoon.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.MessageCountRequest;
import cn.qualelor.cartoon.request.UnreadCountRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 类： 消息中心
 */
public class MessageCenterActivity extends BaseActivity {
    /**
     * Passed to setPageName in onCreate.
     */
    protected String pageName = "MessageCenterActivity";
    TextView noticeNumTxt;//通知数量
    TextView commentNumTxt;
    TextView commentNovelNumTxt;
    private TextView commentSquareNumTxt;//广场动态消息数量


    TextView noticeStateImg;
    TextView commentStateImg;
    TextView commentNovelStateImg;
    TextView commentSquareStateImg;
    TextView commentStateZanImg;
    TextView commentNovelZanStateImg;

    private LoadingDialog loadingDialog;
    // 各未读数请求是否已返回
    boolean noticeDone, commentDone,  commentZanDone, commentNovelDone, commentNovelZanDone;
    /**
     * Cleared together with the other flags in checkLoadingDone, though it is not one of the flags
     * that condition tests.
     */
    private boolean commentSquareDone;

    protected Activity activity;
    private AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        setPageName(pageName);

        activity = this;
        appContext = AppUtils.getAppContext((Context) this);
        // The started flag lives on the shared AppContext, so opening this screen again does not
        // start a second cache cleaning thread.
        if (!appContext.cacheCleanStarted) {
            appContext.startCacheCleanThread();
            appContext.cacheCleanStarted = true;
        }
        // Created once here and reused by every loadUnreadCounts call, which shows it again on
        // each resume.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        TextView titleTxt = (TextView) findViewById(R.id.title_txt);
        titleTxt.setText("消息中心");
        // The title text is set but hidden with INVISIBLE, so it keeps its space in the layout.
        titleTxt.setVisibility(View.INVISIBLE);

        // 返回键
        RelativeLayout backLay = (RelativeLayout) findViewById(R.id.back_layout);
        backLay.setOnClickListener(new CloseClickListener(this));

        noticeNumTxt = (TextView) findViewById(R.id.notice_num_txt);
        commentNumTxt = (TextView) findViewById(R.id.comment_num_txt);
        commentNovelNumTxt = (TextView) findViewById(R.id.comment_novel_num_txt);
        commentSquareNumTxt = (TextView) findViewById(R.id.comment_square_num_txt);
        noticeStateImg = (TextView) findViewById(R.id.notice_state_img);
        commentStateImg = (TextView) findViewById(R.id.comment_state_img);
        commentStateZanImg = (TextView) findViewById(R.id.comment_state_zan_img);
        commentNovelStateImg = (TextView) findViewById(R.id.comment_novel_state_img);
        commentSquareStateImg = (TextView) findViewById(R.id.comment_square_state_img);
        commentNovelZanStateImg = (TextView) findViewById(R.id.comment_novel_zan_state_img);
        // All six badges start GONE and take no space until something makes them visible.
        noticeStateImg.setVisibility(View.GONE);
        commentStateImg.setVisibility(View.GONE);
        commentStateZanImg.setVisibility(View.GONE);
        commentNovelStateImg.setVisibility(View.GONE);
        commentSquareStateImg.setVisibility(View.GONE);
        commentNovelZanStateImg.setVisibility(View.GONE);



        // One RelativeLayout variable is reused for each row; every row gets its own listener
        // object holding this activity.
        RelativeLayout relay = (RelativeLayout) findViewById(R.id.notice_relay);
        relay.setOnClickListener(new NoticeClickListener(this));

        relay = (RelativeLayout) findViewById(R.id.comment_message_relay);
        relay.setOnClickListener(new CommentMessageClickListener(this));

        relay = (RelativeLayout)findViewById(R.id.comment_message_zan_relay);
        relay.setOnClickListener(new PraiseTypeOneClickListener(this));

        relay = (RelativeLayout) findViewById(R.id.comment_square_relay);
        relay.setOnClickListener(new MySquareCommentClickListener(this));

        relay = (RelativeLayout) findViewById(R.id.comment_novel_relay);
        relay.setOnClickListener(new NovelCommentClickListener(this));

        relay = (RelativeLayout) findViewById(R.id.comment_novel_zan_relay);
        relay.setOnClickListener(new PraiseTypeTwoClickListener(this));
    }


    /**
     * Sends five requests with the same user id: one MessageCountRequest and four
     * UnreadCountRequest. The type set on each UnreadCountRequest picks which unread count it asks
     * for.
     */
    public void loadUnreadCounts() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        if (appContext != null) {
            int userId = appContext.getUserId();
            new MessageCountRequest(this, userId, new NoticeCountListener(this)).start2();
            new UnreadCountRequest(this, userId, new CommentMessageCountListener(this)).start2();
            // The three typed requests use 1, 3 and 4; the request sent just above sets no type,
            // so it uses whatever default UnreadCountRequest holds.
            UnreadCountRequest requestComment = new UnreadCountRequest(this, userId, new CommentCountListener(this));
            requestComment.setType(1);
            requestComment.start2();
            UnreadCountRequest requestReply = new UnreadCountRequest(this, userId, new NotifyCountListener(this));
            requestReply.setType(3);
            requestReply.start2();
            UnreadCountRequest requestPraise = new UnreadCountRequest(this, userId, new PraiseCountListener(this));
            requestPraise.setType(4);
            requestPraise.start2();

        }
    }

    /**
     * Dismisses the dialog only when the notice, comment, comment like, novel comment and novel
     * like flags are all true. For example, if four of these five have arrived, nothing happens
     * until the fifth sets its flag.
     */
    public void checkLoadingDone() {
        if (noticeDone && commentDone && commentZanDone && commentNovelDone && commentNovelZanDone) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Resetting here makes the next round, started by the next onResume, wait for fresh
            // responses instead of seeing old flags.
            noticeDone = false;
            commentDone = false;
            commentZanDone = false;
            commentSquareDone=false;
            commentNovelDone = false;
            commentNovelZanDone= false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are reloaded on every resume, so coming back from a row's screen refreshes them
        // and shows the dialog again.
        loadUnreadCounts();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp calls whose tag is this activity, so their callbacks do not reach a
        // destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
