/*
 * Fragment that lists the user's received replies in a pull-to-refresh list and lets the user
 * answer one. setupListView binds the adapter to the comments list and starts a pull refresh;
 * CommentRefreshListener calls loadComments, and ReplyListLoadCallback fills comments, page and
 * the indicators. Choosing reply on a row (ReplyItemCallback) sets replyTarget and messages
 * ShowKeyboardHandler, which reveals the hidden send bar. sendReply then posts through
 * CommentPostRequest. The comments list, page, isRefresh, replyTarget and replyToUser are package
 * fields that these helper classes read and write directly.
 */
package cn.qualelor.cartoon.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookCommentAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentListRequest2;
import cn.qualelor.cartoon.request.CommentPostRequest;
import cn.qualelor.cartoon.request.IpLocationTask;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.emotion.view.EmoticonsEditText;
import cn.qualelor.cartoon.widget.facelayout.MutilEmoticonKeyboard;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ReplyCommentFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Shown and hidden in turn with the soft keyboard; the emoji button icon shows which of the
     * two is active.
     */
    MutilEmoticonKeyboard emoticonKeyboard;
    PullToRefreshListView listView;
    /**
     * Hidden when the view is created and shown only by ShowKeyboardHandler once a reply target is
     * chosen.
     */
    LinearLayout sendLayout;
    EmoticonsEditText inputEditText;
    /**
     * True while a pull-down is being served; set by CommentRefreshListener.
     */
    boolean isRefresh;
    /**
     * Page number sent with the next list request: reset to 0 on pull-down, and set from each
     * non-empty result.
     */
    int page;
    /**
     * Row being answered; sendReply posts nothing while it is null.
     */
    Comment replyTarget;
    private TextView emptyView;
    ImageView emojiButton;
    private TextView sendButton;
    /**
     * Shared as the adapter's data, so callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    List<Comment> comments = new ArrayList<Comment>();
    /**
     * Holds the ip string from the location lookup and is passed to CommentPostRequest. It stays
     * empty until that lookup succeeds.
     */
    String replyToUser = "";
    /**
     * SendReplyCallback adds each posted reply here.
     */
    List<Comment> sentReplies = new ArrayList<Comment>();

    /**
     * Defers showing the send bar and soft keyboard to a message, which ReplyItemCallback
     * triggers.
     */
    Handler showKeyboardHandler = new ShowKeyboardHandler(this);

    public static final int REQUEST_DETAIL = 1000;

    private long lastRequestTime = 0;

    /**
     * Rate limiter checked first in sendReply; created in onCreateView, so sending only works
     * after the view exists.
     */
    private PublishTimeLimiter sendGuard;

    public static ReplyCommentFragment newInstance13(String pageName) {
        return new ReplyCommentFragment();
    }

    protected BookCommentAdapter commentAdapter;

    protected String pageName = "NovelMyCommentReplyFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers pageName with the base fragment.
        this.setPageName(pageName);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_novel_my_comment, container, false);
        sendLayout = (LinearLayout)view.findViewById(R.id.send_layout);
        sendLayout.setVisibility(View.GONE);
        emoticonKeyboard = (MutilEmoticonKeyboard) view.findViewById(R.id.mEmoticonKeyboard);
        inputEditText = (EmoticonsEditText) view.findViewById(R.id.editText);
        emojiButton = (ImageView) view.findViewById(R.id.iv_emoji);
        sendButton = (TextView) view.findViewById(R.id.btn_send);
        emptyView = (TextView) view.findViewById(R.id.textviewsgson);
        // Links the emoji keyboard to the input so picked emoticons are inserted into it.
        emoticonKeyboard.setupWithEditText(inputEditText);
        inputEditText.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        //让输入框点击和获取到焦点的时候表情键盘不可见
        inputEditText.setOnFocusChangeListener(new FaceHideFocusListener(this));
        inputEditText.setOnEditorActionListener(new SendOnEnterListener(this));
		listView = (PullToRefreshListView) view.findViewById(R.id.comment_pullToRefreshListView);
        sendGuard = new PublishTimeLimiter();
		// Needs listView to be assigned first, because it configures that view.
		setupListView();
		return view;
	}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the location lookup once the activity exists, because the task is built with
        // getActivity().
        this.fetchReplyTarget();
    }

    /**
     * Builds the adapter over the shared comments list and starts a pull refresh with delay 0,
     * which leads to the first loadComments through the refresh listener. Item taps, scrolls and
     * pull gestures are wired to their helper classes here.
     */
    public void setupListView() {
        commentAdapter = new BookCommentAdapter(
                getActivity(), comments, BookCommentAdapter.TYPE_SYSTEM_NOTICE,
                new ReplyItemCallback(this));
        listView.setLastUpdateTime();
        listView.setScrollLoadEnabled(true);
        ListView view = listView.getRefreshableView();
        view.setAdapter(commentAdapter);
        listView.doPullRefreshing(true, 0);
        listView.setPullLoadEnabled(true);
        view.setCacheColorHint(Color.TRANSPARENT);
        int padding = (int) getResources().getDimension(R.dimen.space_10);
        view.setDivider(getResources().getDrawable(R.drawable.item_div_bg));
        view.setDividerHeight((int) getResources().getDimension(R.dimen.space_10));
        view.setSelector(R.drawable.sel_background);
        view.setOnItemClickListener(new CommentItemClickListener4(this));
        view.setOnScrollListener(new CommentScrollListener3(this));
        listView.setOnRefreshListener(new CommentRefreshListener(this));
    }

    /**
     * Gives the input focus before asking the input method to show, since showSoftInput works on
     * the focused view.
     */
    private void showKeyboard() {
		inputEditText.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) inputEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputEditText, 0);
    }

    /**
     * Clears focus before hiding, so the input is no longer focused once the keyboard goes away.
     * It is called by the scroll listener and by both SendReplyCallback success paths.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputEditText.clearFocus();
        //隐藏键盘
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);

    }

    /**
     * Acts only while the emoji panel is visible. With showkeyboard true, the panel is swapped for
     * the soft keyboard, which is what a tap on the input does.
     */
    public void hideEmojiPanel(boolean showkeyboard) {
        if(emoticonKeyboard.getVisibility() == View.VISIBLE) {
            emoticonKeyboard.setVisibility(View.GONE);
            emojiButton.setImageResource(R.drawable.icon_all_face);
            if(showkeyboard) {
                this.showKeyboard();
            }
        }
    }

    /**
     * Switches between the emoji panel and the soft keyboard: opening the panel hides the keyboard
     * first and sets the selected icon.
     */
    public void toggleEmojiPanel() {
        if(emoticonKeyboard.getVisibility() == View.VISIBLE) {
            emoticonKeyboard.setVisibility(View.GONE);
            emojiButton.setImageResource(R.drawable.icon_all_face);
        } else {
            hideKeyboard();
            emojiButton.setImageResource(R.drawable.icon_face_xuanzhong);
            emoticonKeyboard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the result of the details screen opened by CommentItemClickListener4. A positive
     * "del_id" removes a row. Otherwise a positive "id" gets the returned "reply_count". Missing
     * extras default to 0 and are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode ==BookCommentDetailsActivity.REQUEST_REPLY && data!=null){
            if(resultCode ==Activity.RESULT_OK){
                int delid=data.getIntExtra("del_id",0);
                if (delid > 0) {
                    removeCommentById(delid);
                } else {
                    int replycount = data.getIntExtra("reply_count", 0);
                    int id = data.getIntExtra("id", 0);
                    if(id>0) {
                        updateReplyCount(id, replycount);
                    }
                }
            }
        }
    }

    /**
     * Removes the first row whose reply id matches; the loop breaks at once, so the size read
     * before removal is never used again. For id 7 in rows with reply ids [3, 7, 7], only the
     * middle row goes.
     */
    protected void removeCommentById(int id) {
        int size = comments.size();
        for (int i = 0; i < size; i++) {
            if (comments.get(i).getReply() == id) {
                comments.remove(i);
                commentAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Sets the reply count on the first row whose comment id matches; rows with other ids are left
     * alone.
     */
    protected void updateReplyCount(int id, int replycount) {
        int size = comments.size();
        for (int i = 0; i < size; i++) {
            Comment comment = comments.get(i);
            if (comment.getCommentId() == id) {
                comment.setReplyCount(replycount);
                commentAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    /**
     * Posts a reply only when the rate limiter allows it, the user is logged in and replyTarget is
     * set. Text that is empty or longer than 140 characters shows a toast instead; for example,
     * 141 characters is rejected and 140 is sent. The request carries the target's comment and
     * reply ids plus replyToUser, and uses type 1.
     */
    protected void sendReply() {
        if (this.sendGuard.isPostAllowed(getActivity())) {
            if (AppUtils.checkLogin((Context) getActivity(), (PromptDialog.OnPromptListener) null)) {
                // The post time is recorded once login passes, before the content checks below.
                this.sendGuard.recordPostTime();
                String content = inputEditText.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    AppUtils.showToast(getActivity(), getString(R.string.CONTENT_IS_NULL));
                } else if (content.length() > 140) {
                    AppUtils.showToast(getActivity(), getString(R.string.input_length_to_long));
                } else {
                    AppContext appContext = AppUtils.getAppContext((Context) getActivity());
                    int userId = appContext.getUserId();
                    if (replyTarget != null) {
                        CommentPostRequest request = new CommentPostRequest(appContext,
                                userId, 0, 0,
                                content, replyToUser, replyTarget.getCommentId(),
                                replyTarget.getReply(), new SendReplyCallback(this));
                        request.setType(1);
                        request.start2();
                    }
                }
            }
        }
    }

    /**
     * Requests the current page with comment type 1; ReplyListLoadCallback stores the returned
     * page number.
     */
    public void loadComments() {
        AppContext appContext = AppUtils.getAppContext((Context) getActivity());
        int userId = appContext.getUserId();
        CommentListRequest2 request = new CommentListRequest2(getActivity(),
                this.page, userId, new ReplyListLoadCallback(this));
        request.setCommentType(1);
        request.start2();
    }

    /**
     * Looks up the device's IP location; ReplyTargetListener copies the ip into replyToUser.
     */
    protected void fetchReplyTarget() {
        IpLocationTask locationTask = new IpLocationTask(getActivity(),
                new ReplyTargetListener(this));
        locationTask.start2();
    }

    /**
     * Both branches clear the input. When sending, it also hides the soft keyboard. Otherwise it
     * sets the hint to address the chosen user.
     */
    void setReplyHint(String username, boolean isSending) {
        if (isSending) {
            inputEditText.setText("");
            AppUtils.hideSoftInput(getActivity());
        } else {
            inputEditText.setText("");
            String hint = "你对 " + username + " 说:";
            inputEditText.setHint(hint);
        }
    }

    /**
     * Shows either the empty text or the list, never both. It does nothing until both views exist,
     * so it is safe to call from callbacks.
     */
    final void updateEmptyView() {
        if (emptyView != null && listView != null) {
            if (comments != null && comments.size() > 0) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the emoji button, the send button and the input itself.
        switch (v.getId()) {
            case R.id.iv_emoji:
                this.toggleEmojiPanel();
                break;
            case R.id.btn_send:
                sendReply();
                break;
            case R.id.editText:
                this.hideEmojiPanel(true);
                break;
        }
    }
}
