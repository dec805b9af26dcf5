/*
 * Shows one user's profile page: avatar, nickname, level and gender icons, follow and
 * private-message buttons, and four grids of collected and authored comics and novels. onCreate
 * binds the views and reads the target user id from the intent. It then builds adapters over four
 * field lists and requests the page data from the homepage URL through one shared
 * VolleyDispatcher. updateUserInfo renders the fields avatarUrl, nickname, level, sex and
 * concernStatus, so these need values before it runs. loadHomeData, loadNovelCollect,
 * loadBookDetail, followUser and unfollowUser each hand this activity to a request or callback
 * object that handles the response.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CollectAdapter;
import cn.qualelor.cartoon.adapter.LoopCollectAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.request2.BadgeHelper;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcRead.ReadActivity;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;
import cn.qualelor.cartoon.qcbean.MyCollect;
import cn.qualelor.cartoon.request.ItemStatusTask;
import cn.qualelor.cartoon.request.PostFollowRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.LevelIconUtils;
import cn.qualelor.cartoon.widget.CustomeGridView;

import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人主页
 */

public class PersonalHomeActivity extends BaseActivity implements OnClickListener{
	
	private View viewLayout;
	private ImageView sexImage;
	private LinearLayout actionLayout;
	private TextView messagesText;
	SimpleDraweeView avatarView;
	TextView titleText;
	CustomeGridView cartoonCollectGrid,novelCollectGrid,hisCartoonGrid, hisNovelGrid;
	TextView moreNovelCollectText,moreCartoonCollectText,moreTaCartoonText,moreTaNovelText;
	TextView signText;
	ImageView levelImage;
	LinearLayout taCartoonLayout,taNovelLayout, worksLayout, taCollectCartoonLayout,taCollectNovelLayout;
	TextView noWorksTip;
	CollectAdapter cartoonCollectAdapter,hisCartoonAdapter;
	LoopCollectAdapter novelCollectAdapter,hisNovelAdapter;
	/**
	 * Id of the profile being shown, read from the "targetid" extra; it is 0 when that extra is
	 * absent.
	 */
	int targetId;
	AppContext appContext;
	/**
	 * Must be non-null before openReadChapter runs, because that method calls size() on it without
	 * a check.
	 */
	ArrayList<ChapterInfo> chapters;
	private VolleyDispatcher requestHelper;
	int stateValue,stateCode;
	String nickname,sex,avatarUrl;
	/**
	 * A value of 1 means the viewer already follows this user: the button shows the followed label
	 * and a tap unfollows. Any other value is treated as not following.
	 */
	int level,concernStatus;
	String extraInfo,remark;
	/**
	 * initAdapters passes each of these list instances to an adapter, so reassigning one of these
	 * fields later leaves its adapter holding the old list.
	 */
	List<MyCollect> novelCollects = new ArrayList<MyCollect>();	
	List<MyCollect> cartoonCollects = new ArrayList<MyCollect>();	
	List<MyCollect> hisCartoons = new ArrayList<MyCollect>();	
	List<MyCollect> hisNovels = new ArrayList<MyCollect>();
	private String serverUrl = UrlConfig.cdnBaseUrl;
	LinearLayout certificationLayout;
	ImageView certificationFlagImage;
	TextView certificationFlagText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat), so older devices keep the
		// normal status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	        //透明状态栏
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    }
		Logger.logErrorWithTag(PersonalHomeActivity.class.getSimpleName(), "11111111111111111111");
		setContentView(R.layout.activity_personal_home);
		 ButterKnife.bind(this);	
		 initHeaderViews();
		initViews();
		// The dispatcher and appContext are set before loadHomeData, which uses requestHelper at
		// once. The click handlers also read appContext.
		requestHelper = new VolleyDispatcher(this);
		appContext = AppUtils.getAppContext((Context) this);
		int userId= appContext.getUserId();
		Intent intent = getIntent();
		targetId = intent.getIntExtra("targetid", 0);

	
		// Must follow initViews, because the adapters and listeners attach to the grids and texts
		// found there.
		initAdapters();
		initListeners();
		// Loads the first page, with start offset 0, the viewer's id and the target id.
		loadHomeData(userId,targetId,0);	
	}
	/**
	 * 初始化顶部View
	 */
	private void initHeaderViews() {
		viewLayout=(View) findViewById(R.id.view_layout);
		actionLayout=(LinearLayout) findViewById(R.id.l_linlayou);
		signText =  (TextView) findViewById(R.id.textview_sign);
		messagesText =  (TextView) findViewById(R.id.textview_messages);
		signText.setOnClickListener(this);
		messagesText.setOnClickListener(this);
	}
	public void initViews(){
		avatarView = (SimpleDraweeView) findViewById(R.id.mine_img);
		ImageView relativeDetail = (ImageView) findViewById(R.id.relareturn);
		titleText = (TextView) findViewById(R.id.mine_title);
		cartoonCollectGrid = (CustomeGridView) findViewById(R.id.cartoon_collect_gridview);
		novelCollectGrid = (CustomeGridView) findViewById(R.id.novel_collect_gridview);
		hisNovelGrid = (CustomeGridView) findViewById(R.id.his_novel_gridview);
		hisCartoonGrid = (CustomeGridView) findViewById(R.id.his_cartoon_gridview);
		moreCartoonCollectText = (TextView) findViewById(R.id.more_cartoon_collect);
		moreNovelCollectText = (TextView) findViewById(R.id.more_novel_collect);
		moreTaCartoonText = (TextView) findViewById(R.id.more_ta_cartoon);
		moreTaNovelText= (TextView) findViewById(R.id.more_ta_novel);
		sexImage = (ImageView) findViewById(R.id.i_sexs);
		levelImage = (ImageView) findViewById(R.id.level_img);
		taCartoonLayout = (LinearLayout) findViewById(R.id.ta_cartoon_layout);
		taNovelLayout = (LinearLayout) findViewById(R.id.ta_novel_layout);
		taCollectCartoonLayout = (LinearLayout) findViewById(R.id.ta_collect_cartoon_layout);
		taCollectNovelLayout = (LinearLayout) findViewById(R.id.ta_collect_novel_layout);
		noWorksTip = (TextView) findViewById(R.id.no_works_tip);
		worksLayout = (LinearLayout) findViewById(R.id.works_layout);
		certificationLayout = (LinearLayout) findViewById(R.id.ll_certification);
		certificationFlagImage = (ImageView) findViewById(R.id.iv_certification_flag);
		certificationFlagText = (TextView) findViewById(R.id.tv_certification_flag);
		certificationLayout.setVisibility(View.GONE);
		relativeDetail.setOnClickListener(this);
		certificationLayout.setOnClickListener(new PersonalHomeAuthClickListener(this) );
		}


	private void initAdapters() {
		cartoonCollectAdapter = new CollectAdapter(cartoonCollects,this,R.layout.bookshelffavorgridviewitem);
		cartoonCollectGrid.setAdapter(cartoonCollectAdapter);
		
		hisCartoonAdapter = new CollectAdapter(hisCartoons,this,R.layout.bookshelffavorgridviewitem);
		hisCartoonGrid.setAdapter(hisCartoonAdapter);
		
		novelCollectAdapter = new LoopCollectAdapter(novelCollects,this,R.layout.bookshelfnovelfavorgridviewitem);
		novelCollectGrid.setAdapter(novelCollectAdapter);
		
		hisNovelAdapter = new LoopCollectAdapter(hisNovels,this,R.layout.bookshelfnovelfavorgridviewitem);
		hisNovelGrid.setAdapter(hisNovelAdapter);
	}

	private void initListeners() {
		cartoonCollectGrid.setOnItemClickListener(new CollectItemClickListener(this));
		hisCartoonGrid.setOnItemClickListener(new BookmarkItemClickListener(this));
		novelCollectGrid.setOnItemClickListener(new NovelCollectItemClickListener(this));
		hisNovelGrid.setOnItemClickListener(new NovelShelfItemClickListener(this));
		moreTaCartoonText.setOnClickListener(new MoreCartoonBooksClickListener(this));
		moreTaNovelText.setOnClickListener(new MoreNovelBooksClickListener(this));
		moreCartoonCollectText.setOnClickListener(new CartoonShelfClickListener(this));
		moreNovelCollectText.setOnClickListener(new NovelShelfClickListener(this));
		avatarView.setOnClickListener(new PersonalHomeSettingClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Handles only the back icon and the two header texts; the other views get their own
		// listener objects in initListeners.
		switch (v.getId()) {
		case R.id.relareturn:
			finish();
			break;
		//关注
		case R.id.textview_sign:
				// A logged-out viewer is sent to LoginUI. A logged-in viewer unfollows when
				// concernStatus is 1; any other value logs an analytics event and then follows.
				if (appContext.isUserLoggedInFlag()) {
					if (concernStatus==1) {
						unfollowUser();
					} else {
						HashMap<String, String> bookHashMap = new HashMap<String, String>();
						bookHashMap.put("用户主页_关注","用户主页_关注");
						EventSender.trackEvent(mThis, bookHashMap,"event_userhome_concern_but_pv","event_userhome_concern_but_uv",513);
						followUser();
					}
					// 此user未登录，使其登录
				} else {
					startActivity(new Intent(this, LoginUI.class));
				}
			break;
		//私信
		case R.id.textview_messages:
			if (appContext.isUserLoggedInFlag()) {
				HashMap<String, String> bookHashMap = new HashMap<String, String>();
				bookHashMap.put("个人主页到私信","个人主页到私信");
				EventSender.trackEvent(mThis, bookHashMap,"event_plaza_own_to_privatemsg_pv","event_plaza_own_to_privatemsg_uv",277);
				// The event is logged even when offline, but the chat opens only if the network
				// check passes. targetId is passed as a decimal string, so 42 becomes "42".
				if (NetworkUtils.checkNetwork(PersonalHomeActivity.this)) {
					new BadgeHelper().openChatUser(PersonalHomeActivity.this, targetId + "", nickname, avatarUrl, 0);
				}
			} else {
				startActivity(new Intent(this, LoginUI.class));
			}
			break;
		}
		
	}

	

	/**
	 * Parameters: userid is the viewer, target_id is the profile owner, start is the paging
	 * offset, and ui and ui_id are fixed at 0. The request pair is registered with dispatch before
	 * start() is called, and PersonalHomeInfoRequest receives this activity.
	 */
	public void loadHomeData(int userId,int targetId,int start){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ui_id", 0);
		params.put("ui", 0);
		params.put("userid", userId);
		params.put("start", start);
		params.put("target_id", targetId);
		LoadingDialog2 loading = new LoadingDialog2(this);
		loading.setMultipart(false);
		loading.setUrl(UrlConfig.taHomepageUrl);
		loading.setParams(params);
		PersonalHomeInfoRequest request = new PersonalHomeInfoRequest(this);
		requestHelper.dispatch(loading, request);
		requestHelper.start();
	}

	public void updateUserInfo(){

		// With an empty URL the avatar view keeps whatever image it already shows.
		if(!StringUtils.isEmpty(avatarUrl)){
			Uri uri = Uri.parse(avatarUrl);
			avatarView.setImageURI(uri);
		}
		levelImage.setImageResource(getLevelIcon(level));
		titleText.setText(StringUtils.nullToEmpty(nickname));
		// A result of 0 means the gender code has no icon, and the view is then hidden rather than
		// given resource 0.
		if(LevelIconUtils.getIconByGenderCode(sex) != 0){
			sexImage.setVisibility(View.VISIBLE);
			sexImage.setImageResource(LevelIconUtils.getIconByGenderCode(sex));
		}else{
			sexImage.setVisibility(View.GONE);
		}
		// When a user views their own profile, the follow and message controls and the separators
		// are hidden. With no "targetid" extra, targetId is 0, so this branch applies only if
		// getUserId also returns 0.
		if (targetId == appContext.getUserId()) {
			signText.setVisibility(View.GONE);
			actionLayout.setVisibility(View.GONE);
			viewLayout.setVisibility(View.GONE);
			messagesText.setVisibility(View.GONE);
		} else {
			signText.setVisibility(View.VISIBLE);
			actionLayout.setVisibility(View.VISIBLE);
			viewLayout.setVisibility(View.VISIBLE);
			messagesText.setVisibility(View.VISIBLE);
			// The followed label uses the toolbar line color; the follow prompt uses the update
			// text color.
			if (concernStatus == 1) {
				signText.setText("已关注");
				signText.setTextColor(getResources().getColor(R.color.toolbar_line_color));
			} else {
				signText.setText("关注");
				signText.setTextColor(getResources().getColor(R.color.update_txt_color));
			}
		}
		
	}

	
	private void loadNovelCollect(int bookId,String bookName,String bookThumb){
		// LinkedHashMap keeps the parameters in insertion order (id, userid, ui, ui_id) when they
		// are iterated.
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("id", bookId);
		// A logged-out viewer sends userid 0 instead of the stored id.
		params.put("userid", appContext.isUserLoggedInFlag()==true?appContext.getUserId():0);
		params.put("ui", "FragmentNovelCollect");
		params.put("ui_id", 0);
		LoadingDialog2 loading = new LoadingDialog2(this);
		loading.setMultipart(false);
		loading.setUrl(ApiUrls.CHAPTER_LIST_URL);
		loading.setParams(params);
		// The request carries the book id, name and thumbnail, the same three values that
		// openReadChapter takes.
		ChapterListRequest request = new ChapterListRequest(this,bookId ,bookName,bookThumb);
		requestHelper.dispatch(loading, request);
		requestHelper.start();
	}

	//直接进入上次阅读章节
	final void openReadChapter(int bookId,String bookname,String bookThumb){
		BookHistoryBean bookHistory = appContext.getApiClient().getReadPosition(bookId, appContext.getUserId());
		int cid;
		int mindex;
		// Does nothing when chapters is empty. Otherwise it starts from the first chapter and, if
		// a saved position exists, picks the chapter whose cid matches. Example: for cids [5, 7,
		// 9], a saved cid of 7 selects the second chapter. A saved cid of 8 keeps the first
		// chapter, but 8 and the saved mindex are still sent as extras.
		if(chapters.size()!=0){
			ChapterInfo chapterInfo = chapters.get(0);
			Intent read = new Intent(this, ReadActivity.class);
			if(bookHistory!=null){
				cid = bookHistory.getCid();
				for (int i = 0; i < chapters.size(); i++) {
					if(chapters.get(i).getCid()==cid){
						chapterInfo = chapters.get(i);
						break;
					}
				}
				mindex = bookHistory.getMindex();
				read.putExtra("bookName", bookname);
				read.putExtra("bookThumb", bookThumb);
				read.putExtra("cid", cid);
				// mindex is sent as a String extra, so 3 becomes "3".
				read.putExtra("mindex", mindex+"");
			}else{
				read.putExtra("bookName", bookname);
				read.putExtra("bookThumb", bookThumb);
			}
			read.putExtra("bookid", bookId);
			read.putExtra("chapterinfo", chapterInfo);
			// The old shared list is emptied before it is replaced, so any other holder of that
			// reference sees an empty list. ArrayList.clone is shallow: it makes a new list
			// holding the same ChapterInfo objects, so later changes to chapters do not reach it.
			if(AppConstants.chapterList != null){
				AppConstants.chapterList.clear();
			}
			AppConstants.chapterList = (ArrayList<ChapterInfo>) chapters.clone();
			startActivity(read);
		}
	}
	
	/**
	 * comicId is sent as "bid". The type token built from this activity supplies the response
	 * type, parse mode 1 is set before reload() sends the request, and PersonalHomeHitTimeHandler
	 * receives the result.
	 */
	public void loadBookDetail(int comicId){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ui", 0);
		params.put("ui_id", 0);
		params.put("userid", appContext.getUserId());
		params.put("bid", comicId);
		HitTimeTypeToken typeToken = new HitTimeTypeToken(this);
		DataRequest request = new DataRequest(requestHelper,this,ApiUrls.HIT_COLLECT_URL,2, params,typeToken.getType(), false, new PersonalHomeHitTimeHandler(this));
		request.setParseMode(1);
		request.reload();
	}
	
	private void followUser(){
		// This local variable shadows the appContext field; it is fetched again and null-checked
		// before use.
		AppContext appContext = AppUtils.getAppContext((Context) this);
		if (appContext != null) {
			int userId = appContext.getUserId();
			// Posts the viewer id, the target id and 1; FollowedStateCallback receives the
			// outcome.
			PostFollowRequest request = new PostFollowRequest(this, userId,targetId,1);
			request.setCallback(new FollowedStateCallback(this));
			request.start2();
    	}
	}
	
	private void unfollowUser(){
		AppContext appContext = AppUtils.getAppContext((Context) this);
		if (appContext != null) {
			int userId = appContext.getUserId();
			// Uses the same arguments as followUser, but with ItemStatusTask and
			// UnfollowedStateCallback.
			ItemStatusTask request = new ItemStatusTask(this, userId,targetId,1);
			request.setCallback(new UnfollowedStateCallback(this));
			request.start2();
    	}
	}
	
	/**
	 * 获取等级图标
	 */
	public int getLevelIcon(int level){
		// updateUserInfo passes this value straight to setImageResource.
		return LevelIconUtils.getLevelIcon(level);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to the Umeng share SDK so that share or login flows it started from
		// this screen can finish.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
