/*
 * Shows one comment and a paged list of its replies, and lets the user reply to it, praise it,
 * delete it or report it. onCreate reads the comment id, book id, target id, page type and showtop
 * flag from the launching intent and opens a loading dialog. It then hands the comment load either
 * to a CommentListTask3 for page type 0 or to loadCommentsViaHttp for page type 1. The comment
 * itself lives in a list header that showCommentDetails fills once currentComment is set, while
 * replies page in through loadReplies or loadRepliesViaHttp. Leaving by the back key runs
 * finishWithResult, which returns the comment's counts and praise state when hasChanged is set.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CommentAdapter5;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.http.MessageListRequest;
import cn.qualelor.cartoon.http.RequestManager;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.CommentListTask3;
import cn.qualelor.cartoon.request.CommentPostRequest;
import cn.qualelor.cartoon.request.CommentReplyListTask;
import cn.qualelor.cartoon.request.IpLocationTask;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.RefreshListView;
import cn.qualelor.cartoon.widget.emotion.view.EmoticonsEditText;
import cn.qualelor.cartoon.widget.facelayout.MutilEmoticonKeyboard;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookCommentDetailsActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Intent key for the comment id on the way in, and reused as the result key for the same id in
	 * finishWithResult.
	 */
	public static final String EXTRA_ID = "id";
	int replyPage;
	/** Reply cursors of the pages merged so far; -1 until a page has arrived. */
	int nextCursor = -1;
	int lastRequestedCursor = -1;
	int maxReplyId;
	String shareUrl;
	int replyTargetId;
	/**
	 * Comment a sent reply answers; sendComment posts nothing while this is null, and
	 * replyToCurrentComment points it at currentComment.
	 */
	Comment replyTarget;
	/**
	 * Raw, unformatted name sent with a reply; updateReplyHint sets it only when not cancelling.
	 */
	String replyToName = ""; 	
	/**
	 * Checked and then stamped in sendComment, so it gates how often replies can be posted.
	 */
	private PublishTimeLimiter publishLimiter;
	/**
	 * Copy of targetId handed to the adapter through setTargetId.
	 */
	int adapterTargetId;
	private int bookId;
	/**
	 * Stays -1 when the launching intent carries no id extra.
	 */
	int commentId = -1;
	int targetId;
	/**
	 * 0 selects the task loader and UrlConfig praise URL; 1 selects the HTTP loader and ApiUrls
	 * praise URL; it is also passed to the adapter and the post request.
	 */
	int pageType;
	/**
	 * When true the header's load-more text is shown; otherwise it is hidden.
	 */
	boolean showTop;
	/**
	 * finishWithResult attaches result extras only while this is true.
	 */
	boolean hasChanged = false;
	CommentAdapter5 commentAdapter;
	RefreshListView refreshListView;
	/**
	 * The adapter is built over this same list instance.
	 */
	List<Comment> comments = new ArrayList<Comment>();
	
	MutilEmoticonKeyboard emoticonKeyboard;
	EmoticonsEditText inputEditText;
	ImageView emojiButton;
	private TextView sendButton;
	
	protected LoadingDialog loadingDialog;
	
	//================详情界面的定义========================================================
	int loadCount;
	/**
	 * Null until a load supplies it; praiseComment and finishWithResult check for null, but
	 * showCommentDetails and sendComment dereference it directly.
	 */
	Comment currentComment;
	private int currentUserId=0;
	/**
	 * Number of completed loads, counted in loadCount, that dismissLoadingDialog waits for before
	 * closing the dialog.
	 */
	private static final int REQUIRED_LOAD_COUNT = 2;
	/**
	 * Order matters here: the intent extras are read before the loaders that take them as
	 * arguments start, and the list header must be built before the adapter is attached.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("BookCommentDetailsActivity");
		setContentView(R.layout.book_comment_details);
		Intent intent = getIntent();
		// Missing extras fall back to -1 for the id, 0 for book, target and page type, and false
		// for showtop.
		commentId = intent.getIntExtra(EXTRA_ID, -1);
		bookId = intent.getIntExtra("bookid", 0);
		targetId = intent.getIntExtra("targetid", 0);
		pageType = intent.getIntExtra("pagetype", 0);
		showTop = intent.getBooleanExtra("showtop", false);
		AppContext app = AppUtils.getAppContext(this);
		// Without an AppContext the method returns right after setContentView, so no loader,
		// dialog, listener or adapter is set up.
		if(app!=null){
			currentUserId=app.getUserId();
		}else{
			return;
		}
		System.out.println("===mReplyStart=="+bookId+" "+commentId+" "+targetId+" "+pageType);
		adapterTargetId=targetId;
		loadingDialog = new LoadingDialog(this,true);
		loadingDialog.show();
		publishLimiter = new PublishTimeLimiter();
		// Page types other than 0 and 1 start no comment load at all.
		if(pageType==PAGE_TYPE_COMMENT){
			loadCommentPage(commentId,bookId,true);
		}else if(pageType==PAGE_TYPE_SALON){
			loadCommentsViaHttp(commentId,bookId,true);
		}
		loadIpLocation();
		findViewById(R.id.back_layout).setOnClickListener(new BookCommentRetryListener(this));
        TextView titleView = (TextView) findViewById(R.id.title_txt);
        titleView.setText(R.string.comment_detail_head_title);
        
		//加载键盘
		emoticonKeyboard=(MutilEmoticonKeyboard) findViewById(R.id.mEmoticonKeyboard);
		inputEditText=(EmoticonsEditText) findViewById(R.id.editText);
		emojiButton=(ImageView) findViewById(R.id.iv_emoji);
		sendButton=(TextView) findViewById(R.id.btn_send);
		// Binds the emoticon panel to the edit text it will insert into.
		emoticonKeyboard.setupWithEditText(inputEditText);
		inputEditText.setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		inputEditText.setOnFocusChangeListener(new CommentFocusListener(this));
		dialogHead = findViewById(R.id.comment_detail_dialog_head);
		dialogHead.setOnClickListener(new NoOpClickListener(this));
		refreshListView = (RefreshListView) findViewById(R.id.refreshListView);
		// A transparent cache color hint keeps the list background clear while scrolling.
		refreshListView.setCacheColorHint(Color.TRANSPARENT);
		int spacing = (int) getResources().getDimension(R.dimen.space_10);
		refreshListView.setPadding(0, 0, 0, 0);
		refreshListView.setDivider(getResources().getDrawable(R.drawable.under_line));
		refreshListView.setSelector(R.drawable.sel_background);
		refreshListView.setOnMineScrollListner(new ScrollHideListener(this));
		// The adapter receives the shared comments list and a delete listener; reply mode is then
		// switched on for it.
		commentAdapter = new CommentAdapter5(this, comments,pageType, new CommentDeleteListener(this));
		commentAdapter.setReplyMode(true);
		commentAdapter.setTargetId(adapterTargetId);
		commentAdapter.setItemClickListener(new CommentItemClickListener(this));
		
		// Inflated with no parent because the list view adopts it as a header below.
		headerView  = LayoutInflater.from(this).inflate(R.layout.comment_detail_header, null);
		headerLayout = (LinearLayout)headerView.findViewById(R.id.header_layout);
		userLevelView = (ImageView) headerView.findViewById(R.id.user_level);
		chiefView = (TextView) headerView.findViewById(R.id.chief_txt);
		headImg = (SimpleDraweeView) headerView.findViewById(R.id.head_comment_img);
		nameTxt = (TextView) headerView.findViewById(R.id.name_comment_txt);
		timeTxt = (TextView) headerView.findViewById(R.id.time_comment_txt);
		contentTxt = (GifTextView) headerView.findViewById(R.id.comment_txt);
		commentNumTxt = (TextView) headerView.findViewById(R.id.comment_num_txt);
		loadMoreTxt = (TextView) headerView.findViewById(R.id.load_txt);
		
		praisePic = (ImageView) headerView.findViewById(R.id.praise_pic);
		praiseNumTxt = (TextView) headerView.findViewById(R.id.praise_num_txt);
		praiseLayout = (RelativeLayout) headerView.findViewById(R.id.praise_layout);
		authorImg = (SimpleDraweeView) headerView.findViewById(R.id.author_img);
		
		praiseLayout.setOnClickListener(new RetryClickListener(this));
		if(showTop){
			loadMoreTxt.setVisibility(View.VISIBLE);
		}else{
			loadMoreTxt.setVisibility(View.GONE);
		}
		loadMoreTxt.setOnClickListener(new ReplyClickListener(this));
		headImg.setOnClickListener(new UserHomeClickListener(this));
		
		headerView.findViewById(R.id.edit_layout).setOnClickListener(new BookCommentBackListener(this));
		headerView.findViewById(R.id.layout_commentreply).setOnClickListener(new BookCommentDismissListener(this));
		
		// Passing false makes the header unselectable; it is added before setAdapter, which older
		// ListView versions require for headers.
		refreshListView.addHeaderView(headerView, null, false);
		refreshListView.setAdapter(commentAdapter);
		headerLayout.setOnClickListener(new BookCommentExpandListener(this));
		refreshListView.setOnRefreshListener(new BookCommentLoadMoreListener(this));
		
		// Confirmation dialog for deleting the comment, shown with yes and no buttons.
		deleteConfirmDialog = new PromptDialog(this, true);
		deleteConfirmDialog.setCancelText(R.string.no);
		deleteConfirmDialog.setConfirmText(R.string.yes);
		deleteConfirmDialog.setPromptText(R.string.del_comment_confirm);
		deleteCommentView =  findViewById(R.id.delete_comment);
		deleteCommentView.setOnClickListener(new BookCommentDeleteClickListener(this));
		// Reasons offered when reporting, read from a string-array resource.
		reportReasons = getResources().getStringArray(R.array.report_comment);
		reportCommentView = findViewById(R.id.report_comment);
		reportCommentView.setOnClickListener(new BookCommentReportClickListener(this));
	}
	//======================自定义方法===========================================
	protected void sendComment() {
		if (!publishLimiter.isPostAllowed(this)) {
			return;
		}
		//没有登陆，提示登陆
		if(!checkLoginWithPrompt()){
			return;
		}
		//验证手机号
		if(TextUtils.isEmpty(AppContext.getInstance().getMobile())){
			AppUtils.showBindPhone(this);
			return;
		}
		
		publishLimiter.recordPostTime();
		String sendPostStr = inputEditText.getText().toString();

		if (StringUtils.isEmpty(sendPostStr)) {
			AppUtils.showToast(this, getString(R.string.square_comment_alert));
			return;
		} 
		else if (sendPostStr.length() > 140) {
			AppUtils.showToast(this, getString(R.string.input_length_to_long));
			return;
		} 
		else {
			AppContext app = AppUtils.getAppContext(this);
			int userId = app.getUserId();
			if (replyTarget != null) {
				// Sends the reply's text and the name being answered, with the reply target's id
				// and the current comment's id as the thread parent.
				CommentPostRequest request = new CommentPostRequest(app, userId, 0, 0, sendPostStr, replyToName, replyTarget.getCommentId(), currentComment.getCommentId(), new BookCommentReplyCallback(this));
				request.setType(pageType);
				request.start2();
			}
		}
	}
	/**
	 * Cancelling clears the text and hides the soft keyboard but leaves replyToName and the hint
	 * as they were. Otherwise it stores the raw name and shows a hint built from its formatted
	 * form, e.g. "你对 X 说:" for a name X.
	 */
	final void updateReplyHint(String name,boolean isCancel) {
		if (isCancel) {
			inputEditText.setText("");			
			AppUtils.hideSoftInput(this);
		} else {
			replyToName = name;
			name = StringUtils.formatText(name);
			inputEditText.setText("");
			String hint = "你对 " + name + " 说:";
			inputEditText.setHint(hint);
		}
	}
	/**
	 * Loads the comment through CommentListTask3 under the signed-in user's id; the listener gets
	 * isFirst so it can tell the first load from later ones.
	 */
	protected void loadCommentPage(int commentId, int bookId, boolean isFirst) {
		AppContext app = AppUtils.getAppContext(this);
		int userId = app.getUserId();
		new CommentListTask3(app, 0, bookId, commentId, 
				new CommentDetailsLoadListener(this, isFirst), userId).start2();
	}
	
	/**
	 * Always asks for the first page (start 0) with type 1, using the user id captured in onCreate
	 * rather than a fresh lookup.
	 */
	public void loadCommentsViaHttp(int commentId, int bookId, boolean newFlag) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ui", 0);
        params.put("ui_id", 0);
        params.put("bid", bookId);
        params.put("start", 0);
        params.put("userid", currentUserId);
        params.put("type", 1);
        params.put("commentid", commentId);

        CommentListRequest request = new CommentListRequest(
        		RequestManager.getInstance(this).getClient(), this, ApiUrls.COMMENT_URL,
                params, null, false, new CommentDetailsReplyListener(this, newFlag));
        request.cancel();
	}
	/**
	 * Does nothing until the comment has loaded.
	 */
	protected void replyToCurrentComment() {
		if (currentComment != null) {
				replyTarget = currentComment;
				updateReplyHint(replyTarget.getUsername(), false);
		}
	}
	/**
	 * 加载真正的评论详情。
	 */
	protected void showCommentDetails() {
		replyToCurrentComment();
		Uri uri = Uri.parse(currentComment.getHead());
		headImg.setImageURI(uri);
		nameTxt.setText(StringUtils.formatText(currentComment.getUsername()));
		// The comment's level value is used directly as a drawable resource id.
		userLevelView.setImageResource(currentComment.getLevel());
		
		String chief = currentComment.getUserTitle();
		if (!StringUtils.isEmpty(chief)) {
		}
		praiseNumTxt
		.setText("" + currentComment.getSupport());
		// A praise value of 1 shows the praised icon; any other value shows the plain icon.
		if(currentComment.getPraise() == 1) {
			praisePic.
			setImageDrawable(getResources().getDrawable(
					R.mipmap.iv_circle_detail_item_praised));
		}else {
			praisePic.
			setImageDrawable(getResources().getDrawable(
					R.mipmap.iv_circle_detail_item_praise));
		}
		String time = CartoonApiUtils
				.formatDate(currentComment.getCreatedAt());
		timeTxt.setText(time);
		// User type 2 shows the pen icon instead of any auth image; otherwise the auth URL image
		// is used when one is present, and with neither the view keeps its current image.
		if(currentComment.getUserType() == 2) {
			authorImg.setImageResource(R.drawable.author_pen);
		}else if(currentComment.getUserAuthUrl() != null){
			authorImg.setImageURI(Uri.parse(currentComment.getUserAuthUrl()));
		}
		// The certification colour is applied only when the auth URL is non-empty.
		if(!TextUtils.isEmpty(currentComment.getUserAuthUrl())){
			nameTxt.setTextColor(getResources().getColor(R.color.certification_color));
		}else{
			nameTxt.setTextColor(getResources().getColor(R.color.update_txt_color));
		}

		contentTxt = (GifTextView) findViewById(R.id.comment_txt);	
		contentTxt.insertGif(StringUtils.formatText(currentComment.getContent()));
		contentTxt.setOnLongClickListener(new CommentLongClickListener(this));
		commentNumTxt.setText(""
				+ currentComment.getReplyCount());
		// The comment's owner sees delete and not report; every other user sees report and not
		// delete.
		if(AppUtils.getAppContext(this).getUserId() == currentComment.getUserId()) {
			deleteCommentView.setVisibility(View.VISIBLE);
			reportCommentView.setVisibility(View.GONE);
		} else {
			deleteCommentView.setVisibility(View.GONE);
			reportCommentView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * startId is the reply cursor to page from, and the listener receives isTop to tell a
	 * top-of-list load from a following page.
	 */
	protected void loadReplies(int commentId, int startId, boolean isFirst, int pageType, boolean isTop) {
		AppContext app = AppUtils.getAppContext(this);
		int userId = app.getUserId();
		new CommentReplyListTask(app, commentId, startId,
				pageType, isFirst, new CommentPageListener(this,isTop), userId)
				.start2();

	}
    /**
     * Sends the start cursor, page type and comment id along with the user id captured in
     * onCreate, and passes newFlag and isTop to the callback.
     */
    public void loadRepliesViaHttp(int id, int startId, boolean newFlag,
			int pageType, boolean isTop) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ui", 0);
        params.put("ui_id", 0);
        params.put("start", startId);
        params.put("userid", currentUserId);
        params.put("type", pageType);
        params.put("id", id);

        MessageListRequest request = new MessageListRequest(
        		RequestManager.getInstance(this).getClient(), this, ApiUrls.COMMENT_REPLY_URL,
                params, null, false, new CommentPageCallback(this, newFlag,isTop));
        request.cancel();
	}
	
	// Closes the loading dialog once loadCount has reached REQUIRED_LOAD_COUNT
	final void dismissLoadingDialog() {
		// Resetting the counter means a later batch of loads must again reach two before the
		// dialog closes.
		if (loadCount >= REQUIRED_LOAD_COUNT) {
			loadingDialog.dismiss();
			loadCount = 0;
		}
	}
	//====================变量定义================================================
	CopyPopupWindow copyPopupWindow;
	private View headerView;
	private LinearLayout headerLayout;
	private ImageView userLevelView;
	private TextView chiefView;
	private SimpleDraweeView headImg;
	private TextView nameTxt;
	private TextView timeTxt;
	private GifTextView contentTxt;
	TextView commentNumTxt;
	TextView loadMoreTxt;
	private RelativeLayout praiseLayout;
	ImageView praisePic;
	TextView praiseNumTxt;
	private SimpleDraweeView authorImg;
	private View dialogHead;
	private View reportCommentView;
	private View deleteCommentView;
	PromptSelectTextDialog reportDialog;
	PromptDialog deleteConfirmDialog;
	String[] reportReasons;
	
	private long lastClickTime = 0;
	public static final int CLICK_INTERVAL_MS = 2000;
	//===============静态变量的定义==========================================
	public static final String EXTRA_IS_PRAISE = "is_praise";
	public static final String EXTRA_PRAISE_COUNT = "praise_count";
	public static final String EXTRA_REPLY_COUNT = "reply_count";
	public static final String EXTRA_DEL_ID = "del_id";
	
	int PAGE_TYPE_SALON = 1;
	
	int PAGE_TYPE_COMMENT = 0;
	
	public static int REQUEST_REPLY = 200;
	public static int REQUEST_DELETE = 201;
	
	/**
	 * Releases the header's GIF text and every GIF view the adapter tracks, skipping null entries.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppUtils.getAppContext((Context)this);
		if(null!=contentTxt){
			contentTxt.destroy();
		}
		if (commentAdapter!=null&&commentAdapter.gifTextViews!=null) {
			for(GifTextView gifTextview:commentAdapter.gifTextViews){
				if(null!=gifTextview){
					gifTextview.destroy();
				}
			}
		}
	}
	
	/**
	 * Passes a null prompt listener, so nothing is called back after the login prompt.
	 */
	private boolean checkLoginWithPrompt() {
		return AppUtils.checkLogin(this, (PromptDialog.OnPromptListener) null);
	}
	
	/**
	 * The listener receives this activity so it can report its result back.
	 */
	protected void loadIpLocation() {
		new IpLocationTask(this, new ShareUrlListener(this)).start2();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onBackKeyDown() {
		super.onBackKeyDown();
	}
	/**
	 * Hides the keyboard while the edit text still has its window. Without a loaded comment or
	 * with hasChanged false, no result is set, so the caller sees RESULT_CANCELED.
	 */
	final void finishWithResult() {
		hideInputKeyboard();
		Intent rIntent = new Intent();
		if(currentComment!=null){
			if(hasChanged){
				rIntent.putExtra(EXTRA_ID, currentComment.getCommentId());
				rIntent.putExtra(EXTRA_REPLY_COUNT, currentComment.getReplyCount());
				rIntent.putExtra(EXTRA_PRAISE_COUNT, currentComment.getSupport());
				rIntent.putExtra(EXTRA_IS_PRAISE, currentComment.getPraise());
				setResult(RESULT_OK, rIntent);
			}
		}

		finish();
	}
	
	/**
	 * Consumes any back-key event while the emoticon panel is visible: the down event hides the
	 * panel, and the up event then passes through normally, so the first back press only closes
	 * the panel.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK &&  emoticonKeyboard.getVisibility() == View.VISIBLE){
			emoticonKeyboard.setVisibility(View.GONE);
		} else {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}
	
	/**
	 * Focus is requested first because showSoftInput acts on the focused view.
	 */
	private void showInputKeyboard() {
		inputEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputEditText, 0);
	}
	
	/**
	 * Clears focus, then hides the soft keyboard using the edit text's window token.
	 */
	final void hideInputKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputEditText.clearFocus();
		imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
	}
	
	/**
	 * Does nothing when the panel is already hidden; otherwise it hides the panel, restores the
	 * face icon, and optionally brings up the soft keyboard.
	 */
	public void hideEmoticonKeyboard(boolean showSoft) {
        if (emoticonKeyboard.getVisibility() == View.VISIBLE) {
        	emoticonKeyboard.setVisibility(View.GONE);
        	emojiButton.setImageResource(R.drawable.icon_all_face);
            if (showSoft) {
            	showInputKeyboard();
            }
        }
    }
	
	/**
	 * Hides the soft keyboard before showing the panel so the two are not open together, and swaps
	 * the emoji icon to match the panel state.
	 */
	public void toggleEmoticonKeyboard() {
        if (emoticonKeyboard.getVisibility() == View.VISIBLE) {
        	emoticonKeyboard.setVisibility(View.GONE);
        	emojiButton.setImageResource(R.drawable.icon_all_face);
        } else {
        	hideInputKeyboard();
        	emojiButton.setImageResource(R.drawable.icon_face_xuanzhong);
        	emoticonKeyboard.setVisibility(View.VISIBLE);
        }
        
    }

	/**
	 * The back key records the result and finishes before the event goes on to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.editText:
			hideEmoticonKeyboard(true);
			break;
		// Debounces sending: after an accepted click at 1000 ms, clicks at 2500 and 3000 are
		// ignored and one at 3001 is sent. Since lastClickTime starts at 0, the first click always
		// passes.
		case R.id.btn_send:
			long timeInMillis = Calendar.getInstance().getTimeInMillis();
			if (timeInMillis - lastClickTime > CLICK_INTERVAL_MS) {
				lastClickTime = timeInMillis;
				sendComment();
			}
			break;
		case R.id.iv_emoji:
			toggleEmoticonKeyboard();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Bails out with a toast when offline and opens the login screen for a signed-out user before
	 * anything is sent.
	 */
	final void praiseComment() {
		if(!AppUtils.getAppContext(this).isNetworkConnected()) {
			AppUtils.showToast(this, "网络连接失败，请检查网络设置");
			return;
		}
		if(!AppUtils.getAppContext(this).isUserLoggedInFlag()) {
			AppUtils.startActivity(this, LoginUI.class);
			return;
		}
		// Type 1 asks to praise and type 0 to take praise back; nothing is sent until the comment
		// has loaded.
		if(currentComment == null) {
			return;
		}
		// Derives the action from current state: praise 0 gives type 1, while 1 or any other
		// non-zero value gives type 0. The response listener receives the same type.
		int type = 0;
		if(currentComment.getPraise() ==0) {
			type =1;
		}
				
		int userId = AppUtils.getAppContext(this).getUserId();
		ApiRequest request = new ApiRequest(this, null, new PraiseResponseListener(this, type));
		request.setErrorListener(new EmptyFailureListener(this));
		// The praise endpoint follows pageType, with page type 0 using the UrlConfig URL and any
		// other type the ApiUrls one.
		if(pageType==PAGE_TYPE_COMMENT){
			request.setUrl(UrlConfig.giveCommentPraiseUrl);
		}else{
			request.setUrl(ApiUrls.PRAISE_COMMENT_URL);
		}
		
		request.addParam("userid", Integer.valueOf(userId));
		request.addParam("commentid", Integer.valueOf(currentComment.getCommentId()));
		request.addParam("type", Integer.valueOf(type));
		request.setCacheable(true);
		request.execute();
	}
	
}
