/*
 * Lists a book's author comments in a pull-to-refresh list and lets the user post a new one from
 * an input box. The comments list is shared with AuthorCommentAdapter, so removeComment and
 * updateReplyCount edit it in place and then call notifyDataSetChanged. Requests are started with
 * callback objects that receive this activity, and a result from BookCommentDetailsActivity either
 * removes a comment or updates its reply count. The adapter's GIF views are destroyed with the
 * activity.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AuthorCommentAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.http.RequestManager;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentListRequest3;
import cn.qualelor.cartoon.request.CommentPostRequest;
import cn.qualelor.cartoon.request.IpLocationTask;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookAuthorCommentListActivity extends BaseActivity {
    public static final int MAX_COUNT = 2000;
    protected PullToRefreshListView commentList;
    protected AuthorCommentAdapter commentAdapter;
    protected String pageName = BookAuthorCommentListActivity.class.getSimpleName();
    protected int bookId = 0;
    protected int pageIndex;
    protected EditText commentInput;
    protected LoadingDialog loadingDialog;
    public static final String BOOK_ID_EXTRA = "bookid";
    List<Comment> comments = new ArrayList<Comment>();

    // 回复目标，默认为空
    protected String replyTarget = "";
    PublishTimeLimiter loginChecker;
    /**
     * Text of the last accepted submission; a second submit with identical text is dropped without
     * a message.
     */
    String lastContent;
    /**
     * Read from the "type" extra and passed to the adapter.
     */
    int commentType = 0;
    int loadedCount = 0;
    int currentPage = 1;
    long lastRequestTime = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(pageName);
        setContentView(R.layout.book_author_comment_list);
        Intent intent = getIntent();
        bookId = intent.getIntExtra("bookid", 0);
        commentType = intent.getIntExtra("type", 0);
        findViewById(R.id.back_layout).setOnClickListener(AppUtils.createBackListener(this));
        TextView titleTv = (TextView) findViewById(R.id.title_txt);
        titleTv.setText(getResources().getString(R.string.all_author_comment));
        commentInput = (EditText) findViewById(R.id.comment_write_content);
        Button submitCommentBtn = (Button) findViewById(R.id.write_btn);
        submitCommentBtn.setOnClickListener(new AuthorCommentClickListener(this));
        commentInput.setOnEditorActionListener(new BookAuthorEditorActionListener(this));
        loginChecker = new PublishTimeLimiter();
        commentList = (PullToRefreshListView) findViewById(R.id.comments_list);
        commentList.setScrollLoadEnabled(true);
        ListView xlistView = commentList.getRefreshableView();
        commentList.doPullRefreshing(true, 0);
        commentList.setPullLoadEnabled(true);
        xlistView.setSelector(R.drawable.sel_background);
        xlistView.setCacheColorHint(Color.TRANSPARENT);
        commentList.setOnRefreshListener(new BookAuthorRefreshListener(this));

        commentAdapter = new AuthorCommentAdapter(this, comments, commentType, new BookAuthorAdapterListener(this));
        commentAdapter.setPositionCallback(new BookAuthorItemClickListener(this));
        xlistView.setAdapter(commentAdapter);
        loadAuthorInfo();
        loadingDialog = new LoadingDialog(this, true);
        loadingDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A positive del_id wins and removes that comment; otherwise a positive id updates that
        // comment's reply count, which defaults to 0 when reply_count is absent. Results without
        // data or with another result code are ignored.
        if (requestCode == BookCommentDetailsActivity.REQUEST_REPLY && data != null) {
            if (resultCode == RESULT_OK) {
                int commentId = data.getIntExtra("del_id", 0);
                if (commentId > 0) {
                    this.removeComment(commentId);
                } else {
                    commentId = data.getIntExtra("id", 0);
                    if (commentId > 0) {
                        this.updateReplyCount(commentId, data.getIntExtra("reply_count", 0));
                    }
                }
            }
        }
    }

    /**
     * Removes only the first comment with that id; breaking right after the remove also keeps the
     * cached len from running past the shrunk list.
     */
    protected void removeComment(int commentId) {
        for (int i = 0, len = comments.size(); i < len; i++) {
            Comment comment = comments.get(i);
            if (comment.getCommentId() == commentId) {
                comments.remove(i);
                commentAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    protected void updateReplyCount(int commentId, int count) {
        for (int i = 0, len = comments.size(); i < len; i++) {
            Comment comment = comments.get(i);
            if (comment.getCommentId() == commentId) {
                comment.setReplyCount(count);
                commentAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Sends the page index, book id and current user id; the result goes to BookAuthorLoadCallback
     * together with the refresh flag.
     */
    protected void fetchCommentList(int index, int bookId, boolean refresh) {
        AppContext app = AppUtils.getAppContext(this);
        new CommentListRequest3(app, index, bookId, 0, app.getUserId(), new BookAuthorLoadCallback(this, refresh)).start2();

    }

    public void fetchAuthorComments(int booId, int pageIndex, boolean mMore) {

        AppContext app = AppUtils.getAppContext(this);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ui", pageName);
        params.put("ui_id", 0);
        params.put("bid", booId);
        // Logged-out users are sent as user 0.
        params.put("userid", app.isUserLoggedInFlag() ? app.getUserId() : 0);
        params.put("start", pageIndex);

        CommentListRequest request = new CommentListRequest(RequestManager.getInstance(this).getClient(), this,
                ApiUrls.AUTHOR_COMMENT_URL, params, null, false, new BookAuthorRequestCallback(this, mMore));
        request.cancel();
    }

    protected boolean checkLogin() {
        return AppUtils.checkLogin(this, (PromptDialog.OnPromptListener) null);
    }

    protected void submitComment() {

        // Checks run in order: posting interval, login, then content. The post time is recorded
        // before the content checks, so an attempt rejected for empty, over-long or repeated text
        // still counts toward the interval.
        if (!loginChecker.isPostAllowed(this)) {
            return;
        }
        if (!checkLogin()) {
            return;
        }
        loginChecker.recordPostTime();
        final String content = commentInput.getText().toString();
        if (StringUtils.isEmpty(content)) {
            AppUtils.showToast(this, getString(R.string.CONTENT_IS_NULL));
            return;
        }
        int length = content.length();
        // The limit is 140 chars by String.length: 140 passes, 141 shows the too-long toast.
        if (length > 140) {
            AppUtils.showToast(this, getString(R.string.input_length_to_long));
            return;
        } else if (length < 0) {
            AppUtils.showToast(this, getString(R.string.input_length_to_short));
            return;
        } else {
            if (!content.equals(lastContent)) {
                lastContent = content;
            } else {
                return;
            }
        }

        AppContext context = AppUtils.getAppContext(this);
        int userid = context.getUserId();

        // lastContent equals content at this point; it is posted with replyTarget, and the result
        // goes to CommentPostCallback.
        new CommentPostRequest(context, userid, bookId, 0, lastContent, replyTarget, 0, 0,
                new CommentPostCallback(this)).start2();
    }

    protected void loadAuthorInfo() {
        IpLocationTask ipService = new IpLocationTask(this, new BookAuthorInfoCallback(this));
        ipService.start2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each GIF view the adapter tracked is destroyed; null entries are skipped, and a null
        // adapter or list skips the loop entirely.
        if (commentAdapter != null && commentAdapter.gifViews != null) {
            for (GifTextView view : commentAdapter.gifViews) {
                if (view != null) {
                    view.destroy();
                }
            }
        }

    }
}
