/*
 * Shows one theme's detail page: the theme passed in the launching intent's extras drives a
 * two-column staggered list of works, a follow toggle and links to related screens. Creation reads
 * the extras, shows the loading dialog and requests page 0 of the theme's works, and every resume
 * then asks whether the current user follows the theme. Requests go out through request objects
 * whose callbacks are given this activity. The click handler branches on workType, subType and
 * followState to pick the target screen or follow action. removeWork drops one work from the works
 * list that the adapter displays.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareThemeAdapter;
import cn.qualelor.cartoon.bean.SquareThemeWork;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.ItemStatusTask;
import cn.qualelor.cartoon.request.PostFollowRequest;
import cn.qualelor.cartoon.request.SquareThemeWorksRequest;
import cn.qualelor.cartoon.request.ThemeConcernRequest;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;
import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 主题详情页
 * 
 */
public class SquareThemeActivity extends BaseActivity implements View.OnClickListener,XRecyclerView.LoadingListener{
	private EditText searchEdit;
	TextView titleText;
	private View backLayout;
	private ImageView editImage;
	TextView goCartoonText;
	ImageView followImage;// 关注
	SwipeRefreshLayout swipeRefreshLayout;
	private ImageView topLine;
	int workId;
	int workType;
	int subType = 0;
	int themeId;  // 主题id
	private int themeType;//主题类型
	private String themeName;
	private String themeImage;
	XRecyclerView worksList;
	SquareThemeAdapter adapter = null; // 主题数据适配器
	/**
	 * A value of 1 is treated as followed in onClick, so a tap unfollows; any other value makes a
	 * tap follow.
	 */
	int followState;// 关注状态
	/**
	 * The adapter is given this same list instance, so removals here show up once
	 * notifyDataSetChanged is called.
	 */
	ArrayList<SquareThemeWork> works = new ArrayList<SquareThemeWork>();  // 存放作品信息的集合
	protected LoadingDialog loadingDialog = null;  // 网络请求时的等待界面
	/**
	 * Page number sent by onLoadMore; the initial load and onRefresh always send page 0.
	 */
	int pageIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme);
		setPageName("SquareThemeActivity");
		initView();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 更新关注/收藏状态
		queryConcernState();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Shown before any request starts; it is dismissed here only on the not-logged-in branch
		// of queryConcernState.
		loadingDialog = new LoadingDialog(this, true);
		loadingDialog.show();
		// 接收传递的主题信息
		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras and a "name" string, since equals is called on it below.
		themeId = bundle.getInt("id");
		themeName = bundle.getString("name");
		themeImage = bundle.getString("image");
		themeType = bundle.getInt("type");
		//标题内容
		titleText = (TextView) findViewById(R.id.title_txt);
		// The literal title "主题" is shown as an empty title rather than as text.
		if(!themeName.equals("主题")){
			titleText.setText(themeName);
		}else{
			titleText.setText("");
		}


		backLayout = findViewById(R.id.back_layout);
		searchEdit = (EditText) findViewById(R.id.square_theme_to_search);
		goCartoonText = (TextView) findViewById(R.id.square_theme_go_cartoon);
		editImage = (ImageView) findViewById(R.id.square_theme_edit);
		followImage = (ImageView) findViewById(R.id.square_theme_guanzhu);
		topLine=(ImageView) findViewById(R.id.square_theme_top_line);
		// Theme type 1 hides both the follow button and its divider line; every other type shows
		// them.
		if(themeType==1){
			followImage.setVisibility(View.GONE);
			topLine.setVisibility(View.GONE);
		}else{
			followImage.setVisibility(View.VISIBLE);
			topLine.setVisibility(View.VISIBLE);
		}
		// 下拉刷新
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		swipeRefreshLayout.setColorSchemeResources(R.color.ks_yellow);
		// The spinner travels from -100 px to 80 dp converted to pixels; at a density of 2 that is
		// 160 px.
		swipeRefreshLayout.setProgressViewOffset(false, -100, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));

		// 作品列表
		worksList = (XRecyclerView) findViewById(R.id.theme_works_list);
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
		worksList.setLayoutManager(layoutManager);
		// The list's own pull-to-refresh is off, so the outer SwipeRefreshLayout handles
		// pull-down.
		worksList.setPullRefreshEnabled(false);
		adapter = new SquareThemeAdapter(this, works);
		worksList.setAdapter(adapter);
		// 初始加载
		loadWorks(0, false);
		swipeRefreshLayout.setOnRefreshListener(new ThemeRefreshListener(this));
		initListener();
	}

	/**
	 * 添加监听
	 */
	private void initListener() {
		backLayout.setOnClickListener(this);
		editImage.setOnClickListener(this);
		goCartoonText.setOnClickListener(this);
		followImage.setOnClickListener(this);
		worksList.setLoadingListener(this);
		searchEdit.setOnClickListener(this);
	}
	/**
	 * 查询主题作品列表
	 * 
	 * @param id
	 *            页码
	 * @param type
	 *            true: 加载更多 false: 刷新
	 */
	final void loadWorks(int id, boolean type) {
		// If no app context is available, no request is sent and the list stays as it is.
		AppContext ctx = AppUtils.getAppContext((Context) this);
		if (ctx != null) {
			int userId = ctx.getUserId();
			SquareThemeWorksRequest request = new SquareThemeWorksRequest(this, userId, themeId, id);
			// The callback is told whether the result belongs to a load-more (true) or to a
			// refresh (false).
			request.setCallback(new ThemeDetailCallback(this, type));
			request.start2();
		}
	}

	/**
	 * 查询是否关注
	 */
	private void queryConcernState() {
		AppContext ctx = AppUtils.getAppContext((Context) this);
		if (ctx != null) {
			int id = ctx.getUserId();
			// 判断是否已登录
			if (id == 0) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				followImage.setImageResource(R.drawable.icon_concern);
			} else {
				// The two trailing zeros are passed as given; the result goes to
				// ThemeConcernCallback.
				ThemeConcernRequest request = new ThemeConcernRequest(this, id, themeId, 0, 0);
				request.setCallback(new ThemeConcernCallback(this));
				request.start2();
			}
		}
	}

	/**
	 * 关注
	 */
	private void follow() {
		AppContext ctx = AppUtils.getAppContext((Context) this);
		if (ctx != null) {
			int id = ctx.getUserId();
			PostFollowRequest request = new PostFollowRequest(this, id, themeId, 0);
			request.setCallback(new ConcernSuccessCallback(this));
			request.start2();
		}
	}

	/**
	 * 取消关注
	 */
	private void unfollow() {
		AppContext ctx = AppUtils.getAppContext((Context) this);
		if (ctx != null) {
			int id = ctx.getUserId();
			// Unfollowing goes through ItemStatusTask with the same user and theme ids used by
			// follow.
			ItemStatusTask request = new ItemStatusTask(this, id, themeId, 0);
			request.setCallback(new UnconcernSuccessCallback(this));
			request.start2();
		}
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			//关闭本页面
			case R.id.back_layout: {
				finish();
				break;
			}
			//文字链接到书
			case R.id.square_theme_go_cartoon: {
				// workType 0 with subType 0 opens the comic detail screen keyed "BookId", and a
				// non-zero subType opens the other comic screen keyed "id". workType 1 opens the
				// novel screen, which gets the id as a string under "bookid". Any other workType
				// does nothing.
				if (workType == 0) {
					if(subType==0){
						
					// 跳到漫画详情页
					intent = new Intent(SquareThemeActivity.this, CartoonDetailsActivity.class);
					intent.putExtra("BookId", workId);
					startActivity(intent);
				}else{
					 intent = new Intent(SquareThemeActivity.this,TiaomanNewDetailActivity.class);
					 intent.putExtra("id", workId);
					 startActivity(intent);
				} } else if (workType == 1) {
					// 跳到小说详情页
					intent = new Intent(SquareThemeActivity.this, NovelNewDetailActivity.class);
					intent.putExtra("bookid", String.valueOf(workId));
				
					startActivity(intent);
				}
				break;
			}
			//投稿  进入模板列表页
			case R.id.square_theme_edit: {
				intent = new Intent(SquareThemeActivity.this, TemplateListActivity.class);
				// The theme id is passed as a string here but as an int to the search screen.
				intent.putExtra("themeId", String.valueOf(themeId));
				intent.putExtra("themeName", themeName);
				intent.putExtra("themeImage", themeImage);
				startActivity(intent);
				break;
			}
			case R.id.square_theme_guanzhu: {
				//判断是否登录
				if (!AppUtils.checkLogin(this)) {
					// Returning here, when checkLogin reports no login, skips both follow calls.
					return;
				}
				//根据关注状态进行关注/取消关注
				if (followState == 1) {
					unfollow();
				} else {
					follow();
				}
				break;
			}
			case R.id.square_theme_to_search:{
				intent = new Intent(this,SquareSearchChildActivity.class);
				// Type 0 with the theme id limits the search screen to this theme.
				intent.putExtra("type",0);
				intent.putExtra("id",themeId);
				startActivity(intent);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		loadWorks(0, false);
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		// Asks for the page held in pageIndex and marks the result as load-more.
		loadWorks(pageIndex, true);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Removes at most one work, the first whose id matches. Non-matching items reset work to null,
	 * so after the loop it is non-null only on a hit. With ids [5, 7, 9], removeWork(7) stops at 7
	 * and removes it; removeWork(4) ends with null and leaves the list untouched.
	 */
	public void removeWork(int id) {
		SquareThemeWork work = null;
        Iterator<SquareThemeWork> it = works.iterator();
        while (it.hasNext()) {
        	work = it.next();
        	if (work.getId() == id) {
        		break;
        	}
        	work = null;
        }
        if (work != null) {
    		works.remove(work);
    		adapter.notifyDataSetChanged();
        }
	}
}
