/*
 * Shows one root comment together with its chapter and its replies, and lets the user reply,
 * praise, delete, report and share. onCreate reads the book, chapter and comment ids from the
 * intent. It then builds two list headers, one for chapter info and one for the root comment, plus
 * the reply adapter, and loadCommentDetail requests the comment. bindCommentData fills the comment
 * header from the first entry of topComments, and loadReplies pages replies using startIndex. A
 * reply written in CommentBox comes back through onActivityResult, which prepends it to
 * commentList and raises the reply count. On back, finishWithResult hands the updated counts to
 * the caller if a reply was added.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CommentAdapter5;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.AuthorManagerDialog;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.BookCommentInfoObj;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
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
import java.util.HashMap;
import java.util.List;

public class TiaomanCommentDetailActivity extends BaseActivity {



	/**
	 * ID_KEY, REPLY_COUNT_KEY, PRAISE_COUNT_KEY and IS_PRAISE_KEY name the extras that
	 * finishWithResult puts into the result intent.
	 */
	public static final String DEL_ID_KEY = "del_id";
	public static final String REPLY_COUNT_KEY = "reply_count";
	public static final String PRAISE_COUNT_KEY = "praise_count";
	public static final String IS_PRAISE_KEY = "is_praise";
	public static final String ID_KEY = "id";

	/**
	 * bindCommentData sets this to the book author's user id when the logged-in user is that
	 * author. Otherwise it stays 0.
	 */
	private int ownerUserId;

	private RelativeLayout praiseLayout;

	TextView commentNumTxt;

	ImageView praisePic;

	TextView praiseNumTxt;

	int bookId;
	String bookName;

	int chapterId;
	String chapterName;

	String chapterTitle;
	int chapterType;
	int cartoonType;
	private int chapterCommentNum;
	String thumbUrl;
	/**
	 * Root comment id from the commentid extra, or -1 when that extra is missing. It is sent
	 * unchanged to both the detail request and the reply request.
	 */
	int commentId = -1;

	/**
	 * Sent as the start parameter by loadReplies. onActivityResult resets it to 0 after a new
	 * reply arrives.
	 */
	int startIndex = 0;

	AuthorManagerDialog menuDialog;

	String cdnUrl = "";
	private PromptDialog promptDialog;

	/**
	 * While this is true, animateHeader returns without starting another animation.
	 */
	Boolean animating = false;

	/**
	 * Set by ScrollListener while the list overflows the screen; animateHeader animates only then.
	 */
	static boolean animEnabled = false;

	List<Comment> commentList = new ArrayList<Comment>();

	CommentAdapter5 commentAdapter;

	private TextView nameTxt;

	private TextView timeTxt;

	private GifTextView commentTxt;

	/**
	 * Holds the root comment at index 0. bindCommentData, praiseComment, showDeleteDialog,
	 * openCommentBox and finishWithResult all read get(0). Only bindCommentData and
	 * finishWithResult check the size first, so the other three should run only after the list is
	 * filled.
	 */
	List<Comment> topComments = new ArrayList<Comment>();

	/**
	 * Platform choices copied from the CommentBox result. shareComment reads them to choose a
	 * fallback when an app is not installed.
	 */
	boolean qqShare;
	boolean wxShare;
	boolean wbShare;

	/**
	 * Becomes true once a reply from CommentBox has been prepended. finishWithResult sets
	 * RESULT_OK only in that case.
	 */
	boolean commentAdded = false;

	private LinearLayout authorReportLayout;

	private LinearLayout medalLayout;

	private TextView fansNameTxt;

	private TextView curTitleTxt;
	private PromptSelectTextDialog reportDialog;

	private String[] reportOptions;
	int replyId = -1;

	AppContext appContext;

	com.d.a.a.volley.VolleyDispatcher httpRequest;
	private TextView chapterSelecter;

	LoadingDialog loadingDialog;
	List<Comment> pendingComments = new ArrayList<Comment>();

	int pendingCount;

	int commentIndex;
	private View commentLayout;
	private View editLayout;
	private View deleteLayout;
	private View reportLayout;
	private SimpleDraweeView headImg;

	private TextView stickyTxt;

	private TextView chiefTxt;

	private ImageView userLevelImg;

	CopyPopupWindow optionDialog;

	@Bind(R.id.back_layout)
	RelativeLayout back_layout;

	@Bind(R.id.header_layout)
	RelativeLayout header_layout;

	@Bind(R.id.title_txt)
	TextView title_txt;

	@Bind(R.id.tip_layout)
	RelativeLayout tip_layout;

	@Bind(R.id.tip_txt)
	TextView tip_txt;

	@Bind(R.id.tip_img)
	ImageView tip_img;

	@Bind(R.id.send_comment_layout)
	RelativeLayout send_comment_layout;

	@Bind(R.id.comment_btn_txt)
	TextView comment_btn_txt;

	@Bind(R.id.refreshListView)
	PullToRefreshListView refreshListView;
	private ListView listView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strip_comment_detail);
		// Must come before any use of the annotated fields below, which are null until binding.
		ButterKnife.bind(this);
		appContext= AppUtils.getAppContext(this);
		if (loadingDialog==null){
			loadingDialog=new LoadingDialog(this);
		}
		// refreshLocalState runs only while the shared AppContext is not yet marked initialized,
		// so it happens once per AppContext instance.
		if (!appContext.initialized){
			appContext.refreshLocalState();
			appContext.initialized=true;
		}
		Intent intent=getIntent();
		// Missing extras default to -1 for commentid and 0 for the other int values. String extras
		// such as bookname, thumb or cdn may be null.
		commentId=intent.getIntExtra("commentid",-1);
		bookId=intent.getIntExtra("bookid",0);
		bookName=getIntent().getStringExtra("bookname");
		chapterId=intent.getIntExtra("chapterid",0);
		chapterName=getIntent().getStringExtra("chapter_name");
		chapterCommentNum=getIntent().getIntExtra("chapter_comment_num",0);
		thumbUrl=getIntent().getStringExtra("thumb");
		cdnUrl=getIntent().getStringExtra("cdn");
		cartoonType=getIntent().getIntExtra("cartoontype",0);

		back_layout.setOnClickListener(new ActionClickListener(this));
		title_txt.setText("评论详情");
		comment_btn_txt.setText("回复评论");
		promptDialog=new PromptDialog(this,true);
		promptDialog.setCancelText(R.string.no);
		promptDialog.setConfirmText(R.string.yes);
		promptDialog.setPromptText(R.string.del_comment_confirm);
		reportOptions=getResources().getStringArray(R.array.report_comment);
		// initHeaderViews must come before initAdapter, because it assigns listView, which
		// initAdapter configures and gives the adapter to.
		initHeaderViews();
		initAdapter();
		// Offline, loadCommentDetail closes this dialog again right away.
		if (loadingDialog!=null){
			loadingDialog.show();
		}
		loadCommentDetail();
	}
	private void initAdapter() {
		chapterSelecter = (TextView) findViewById(R.id.chapter_selecter);
		// The chapter selector is kept hidden on this screen.
		if (chapterSelecter.getVisibility()==View.VISIBLE){
			chapterSelecter.setVisibility(View.GONE);
		}
		send_comment_layout.setOnClickListener(new ReplyClickListener3(this));
		// The adapter reads commentList directly. Any change to that list, such as the prepend in
		// onActivityResult, has to be followed by notifyDataSetChanged.
		commentAdapter = new CommentAdapter5(this,commentList,0,new PageDecrementListener(this));
		commentAdapter.setReplyMode(true);
		commentAdapter.setSourceId(1);
		listView
				.setSelector(R.drawable.sel_background);
		listView.setDivider(getResources().getDrawable(R.drawable.under_line));
		listView.setAdapter(commentAdapter);
		commentAdapter.setItemClickListener(new ItemLoginCheckListener(this));
		// tip_img is the image that loadCommentDetail shows with the retry prompt when there is no
		// network.
		tip_img.setOnClickListener(new RetryLoadClickListener(this));
	}



	private void initHeaderViews() {

		refreshListView.setmShowHiddenBottomBarListerner(new RefreshStateListener(this));
		// listView is the inner ListView of the pull-to-refresh wrapper. Headers, selector,
		// divider and adapter are all set on it.
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		View headLayout = LayoutInflater.from(this).inflate(R.layout.chapter_des_header_item, null);
		chapterImg=(SimpleDraweeView)findViewById(R.id.chapter_img);
		chapterLayout=(LinearLayout)findViewById(R.id.chapter_ll);
		chapterNameTxt=(TextView)findViewById(R.id.chapter_name);
		chapterCommentNumTxt=(TextView)findViewById(R.id.chapter_comment_num);
		chapterCommentNumTxt.setVisibility(View.GONE);
		GenericDraweeHierarchy gn=chapterImg.getHierarchy();
		gn.setPlaceholderImage(getResources().getDrawable(R.drawable.icon_cover_home01));
		gn.setFailureImage(getResources().getDrawable(R.drawable.icon_cover_home01));
		// The corner radius is 5 dp converted to pixels by dpToPx.
		gn.setRoundingParams(RoundingParams.fromCornersRadius(dpToPx(this,5)));
		if (!StringUtils.isEmpty(thumbUrl)){
			try{
				Uri uri=null;
				// A thumb that does not start with http is treated as relative and gets cdnUrl
				// prepended, so covers/1.jpg becomes cdnUrl followed by covers/1.jpg. If parsing
				// fails, it retries with thumbUrl as it now stands, and a second failure is
				// ignored.
				if (!thumbUrl.contains("http")||!thumbUrl.startsWith("http")){
					thumbUrl=cdnUrl+thumbUrl;
				}
				uri=Uri.parse(thumbUrl);
				chapterImg.setImageURI(uri);

			}catch (Exception e){
				try{
					Uri uri=Uri.parse(thumbUrl);
					chapterImg.setImageURI(uri);
				}catch (Exception e1){

				}
			}
		}

		chapterImg.setOnClickListener(new ContinueReadClickListener(this));
		chapterLayout.setOnClickListener(new StartReadClickListener2(this));
		// When chapterId is below 2, the title comes from chapterTitle instead of the chapter_name
		// extra.
		if (chapterId<2){
			chapterNameTxt.setText(chapterTitle);
		}else{
			chapterNameTxt.setText(chapterName);
		}
		chapterCommentNumTxt.setText(chapterCommentNum+"条评论");


		// Passing false makes the header unselectable, so it does not behave as a list item. The
		// chapter header is added first and the comment item second.
		listView.addHeaderView(headLayout, null, false);

		// The root comment uses the same item layout as the reply rows but with a white
		// background. Its views are kept in fields so bindCommentData can fill them later.
		View commentItemView = LayoutInflater.from(this).inflate(R.layout.strip_man_book_comment_item, null);
		((LinearLayout)commentItemView.findViewById(R.id.layout)).setBackgroundColor(getResources().getColor(R.color.white));
		commentLayout = commentItemView.findViewById(R.id.comment_layout);
		headImg = (SimpleDraweeView) commentItemView.findViewById(R.id.head_comment_img);
		nameTxt = (TextView) commentItemView.findViewById(R.id.name_comment_txt);
		medalLayout=(LinearLayout) commentItemView.findViewById(R.id.l_xunzhang);
		fansNameTxt=(TextView)commentItemView.findViewById(R.id.t_circle);
		curTitleTxt=(TextView)commentItemView.findViewById(R.id.t_love);
		authorReportLayout=(LinearLayout)commentItemView.findViewById(R.id.ll_author_report);
		timeTxt = (TextView) commentItemView.findViewById(R.id.time_comment_txt);
		commentTxt = (GifTextView) commentItemView.findViewById(R.id.comment_txt);
		commentNumTxt = (TextView) commentItemView.findViewById(R.id.comment_num_txt);
		editLayout = commentItemView.findViewById(R.id.edit_layout);
		deleteLayout = commentItemView.findViewById(R.id.delete_comment);
		reportLayout = commentItemView.findViewById(R.id.report_comment);
		stickyTxt = (TextView) commentItemView.findViewById(R.id.sticky_txt);
		chiefTxt = (TextView) commentItemView.findViewById(R.id.chief_txt);
		userLevelImg = (ImageView) commentItemView.findViewById(R.id.user_level);
		praisePic=(ImageView)commentItemView.findViewById(R.id.praise_pic);
		praiseNumTxt=(TextView)commentItemView.findViewById(R.id.praise_num_txt);
		praiseLayout=(RelativeLayout)commentItemView.findViewById(R.id.praise_layout);
		authorImg=(SimpleDraweeView)commentItemView.findViewById(R.id.author_img);
		listView.addHeaderView(commentItemView, null, false);
		// initAdapter runs after this and sets the under_line divider, so that divider is the one
		// that stays in effect.
		listView.setDivider(null);
		// Only pull-up loading and loading when scrolled to the bottom are enabled; pull-down
		// refresh is off.
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(false);
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setOnRefreshListener(new PullToRefreshCallback(this));
		refreshListView.setOnScrollListener(new ScrollListener(this));
		commentLayout.setOnClickListener(new ReplyClickListener(this));
		headImg.setOnClickListener(new AuthorHomeClickListener(this));
		deleteLayout.setOnClickListener(new FirstActionClickListener(this));
		reportLayout.setOnClickListener(new SecondActionClickListener(this));
		praiseLayout.setOnClickListener(new ThirdActionClickListener(this));

	}
	private SimpleDraweeView authorImg;


	private TextView chapterNameTxt;
	private LinearLayout chapterLayout;
	private SimpleDraweeView chapterImg;
	private TextView chapterCommentNumTxt;

	/**
	 * Opens CommentBox to reply to selectedComment under the root comment, using request code 11.
	 * onActivityResult handles the outcome by checking for result code 10, not the request code.
	 */
	final void openCommentBox(){
		if (selectedComment!=null){
			Intent intent=new Intent(this,CommentBox.class);
			intent.putExtra("currcommentid",selectedComment.getCommentId());
			intent.putExtra("commentid",topComments.get(0).getCommentId());
			intent.putExtra("targetname",selectedComment.getUsername());
			// The prompt joins username and content with a colon, so a comment nice by user
			// becomes user:nice.
			intent.putExtra("comment_tip",selectedComment.getUsername()+":"+selectedComment.getContent());
			intent.putExtra("from",false);
			intent.putExtra("isshow",false);
			startActivityForResult(intent, 11);
			overridePendingTransition(R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);

		}
	}

	/**
	 * Rounds density times dp to the nearest pixel by adding 0.5 before truncating. At density
	 * 2.75, 5 dp gives 13.75 + 0.5 = 14.25, which becomes 14 px.
	 */
	private int dpToPx(Context context, int dp) {
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
	}


	final void bindCommentData() {
		// Does nothing until topComments has been filled.
		if (topComments==null||topComments.size()==0){
			return;
		}
		final Comment comment = topComments.get(0);
		// When the comment has a chapter thumb, the cover is loaded again from thumbUrl. cdnUrl is
		// prepended only when cdnUrl is non-empty and thumbUrl does not start with http.
		if (!StringUtils.isEmpty(comment.getChapterThumb())){
			try{
				Uri uri=null;
				if (!TextUtils.isEmpty(cdnUrl)){
					if (!thumbUrl.contains("http")||!thumbUrl.startsWith("http")){
						thumbUrl=cdnUrl+thumbUrl;
					}
				}
				uri=Uri.parse(thumbUrl);
				chapterImg.setImageURI(uri);
			}catch (Exception e){
				try{
					Uri uri=Uri.parse(thumbUrl);
					chapterImg.setImageURI(uri);
				}catch (Exception e1){

				}
			}
		}
		// Without a chapter name, the header shows a generic label and loadChapterList requests
		// the book's chapter list.
		if (!StringUtils.isEmpty(comment.getChapterName())){
			chapterNameTxt.setText(comment.getChapterName());
			chapterName=comment.getChapterName();
		}else{
			loadChapterList();
			chapterNameTxt.setText("章节不限");
		}
		chapterCommentNumTxt.setText(chapterCommentNum+"条评论");
		praiseNumTxt.setText(comment.getSupport()+"");
		commentNumTxt.setText(comment.getReplyCount()+"");
		// User type 2 always gets the pen badge. Other types show the auth image only when its url
		// is non-null; otherwise authorImg is left as it was.
		if (comment.getUserType()!=2){
			if (comment.getUserAuthUrl()!=null){
				authorImg.setImageURI(Uri.parse(comment.getUserAuthUrl()));
			}
		}else{
			authorImg.setImageResource(R.drawable.author_pen);
		}
		// A praise value of 1 shows the praised icon; any other value shows the unpraised one.
		if(comment.getPraise()==1){
			praisePic.setImageDrawable(getResources().getDrawable(R.mipmap.iv_circle_detail_item_praised));
		}else{
			praisePic.setImageDrawable(getResources().getDrawable(R.mipmap.iv_circle_detail_item_praise));
		}

		if (!StringUtils.isEmpty(comment.getHead())){
			Uri uri=Uri.parse(comment.getHead());
			headImg.setImageURI(uri);
		}
		if (comment.getTopIndex()>0){
			stickyTxt.setVisibility(View.VISIBLE);
		}else{
			stickyTxt.setVisibility(View.GONE);
		}
		nameTxt.setText(StringUtils.formatText(comment.getUsername()));
		if(!TextUtils.isEmpty(comment.getUserAuthUrl()))
		{
			nameTxt.setTextColor(getResources().getColor(R.color.certification_color));
		}else{
			nameTxt.setTextColor(getResources().getColor(R.color.update_txt_color));
		}
		// The name is measured on the trimmed display text. It is cut to 6 characters plus ...
		// when the medal row is shown, and to 8 otherwise. A 10-character name next to a medal
		// becomes its first 6 characters followed by ....
		String nameQe=nameTxt.getText().toString().trim();
		int nameSize=0;
		if (!TextUtils.isEmpty(nameQe))
		{
			nameSize=nameQe.length();
		}
		if (comment.getMedalBead()!=null&&!TextUtils.isEmpty(comment.getMedalBead().getFans_name())){
			medalLayout.setVisibility(View.VISIBLE);
			fansNameTxt.setText(comment.getMedalBead().getFans_name());
			curTitleTxt.setText("" + comment.getMedalBead().getCur_title());
			if (nameSize>6)
			{
				String qe=nameQe.substring(0,6);
				nameTxt.setText(qe+"...");
			}

			medalLayout.setOnClickListener(new AdvertiseClickListener(mThis,comment.getMedalBead().getMedal_url()));
		}else{
			medalLayout.setVisibility(View.GONE);
			if (nameSize>8)
			{
				String qe=nameQe.substring(0,8);
				nameTxt.setText(qe+"...");
			}
		}
		String publishTime=CartoonApiUtils.formatRelativeTime(comment.getCreatedAt());
		timeTxt.setText(publishTime);
		commentTxt.insertGif(StringUtils.formatText(comment.getContent()));
		commentTxt.setOnClickListener(new ReplyClickListener2(this));

		commentTxt.setOnLongClickListener(new CommentLongClickListener(this,comment));
		// getLevel is used directly as a drawable resource id.
		userLevelImg.setImageResource(comment.getLevel());
		if (!StringUtils.isEmpty(comment.getUserTitle())){
		}
		// the logged-in user is the author of the book
		if (appContext.getUserId()>0&&comment.getAuthorUserId()==appContext.getUserId()){
			commentAdapter.setOwnerId(comment.getAuthorUserId());
			authorReportLayout.setVisibility(View.VISIBLE);
			deleteLayout.setVisibility(View.GONE);
			reportLayout.setVisibility(View.GONE);
			ownerUserId=comment.getAuthorUserId();
			authorReportLayout.setOnClickListener(new CommentDialogClickListener(this,comment));
		}else{
			authorReportLayout.setVisibility(View.GONE);
			// The getUserId()>0 checks stop a non-positive id from matching a comment. Only the
			// comment's poster sees delete, and everyone else sees report.
			if (appContext.getUserId()>0&&comment.getUserId()==appContext.getUserId()){
				deleteLayout.setVisibility(View.VISIBLE);
				reportLayout.setVisibility(View.GONE);
			}else{

				deleteLayout.setVisibility(View.GONE);
				reportLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Shows the delete confirmation only when the root comment belongs to the current user and the
	 * logged-in flag is set. The listener receives that comment.
	 */
	final void showDeleteDialog(){
		Comment selectedComment=topComments.get(0);
		if (selectedComment.getUserId() == AppUtils.getAppContext(mThis).getUserId()){
			AppContext appContext= AppUtils.getAppContext(mThis);
			if (appContext.isUserLoggedInFlag()){
				promptDialog.setOnPromptListener(new DeletePromptListener(this,appContext,selectedComment));
				promptDialog.show();
			}
		}
	}
	/**
	 * The report dialog is created once and reused. Later calls reset its choice to -1, the same
	 * starting value given to the constructor, before showing it.
	 */
	final void showReportDialog(){
		if (AppUtils.checkLogin(mThis)){
			if (reportDialog==null){
				reportDialog=new PromptSelectTextDialog(mThis,-1,reportOptions,new TextSelectListener(this));
				reportDialog.setTitleTxt(R.string.report_title);
			}else{
				reportDialog.refreshChoose(-1);
			}

			reportDialog.show();
		}
	}

	Comment selectedComment;

	final void loadCommentDetail() {
		// Offline, the list is replaced by the tip layout with a tap-to-retry prompt, the loading
		// dialog from onCreate is dismissed, and no request is sent.
		if (!appContext.isNetworkConnected()){
			refreshListView.setVisibility(View.GONE);
			tip_layout.setVisibility(View.VISIBLE);
			tip_img.setImageResource(R.drawable.fail_img);
			tip_txt.setText("请点击图片重新进行加载");
			if (loadingDialog!=null){
				loadingDialog.dismiss();
			}
			AppUtils.showToast(this,"网络连接失败，请检查网络设置", 2000);
			return;
		}
		// The user id is read on every call, so a login that happened after onCreate is included.
		int uid=AppUtils.getAppContext(this).getUserId();

		// Each callback fills its own listener slot: raw response, error and finish.
		ApiRequest request=new ApiRequest(this,null,new RefreshSuccessCallback(this));
		request.setRawListener(new CommentListCallback(this));
		request.setErrorListener(new CommentErrorCallback(this));
		request.setFinishListener(new CommentDismissCallback(this));
		request.setUrl(UrlConfig.commentSimpleUrl);
		request.addParam("userid",uid);
		request.addParam("commentid", commentId);
		request.execute();
	}

	/**
	 * Sends startIndex as start and commentId as id, with type 1. Paging forward depends on
	 * startIndex being advanced between calls.
	 */
	final void loadReplies() {
		int uid=AppUtils.getAppContext(this).getUserId();
		ApiRequest request=new ApiRequest(this,null,new NoopSuccessCallback(this));
		request.setRawListener(new LoadMoreCallback(this));
		request.setFinishListener(new PullUpCompleteCallback(this));
		request.setUrl(UrlConfig.commentReplyUrl);
		request.addParam("userid",uid);
		request.addParam("start",startIndex);
		request.addParam("type",1);
		request.addParam("id",commentId);
		request.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 10 is handled, whatever the request code was, and data must be non-null
		// in that case.
		if (resultCode==10){
			String sharedContent=data.getStringExtra("content");
			qqShare = data.getBooleanExtra("qqshare", false);
			wxShare = data.getBooleanExtra("wxshare", false);
			wbShare = data.getBooleanExtra("wbshare", false);


			// At most one platform is requested here, in the order QQ, WeChat, Weibo. shareComment
			// moves further down that order when an app is missing.
			if (qqShare) {
				shareComment(sharedContent,4);
			}else if (wxShare){
				shareComment(sharedContent,2);
			}else if (wbShare){
				shareComment(sharedContent,0);
			}
			if (wxShare||qqShare||wbShare){
				MobclickAgent.onEvent(this,"event_discuss_share_num");
				EventSender.trackUmsEvent(this, "event_discuss_share_num", 0, null);
			}
			startIndex=0;
			BookCommentInfoObj bookCommentObj=(BookCommentInfoObj)data.getSerializableExtra("bookCommentinfo");

			if (bookCommentObj!=null&&bookCommentObj.getBookCommentInfos()!=null){
				// New replies go to the top of the list.
				commentList.addAll(0,bookCommentObj.getBookCommentInfos());
				commentAdapter.notifyDataSetChanged();
				// The shown count is parsed back from its text and raised by one per result, for
				// example 7 becomes 8. It is then copied into the root comment so finishWithResult
				// reports it.
				commentNumTxt.setText(""+(Integer.parseInt(commentNumTxt.getText().toString())+1));
				if (topComments.size()>0)
				{
					topComments.get(0).setReplyCount(Integer.parseInt(commentNumTxt.getText().toString()));
				}
				commentAdded = true;
			}
		}
	}

	/**
	 * Without a new reply, no result is set and the caller gets the default cancelled result. In
	 * both cases the activity finishes.
	 */
	final void finishWithResult() {
		if (topComments.size()!=0){
			if (commentAdded) {
				Intent intent = new Intent();
				intent.putExtra(ID_KEY, topComments.get(0).getCommentId());
				intent.putExtra(REPLY_COUNT_KEY,topComments.get(0).getReplyCount());
				intent.putExtra(PRAISE_COUNT_KEY,topComments.get(0).getSupport());
				intent.putExtra(IS_PRAISE_KEY,topComments.get(0).getPraise());
				setResult(RESULT_OK, intent);
			}
		}
		this.finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs finishWithResult first so the result intent is set before the activity closes.
		// super still receives the event.
		if (event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			finishWithResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void animateHeader(boolean open){

		// Returns early when the header's visibility already matches the request, while animating
		// is true, or while animEnabled is off.
		if (open==(header_layout.getVisibility()==View.VISIBLE)){
			return;
		}

		if (animating){
			return;
		}

		if (!animEnabled){
			return;
		}

		Animation openAnim;
		// Opening slides the header from one full height above its place down into it. Closing
		// slides it up by its own height.
		if (open){
			openAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			openAnim.setAnimationListener(new HeaderShowAnimationListener(this));
		}else{
			openAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f);
			openAnim.setAnimationListener(new HeaderHideAnimationListener(this));
		}


		openAnim.setDuration(500);
		// fillAfter keeps the header at its end position once the 500 ms animation is over.
		openAnim.setFillAfter(true);
		header_layout.startAnimation(openAnim);
	}
	final void praiseComment(){
		// A logged-out user is sent to the login screen and no request is made. The login check
		// runs before the network check.
		if (!AppUtils.getAppContext(this).isUserLoggedInFlag()){
			AppUtils.startActivity(this, LoginUI.class);
			return;
		}
		Comment comment=topComments.get(0);
		// toggle the current praise state
		int type=comment.getPraise()==0? 1:0;
		int userid=AppUtils.getAppContext(this).getUserId();
		if (!AppUtils.getAppContext(this).isNetworkConnected()){
			AppUtils.showToast(this, "网络连接失败，请检查设置",2000);
			return;
		}

		// The type sent is also passed to PraiseResponseCallback. For example, a praise value of 0
		// sends type 1.
		ApiRequest request =new ApiRequest(this,null,new PraiseResponseCallback(this,type));
		request.setErrorListener(new IgnoreProgressCallback(this));
		request.setUrl(UrlConfig.giveCommentPraiseUrl );
		request.addParam("userid",userid);
		request.addParam("commentid",comment.getCommentId());
		request.addParam("type",type);
		request.setShowLoading(true);
		request.execute();
	}

	public void shareComment(String content,int shareType)
	{
		// Share types are 4 for QQ, 2 for WeChat and 0 for Weibo. If QQ is missing it tries
		// WeChat, or else Weibo if chosen. If WeChat is missing it tries Weibo. Weibo has no
		// install check, and each fallback moves to a lower type, so the recursion ends.
		if (shareType==4&&!UMShareAPI.get(this).isInstall(this,SHARE_MEDIA.QQ)){
			AppUtils.showToast(this,getString(R.string.uninstall_qq));
			if (wxShare){
				shareComment(content,2);
			}else if (wbShare){
				shareComment(content,0);
			}
		}else if (shareType==2&&!UMShareAPI.get(this).isInstall(this,SHARE_MEDIA.WEIXIN)){

			AppUtils.showToast(this,getString(R.string.uninstall_weixin));
			if (wbShare){
				shareComment(content,0);
			}
		}else{
			if (shareType==0){
				AppUtils.showToast(this,"正在分享到微博...");
			}else if(shareType==2){
				AppUtils.showToast(this,"正在分享到微信...");
			}else if(shareType==4){
				AppUtils.showToast(this,"正在分享到QQ空间...");
			}
			// The share starts 2 seconds later, without blocking the UI thread in between.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ShareContent shareTiaoMan = ShareHelper.buildBookShare(TiaomanCommentDetailActivity.this, thumbUrl, bookName, ""+chapterId, "" + bookId, content,shareType);
					ShareHelper.shareToPlatform(new ShareAction(TiaomanCommentDetailActivity.this), shareType, new ShareResultListener2(TiaomanCommentDetailActivity.this,content), shareTiaoMan);
				}
			}, 2000);
		}
	}

	CartoonBookChapterInfo chapterInfo;

	PayDialogBean payInfo;

	double coinPrice;

	/**
	 * Exceptions from dismiss are swallowed. cancel is still called on any non-null dialog,
	 * whether it was showing or not.
	 */
	private void dismissSafely(Dialog dialog){
		if (dialog!=null){
			try{
				if (dialog.isShowing()){
					dialog.dismiss();
				}
			}catch (Exception e){

			}
			dialog.cancel();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissSafely(tipDialog);
		dismissSafely(waitDialog);

		// Destroys the GifTextViews of the header comment and of each adapter row. The adapter's
		// list is then cleared and set to null, so a second pass skips it.
		if (commentTxt!=null){
			commentTxt.destroy();
		}
		if (commentAdapter!=null&&commentAdapter.gifTextViews!=null){
			for (GifTextView tv : commentAdapter.gifTextViews) {
				if (tv!=null){
					tv.destroy();
				}
			}
			commentAdapter.gifTextViews.clear();
			commentAdapter.gifTextViews=null;
		}
	}
	PayReadDialog waitDialog;
	PayDialog tipDialog;



	ArrayList<CartoonBookChapterInfo> chapterList=new ArrayList<>();

	protected void loadChapterList() {
		int uid=appContext.getUserId();
		// Parses the response as CartoonChapterObj and hands it to ChapterInfoCallback. This runs
		// only when bindCommentData finds no chapter name.
		ApiRequest request=new ApiRequest(this, CartoonChapterObj.class,new ChapterInfoCallback(this));
		request.setRawListener(new IgnoreStringCallback(this));
		request.setFinishListener(new IgnoreRefreshCallback(this));
		request.setUrl(UrlConfig.chapterListUrl);
		request.addParam("id", bookId);
		request.addParam("userid", uid);
		request.addParam("view_type",1);
		request.addParam("ui",mPageName);
		request.addParam("ui_id",0);
		// The same five parameters are repeated in a map so the sign is computed with the
		// get_chapter_list key over exactly the values sent. Any change to the request params must
		// be made here too.
		HashMap<String, Object> params=new HashMap<>();
		params.put("id",bookId);
		params.put("userid",uid);
		params.put("view_type",1);
		params.put("ui",mPageName);
		params.put("ui_id",0);
		request.addParam("sign", QuickAsy.getSign(params,"get_chapter_list"));
		request.execute();

	}
}
