/*
 * Shows a comic's rating page: a header with the average score and the current user's own rating,
 * followed by a paged list of other users' comments. The BookManager presenter is given this
 * activity as its ScoreListener. Its callbacks onCartoonScore, onScoreDetail, onScoreList and
 * onScorePraise fill the header views and the shared scoreItems list that ScoreAdapter draws. The
 * hot/newest sort flag and lastCursor decide which page onLoadMore asks for next. Results from the
 * send and detail screens update the header in place and call setResult(3) so the caller knows the
 * rating changed.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ScoreAdapter;
import cn.qualelor.cartoon.bean.CartoonScoreBean;
import cn.qualelor.cartoon.bean.ScoreDetailBean;
import cn.qualelor.cartoon.bean.ScoreListBean;
import cn.qualelor.cartoon.bean.ScorePraiseBean;
import cn.qualelor.cartoon.callback.ScoreListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.request2.BookManager;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.gallezo.ARecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 评价界面
 */
public class ScoreActivity extends BaseActivity implements View.OnClickListener, ScoreListener, ARecyclerView.OnLoadMoreListener {

	private TextView emptyView;
	private TextView titleView;
	private RelativeLayout backLayout;
	private BookManager presenter;
	private HomeEventReporter tracker;
	private ARecyclerView recyclerView;

	private View headerView;

	// 评论标题栏
	private RatingBar headerRating;
	private TextView headerScore;
	private SimpleDraweeView headerCover;
	private TextView headerTitle;
	private TextView scoreNumber;
	// 主栏目
	private LinearLayout alreadyScoreLayout;
	private TextView goScoreView;
	// 我的评价
	private RatingBar mineRating;
	private LinearLayout mineCommentLayout;
	private TextView mineComment;
	private TextView mineTime;
	private TextView praiseCount;
	private ImageView praiseIcon;
	private RelativeLayout timePraiseLayout;
	private TextView hotSortView;
	private TextView newestSortView;
	// 评论列表
	private ScoreAdapter adapter;
	/**
	 * The adapter is built with this exact list instance, and the code only clears and refills it
	 * in place, so the adapter and this activity always see the same items.
	 */
	private ArrayList<ScoreListBean.ScoreItemDetailBean> scoreItems = new ArrayList<ScoreListBean.ScoreItemDetailBean>();
	// 拉取评论下一页时使用的游标
	private int lastCursor;
	// 是否已评价的标志
	private int alreadyScore;
	// 是否显示最新评论列表标志
	private boolean newestSort;
	// 漫画id
	private int bookId;
	// 漫画名
	private String bookName;
	// 漫画评分更新接口返回的评分信息
	private CartoonScoreBean cartoonScore;
	// 我的评分详情
	private ScoreDetailBean myScore;
	// 漫画封面url
	private String bookUrl;
	// 漫画评分
	private String bookScore;
	// 漫画评论总数
	private String scoreTotalNum;
	// 漫画类型
	private int cartoonType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);

		// Created first because initViews sends the first requests through it.
		presenter = new BookManager(this, this);
		// Must run before initViews, which uses bookId, cartoonType and alreadyScore for the
		// adapter, the header layout and the first requests.
		readIntentExtras();
		initViews();
	}

	/**
	 * 获取传递过来的信息
	 */
	private void readIntentExtras() {
		bookId = getIntent().getIntExtra("bookid", 0);
		bookName = getIntent().getStringExtra("bookname");
		bookUrl = getIntent().getStringExtra("bookurl");
		bookScore = getIntent().getStringExtra("bookscore");
		scoreTotalNum = getIntent().getStringExtra("bookScoreTotalNum");
		// Only the value 1 counts as already rated; any other value, including a missing extra,
		// shows the go-rate button instead.
		alreadyScore = getIntent().getIntExtra("alreadyScore", 0);
		cartoonType = getIntent().getIntExtra("cartoontype", 0);
	}

	/**
	 * 初始化布局配置
	 */
	private void initViews() {
		recyclerView = (ARecyclerView) findViewById(R.id.rcv_score);
		// Inflated with no parent and added to the list later as its header; bindHeaderViews looks
		// up its children, so it must run after this line and before bindClicks, which uses those
		// children.
		headerView = getLayoutInflater().inflate(R.layout.score_header_layout, null);
		emptyView = (TextView)findViewById(R.id.tv_no_score_list);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		titleView = (TextView)findViewById(R.id.title_txt);
		titleView.setText("评分");
		tracker = new HomeEventReporter(this);
		bindHeaderViews();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new ScoreAdapter(this, scoreItems, cartoonType);
		recyclerView.setAdapter(adapter);
		adapter.setBookInfo(bookId, bookName, bookUrl);
		// 添加头部视图
		recyclerView.addHeaderView(headerView);
		recyclerView.useLinearLayout(this);

		bindClicks();
		// A user who has rated sees their own rating block, which is filled asynchronously by
		// onScoreDetail; everyone else sees only the go-rate button.
		if (alreadyScore == 1) {
			alreadyScoreLayout.setVisibility(View.VISIBLE);
			goScoreView.setVisibility(View.GONE);
			// 已评分
			presenter.loadScoreDetail(bookId);
		} else {
			alreadyScoreLayout.setVisibility(View.GONE);
			goScoreView.setVisibility(View.VISIBLE);
		}

		// The header summary is requested for every user; the first comment page uses cursor 0,
		// sort 0 (hot, matching newestSort starting false) and a final 0, whereas onLoadMore
		// passes 1 there.
		presenter.loadScore(bookId);
		presenter.loadCommentPage(bookId, 0, 0, 0);
	}

	/**
	 * 为需要点击的控件绑定监听实体
	 */
	private void bindClicks() {
		goScoreView.setOnClickListener(this);
		praiseIcon.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		hotSortView.setOnClickListener(this);
		newestSortView.setOnClickListener(this);
	}

	/**
	 * 绑定头部视图中的控件的id
	 */
	private void bindHeaderViews() {
		headerRating = (RatingBar) headerView.findViewById(R.id.rb_header_cartoon_starbar);
		headerScore = (TextView) headerView.findViewById(R.id.tv_header_score);
		headerCover = (SimpleDraweeView) headerView.findViewById(R.id.img_header_cover);
		headerTitle = (TextView) headerView.findViewById(R.id.tv_score_header_title);
		scoreNumber = (TextView) headerView.findViewById(R.id.tv_score_number);
		alreadyScoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_already_score);
		goScoreView = (TextView) headerView.findViewById(R.id.tv_header_go_score);
		mineRating = (RatingBar) headerView.findViewById(R.id.rb_header_cartoon_starbar_mine);
		mineCommentLayout = (LinearLayout) headerView.findViewById(R.id.ll_already_score_comment);
		mineComment = (TextView) headerView.findViewById(R.id.tv_score_header_mine_comment);
		mineTime = (TextView) headerView.findViewById(R.id.tv_score_header_time);
		praiseCount = (TextView) headerView.findViewById(R.id.tv_scrore_header_praise_num);
		praiseIcon = (ImageView) headerView.findViewById(R.id.iv_header_praise);
		hotSortView = (TextView) headerView.findViewById(R.id.tv_score_header_hot_sort);
		newestSortView = (TextView) headerView.findViewById(R.id.tv_score_header_newst_sort);
		timePraiseLayout = (RelativeLayout) headerView.findViewById(R.id.rl_time_praise);
		// Tapping the own-rating block opens ScoreDetailActivity (see onClick); it is wired here
		// because it belongs to the header.
		alreadyScoreLayout.setOnClickListener(this);
	}

	@Override
	public void onScorePraise(ScorePraiseBean praiseInfo) {
		if (praiseInfo != null) {
			if (myScore != null) {
				// Keeps the cached praise state in step, so the next tap on praiseIcon sends the
				// updated state to likeComment.
				myScore.setIs_parise(praiseInfo.getType());
			}

            // A count of zero shows the word "赞" instead of "0".
            if (praiseInfo.getSupport() == 0) {
				praiseCount.setText("赞");
			} else {
				praiseCount.setText("" + praiseInfo.getSupport());
			}
            if (praiseInfo.getType() == 1) {
				praiseIcon.setImageResource(R.mipmap.iv_circle_detail_item_praised);
            } else {
				praiseIcon.setImageResource(R.mipmap.iv_circle_detail_item_praise);
			}
		}
	}
	
	@Override
	public void onCartoonScore(CartoonScoreBean cartoonScoreBean) {
		if (cartoonScoreBean != null) {
			cartoonScore = cartoonScoreBean;
			
			try {
				// Rounds the average to one decimal, half up, and uses the same value for the
				// stars and the text, e.g. 8.25 becomes 8.3; if any step throws, the remaining
				// header fields keep their previous values.
				BigDecimal bc = new BigDecimal(cartoonScoreBean.getAverage_score()).setScale(1, BigDecimal.ROUND_HALF_UP);
				headerRating.setRating(Float.parseFloat(bc.toString()));
				headerScore.setText(bc.toString());
				headerCover.setImageURI(Uri.parse(cartoonScoreBean.getThumb()));
				headerTitle.setText(cartoonScoreBean.getTitle());
				// grade_num is read again in onActivityResult to show the count plus one after the
				// user submits a rating.
				scoreNumber.setText(cartoonScoreBean.getGrade_num());
				
			} catch (Exception e) {
				
			}
		}
	}

	@Override
	public void onScoreDetail(ScoreDetailBean scoreDetail) {
		if (scoreDetail != null) {
			// Cached so that later praise taps can send its cid and is_parise.
			myScore = scoreDetail;
			mineRating.setRating(scoreDetail.getScore());
			// An empty comment hides both the comment text and the time/praise row, leaving only
			// the star rating.
			if (scoreDetail.getContent().equals("")) {
				mineCommentLayout.setVisibility(View.GONE);
				timePraiseLayout.setVisibility(View.GONE);
			} else {
				mineCommentLayout.setVisibility(View.VISIBLE);
				timePraiseLayout.setVisibility(View.VISIBLE);
				mineComment.setText(scoreDetail.getContent());
				// add_time is in seconds; multiplying by 1000L turns it into milliseconds in long
				// arithmetic, so large values do not overflow an int.
				mineTime.setText(StringUtils.friendlyTime(StringUtils.toDate(scoreDetail.getAdd_time() * 1000L)));
				if (String.valueOf(scoreDetail.getSupport()).equals("0")) {
					praiseCount.setText("赞");
				} else {
					praiseCount.setText(scoreDetail.getSupport());
				}
				if (scoreDetail.getIs_parise() == 1) {
					praiseIcon.setImageResource(R.mipmap.iv_circle_detail_item_praised);
				} else {
					praiseIcon.setImageResource(R.mipmap.iv_circle_detail_item_praise);
				}
			}
		}
	}

	@Override
	public void onScoreList(ArrayList<ScoreListBean.ScoreItemDetailBean> list, int sortmode, int cursor) {
		// 当前页是第一页那么，清空当前评论列表，重新加载
		if (sortmode == 0) {
			scoreItems.clear();
			if (list == null || list.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			}else {
				emptyView.setVisibility(View.GONE);
			}
		}

		// cursor为0时不更新游标
		if (cursor != 0) {
			// Keeping the last non-zero cursor means a response without a cursor does not send the
			// next onLoadMore back to the start.
			lastCursor = cursor;
		}

		// 将拉取到的评论数据添加到数据源列表
		if (list != null) {
			scoreItems.addAll(list);
		}
		// 通知更改适配器
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载下一页评论
	 */
	@Override
	public void onLoadMore() {
		// 1 asks for newest and 0 for hot, matching the sort buttons; the final 1 marks this as a
		// follow-on page, unlike the 0 used for first loads.
		int sortmode = newestSort ? 1 : 0;
		presenter.loadCommentPage(bookId, lastCursor, sortmode, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 1 comes back after a rating is submitted: the header switches to the rated
		// layout right away instead of reloading the summary.
		if (resultCode == 1) {
			// 提交评价
			if (data != null) {
				int score = data.getIntExtra("score", 0);
				String content = data.getStringExtra("content");
				goScoreView.setVisibility(View.GONE);
				emptyView.setVisibility(View.GONE);
				alreadyScoreLayout.setVisibility(View.VISIBLE);
				mineRating.setRating(score);
				if (cartoonScore != null) {
					// Shows the known count plus one, e.g. a grade_num of "12" displays 13;
					// nothing changes if the summary never loaded.
					int num = StringUtils.toInt(cartoonScore.getGrade_num());
					num = num + 1;
					scoreNumber.setText(String.valueOf(num));
				}

				if (content != null && !content.equals("")) {
					// 有评论内容
					mineCommentLayout.setVisibility(View.VISIBLE);
					timePraiseLayout.setVisibility(View.VISIBLE);
					// 拉取评分详情
					presenter.loadScoreDetail(bookId);
				} else {
					mineCommentLayout.setVisibility(View.GONE);
					timePraiseLayout.setVisibility(View.GONE);
				}
			}
			// Set whether or not data was returned, so the caller learns that a rating was
			// submitted.
			setResult(3);
		}
		
		// Result code 2 is what ScoreDetailActivity sets after an edit; the fresh detail is
		// fetched instead of patched locally.
		if (resultCode == 2) {
			// 更改评分
			presenter.loadScoreDetail(bookId);
			setResult(3);
		}
		
		// Result code 10 carries a new praise state for one comment; every list item with that cid
		// gets the new count and state.
		if (resultCode == 10) {
			// 更新评论点赞状态
			if (data != null) {
				int type = data.getIntExtra("type", 0);
				int support = data.getIntExtra("support", 0);
				int cid = data.getIntExtra("cid", 0);

				for (ScoreListBean.ScoreItemDetailBean bean : scoreItems) {
					if (bean.getCid() == cid) {
						bean.setSupport(support);
						bean.setIs_parise(type);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.tv_header_go_score:
			// 去评分
			if (AppContext.getInstance().isUserLoggedInFlag()) {
				if (TextUtils.isEmpty(AppContext.getInstance().getMobile())) {
					AppUtils.showBindPhone(this);
				} else {
					Intent intent = new Intent(this, ScoreSendActivity.class);
					intent.putExtra("bookid", bookId);
					startActivityForResult(intent, 100);
				}
			} else {
				AppUtils.checkLogin(this);
			}
			break;
		case R.id.ll_already_score:
			// 已评分跳转到评价详情页面
			Intent itDetail = new Intent(this, ScoreDetailActivity.class);
			itDetail.putExtra("bookid", bookId);
			itDetail.putExtra("bookname", bookName);
			itDetail.putExtra("userid", AppContext.getInstance().getUserId());
			itDetail.putExtra("cartoontype", cartoonType);
			startActivityForResult(itDetail, 101);
			break;
		case R.id.iv_header_praise:
			// 点赞
			if (tracker != null){
				tracker.reportSuperS4("评分_赞", 575);
			}
			// Does nothing until onScoreDetail has cached the user's rating; the response comes
			// back in onScorePraise.
			if (myScore != null) {
				presenter.likeComment(myScore.getIs_parise(), myScore.getCid());
			}
			break;
		case R.id.tv_score_header_newst_sort:
			// 最新评论排序
			newestSort = true;
			hotSortView.setTextColor(getResources().getColor(R.color.comment_txt_color));
			newestSortView.setTextColor(getResources().getColor(R.color.ks_yellow));
			if (scoreItems != null) {
				scoreItems.clear();
				adapter.notifyDataSetChanged();
			}
			presenter.loadCommentPage(bookId, 0, 1, 0);
			break;
		case R.id.tv_score_header_hot_sort:
			// 最热评论排序
			newestSort = false;
			hotSortView.setTextColor(getResources().getColor(R.color.ks_yellow));
			newestSortView.setTextColor(getResources().getColor(R.color.comment_txt_color));
			if (scoreItems != null) {
				scoreItems.clear();
				adapter.notifyDataSetChanged();
			}
			presenter.loadCommentPage(bookId, 0, 0, 0);
			break;
		default:
			break;
		}
	}
}
