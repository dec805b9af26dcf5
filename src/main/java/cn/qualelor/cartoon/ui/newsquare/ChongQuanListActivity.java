/*
 * Shows a ranking of circles in a load-more list, with an optional header card for a single
 * circle's own standing. onCreate reads the launch extras, builds the list and header, and then
 * requests the first rank page. When the screen is opened with isFromSquare, it also requests that
 * circle's square rank, and showRank fills the header card from a SquareRankBean. Results from
 * other screens arrive in onActivityResult, and saveResult hands them back to the caller only when
 * a new join was reported.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CircleRankListAdapter;
import cn.qualelor.cartoon.adapter.RankCircleAdapter;
import cn.qualelor.cartoon.bean.ChongQuanBangBean;
import cn.qualelor.cartoon.bean.CircleRankBean;
import cn.qualelor.cartoon.bean.MyJoinCircleBean;
import cn.qualelor.cartoon.bean.SquareRankBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.ImageUrlUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.gallezo.ARecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ChongQuanListActivity extends BaseActivity {

	private ImageButton backButton;
	View titleLine;
	TextView titleText;
	ARecyclerView rankListView;

	private SimpleDraweeView cqImage;
	private SimpleDraweeView authorImage;
	private TextView cqNameText;
	private TextView cqContentText;
	private TextView chongpiaoText;
	private TextView rankTitleText;
	private View cqLine;
	private RelativeLayout itemLayout;
	private ImageView rankNumberImage;
	private TextView rankNumberText;
	private TextView ticketText;

	private View headerView;
	TextView ruleText;
	private TextView tipText;

	CircleRankListAdapter rankAdapter;
	private RankCircleAdapter headerAdapter;

	AppContext appContext;
	private int cid;

	/**
	 * Chooses the header layout in bindHeader and decides whether loadSquareRank runs, so it must
	 * be read from the intent before initViews.
	 */
	private boolean isFromSquare = false;

	/**
	 * Offset sent as the start parameter of loadRankList; 0 asks for the list from its beginning.
	 */
	int start = 0;
	int pageOffset = 0;
	int lastVisibleItem;
	int totalItemCount;
	int scrollDistance;
	private List<MyJoinCircleBean> joinedCircles = null;
	private List<CircleRankBean> rankList = null;

	boolean isNewJoin = false;
	/**
	 * Copied from the isJoin result extra, 1 when that extra is missing, and passed back by
	 * saveResult.
	 */
	int joinState;
	/**
	 * Taken from the launching intent and echoed back unchanged in saveResult.
	 */
	boolean needRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_chongquanbang);
		appContext = (AppContext) getApplicationContext();
		needRefresh = getIntent().getBooleanExtra("needRefresh",
				false);
		isFromSquare = getIntent().getBooleanExtra(
				"isFromSquare", false);
		// A missing cid falls back to 0, which loadSquareRank then sends as plazaid.
		cid = getIntent().getIntExtra("cid", 0);
		// The extras are read above this call because bindHeader, reached from initViews, depends
		// on isFromSquare.
		initViews();
		joinedCircles = new ArrayList<MyJoinCircleBean>();
		rankList = new ArrayList<CircleRankBean>();
		loadRankList();
		if (isFromSquare) {
			loadSquareRank();
		}

	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_img);
		backButton.setOnClickListener(new BackClickListener(this));

		titleLine = findViewById(R.id.title_line);
		titleText = (TextView) findViewById(R.id.tv_title);

		rankListView = (ARecyclerView) findViewById(R.id.bangListView);

		headerView = AppUtils.getLayoutInflater(this).inflate(
				R.layout.header_item_chongquan_rank, null);
		bindHeader(headerView);
		headerAdapter = new RankCircleAdapter(this, false);
		headerAdapter
				.setItemClickListener(new CircleSelectListener(this));
		rankAdapter = new CircleRankListAdapter(this,
				new CircleTapListener(this));
		rankListView.useLinearLayout(this).setAdapter(rankAdapter);
		// The inflated header view is attached as a header of the list, so it shows above the rank
		// rows.
		rankListView.addHeaderView(headerView);
		rankListView.setOnLoadMoreListener(new LoadMoreListener(this));
		rankListView.useDefaultLoadMoreView();
		rankListView
				.addOnScrollListener(new ListScrollListener(this));

		ruleText = (TextView) findViewById(R.id.tv_rule);
		ruleText.setOnClickListener(new ChongQuanListRuleClickListener(
				this));

	}

	/**
	 * When opened from the square, the circle card and rank title show and the divider hides.
	 * Otherwise the card and title are gone and the divider keeps its layout default.
	 */
	private void bindHeader(View view) {
		itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
		rankNumberText = (TextView) view.findViewById(R.id.tv_ranknumber);
		rankNumberImage = (ImageView) view.findViewById(R.id.iv_ranknumber);
		cqImage = (SimpleDraweeView) view.findViewById(R.id.iv_cqimage);
		authorImage = (SimpleDraweeView) view.findViewById(R.id.author_img);
		cqNameText = (TextView) view.findViewById(R.id.tv_cqname);
		cqContentText = (TextView) view.findViewById(R.id.tv_cqcontent);
		chongpiaoText = (TextView) view.findViewById(R.id.tv_chongpiao);
		ticketText = (TextView) view.findViewById(R.id.tv_ticket);

		rankTitleText = (TextView) view.findViewById(R.id.tv_title_rank);
		cqLine = (View) view.findViewById(R.id.chongquan_line);
		if (isFromSquare) {
			itemLayout.setVisibility(View.VISIBLE);
			rankTitleText.setVisibility(View.VISIBLE);
			cqLine.setVisibility(View.GONE);
		} else {
			rankTitleText.setVisibility(View.GONE);
			itemLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Unsigned GET of the circle rank page with map_type 2 and the current offset. Tagging with
	 * the activity lets onDestroy cancel it, and ChongQuanListCallback receives the parsed
	 * ChongQuanBangBean.
	 */
	final void loadRankList() {
		OkHttpUtils
				.get()
				.url(UrlConfig.circleRankUrl)
				.addParams("userid", appContext.getUserId() + "")
				.addParams("map_type", "2")
				.addParams("start", start + "").tag(this).build()
				.execute(new ChongQuanListCallback(this, this,
						ChongQuanBangBean.class));
	}

	/**
	 * Signed GET of the square rank for the circle id from the intent; SquareRankCallback receives
	 * the parsed SquareRankBean.
	 */
	private void loadSquareRank() {
		OkHttpUtils
				.get()
				.url(UrlConfig.selfCircleRankUrl)
				.addParams("plazaid", String.valueOf(cid)).sign(true, null).build()
				.execute(new SquareRankCallback(this, mThis, SquareRankBean.class));
	}

	/**
	 * Ranks 1 to 3 swap the number text for a medal drawable; any other rank shows as text, so
	 * rank 7 hides the image and displays 7.
	 */
	public void showRank(SquareRankBean rankBean) {

		int rank_id = rankBean.getRank_id();
		if (rank_id == 1) {
			rankNumberText.setVisibility(View.GONE);
			rankNumberImage.setVisibility(View.VISIBLE);
			rankNumberImage.setBackgroundResource(R.drawable.circle_rank_1);
		} else if (rank_id == 2) {
			rankNumberText.setVisibility(View.GONE);
			rankNumberImage.setVisibility(View.VISIBLE);
			rankNumberImage.setBackgroundResource(R.drawable.circle_rank_2);
		} else if (rank_id == 3) {
			rankNumberText.setVisibility(View.GONE);
			rankNumberImage.setVisibility(View.VISIBLE);
			rankNumberImage.setBackgroundResource(R.drawable.circle_rank_3);
		} else {
			rankNumberText.setVisibility(View.VISIBLE);
			rankNumberImage.setVisibility(View.GONE);
			rankNumberText.setText(rank_id + "");
		}

		// 头像设置
		if (rankBean.getCdn() != null && rankBean.getHead_url() != null) {
			// The tag set by loadHeadImage marks the image as loaded, so later calls skip
			// reloading even if the bean carries a different head URL.
			if (cqImage.getTag() == null) {
				loadHeadImage(rankBean.getCdn(), rankBean.getHead_url());
			}
		}
		int count = rankBean.getCount();
		cqContentText.setVisibility(View.VISIBLE);
		// A gap of 0 shows that the circle is currently first this week. Any other value, for
		// example 25, says that 25 more tickets are needed to pass the circle above.
		if (count == 0) {
			cqContentText.setText("暂为本周第一");
		} else if (count != 0) {
			cqContentText.setText("超过上一名还需" + count + "虫票");
		}
		cqNameText.setText(rankBean.getCircle_name());
		chongpiaoText.setText(rankBean.getTicket_num() + "");
	}

	/**
	 * Joins cdn and head_url into one URL and asks for a version resized to cqImage's layout width
	 * and height, so cqImage must already have layout params.
	 */
	private void loadHeadImage(String cdn, String head_url) {
		Uri circleImageUri = Uri.parse(ImageUrlUtils.getResizedUrl(cdn
				+ head_url, cqImage.getLayoutParams().width, cqImage
				.getLayoutParams().height));
		cqImage.setImageURI(circleImageUri);
		cqImage.setTag(head_url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result whose data carries isNewJoin updates the stored join info; any other
		// result leaves it as it was.
		if (resultCode == RESULT_OK && data != null) {
			if (data.hasExtra("isNewJoin")) {
				isNewJoin = data.getBooleanExtra("isNewJoin", false);
				joinState = data.getIntExtra(
						"isJoin",
						1);
			}
		}
	}

	@Override
	protected void onBackKeyDown() {
		super.onBackKeyDown();
		saveResult();
	}

	/**
	 * With no new join nothing is set, so the caller gets the default result.
	 */
	final void saveResult() {
		if (isNewJoin) {
			Intent it = new Intent();
			it.putExtra("isJoin", joinState);
			it.putExtra("isNewJoin", isNewJoin);
			it.putExtra("needRefresh", needRefresh);
			setResult(RESULT_OK, it);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests tagged with this activity, then empties and drops both lists.
		OkHttpUtils.getInstance().cancelTag(this);
		if (joinedCircles != null) {
			joinedCircles.clear();
			joinedCircles = null;
		}
		if (rankList != null) {
			rankList.clear();
			rankList = null;
		}
	}

}
