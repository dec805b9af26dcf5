/*
 * Shows the current user's square posts in an ARecyclerView backed by postList, loaded from
 * plazaWorksListUrl starting at startIndex. The activity is registered on EventBus from onCreate
 * to onDestroy. A ReadingState event removes the post at the index given by getChapter. A
 * SquareCardHolder event updates the comment count and praise state of the card at cardPosition,
 * and praiseFlag decides whether a praise adds or removes one like. updateEmptyView switches
 * between the list and the tip layout depending on whether postList has entries.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.SquareCardEventInfo;
import cn.qualelor.cartoon.bean.TieziListBean;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.stats.ReadingState;
import cn.qualelor.cartoon.stats.SquareCardHolder;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.ui.square.SquareBigImageActivity;

import com.gallezo.ARecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

/**
 * 类： 我的作品
 */
public class MyNewSquareWorksActivity extends BaseActivity {
	ARecyclerView recyclerView;//帖子
	CircleDetailPostAdapter2 adapter;
	ArrayList<CircleDetailPostInfo> postList;
	AppContext appContext;
	private TextView titleTxt;
	private RelativeLayout tipLayout;//帖子的提示layout
	/**
	 * startIndex is sent as the "start" parameter; cardPosition and praiseFlag are compared in the
	 * event handlers; userFlag 0 makes isSelfWorks true.
	 */
	int startIndex, cardPosition, praiseFlag, userFlag;
	private com.transferee.b.Transferee transferee;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mynewsquarework);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		initEmptyState();
		// Must stay paired with the unregister in onDestroy, or the bus keeps delivering to a
		// finished activity.
		EventBus.getDefault().register(mThis);
		appContext = (AppContext) getApplicationContext();

		//帖子的适配器相关进行的操作
		postList = new ArrayList<CircleDetailPostInfo>();
		// The adapter shares postList, so every removal or edit of postList below is followed by
		// an adapter notify call.
		adapter = new CircleDetailPostAdapter2(this, postList, 0);
		transferee = com.transferee.b.Transferee.create(this);
		adapter.setTransferee(transferee);
		adapter.setCanComment(true);
		adapter.setShowCircleTag(true);

		titleTxt = (TextView)findViewById(R.id.title_txt);
		tipLayout = (RelativeLayout)findViewById(R.id.tip_layout);
		titleTxt.setText(getResources().getString(R.string.my_card1));
		View view = findViewById(R.id.back_layout);// 后退
		view.setOnClickListener(new BackClickListener(this));

		recyclerView = (ARecyclerView)findViewById(R.id.rv_mywork);
		recyclerView.useLinearLayout(this);
		recyclerView.setAdapter(adapter);
		recyclerView.useDefaultLoadMoreView();

		adapter.setOnItemActionListener(new PraiseListener(this));

		recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
		// The first request runs with startIndex still 0 and no indicator.
		requestWorks(appContext.getUserId(), false);


	}

	@Override
	protected void onBackKeyDown() {
		super.onBackKeyDown();

	}

	private void initEmptyState() {
	}

	/**
	 * 功能：请求作品列表
	 * @param userId 用户id
	 */
	void requestWorks(int userId, boolean needIndicator) {
		// tag(this) lets onDestroy cancel this call through cancelTag; "thid" is always sent as
		// "0".
		GetBuilder request = OkHttpUtils.get().url(UrlConfig.plazaWorksListUrl).addParams("userid", String.valueOf(userId)).addParams("start", String.valueOf(startIndex)).addParams("thid", "0").addParams("type", "user_works_list").tag(this);
		// The response is parsed as TieziListBean by WorksListCallback, which gets this activity.
		request.build().execute(new WorksListCallback(this, this, TieziListBean.class, needIndicator));

	}

	final boolean isSelfWorks() {
		return userFlag == 0;
	}

	/**
	 * Opens the big image screen with the whole picture list and the index to start from.
	 */
	public void openBigImage(int position, ArrayList<WorkPic> picList, String headString) {
		Intent intent = new Intent(this, SquareBigImageActivity.class);
		intent.putExtra("workpiclist", picList);
		intent.putExtra("position", position);
		intent.putExtra("pic_header", headString);
		startActivity(intent);
	}

	public void openCardDetail(int id,  int position) {
		Intent intent = new Intent(this,CardDetailActivity.class);
		intent.putExtra("work_id",id);
		intent.putExtra("position",position);
		intent.putExtra("show_circle",true);
		startActivity(intent);
	}

	/**
	 * 功能：删除帖子
	 * @param requestEvent
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeleteCard(ReadingState requestEvent) {
		// getChapter is used as a post index. -1 or an index past the end is ignored; for example,
		// with 3 posts, chapter 3 returns at once.
		if (requestEvent.getChapter() == -1||postList==null || postList.size() <= requestEvent.getChapter()) {
			return;
		}
		int positionDelete=requestEvent.getChapter();
		postList.remove(positionDelete);
		// For example, with 5 posts, removing index 1 leaves 4, and the range call rebinds rows 1
		// to 3 (start 1, count 3) so their positions stay right.
		adapter.notifyItemRemoved(positionDelete);
		// Removing the last item, such as index 4 of 5, leaves size 4 equal to the index, so there
		// are no following rows to rebind.
		if (requestEvent.getChapter()!=postList.size()){
			adapter.notifyItemRangeChanged(positionDelete,postList.size()-positionDelete);
		}
		updateEmptyView();
	}

	/**
	 * 功能：监听评论帖子 || 点赞帖子的通知
	 * 处理逻辑：更新帖子的评论或点赞数量
	 */

	@Subscribe(threadMode = ThreadMode.MAIN)

	public void onCardEvent(SquareCardHolder holder) {
			SquareCardEventInfo info = holder.getEvent();
			int position = info.getPosition();
			boolean praised = info.is_praise();
			int commentNum = info.getComment_num();
			// Only the card whose position matches cardPosition has its comment count and praise
			// updated.
			if (position == cardPosition && adapter != null && postList != null && postList.size() != 0) {
				int curReadNum = postList.get(position).getPraise();
				postList.get(position).setComment_num(commentNum);
				// A praise with praiseFlag 0 adds one, for example 10 becomes 11 with isPraise 1;
				// an unpraise with praiseFlag 1 subtracts one; any other pair leaves the count
				// alone. praiseFlag itself is not changed here.
				if (praised&&praiseFlag==0){
					postList.get(position).setIsPraise(1);
					postList.get(position).setPraise(curReadNum+1);
				}else if (!praised&&praiseFlag==1){
					postList.get(position).setIsPraise(0);
					postList.get(position).setPraise(curReadNum-1);
				}
				adapter.notifyItemChanged(position);

			}
			// Rebinds the event's row whether or not it matched cardPosition.
			adapter.notifyItemChanged(info.getPosition());

			updateEmptyView();


	}

	//点赞
	private void updatePraiseAt(int position, boolean praised) {
		// Applies the same praise rule as onCardEvent, but also requires position to be below the
		// list size, and does not touch the comment count.
		if (position == cardPosition && adapter != null && postList != null && postList.size() != 0 && postList.size() > position) {
			int curReadNum = postList.get(position).getPraise();
			if (praised&&praiseFlag==0){
				postList.get(position).setIsPraise(1);
				postList.get(position).setPraise(curReadNum+1);
			}else if (!praised&&praiseFlag==1){
				postList.get(position).setIsPraise(0);
				postList.get(position).setPraise(curReadNum-1);
			}
			adapter.notifyItemChanged(position);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels tagged requests, leaves the bus and releases the Transferee, in that order.
		OkHttpUtils.getInstance().cancelTag(this);
		EventBus.getDefault().unregister(mThis);
		if (transferee != null) {
			transferee.destroy();
			transferee = null;
		}

	}
	/**
	 * When there are posts, the visibility is set only if the list is not already visible, so
	 * repeated calls change nothing.
	 */
	final void updateEmptyView() {
		if (postList != null  && postList.size() > 0) {
			if(recyclerView.getVisibility()!=View.VISIBLE){
				tipLayout.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}

		} else {
			tipLayout.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
	}





}
