/*
 * Shows the comment list for one cartoon or novel, with an input bar that switches between the
 * soft keyboard and an emoji panel, and posts new comments. initViews wires the pull-to-refresh
 * list, an adapter over the shared comments list, and small listener classes that reach back into
 * this fragment's package-visible fields and methods. A send passes a tap throttle, a post-time
 * limiter, a login check, a bound-phone check, and then length and duplicate checks before a
 * CommentPostRequest starts. shareComment copies the three check boxes into the shareQQ,
 * shareWeixin and shareWeibo flags and starts one platform; the share listeners read those same
 * flags to launch the next. Replies changed on another screen come back through onActivityResult,
 * which patches or drops the matching row.
 */
package cn.qualelor.cartoon.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CommentListAdapter;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.http.RequestManager;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.request.CommentListTask3;
import cn.qualelor.cartoon.request.CommentPostRequest;
import cn.qualelor.cartoon.request.IpLocationTask;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.emotion.view.EmoticonsEditText;
import cn.qualelor.cartoon.widget.facelayout.MutilEmoticonKeyboard;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Comment list for one book; cartoons load through CommentListTask3, novels through an HTTP
 * request, and checked share targets are chained one after another once a comment is posted.
 */
public class BookCommentFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Sent as the "ui" value of the HTTP comment list request.
	 */
	protected String pageName = "BookCommentListActivity";

	public static final String BOOK_ID_KEY = "bookid";
	/**
	 * Static and overwritten by newInstance. A value of 0 selects the cartoon detail and the
	 * cartoon share path; any other value is treated as a novel.
	 */
	static int bookType = 0;
	/**
	 * Read from the arguments in onCreate and used as the book id of every posted comment.
	 */
	protected int bookId;
	
	private static CartoonBookDetailInfo cartoonDetail;
	private static NovelDetailInfo novelDetail;
	
	/**
	 * Backing list handed to the adapter. removeComment and updateComment change it in place and
	 * then notify the adapter, so it must stay the same list object.
	 */
	List<Comment> comments = new ArrayList<Comment>();
	protected PullToRefreshListView commentList;
	protected int page;
	protected CommentListAdapter adapter;
	protected LoadingDialog loadingDialog;

	
	
	AppContext appContext;
	
	
//	emotion
	MutilEmoticonKeyboard emoticonKeyboard;
	EmoticonsEditText inputEditText;

	ImageView emojiButton;

	private TextView sendButton;
	
	/**
	 * Created in initViews. sendComment asks it whether posting is allowed and records the time on
	 * each attempt that gets past the login and phone checks.
	 */
	PublishTimeLimiter inputGuard;

	/**
	 * Text of the last comment handed to CommentPostRequest. A new send with exactly the same text
	 * is dropped without a toast.
	 */
	String lastSentText;
	
	

	private InputMethodManager inputMethodManager;

	
	/**
	 * Replaced by the region id once IpLocationTask succeeds through ShareInfoCallback. It stays
	 * empty until then, or if the lookup fails, and is passed with each posted comment.
	 */
	protected String shareId = "";
	LinearLayout shareLayout;

	private CheckBox weiboCheckBox;
	
	private CheckBox qqCheckBox;
	
	private CheckBox weixinCheckBox;
	
	/**
	 * bookType value that sends shareComment down the cartoon share path.
	 */
	int cartoonType = 0;
	int novelType = 1;
	protected String currentText;
	/**
	 * Static like bookType. It is passed to the comment load, the comment post and the cartoon
	 * share content.
	 */
	private static int sourceType;
	/**
	 * The share flags are a snapshot of the check boxes taken in shareComment, and the share
	 * listeners read them to pick the next platform. shareAreaFocused records whether the share
	 * row was already visible when the input gained focus, and while it is set
	 * updateShareVisibility will not hide the row.
	 */
	boolean shareWeixin, shareQQ, shareWeibo, shareAreaFocused;
	RelativeLayout noCommentLayout;
	ScrollView scrollView;
	/**
	 * Smallest gap onClick accepts between two send taps. The comparison is strict, so a tap
	 * exactly 1000 ms after the last accepted one is still dropped.
	 */
	public static final int SEND_INTERVAL_MS = 1000; // milliseconds.
	private long lastClickTime = 0;
    /**
     * Book type, source and detail are kept in static fields, so every instance shares them and
     * the latest call wins; the book id is kept in this fragment's own arguments.
     */
    public static BookCommentFragment newInstance(int bookType, int bookId,Object detail,int source) {
 
    	final BookCommentFragment f = new BookCommentFragment();
        
    	BookCommentFragment.bookType=bookType;
    	Bundle args = new Bundle();
    	args.putInt(BOOK_ID_KEY, bookId);
    	f.setArguments(args);
    	BookCommentFragment.sourceType=source;
    	// Any bookType other than 0 requires detail to be a NovelDetailInfo; a detail of the wrong
    	// class throws ClassCastException here.
    	if(bookType==0)
    		cartoonDetail=(CartoonBookDetailInfo)detail;
        else 
        	novelDetail = (NovelDetailInfo)detail;

        return f;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the arguments that newInstance sets; a fragment created without them has none to
		// read here.
		bookId = getArguments().getInt(BOOK_ID_KEY);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mRoot = inflater.inflate(R.layout.fragment_book_all_comment_list, container, false);
		// The comment loaders do nothing while this is null.
		appContext=AppUtils.getAppContext((Context) getActivity());
		initViews(mRoot);
		return mRoot;
	}

	private void initViews(View rootView) {
	

		// ADJUST_RESIZE shrinks the layout so the input bar stays above the soft keyboard, and
		// STATE_HIDDEN keeps the keyboard closed when the screen opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		shareLayout=(LinearLayout)rootView.findViewById(R.id.share_layout);
		  weiboCheckBox=(CheckBox)rootView.findViewById(R.id.wb_checkbox);

		  qqCheckBox=(CheckBox)rootView.findViewById(R.id.qq_checkbox);

		  weixinCheckBox=(CheckBox)rootView.findViewById(R.id.wx_checkbox);

		scrollView=(ScrollView)rootView.findViewById(R.id.scroll_view);
		noCommentLayout=(RelativeLayout)rootView.findViewById(R.id.no_comment_layout);
		inputGuard = new PublishTimeLimiter();
		commentList = (PullToRefreshListView) rootView.findViewById(R.id.comments_list);
		commentList.setScrollLoadEnabled(true);

		ListView listView = commentList.getRefreshableView();
		commentList.doPullRefreshing(true, 0);
		commentList.setPullLoadEnabled(true);

		listView.setSelector(R.drawable.sel_background);
		// A transparent cache hint stops the list from painting a solid colour behind its rows
		// while scrolling.
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setOnScrollListener(new CommentScrollListener4(this));
		emoticonKeyboard = (MutilEmoticonKeyboard) rootView.findViewById(R.id.mEmoticonKeyboard);
		inputEditText = (EmoticonsEditText) rootView.findViewById(R.id.editText);
	
		emojiButton = (ImageView) rootView.findViewById(R.id.iv_emoji);
		sendButton = (TextView) rootView.findViewById(R.id.btn_send);
		
		
		emoticonKeyboard.setupWithEditText(inputEditText);
		inputEditText.setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		// When the input gains focus, this listener notes the share row's visibility and closes
		// the emoji panel.
		inputEditText.setOnFocusChangeListener(new EditFocusListener(this));
		commentList.setOnRefreshListener(new CommentRefreshListener2(this));
		listView.setOnItemClickListener(new EmptyItemClickListener(this));
		// bookType is read once here, so the adapter keeps the value from the newInstance call
		// made before this view was built.
		adapter = new CommentListAdapter(getActivity(), true, comments, bookType,new EmptyStateListener2(this));
		listView.setAdapter(adapter);
		adapter.setReplyListener(new CommentItemClickListener5(this));

		// ShareInfoCallback fills shareId from this lookup; until it does, posts carry an empty
		// shareId.
		loadShareInfo();
		loadingDialog = new LoadingDialog(getActivity(), true);
	
	}
    /**
     * Showing the row also clears shareAreaFocused. A hide request is ignored while
     * shareAreaFocused is set, and while the emoji panel is open the row is forced visible
     * instead. A real hide also unchecks all three boxes, so no share target carries over. When
     * emoticonKeyboard is null, a hide request does nothing.
     */
    public void updateShareVisibility(boolean show) {
        if (show) {
            shareLayout.setVisibility(View.VISIBLE);
    		shareAreaFocused = false;
        } else {
        	if (emoticonKeyboard != null) {
	            if (emoticonKeyboard.getVisibility() != View.VISIBLE) {
	            	if (!shareAreaFocused) {
	            		shareLayout.setVisibility(View.GONE);
	            		qqCheckBox.setChecked(false);
	        	        weixinCheckBox.setChecked(false);
	        	        weiboCheckBox.setChecked(false);
	            	}
	            } else {
	                shareLayout.setVisibility(View.VISIBLE);
	            }
        	}
        }
	}

	private void showSoftKeyboard() {
		inputEditText.requestFocus();
		InputMethodManager softKeyboard = (InputMethodManager) inputEditText
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		softKeyboard.showSoftInput(inputEditText, 0);
	}

	/**
	 * Drops the input's focus first, then asks the input method to hide the keyboard attached to
	 * that view's window.
	 */
	final void hideSoftKeyboard() {
		InputMethodManager softKeyboard = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputEditText.clearFocus();

		softKeyboard.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
	}

	/**
	 * Does nothing when the panel is already hidden, so the flag only matters if the panel was
	 * open. A tap on the input passes true, which swaps the panel for the keyboard.
	 */
	public void hideEmoticonKeyboard(boolean showSoftKeyboardImmediately) {
		if (emoticonKeyboard.getVisibility() == View.VISIBLE) {
			emoticonKeyboard.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.icon_all_face);
			if (showSoftKeyboardImmediately) {
				showSoftKeyboard();
			}
		}
	}

	/**
	 * Opening the panel closes the soft keyboard first so the two never show together; closing it
	 * does not reopen the keyboard. The button icon follows the panel's state.
	 */
	public void toggleEmoticonKeyboard() {
		if (emoticonKeyboard.getVisibility() == View.VISIBLE) {
			emoticonKeyboard.setVisibility(View.GONE);
			emojiButton.setImageResource(R.drawable.icon_all_face);
		} else {
			hideSoftKeyboard();
			emojiButton.setImageResource(R.drawable.icon_face_xuanzhong);
			emoticonKeyboard.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a REQUEST_REPLY result with RESULT_OK and an Intent is handled. A positive del_id
		// removes that comment; otherwise a positive id updates its reply count, praise flag and
		// praise count. Missing extras read as 0, so an Intent carrying neither changes nothing.
		if (requestCode == BookCommentDetailsActivity.REQUEST_REPLY && data != null && Activity.RESULT_OK == resultCode) {
			int delId = data.getIntExtra("del_id", 0);
			if (delId > 0) {
				removeComment(delId);
			} else {
				int id = data.getIntExtra("id", 0);
				if (id > 0) {
					int commentCount = data.getIntExtra("reply_count", 0);
					int isPraise = data.getIntExtra("is_praise", 0);
					int praiseCount = data.getIntExtra("praise_count", 0);
					updateComment(id, isPraise, praiseCount, commentCount);
				}
			}

		}
	}

	/**
	 * Removes only the first comment with that id and stops at once, so the loop never reads past
	 * the shortened list. The adapter is notified only if a row was removed.
	 */
	protected void removeComment(int delId) {
		int len = comments.size();
		boolean deleted = false;
		for (int i = 0; i < len; i++) {
			Comment c = comments.get(i);
			int commentId = c.getCommentId();
			if (commentId == delId) {
				comments.remove(i);
				deleted = true;
				break;
			}
		}
		if (deleted) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Changes the first matching Comment object in place. With no match, the list and the adapter
	 * are left untouched.
	 */
	protected void updateComment(int id, int isPraise, int praiseCount, int commentCount) {
		boolean updated = false;
		int len = comments.size();
		for (int i = 0; i < len; i++) {
			Comment comment = comments.get(i);
			if (comment.getCommentId() == id) {
				comment.setReplyCount(commentCount);
				comment.setPraise(isPraise);
				comment.setSupport(praiseCount);
				updated = true;
				break;
			}
		}
		if (updated) {
			adapter.notifyDataSetChanged();
		}

	}
    


	/**
	 * Does nothing while appContext is null. It uses the stored user id whether or not the user is
	 * logged in, together with the static sourceType, and passes isloadding through to
	 * CommentListLoadListener.
	 */
	protected void loadCommentPage(int bid,int start,boolean isloadding) {
	
		if(appContext!=null){
			int currentUserId=appContext.getUserId();
			int userId=currentUserId;
			 CommentListTask3 loadCommentListTask=new CommentListTask3(appContext, start, bid, 0, new CommentListLoadListener(this,isloadding), userId, sourceType, 1);	
			 loadCommentListTask.start2();
			
		}
		
	}
	public void loadCommentsViaHttp(int bid,int start, boolean loadmore) {
		if(appContext!=null){
	
			// The request carries user id 0 unless the user is logged in.
			int userId=0;
			if(appContext.isUserLoggedInFlag()){
				userId=appContext.getUserId();
			}
			// Form fields for ApiUrls.COMMENT_URL; type and commentid are always 0 here.
			Map<String,Object> postValue=new HashMap<String,Object>();
			postValue.put("ui", pageName);
			postValue.put("ui_id", 0);
			postValue.put("bid", bid);
			postValue.put("userid", userId);
			postValue.put("start", start);
			postValue.put("type", 0);
			postValue.put("commentid", 0);
			CommentListRequest request = new CommentListRequest(RequestManager.getInstance(getActivity())
					.getClient(), getActivity(), ApiUrls.COMMENT_URL,postValue,null,false, new CommentPageLoadListener(this,loadmore));
			request.cancel();
		}
	}

	protected boolean ensureLoggedIn() {
		// A null prompt listener is passed. sendComment goes on only when this returns true.
		return (AppUtils.checkLogin((Context) getActivity(), (PromptDialog.OnPromptListener) null));
	}
	
	protected void sendComment() {
		// Checks run in this order: limiter, login, bound phone, empty text, length, then
		// duplicate text. Each failing check stops the send.
		if (inputGuard.isPostAllowed(getActivity()) && ensureLoggedIn()) {
			String mobile = appContext.getMobile();
			if (TextUtils.isEmpty(mobile)) {
				AppUtils.showBindPhone(getContext());
			} else {
				// The time is recorded before the text is checked, so an empty or over-long
				// attempt still counts against the limiter.
				inputGuard.recordPostTime();
				String text = inputEditText.getText().toString();
				if (StringUtils.isEmpty(text)) {
					AppUtils.showToast(getActivity(), getString(R.string.square_comment_alert));
				} else {
					int len = text.length();
					// The length limit is 140 characters: 140 passes, and 141 shows the too-long
					// toast.
					if (len > 140) {
						AppUtils.showToast(getActivity(), getString(R.string.input_length_to_long));
					} else if (len < 0) {
						AppUtils.showToast(getActivity(), getString(R.string.input_length_to_short));
					} else if (!text.equals(lastSentText)) {
						lastSentText = text;
						if (appContext != null) {
							int currentUserId = appContext.getUserId();
							CommentPostRequest task = new CommentPostRequest(appContext, currentUserId, bookId, sourceType,
									lastSentText, shareId, 0, 0, new CommentPostListener2(this));
							task.setType(bookType);
							task.start2();
						}
					}
				}
			}
		}
		
				
	}
	/**
	 * Copies the boxes into the flags first, because the share listeners read the flags, not the
	 * boxes. Only one platform starts here, chosen in the order QQ, WeChat, Weibo. For example,
	 * with WeChat and Weibo checked, type 2 starts, and Weibo is launched from the listener once
	 * WeChat reports back. The share-count events go out once whenever any box is checked.
	 */
	void shareComment(String comment){
		if(qqCheckBox.isChecked()){
			shareQQ=true;
	}
	else{
		shareQQ=false;
	}
	if(weixinCheckBox.isChecked()){
			shareWeixin=true;
	}
	else{
		shareWeixin=false;
	}
	if(weiboCheckBox.isChecked()){
		shareWeibo=true;
		
	}
	else{
		shareWeibo=false;
	}
	// share types: 4 = QQ zone, 2 = WeChat, 0 = Weibo
	if(bookType==cartoonType){
		if(shareQQ){
			shareCartoonComment(comment, 4);
		}
		else if(shareWeixin){
			shareCartoonComment(comment, 2);
		}
		else if(shareWeibo){
			shareCartoonComment(comment, 0);
		}
	}
	else{
		if(shareQQ){
			shareNovelComment(comment, 4);
		}
		else if(shareWeixin){
			shareNovelComment(comment, 2);
		}
		else if(shareWeibo){
			shareNovelComment(comment, 0);
		}
	}
	if(shareWeixin||shareQQ||shareWeibo){
		MobclickAgent.onEvent(getContext(),"event_discuss_share_num");
		EventSender.trackUmsEvent(getContext(),"event_discuss_share_num", 0, null);
	}
		
	}
	   /**
	    * Does nothing without cartoonDetail. If QQ (type 4) or WeChat (type 2) is not installed,
	    * it shows a toast and calls itself for the next checked target: 4 falls to 2 or 0, and 2
	    * falls to 0. Weibo (type 0) gets no install check. Otherwise it shows a toast chosen by
	    * type and opens the share screen 2000 ms later, with CartoonShareListener receiving the
	    * result.
	    */
	   public void shareCartoonComment(String shareText,int type){

			if (cartoonDetail != null) {
				// Casting the fragment's context to Activity relies on the fragment being attached
				// to an Activity host.
				if(type==4&&!UMShareAPI.get(getContext()).isInstall((Activity)getContext(), SHARE_MEDIA.QQ)){
					AppUtils.showToast(getContext(), getContext().getString(R.string.uninstall_qq));
					if(shareWeixin){
						shareCartoonComment(shareText, 2);
					}
					else if(shareWeibo){
						shareCartoonComment(shareText, 0);
					}
					
				}
				else if(type==2&&!UMShareAPI.get(getContext()).isInstall((Activity)getContext(), SHARE_MEDIA.WEIXIN)){
					AppUtils.showToast(getContext(), getContext().getString(R.string.uninstall_weixin));
					if(shareWeibo){
						shareCartoonComment(shareText, 0);
					}
				}
				else{
			    	if(type==0){
			    		AppUtils.showToast(getActivity(), "正在分享到微博...");
			    	}
			    	else if(type==2){
			    		AppUtils.showToast(getActivity(), "正在分享到微信...");
			    	}
			    	else{
			    		AppUtils.showToast(getActivity(), "正在分享到QQ空间...");
			    	}
					// Waits two seconds without blocking the UI thread, so the message is seen before
					// the share screen opens.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// cartoonDetail and sourceType are static and are read when the task
							// runs 2 s later, so a newInstance call in between changes what gets
							// shared.
							ShareContent shareContent  = ShareHelper.buildBookShare(getActivity(), cartoonDetail.getThumb(),
													cartoonDetail.getTitle(), sourceType+"", cartoonDetail.getId()+"", shareText,type);
							ShareAction shareAction=new ShareAction(getActivity());
							ShareHelper.shareToPlatform(shareAction, type,new CartoonShareListener(BookCommentFragment.this, shareText),shareContent);
						}
					}, 2000);//2秒后在调用分享界面
					
			    	
				}
			}
		
		}
	   /**
	    * Uses the same install fallback and delayed launch as shareCartoonComment, but it needs
	    * novelDetail, builds the content with buildNovelShare and reports results to
	    * NovelShareListener.
	    */
	   public void shareNovelComment(String shareText,int type) {
		   if (novelDetail!= null) {
				if(type==4&&!UMShareAPI.get(getContext()).isInstall((Activity)getContext(), SHARE_MEDIA.QQ)){
					AppUtils.showToast(getContext(), getContext().getString(R.string.uninstall_qq));
					if(shareWeixin){
						shareNovelComment(shareText, 2);
					}
					else if(shareWeibo){
						shareNovelComment(shareText, 0);
					}
				}
				else if(type==2&&!UMShareAPI.get(getContext()).isInstall((Activity)getContext(), SHARE_MEDIA.WEIXIN)){
					AppUtils.showToast(getContext(), getContext().getString(R.string.uninstall_weixin));
					if(shareWeibo){
						shareNovelComment(shareText, 0);
					}
				}
				else{
					if(type==0){
			    		AppUtils.showToast(getActivity(), "正在分享到微博...");
			    	}
			    	else if(type==2){
			    		AppUtils.showToast(getActivity(), "正在分享到微信...");
			    	}
			    	else{
			    		AppUtils.showToast(getActivity(), "正在分享到QQ空间...");
			    	}
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							ShareContent shareContent  = ShareHelper.buildNovelShare(novelDetail,shareText, getActivity(),type);
							ShareAction shareAction=new ShareAction(getActivity());
							ShareHelper.shareToPlatform(shareAction, type, new NovelShareListener(BookCommentFragment.this, shareText),shareContent);
						}
					}, 2000);//2秒后在调用分享界面
			    	
				}
		    	
			}
		}
		
		protected void loadShareInfo() {
	

			new IpLocationTask(getActivity(), new ShareInfoCallback(this)).start2();

		}
		@Override
		public void onClick(View v) {
			// Send taps are throttled. With taps at 0 ms, 800 ms and 1200 ms, the first and third
			// are accepted. lastClickTime starts at 0, so the first tap always passes.
			switch (v.getId()) {
			case R.id.editText:
				hideEmoticonKeyboard(true);
				break;
			case R.id.btn_send:
				long currentClickTime = Calendar.getInstance().getTimeInMillis();
				if (currentClickTime - lastClickTime > SEND_INTERVAL_MS) {  
					lastClickTime = currentClickTime;  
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
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Destroys each GifTextView the adapter collected, skipping null entries, once the
			// fragment itself is destroyed.
			if (adapter != null) {
				if(adapter.gifTexts!=null){
					for(GifTextView gt:adapter.gifTexts){
						if(gt!=null){
							gt.destroy();
						}
					}
				}
			}
		
		}
}
