/*
 * Shows the user's comments in a pull-to-refresh list and lets them reply through a text field
 * with a switchable emoticon panel. onCreateView binds the views and wires the listeners, initList
 * builds the adapter over comments, and onActivityCreated starts the first pull-down refresh.
 * loadComments requests the page held in page, and sendComment posts a reply to replyTarget.
 * Results from the comment details screen come back through onActivityResult, which removes a
 * comment or updates its reply count in place.
 */
package cn.qualelor.cartoon.ui.mine;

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
import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.emotion.view.EmoticonsEditText;
import cn.qualelor.cartoon.widget.facelayout.MutilEmoticonKeyboard;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment implements View.OnClickListener {
    public static final int PAGE_SIZE = 1000;
    protected BookCommentAdapter commentAdapter;
    LinearLayout sendLayout;
    MutilEmoticonKeyboard emoticonKeyboard;
    EmoticonsEditText editText;
    ImageView emojiButton;
    private TextView sendButton;
    PullToRefreshListView refreshListView;
    int page;
    boolean loading;
    private PublishTimeLimiter commentSender;
    /**
     * This is the comment sendComment replies to; while it is null, a send makes no network
     * request.
     */
    Comment replyTarget;
    private TextView emptyView;
    private ListView listView;
    /**
     * These are the items given to commentAdapter. removeComment and updateReplyCount edit this
     * list in place and then notify the adapter.
     */
    List<Comment> comments = new ArrayList();
    /**
     * Passed to CommentPostRequest next to the typed text; it starts as an empty string.
     */
    String draftText = "";
    List<Comment> replies = new ArrayList();
    Handler handler = new InputFocusHandler(this);

    public static CommentFragment newInstance(String param1, String param2) {
        return new CommentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View v = inflater.inflate(R.layout.fragment_comment, container, false);
        this.sendLayout = (LinearLayout) v.findViewById(R.id.send_layout);
        // The reply bar starts hidden each time the view is built.
        this.sendLayout.setVisibility(View.GONE);
        this.emoticonKeyboard = (MutilEmoticonKeyboard) v.findViewById(R.id.mEmoticonKeyboard);
        this.editText = (EmoticonsEditText) v.findViewById(R.id.editText);
        this.emojiButton = (ImageView) v.findViewById(R.id.iv_emoji);
        this.sendButton = (TextView) v.findViewById(R.id.btn_send);
        this.emptyView = (TextView) v.findViewById(R.id.textviewsgson);
        this.emoticonKeyboard.setupWithEditText(this.editText);
        this.editText.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        this.emojiButton.setOnClickListener(this);
        this.editText.setOnFocusChangeListener(new EditFocusListener(this));
        this.editText.setOnEditorActionListener(new EditorActionListener(this));
        this.refreshListView = (PullToRefreshListView) v.findViewById(R.id.comment_pullToRefreshListView);
        this.commentSender = new PublishTimeLimiter();
        // initList must run after refreshListView is looked up above, because it configures that
        // view and takes the ListView from it.
        initList();
        return v;
    }

    public void initList() {
        // The adapter gets comments and the TYPE_NORMAL mode; item selections go to
        // ItemSelectListener.
        this.commentAdapter = new BookCommentAdapter(getActivity(), this.comments, BookCommentAdapter.TYPE_NORMAL, new ItemSelectListener(this));
        this.refreshListView.setLastUpdateTime();
        this.refreshListView.setScrollLoadEnabled(true);
        this.listView = this.refreshListView.getRefreshableView();
        this.listView.setAdapter(this.commentAdapter);
        this.listView.setCacheColorHint(Color.TRANSPARENT);
        int space10 = (int) getResources().getDimension(R.dimen.space_10);

        this.listView.setDivider(getResources().getDrawable(R.drawable.item_div_bg));
        // Each divider is the item_div_bg drawable, drawn space_10 high.
        this.listView.setDividerHeight((int) getResources().getDimension(R.dimen.space_10));
        this.listView.setSelector(R.drawable.sel_background);
        this.listView.setOnScrollListener(new ListScrollListener(this));
        this.listView.setOnItemClickListener(new CommentItemClickListener(this));
        this.refreshListView.setOnRefreshListener(new PullRefreshListener(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts a pull-down refresh at once so the list fills when the fragment first appears,
        // then switches pull-up loading on.
        this.refreshListView.doPullRefreshing(true, 0);
        this.refreshListView.setPullLoadEnabled(true);
    }

    private void showKeyboard() {
        // The field takes focus first so showSoftInput has a focused view to target;
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.editText.requestFocus();
        ((InputMethodManager) this.editText.getContext().getSystemService("input_method")).showSoftInput(this.editText, 0);
    }

    final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
        this.editText.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
    }

    /**
     * Acts only while the emoticon panel is showing: it hides the panel and restores the plain
     * face icon. With showKeyboard true it also raises the soft keyboard in the panel's place,
     * which is what a tap on editText asks for.
     */
    public void hideEmoticonKeyboard(boolean showKeyboard) {
        if (this.emoticonKeyboard.getVisibility() == View.VISIBLE) {
            this.emoticonKeyboard.setVisibility(View.GONE);
            this.emojiButton.setImageResource(R.drawable.icon_all_face);
            if (showKeyboard) {
                showKeyboard();
            }
        }
    }

    public void toggleEmoticonKeyboard() {
        if (this.emoticonKeyboard.getVisibility() == View.VISIBLE) {
            this.emoticonKeyboard.setVisibility(View.GONE);
            this.emojiButton.setImageResource(R.drawable.icon_all_face);
            return;
        }
        // The soft keyboard closes before the panel opens, so the two are not shown at the same
        // time.
        hideKeyboard();
        this.emojiButton.setImageResource(R.drawable.icon_face_xuanzhong);
        this.emoticonKeyboard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A positive del_id removes a comment. Otherwise a positive id
        // updates that comment's reply count.
        if (requestCode == BookCommentDetailsActivity.REQUEST_REPLY && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // For example, del_id 0, id 57 and reply_count 3 lead to updateReplyCount(57, 3).
                // A result other than RESULT_OK, or one with no data, changes nothing.
                int delId = data.getIntExtra("del_id", 0);
                if (delId > 0) {
                    removeComment(delId);
                } else {
                    delId = data.getIntExtra("id", 0);
                    if (delId > 0) {
                        updateReplyCount(delId, data.getIntExtra("reply_count", 0));
                    }
                }
            }
        }
    }

    /**
     * Drops the first comment whose getReply() equals commentId and returns at once, so the loop
     * never reads past the shortened list. With no match, nothing changes and the adapter is not
     * notified.
     */
    protected void removeComment(int commentId) {
        int length = this.comments.size();
        for (int i = 0; i < length; i++) {
            if (this.comments.get(i).getReply() == commentId) {
                this.comments.remove(i);
                this.commentAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Sets replyCnt on the first comment whose getCommentId() equals commentId; with no match, the
     * list and the adapter stay as they are.
     */
    protected void updateReplyCount(int commentId, int replyCnt) {
        int length = this.comments.size();
        for (int i = 0; i < length; i++) {
            Comment c = this.comments.get(i);
            if (c.getCommentId() == commentId) {
                c.setReplyCount(replyCnt);
                this.commentAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * The posting-interval check and the login check must both pass first. The post time is
     * recorded before the text is checked, so an empty or overlong text still counts toward the
     * limiter's interval.
     */
    protected void sendComment() {
        if (this.commentSender.isPostAllowed(getActivity())
                && AppUtils.checkLogin((Context) getActivity(), (PromptDialog.OnPromptListener) null)) {
            this.commentSender.recordPostTime();
            String content = this.editText.getText().toString();
            // length() counts UTF-16 units, so an emoji outside the basic plane uses two of the
            // 140 allowed.
            if (StringUtils.isEmpty(content)) {
                AppUtils.showToast(getActivity(), getString(R.string.CONTENT_IS_NULL));
            } else if (content.length() > 140) {
                // 内容不超过140字
                AppUtils.showToast(getActivity(), getString(R.string.input_length_to_long));
            } else {
                AppContext ac = AppUtils.getAppContext((Context) getActivity());
                int track = ac.getUserId();
                // A post is sent only when replyTarget is set. It carries the user id, two zero
                // arguments, the text, draftText, and the target's comment id and reply value, and
                // CommentSubmitCallback receives the result.
                if (this.replyTarget != null) {
                    new CommentPostRequest(ac, track, 0, 0, content, this.draftText, this.replyTarget.getCommentId(), this.replyTarget.getReply(), new CommentSubmitCallback(this)).start2();
                }
            }
        }
    }

    /**
     * Requests the page in page for the logged-in user's id; BookListLoadCallback handles the
     * response.
     */
    public void loadComments() {
        new CommentListRequest2(getActivity(), this.page, AppUtils.getAppContext((Context) getActivity()).getUserId(), new BookListLoadCallback(this)).start2();
    }

    /**
     * Starts an IpLocationTask whose result goes to FieldSelectListener; this method neither
     * requests comments nor changes page.
     */
    protected void loadNextPage() {
        new IpLocationTask(getActivity(), new FieldSelectListener(this)).start2();
    }

    /**
     * Empties editText in both cases. With reset it also hides the soft input and leaves the hint
     * unchanged; otherwise the hint becomes 你对 X 说: for name X. The replyTarget field is not set
     * here.
     */
    void setReplyTarget(String name, boolean reset) {
        if (reset) {
            this.editText.setText("");
            AppUtils.hideSoftInput(getActivity());
            return;
        }
        this.editText.setText("");
        this.editText.setHint("你对 " + name + " 说:");
    }

    /**
     * Does nothing until both emptyView and listView exist, that is, until onCreateView and
     * initList have run. After that, exactly one of the two is visible: the empty view when
     * comments is null or empty.
     */
    final void updateEmptyView() {
        if (this.emptyView != null && this.listView != null) {
            if (this.comments == null || this.comments.size() <= 0) {
                this.emptyView.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.GONE);
                return;
            }
            this.emptyView.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Handles the three views registered in onCreateView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                sendComment();
                break;
            case R.id.iv_emoji:
                toggleEmoticonKeyboard();
                break;
            case R.id.editText:
                hideEmoticonKeyboard(true);
                break;
        }
    }
}
