/*
 * Shows one circle's rank detail: its hit rank and a sideways strip of top contributors, with
 * buttons that hand off to listener classes. onCreate reads circleId and isJoin, builds the views,
 * then requests the rank and the contribution list. Both requests are skipped when checkNetwork
 * fails, and they send userid 0 for a logged-out user. onResume repeats both loads once when
 * needReload is true, but only for a logged-in user. On back, returnResult hands the launching
 * intent back with the current join flag, and onDestroy cancels requests tagged with the activity.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ContributeRankAdapter2;
import cn.qualelor.cartoon.bean.CircleRankDetialBean;
import cn.qualelor.cartoon.bean.ContributeBean;
import cn.qualelor.cartoon.bean.ContributeItemBean;
import cn.qualelor.cartoon.bean.UseTicketBean;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ChongQuanRankDetialActivity extends BaseActivity {
	private LinearLayout seeRankLayout;
	RecyclerView rankRecycler;
	private LinearLayout rankLayout;
	private ImageButton backButton;
	private TextView ruleText;
	SimpleDraweeView circleImage;
	TextView circleNameText;
	TextView refreshText;
	TextView chongpiaoText;
	TextView seeMoreText;
	TextView chajuText;
	TextView piaoNumberText;
	private Button useButton;
	ImageView rankMoreImage;
	TextView noRankText;

	View qiandaoView, comment1View, comment2View, post1View, post2View;
	TextView jinduQiandaoText, jinduCommentText, jinduFatieText;

	CloseLockDialog dialog;

	ContributeRankAdapter2 rankAdapter;

	AppContext appContext;
	/**
	 * joinFlag comes from the isJoin extra, 0 when missing, and is returned by returnResult.
	 */
	int circleId = 0, start = 0, joinFlag = 0;
	/**
	 * When true at onResume it triggers one reload of rank and contributions; it is cleared after
	 * each such pass.
	 */
	boolean needReload = false;

	int unusedCount;

	ArrayList<ContributeItemBean> contributeItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_rank_chongquan);

		appContext = (AppContext) getApplicationContext();
		circleId = getIntent().getIntExtra("circleId", 0);
		joinFlag = getIntent().getIntExtra("isJoin", 0);
		initViews();
		loadRank();
		loadContribute();
		// Clearing here stops the first onResume, which follows onCreate, from loading everything
		// a second time.
		needReload = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needReload && appContext.isUserLoggedInFlag()) {
			loadRank();
			loadContribute();
		}
		// Cleared whether or not the reload ran, so a resume while logged out drops the pending
		// reload rather than keeping it.
		needReload = false;
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_img);
		backButton.setOnClickListener(new RankDetailCloseClickListener(
				this));
		ruleText = (TextView) findViewById(R.id.tv_rule);
		ruleText.setOnClickListener(new RankDetailRuleClickListener(this));
		circleImage = (SimpleDraweeView) findViewById(R.id.iv_quanzi);
		circleNameText = (TextView) findViewById(R.id.tv_qzname);
		refreshText = (TextView) findViewById(R.id.t_refresh);
		chongpiaoText = (TextView) findViewById(R.id.tv_chongpiao);
		seeMoreText = (TextView) findViewById(R.id.tv_see_more);
		chajuText = (TextView) findViewById(R.id.tv_chaju);
		piaoNumberText = (TextView) findViewById(R.id.tv_piaonumber);

		useButton = (Button) findViewById(R.id.btn_use);
		useButton.setOnClickListener(new RankUseTicketClickListener(this));

		rankLayout = (LinearLayout) findViewById(R.id.linlayou);
		rankRecycler = (RecyclerView) findViewById(R.id.rv_rank);
		// Horizontal orientation makes the contributor strip scroll sideways.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager
				.setOrientation(LinearLayoutManager.HORIZONTAL);
		rankRecycler.setLayoutManager(linearLayoutManager);

		rankMoreImage = (ImageView) findViewById(R.id.iv_rank_more);
		rankMoreImage.setOnClickListener(new RankContributeEntryClickListener(this));
		noRankText = (TextView) findViewById(R.id.tv_no_rank);

		qiandaoView = findViewById(R.id.view_qiandao);
		comment1View = findViewById(R.id.view_pinglun_1);
		comment2View = findViewById(R.id.view_pinglun_2);
		post1View = findViewById(R.id.view_fatie_1);
		post2View = findViewById(R.id.view_fatie_2);
		jinduQiandaoText = (TextView) findViewById(R.id.tv_jindu_qiandao);
		jinduCommentText = (TextView) findViewById(R.id.tv_jindu_comment);
		jinduFatieText = (TextView) findViewById(R.id.tv_jindu_fatie);

		seeRankLayout = (LinearLayout) findViewById(R.id.ll_see_bang);
		seeRankLayout.setOnClickListener(new RankToCircleRankClickListener(
				this));

		rankAdapter = new ContributeRankAdapter2(this);
		rankAdapter.setCircleId(circleId);
		rankRecycler.setAdapter(rankAdapter);
		rankLayout.setOnClickListener(new RankContributeListClickListener(
				this));

	}

	/**
	 * Reuses the launching intent as result data, so its original extras such as circleId go back
	 * along with the isJoin value.
	 */
	final void returnResult() {
		Intent it = getIntent();
		it.putExtra("isJoin", joinFlag);
		setResult(RESULT_OK, it);
	}

	@Override
	protected void onBackKeyDown() {
		super.onBackKeyDown();
		returnResult();
	}

	/**
	 * Signed GET that sends the user id and circleId to the join endpoint. Unlike loadRank, it
	 * checks neither the network nor the login state.
	 */
	final void loadCircleInfo() {
		OkHttpUtils
				.get()
				.url(UrlConfig.joinCircleUrl)
				.addParams("userid",
						"" + appContext.getUserId())
				.addParams("cid", "" + circleId).sign(true, null).tag(this).build()
				.execute(new JoinCircleCallback(this));
	}

	private void loadRank() {
		// Without a network the request is simply not made.
		if (NetworkUtils.checkNetwork(this)) {
			OkHttpUtils
					.get()
					.url(UrlConfig.circleHitRankUrl)
					.addParams("userid",
							appContext.isUserLoggedInFlag() ? appContext
									.getUserId() + "" : "0")
					.addParams("plazaid", circleId + "").sign(true, null).tag(this).build()
					.execute(new CircleRankDetailCallback(this, this,
							CircleRankDetialBean.class));
		}
	}

	/**
	 * Has the same guards as loadRank, with map_type 1 and the start offset, which stays 0 in this
	 * class; the reply is parsed into a ContributeBean for ContributeRankCallback.
	 */
	private void loadContribute() {
		if (NetworkUtils.checkNetwork(this)) {
			OkHttpUtils
					.get()
					.url(UrlConfig.circleContributionRankUrl)
					.addParams("userid",
							appContext.isUserLoggedInFlag() ? appContext
									.getUserId() + "" : "0")
					.addParams("map_type", "1")
					.addParams("start", start + "").addParams("plazaid", circleId + "")
					.sign(true, null).tag(this).build()
					.execute(new ContributeRankCallback(this, this,
							ContributeBean.class));
		}
	}

	/**
	 * Signed GET to the use-ticket endpoint with the user and circle ids; the reply is parsed into
	 * a UseTicketBean.
	 */
	final void loadUseTicket() {
		OkHttpUtils
				.get()
				.url(UrlConfig.circleUseTicketUrl)
				.addParams("userid", appContext.getUserId() + "")
				.addParams("plazaid", circleId + "").sign(true, null).tag(this).build()
				.execute(new UseTicketCallback(this, this,
						UseTicketBean.class));
	}

	/**
	 * Records a page-view and unique-view event pair for the popup shown when a user who has not
	 * joined taps use; the map's key and value are the same label.
	 */
	final void trackNoJoinPopup() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("未加圈子点使用弹窗", "未加圈子点使用弹窗");
		EventSender.trackEvent(mThis, map,
				"event_plaza_rank_use_nojoin_pop_pv",
				"event_plaza_rank_use_nojoin_pop_uv", 310);
	}

	/**
	 * Same pattern for the join button inside that popup, under its own event ids.
	 */
	final void trackJoinButton() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("未加圈子点使用弹窗加入按钮", "未加圈子点使用弹窗加入按钮");
		EventSender.trackEvent(mThis, map,
				"event_plaza_rank_use_join_but_pv",
				"event_plaza_rank_use_join_but_uv", 311);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OkHttpUtils.getInstance().cancelTag(this);
	}
}
