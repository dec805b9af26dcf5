/*
 * Shows a book's comment list under a header for the book or one chapter, with a chapter picker, a
 * send-comment area, sharing and a tap that opens a chapter in the reader. onCreateView inflates
 * the layout once, wires the listeners in bindViews and starts two requests. loadCommentList's
 * listener classes parse each page into newComments and merge it into commentList, and
 * loadChapterList fetches the chapters. Paging state lives in pageStart: it is reset to 0 for a
 * fresh list and advanced to the server's endPage after each non-empty page. Book name, cover and
 * source type are static, set only by newInstance4, and shared by all instances.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ManCommentAdapter;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.bean.ProvinceBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.OptionsPickerView;
import cn.qualelor.cartoon.widget.RefreshListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChapterCommentFragment2 extends BaseFragment {
    /**
     * Book fields other than bookId are static, so every instance shares them and the most recent
     * newInstance4 call wins; bookId is kept per instance in its arguments.
     */
    static String bookName = "";
    static String coverUrl;
    /**
     * Read from the "bookid" argument in onCreate; a value of -1 makes loadChapterList stop with
     * an error toast.
     */
    int bookId;
    static int sourceType;
    private SimpleDraweeView chapterImage;
    private TextView chapterCommentNum;
    TextView chapterName;
    private LinearLayout chapterLayout;
    ArrayList<ProvinceBean> tabList = new ArrayList();
    ManCommentAdapter commentAdapter;
    OptionsPickerView chapterPicker;
    RefreshListView commentListView;
    List<Comment> commentList = new ArrayList();
    com.d.a.a.volley.VolleyDispatcher request;
    AppContext appContext;
    LoadingDialog loadingDialog;
    PayDialog payDialog;
    ArrayList<CartoonBookChapterInfo> chapterList;
    CartoonBookChapterInfo selectedChapter;
    PayDialogBean payInfo;
    /**
     * Sent as chapterid with each comment request and passed to the reader when the header row is
     * tapped.
     */
    int chapterId;
    int pageOffset;
    /**
     * Offset sent as start. A value of 0 marks a first page, which replaces commentList and
     * redraws the header; any later value appends.
     */
    int pageStart = 0;
    int loadCount;
    int loadState = 0;
    /**
     * Comment scope sent as type. In showChapterHeader, 2 shows the chosen chapter's thumb and
     * name, 0 gets the all-comments label and any other value gets the unrestricted-chapter label.
     */
    int commentType;
    /**
     * Next offset reported in the response's "end" field; it is copied into pageStart only when
     * the page held comments.
     */
    int endPage;
    int commentNum;
    int bookNum;
    int allNum;
    RelativeLayout headerLayout;
    RelativeLayout tipLayout;
    ImageView tipImage;
    TextView tipText;
    /**
     * Scratch list that CommentJsonParser refills for each response; it is appended to commentList
     * on success.
     */
    List<Comment> newComments = new ArrayList();
    /**
     * Prefix for relative image paths; when it is empty, thumbs and cover URLs are used unchanged.
     */
    String imageBaseUrl = "";
    CartoonBookChapterInfo chapterInfo = null;
    /**
     * While true, animateHeader does nothing.
     */
    Boolean isLoading = false;
    /**
     * animateHeader runs only when this is true, and it starts out false.
     */
    boolean animationEnabled = false;
	ArrayList<CartoonBookChapterInfo> chapterCache = new ArrayList();
	/**
	 * Writes the arguments other than bookId into the shared static fields instead of a Bundle, so
	 * they are not restored if the process is recreated.
	 */
	public static ChapterCommentFragment2 newInstance4(
			int bookId, String coverUrl, String bname, int sourceTypeArg) {
		ChapterCommentFragment2 f = new ChapterCommentFragment2();
		Bundle args = new Bundle();
		args.putInt("bookid", bookId);
		f.setArguments(args);
		ChapterCommentFragment2.coverUrl = coverUrl;
		ChapterCommentFragment2.bookName = bname;
		ChapterCommentFragment2.sourceType = sourceTypeArg;
		return f;
	}
	/**
	 * Built in onCreate with a 2000 ms interval; ReadChapterClickListener2 checks it before
	 * opening a chapter in scope 2.
	 */
	PublishTimeLimiter throttler;
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments set the way newInstance4 sets them.
		bookId = getArguments().getInt("bookid");
		// tabList feeds chapterPicker, and CommentJsonParser renames its first two entries once it
		// holds at least two.
		this.tabList.clear();
		this.throttler = new PublishTimeLimiter();
		this.throttler.setIntervalMillis(2000L);
		if (this.loadingDialog == null) {
			this.loadingDialog = new LoadingDialog(getActivity());
		}
	}

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept across view recreation, so inflation, binding and the first two
		// requests happen once per fragment instance, and later calls return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_strip_man_comment, container,
					false);
            this.appContext = AppContext.getInstance();
            bindViews(this.rootView);
			// A freshly built view always starts on scope 0 at offset 0.
			this.commentType = 0;
			this.pageStart = 0;
			loadCommentList();
			loadChapterList();
		}
		return this.rootView;
	}
    private void bindViews(View rv) {
        this.headerLayout = ((RelativeLayout) rv.findViewById(R.id.header_layout_rl));
        this.tipLayout = ((RelativeLayout) rv.findViewById(R.id.tip_layout));
        this.tipImage = ((ImageView) rv.findViewById(R.id.tip_img));
        this.tipText = ((TextView) rv.findViewById(R.id.tip_txt));
        this.commentListView = ((RefreshListView) rv.findViewById(R.id.comment_refreshlistview));
        View top = View.inflate(getActivity(), R.layout.chapter_des_header_item, null);
        // The description header is added with isSelectable false, so the list treats it as not
        // selectable.
        this.commentListView.addHeaderView(top, null, false);
        this.chapterImage = ((SimpleDraweeView) rv.findViewById(R.id.chapter_img));
        this.chapterLayout = ((LinearLayout) rv.findViewById(R.id.chapter_ll));
        this.chapterName = ((TextView) rv.findViewById(R.id.chapter_name));
        this.chapterCommentNum = ((TextView) rv.findViewById(R.id.chapter_comment_num));
        TextView chapterTv = (TextView) rv.findViewById(R.id.chapter_selecter);
        chapterTv.setVisibility(View.VISIBLE);

        // Every change this class makes to commentList is followed by notifyDataSetChanged on this
        // adapter.
        commentAdapter = new ManCommentAdapter(getActivity(), commentList,0, new CommentAdapterListener2(this));
        commentListView.setAdapter(commentAdapter);
        chapterPicker = new OptionsPickerView(getActivity());
        // The picker reads tabList, whose first two names get comment counts later from
        // CommentJsonParser.
        chapterPicker.setPicker(tabList);
        chapterPicker.setTitle("请选择章节");
        chapterPicker.setCyclic(false);
        chapterPicker.setSelectOptions(0);
        chapterPicker.setOnoptionsSelectListener(new ChapterOptionSelectListener(this));

        chapterTv.setOnClickListener(new ShowPickerClickListener(this));
        ((RelativeLayout) rv.findViewById(R.id.send_comment_layout)).setOnClickListener(new CommentClickListener2(this));
        commentAdapter.setItemClickListener(new CommentItemClickListener2(this));
        commentListView.setOnRefreshListener(new LoadMoreListener2(this));
        tipLayout.setOnClickListener(new RetryClickListener(this));

        commentListView.setOnScrollListener(new ChapterScrollListener(this));

        chapterImage.setOnClickListener(new ReadClickListener(this));
        chapterLayout.setOnClickListener(new ReadChapterClickListener2(this));

    }

	/**
	 * Sends the paired pv and uv events for comment chapter selection, with a one-entry parameter
	 * map.
	 */
	final void reportPageView() {
		HashMap<String, String> params = new HashMap();
		params.put("评论选章节", "评论选章节");
		EventSender.trackEvent(getContext(), params, "event_pinglun_chapter_pv", "event_pinglun_chapter_uv", 518);
	}
	/**
	 * Updates only the first comment whose id matches, then refreshes the adapter. When nothing
	 * matches, no field changes and no refresh happens.
	 */
	protected void updateCommentItem(int commentid, int goodBad, int love, int replyNum)
	{
		  int len = this.commentList.size();
		  for (int i = 0; i < len; i++)
		  {
		      Comment comment = this.commentList.get(i);
		      if (comment.getCommentId() == commentid)
		      {
		        comment.setReplyCount(replyNum);
		        comment.setPraise(goodBad);
		        comment.setSupport(love);
		        this.commentAdapter.notifyDataSetChanged();
		        return;
		      }
		    }
	}
	/**
	 * Shows the tip for a null or empty list and hides it otherwise; the tip's image and text are
	 * left as they are.
	 */
	public void updateEmptyTip() {
		if ((this.commentList != null) && (this.commentList.size() != 0)) {
			this.tipLayout.setVisibility(View.GONE);
		}else {
			this.tipLayout.setVisibility(View.VISIBLE);
		}
	}
    /**
     * In scope 2 it shows the given chapter and does nothing when that chapter is null. Other
     * scopes show the shared cover with a fixed label. Both branches show commentNum from the
     * latest parsed response.
     */
    public void showChapterHeader(CartoonBookChapterInfo chapter){
		if (commentType == 2) {
			if (chapter != null){
				if(!TextUtils.isEmpty(chapter.getThumb())){
                    try {
                        // A relative chapter thumb path gets imageBaseUrl prepended, and an
                        // absolute URL is left as is.
                        String thumb = chapter.getThumb();
                        if (!TextUtils.isEmpty(imageBaseUrl) && (!thumb.contains("http") || !thumb.startsWith("http"))) {
                            thumb = imageBaseUrl + thumb;
                        }
                        Uri uri = Uri.parse(thumb);
                        chapterImage.setImageURI(uri);
                    } catch (Exception e) {
                        try{
                            Uri uri = Uri.parse(chapter.getThumb());
                            chapterImage.setImageURI(uri);
                        }catch (Exception ex){

                        }
                    }
				}
				// The leading empty string turns a null name into the text "null" instead of
				// throwing.
				chapterName.setText("" + chapter.getName());
				chapterCommentNum.setText(this.commentNum + "条评论");
			}
		} else {
            if (!StringUtils.isEmpty(coverUrl) && !TextUtils.isEmpty(coverUrl)) {
                try {
                    // This rewrites the static coverUrl itself, so every instance and the read
                    // click reuse the prefixed value.
                    if (!TextUtils.isEmpty(imageBaseUrl) && (!coverUrl.contains("http") || !coverUrl.startsWith("http"))) {
                        coverUrl = imageBaseUrl + coverUrl;
                    }
                    Uri uri = Uri.parse(coverUrl);
                    chapterImage.setImageURI(uri);
                } catch (Exception e) {
                    try {
                        Uri uri = Uri.parse(coverUrl);
                        chapterImage.setImageURI(uri);
                    } catch (Exception ex) {

                    }
                }
            }
			chapterName.setText(this.commentType == 0 ? "全部评论" : "章节不限");
			chapterCommentNum.setText(this.commentNum + "条评论");
		}
	}
    /**
     * Without a network connection it swaps the list for the retry tip, closes the loading dialog
     * and returns without sending a request. Otherwise it sends the current bookId, pageStart,
     * commentType and chapterId. CommentJsonParser fills the counts and newComments from the raw
     * body, and the success listener relies on them to merge the page. The error listener shows
     * the retry tip, and the finish listener closes the dialog and the list footer.
     */
    public void loadCommentList(){
        if (!this.appContext.isNetworkConnected())
        {
            this.commentListView.setVisibility(View.GONE);
            this.tipLayout.setVisibility(View.VISIBLE);
            this.tipImage.setImageResource(R.drawable.fail_img);
            this.tipText.setText("请点击图片重新进行加载");
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
            AppUtils.showToast(getActivity(), "网络连接失败，请检查网络设置", 2000);
            return;
        }

        int userId = this.appContext.getUserId();
        ApiRequest request = new ApiRequest(this.appContext, null, new CommentLoadSuccessListener(this));
        request.setRawListener(new CommentJsonParser(this));
        request.setErrorListener(new CommentLoadErrorListener(this));
        request.setFinishListener(new CommentLoadFinishListener(this));

        request.setUrl(UrlConfig.commentList230Url);
        request.addParam("bid", Integer.valueOf(bookId));
        request.addParam("start", Integer.valueOf(this.pageStart));
        request.addParam("type", Integer.valueOf(this.commentType));
        request.addParam("author", Integer.valueOf(0));
        request.addParam("chapterid", Integer.valueOf(this.chapterId));
        request.addParam("userid", Integer.valueOf(userId));
        request.execute();
    }
	boolean isSaved;
	boolean shareToQq;
	boolean shareToWeixin;
	boolean shareToWeibo;
	
	  /**
	   * Request 10 with result 10 reloads from offset 0 and may share the returned content.
	   * Request 12 with RESULT_OK applies either a delete or a count update for one comment.
	   */
	  public void onActivityResult(int requestCode, int resultCode, Intent intent)
	  {
	    super.onActivityResult(requestCode, resultCode, intent);
	    if (intent != null) {
	    	this.isSaved = intent.getBooleanExtra("isSave", false);
	    }
	    if (requestCode == 10) {
		      if (resultCode == 10) {
		    	this.pageStart = 0;
		        // loadCommentList builds its request right away, so any chapterId chosen below is
		        // missing from this reload and applies only from the next request.
		        loadCommentList();
		        if (this.commentType < 2) {
				  // When the result carries no cid, scope 1 falls back to the first chapter's cid
				  // and scope 0 to the last chapter's; with no chapters, chapterId is left as it
				  // is.
				  if (this.commentType == 1) {
				    if ((this.chapterList != null) && (this.chapterList.size() > 0)) {
				      this.chapterId = intent.getIntExtra("cid", 
				        this.chapterList.get(0).getCid());
		          }
		        } else if (this.commentType == 0) {
				  if ((this.chapterList != null) && (this.chapterList.size() > 0)) {
				    this.chapterId = intent.getIntExtra("cid", 
				        this.chapterList.get(this.chapterList.size() - 1).getCid());
		          }
		        }
		       }
		       String commentContent = intent.getStringExtra("content");
		       this.shareToQq = intent.getBooleanExtra("qqshare", false);
		       this.shareToWeixin = intent.getBooleanExtra("wxshare", false);
		       this.shareToWeibo = intent.getBooleanExtra("wbshare", false);
		       // Only the highest-priority flag is tried here, with 4 before 2 before 0.
		       if (this.shareToQq) {
					shareComment(commentContent, 4);
		       } else if (this.shareToWeixin) {
					shareComment(commentContent, 2);
			   } else if (this.shareToWeibo) {
					shareComment(commentContent, 0);
		       }
		       // The share count event is sent whenever any flag is set, even if the chosen app
		       // turns out to be missing.
		       if (this.shareToWeixin || this.shareToQq || this.shareToWeibo) {
		    	MobclickAgent.onEvent(getContext(), "event_discuss_share_num");
		        EventSender.trackUmsEvent(getContext(), "event_discuss_share_num", 0, null); 
		       }
		    }
	    } else if (requestCode == 12) {
	      if (intent == null) {
	        return;
	      }
	      getActivity();
	      // A positive del_id removes that comment; otherwise a positive
	      // id updates its counts.
	      if (resultCode == Activity.RESULT_OK) {
	        // del_id takes precedence: when both ids are positive, only the delete is applied.
	        int delId = intent.getIntExtra("del_id", 0);
	        if (delId > 0) {
	        	removeComment(delId);
			} else {
				int commentId = intent.getIntExtra("id", 0);
				if (commentId > 0) {
					int replyNum = intent.getIntExtra("reply_count", 0);
					int goodBad = intent.getIntExtra("praise_count", 0);
					int isGoodBad = intent.getIntExtra("is_praise", 0);
					// is_praise fills the goodBad slot and praise_count fills love, following
					// updateCommentItem's parameter order.
					updateCommentItem(commentId, isGoodBad, goodBad, replyNum);
				}
			}
			updateEmptyTip();
	      }
	    }
	  }
	  // type: 4 = QQ, 2 = WeChat, 0 = Weibo; a missing app falls back to the next selected platform
	  public void shareComment(String commentContent, int type) {
		// A missing app for type 4 tries 2 and then 0, type 2 tries only 0, and type 0 is never
		// checked, so the recursion stops after at most three calls. The cast requires the host to
		// be an Activity.
		if ((type == 4) && !UMShareAPI.get(getContext()).isInstall((Activity) getContext(), SHARE_MEDIA.QQ)) {
			AppUtils.showToast(getContext(), getContext().getString(R.string.uninstall_qq));
			if (this.shareToWeixin) {
				shareComment(commentContent, 2);
		    } else if (this.shareToWeibo) {
				shareComment(commentContent, 0);
		    }
		    return;
	    } else if (((type == 2) && !UMShareAPI.get(getContext()).isInstall((Activity) getContext(), SHARE_MEDIA.WEIXIN))) {
			AppUtils.showToast(getContext(), getContext().getString(R.string.uninstall_weixin));
			if (this.shareToWeibo) {
					shareComment(commentContent, 0);
			}
			return;
	    } else {
	    if (type == 0)
	    {
	      AppUtils.showToast(getActivity(), "正在分享到微博...");
	    }
	    else if (type == 2)
	    {
	      AppUtils.showToast(getActivity(), "正在分享到微信...");
	    }
	    else if (type == 4)
	    {
	    	AppUtils.showToast(getActivity(), "正在分享到QQ空间...");
	    }
	    // The share is built 2 seconds later, without blocking the UI thread in between.
	    new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				ShareContent content = ShareHelper.buildBookShare(getActivity(), coverUrl, bookName,
					"" + chapterId, "" + bookId, commentContent, type);
				ShareResultListener3 listener = new ShareResultListener3(ChapterCommentFragment2.this, commentContent);
				ShareHelper.shareToPlatform(new ShareAction(getActivity()), type, listener, content);
			}
		}, 2000L);
	    }
	  }

	  /**
	   * Removes only the first match. The break is required because len was read before the
	   * removal, and continuing would index past the end of the shrunken list.
	   */
	  protected void removeComment(int commentid)
	  {
	    int len = this.commentList.size();
	    for (int i = 0; i < len; i++)
	      if (this.commentList.get(i).getCommentId() == commentid)
	      {
	        this.commentList.remove(i);
	        this.commentAdapter.notifyDataSetChanged();
	        break;
	      }
	  }
		/**
		 * Stops with a toast when bookId is -1 or there is no network. Otherwise it sends a
		 * chapter-list request signed with the get_chapter_list key and view_type 1, and hands the
		 * parsed CartoonChapterObj to ChapterListCallback2.
		 */
		private void loadChapterList() {
			if (bookId == -1) {
				AppUtils.showToast(getActivity(), R.string.CartoonBookId_Error);

				return;
			}
			if (!appContext.isNetworkConnected()) {
				AppUtils.showToast(getActivity(), "网络连接失败，请检查网络设置", 2000);

				return;
			}
			int userId = appContext.getUserId();

			ApiRequest request = new ApiRequest(appContext,
					CartoonChapterObj.class, new ChapterListCallback2(this));

			request.setRawListener(new StringResultNoopCallback(this));
			request.setFinishListener(new ChapterNoopCallback(this));

			request.setUrl(UrlConfig.chapterListUrl);
			request.addParam("id", Integer.valueOf(bookId));
			request.addParam("userid", Integer.valueOf(userId));
			request.addParam("view_type", Integer.valueOf(1));
			request.setSignedWithKey(true, "get_chapter_list");

			request.execute();
		}

	  public void onAttach(final Activity activity)
	  {
	    super.onAttach(activity);
	  }
	  public void onDetach()
	  {
	    super.onDetach();
	  }
	  
	  public void onResume()
	  {
	    super.onResume();
	    
	  }

	  /**
	   * Rounds half up: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28.
	   */
	  private int dpToPx(Context context, int dp)
	  {
	    float density = context.getResources().getDisplayMetrics().density;
	    return (int)(dp * density + 0.5F);
	  }
	  /**
	   * Returns at once if the header already has the requested visibility, while isLoading is
	   * true, or while animationEnabled is false.
	   */
	  public void animateHeader(boolean show){
			if (this.headerLayout != null) {
				if (show == (this.headerLayout.getVisibility() == View.VISIBLE)) {
					return;
				}
				if (isLoading) {
					return;
				}
				if (!this.animationEnabled) {
					return;
				}
			  TranslateAnimation animation = null;
			  if (show) {
				    // Type 1 is Animation.RELATIVE_TO_SELF, so Y slides from one header height
				    // above into place; the hide case reverses this.
				    animation = new TranslateAnimation(1, 0.0F,1, 0.0F,1, -1.0F, 1, 0.0F);
				    
				    animation.setAnimationListener(new ShowAnimationListener(this));
		         } else {
				    animation = new TranslateAnimation(1, 0.0F,1, 0.0F,1, 0.0F, 1, -1.0F);
				    
				    animation.setAnimationListener(new HideAnimationListener(this));
				  }
				  animation.setDuration(500L);
				  // Fill-after keeps the header at its end position once the 500 ms run finishes.
				  animation.setFillAfter(true);
				  this.headerLayout.startAnimation(animation);
				}
	  }
	  /**
	   * Skips a null dialog. Otherwise it dismisses the dialog only if it is showing, ignores any
	   * exception from that, and always cancels it afterwards.
	   */
	  private void dismissDialog(Dialog dlg) {
		if (dlg != null) {
			try {
				if (dlg.isShowing()) {
					dlg.dismiss();
				}
			} catch (Exception e) {

			}
			dlg.cancel();
		}
	}
	/**
	 * Closes all three dialogs this fragment may hold and releases the adapter, which is still
	 * null if no view was ever created.
	 */
	public void onDestroy()
	{
	    super.onDestroy();

		dismissDialog(this.loadingDialog);
		dismissDialog(this.payDialog);
		dismissDialog(this.bottomDialog);

		if (this.commentAdapter != null) {
	    	this.commentAdapter.release();
	    }
	  }
	  PayReadDialog bottomDialog;
	  double priceValue;
}
