/*
 * Shows one user's rating of a comic: their avatar, name, stars, comment, time and praise count,
 * with links to the comic and the user's home page and a report menu. The intent gives the book,
 * the rating author's user id and the comic type. loadDetail and loadCartoonScore send GET
 * requests whose callbacks are built with this activity. showCartoon, showDetail, showReportDialog
 * and reportComment are package-visible and are not called inside this class. Praise, the report
 * menu and the user link depend on the detail field set by showDetail.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonScoreBean;
import cn.qualelor.cartoon.bean.ScoreDetailBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.ScoreReportDialog;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 评分详情界面
 */
public class ScoreDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	private ImageView rightIcon;
	private RelativeLayout backLayout;
	private RelativeLayout homeRightLayout;
	private SimpleDraweeView cartoonThumb;
	private TextView seeCartoonView;
	private TextView bookNameView;
	private RelativeLayout topCartoonLayout;
	private SimpleDraweeView userAvatar;
	private TextView userNameView;
	private RatingBar ratingView;
	private TextView contentView;
	/**
	 * Package-visible, like praiseIcon, bookId and detail, so that code outside this class in the
	 * same package can reach it.
	 */
	TextView praiseCountView;
	private TextView timeView;
	ImageView praiseIcon;
	private RelativeLayout timePraiseLayout;
	
	int bookId;
	private String bookName;
	private int userId;
	/**
	 * Null until showDetail runs; openUserHome, togglePraise and showMoreDialog check it before
	 * use.
	 */
	ScoreDetailBean detail;
	private int cartoonType;
	private HomeEventReporter tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_detail);

		readIntentExtras();
		initViews();
	}

	/**
	 * 获取传递过来的数据
	 */
	private void readIntentExtras() {
		bookId = getIntent().getIntExtra("bookid", 0);
		bookName = getIntent().getStringExtra("bookname");
		// The id of the user who wrote the rating, which may not be the viewer; the viewer's id is
		// sent separately as login_userid.
		userId = getIntent().getIntExtra("userid", 0);
		cartoonType = getIntent().getIntExtra("cartoontype", 0);
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {

		cartoonThumb = (SimpleDraweeView) findViewById(R.id.iv_cartoon_thumb);
		seeCartoonView = (TextView) findViewById(R.id.tv_see_cartoon);
		bookNameView = (TextView) findViewById(R.id.tv_book_name);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		titleView = (TextView) findViewById(R.id.title_txt);
		titleView.setText("评分详情");
		topCartoonLayout = (RelativeLayout) findViewById(R.id.rl_top_cartoon);
		userAvatar = (SimpleDraweeView) findViewById(R.id.img_score_item);
		userNameView = (TextView) findViewById(R.id.tv_score_item_username);
		ratingView = (RatingBar) findViewById(R.id.rb_item_cartoon_starbar);
		contentView = (TextView) findViewById(R.id.tv_score_item_content);
		praiseCountView = (TextView) findViewById(R.id.tv_scrore_item_praise_num);
		timeView = (TextView) findViewById(R.id.tv_score_item_time);
		praiseIcon = (ImageView) findViewById(R.id.iv_score_item_praise);
		timePraiseLayout = (RelativeLayout) findViewById(R.id.rl_time_praise);
		homeRightLayout = (RelativeLayout) findViewById(R.id.rl_go_home_right);
		rightIcon = (ImageView) findViewById(R.id.i_right);
		
		// 举报按钮
		homeRightLayout.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(R.mipmap.liato_diandian);
		
		tracker = new HomeEventReporter(this);
		// The page-view event is reported once per creation, before either request is sent.
		tracker.reportSuperS4("评分详情", 572);
		loadDetail();
		loadCartoonScore();
		
		backLayout.setOnClickListener(this);
		topCartoonLayout.setOnClickListener(this);
		userAvatar.setOnClickListener(this);
		userNameView.setOnClickListener(this);
		praiseIcon.setOnClickListener(this);
		praiseCountView.setOnClickListener(this);
		homeRightLayout.setOnClickListener(this);
	}

	/**
	 * 请求评分信息（带登录用户id）
	 */
	private void loadCartoonScore() {
		AppContext mContext = AppContext.getInstance();
		GetBuilder builder = OkHttpUtils.get().url(UrlConfig.scoreInfoUrl);
		// Sends the rating author, the book and the logged-in viewer, so the response can reflect
		// the viewer's own praise state.
		builder.addParams("userid", "" + userId).addParams("book_id", "" + bookId).addParams("login_userid", "" + mContext.getUserId()).build()
				.execute(new ScoreDetailCallback(this));
	}

	/**
	 * 请求用户对该漫画的评分
	 */
	private void loadDetail() {
		GetBuilder builder = OkHttpUtils.get().url(UrlConfig.bookScoreGetUrl);
		builder.addParams("book_id", String.valueOf(bookId)).addParams("userid", String.valueOf(userId)).build()
				.execute(new CartoonScoreCallback(this));
	}

	/**
	 * 设置封面和漫画名
	 */
	void showCartoon(CartoonScoreBean cartoonBean){
		cartoonThumb.setImageURI(Uri.parse(cartoonBean.getThumb()));
		// The cover comes from the response, but the title comes from the intent extra.
		bookNameView.setText(bookName);
	}
	
	/**
	 * 设置评分详情
	 */
	void showDetail(ScoreDetailBean scoreDetailBean) {
		detail = scoreDetailBean;
		if (detail != null) {
			userAvatar.setImageURI(Uri.parse(detail.getHead()));
			userNameView.setText(detail.getNickname());
			ratingView.setRating(detail.getScore());
			contentView.setText(detail.getContent());
			// add_time is in seconds; the 1000L factor gives milliseconds in long arithmetic and
			// avoids int overflow.
			timeView.setText(StringUtils.friendlyTime(StringUtils.toDate(detail.getAdd_time() * 1000L)));
			if (String.valueOf(detail.getSupport()).equals("0")) {
				praiseCountView.setText("赞");
			} else {
				praiseCountView.setText(String.valueOf(detail.getSupport()));
			}
			// Any non-zero is_parise counts as praised.
			if (detail.getIs_parise() == 0) {
				praiseIcon.setImageResource(R.mipmap.iv_circle_detail_item_praise);
			} else {
				praiseIcon.setImageResource(R.mipmap.iv_circle_detail_item_praised);
			}
			
			// An empty or null comment hides both the text and the time/praise row, leaving just
			// the stars and the author.
			if (detail.getContent() == null || detail.getContent().equals("")) {
				timePraiseLayout.setVisibility(View.GONE);
				contentView.setVisibility(View.GONE);
				
			} else {
				timePraiseLayout.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void openUserHome() {
		Intent it = new Intent(this, PersonalNewHomeActivity.class);
		if (detail != null) {
			// Without a loaded detail the home page opens with no targetid extra.
			it.putExtra("targetid", detail.getUserid());
		}
		AppUtils.startActivity(this, PersonalNewHomeActivity.class, it);
	}

	/**
	 * 发起点赞请求
	 */
	private void togglePraise() {
		if (detail != null) {
			AppContext aContext = AppContext.getInstance();
			// Normalises the state to 0 or 1 and then flips it, so the request asks for the
			// opposite of the current state: praised sends 0, not praised sends 1. The local
			// detail is not changed here.
			int isparise = detail.getIs_parise() == 0 ? 0 : 1;
			isparise = isparise == 0 ? 1 : 0;
			PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.giveScorePraiseUrl);
			builder.addParams("userid", String.valueOf(aContext.getUserId()))
					.addParams("commentid", String.valueOf(detail.getCid()))
					.addParams("type", String.valueOf(isparise))
					.sign(true, null)
					.build()
					.execute(new ScorePraiseCallback(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setUpdatedResult() {
		// ScoreActivity treats result code 2 as an edited rating: it reloads its own copy and sets
		// result 3 for its caller.
		setResult(2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 1 comes back from an edit. With non-empty content the rating info is
		// requested again; with empty content the comment and time/praise row are hidden. The
		// updated result is set only when data is present.
		if (resultCode == 1) {
			// 修改评分成功
			if (data != null) {
				int score = data.getIntExtra("score", 0);
				String content = data.getStringExtra("content");
				ratingView.setRating(score);
				contentView.setText(content);
				if (content != null && !content.equals("")) {
					loadCartoonScore();
				} else {
					timePraiseLayout.setVisibility(View.GONE);
					contentView.setVisibility(View.GONE);
				}
				setUpdatedResult();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.rl_top_cartoon:
			// 跳转到漫画详情
			if (cartoonType == 1) {
				Intent itCartoon = new Intent(this, CartoonDetailsActivity.class);
				itCartoon.putExtra("BookId", bookId);
				startActivity(itCartoon);
			} else {
				Intent itAd = new Intent(this, TiaomanNewDetailActivity.class);
				itAd.putExtra("bookid", bookId);
				startActivity(itAd);
			}
			break;
		case R.id.img_score_item:
		case R.id.tv_score_item_username:
			openUserHome();
			break;
		case R.id.tv_scrore_item_praise_num:
		case R.id.iv_score_item_praise:
			// 评论点赞
			if (tracker != null)
				tracker.reportSuperS4("评分_赞", 575);
			// The praise event is reported before the login check, so taps by logged-out users are
			// also counted.
			if (AppContext.getInstance().isUserLoggedInFlag()) {
				togglePraise();
			} else {
				AppUtils.checkLogin(this);
			}
			break;
		case R.id.rl_go_home_right:
			// 展示举报dialog
			showMoreDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 展示举报dialog
	 */
	private void showMoreDialog() {
		// The menu opens only after the detail has loaded, because the dialog needs the author's
		// user id.
		if (detail != null) {
			ScoreReportDialog reportDialog = new ScoreReportDialog(this);
			reportDialog.setTargetUser(detail.getUserid());
			reportDialog.setListener(new ScoreDialogListener(this));
			reportDialog.show();
		}
	}
	
	final void showReportDialog(){
        // The report reasons come from a string-array resource.
        String [] strs = getResources().getStringArray(R.array.report_comment);
        PromptSelectTextDialog dialog = new PromptSelectTextDialog(this, -1, strs , new ScorePromptListener(this));
        dialog.setTitleTxt(R.string.report_title);
        dialog.show();
    }
	
	/**
	 * 开始举报评论
	 * @param type 举报类型
	 */
	void reportComment(int type) {
		// Posts a signed report that carries the viewer's id, the comment id and the report type
		// chosen by the caller.
		AppContext aContext = AppContext.getInstance();
		PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.scoreReportCommentUrl);
		builder.addParams("userid", String.valueOf(aContext.getUserId()))
				.addParams("commentid", String.valueOf(detail.getCid()))
				.addParams("type", String.valueOf(type))
				.sign(true, null)
				.build()
				.execute(new ScoreReportCallback(this));
	}

}
