/*
 * Shows a book's lottery in a dialog whose layout depends on the mode string. Mode "2" hides the
 * draw controls and lists winners, either from a LuckDrawListInfo passed in or from a GET whose
 * callback stores it and redraws. Mode "1" requests the coin and score balance, then fills in
 * prize details, a countdown and a 1 to 99 draw-count picker. Rewarding takes two chained
 * requests: submitReward fetches an encrypted pay ident, PayIdentCallback2 decodes it and calls
 * submitPayment, and ConfirmPayCallback closes the dialog. Callback classes in the package write
 * the package-visible fields such as drawCount, the balances and dataLoaded.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.WinnerAdapter;
import cn.qualelor.cartoon.bean.LuckDrawInfo;
import cn.qualelor.cartoon.bean.LuckDrawListInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.helper.CountDownTimer;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ServerUrls;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.ui.base.BaseDialog;
import cn.qualelor.cartoon.ui.pay.PayActivity;
import cn.qualelor.cartoon.widget.LongClickButton;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

public class LotteryDialog extends BaseDialog implements View.OnClickListener {

	private RelativeLayout rootLayout;
	private ImageView headImage;
	private RelativeLayout footLayout;
	private ImageView closeImage;
	/**
	 * Package-visible so LotteryCountDown can write the remaining time into it on each tick.
	 */
	TextView timeText;
	private TextView directionsText;
	private TextView winnerNumberText;
	private LinearLayout drawLayout;
	private TextView requestText;
	private TextView numberText;
	private LongClickButton reduceButton;
	private LongClickButton addButton;
	private TextView coinNumberText;
	private TextView submitText;
	private TextView chanceNumberText;
	private TextView coinLastText;
	private RelativeLayout winnerLayout;
	private RecyclerView winnerRecycler;
	private View dividerView;

	/**
	 * Any value other than "1" or "2" makes setupMode do nothing beyond fetching AppContext.
	 */
	private String mode;
	private int bookId;
	private AppContext appContext;
	private WinnerAdapter winnerAdapter;
	private HomeEventReporter statistics;
	/**
	 * Set only by the second constructor. showActiveLottery fills nothing while it is null.
	 */
	private LuckDrawInfo luckDrawInfo;
	LuckDrawListInfo luckDrawListInfo; //包内可见，回调类需要使用
	/**
	 * Only one timer runs at a time, because showActiveLottery cancels the old one before starting
	 * a new one.
	 */
	private CountDownTimer countDownTimer;

	/**
	 * Unit sizes in seconds, used only by formatDuration.
	 */
	private long DAY_SECONDS = 86400; //一天
	private long HOUR_SECONDS = 60 * 60;  //一小时
	private long MINUTE_SECONDS = 60;

	/**
	 * Created only in mode "1". requestBalance, submitReward and submitPayment all send through
	 * it.
	 */
	private com.d.a.a.volley.VolleyDispatcher httpClient;

	/**
	 * Draw count chosen by the user; updateCountView and the repeat listeners keep it within
	 * 1..99.
	 */
	int drawCount = 1;

	/**
	 * coinBalance and limitCoin come from the balance reply, and totalCoin is their sum, which the
	 * coin checks compare against. For example, coin 300 plus limit_coin 50 gives totalCoin 350.
	 */
	long coinBalance;
	long limitCoin;
	long totalCoin;
	long totalScore;
	/**
	 * Set by LotteryInfoCallback; until then the cost and balance texts are left empty.
	 */
	boolean dataLoaded; //标识coin,score等数据是否已加载
	Context context;
	String cartoonName;
	/**
	 * Sent as book_type by submitPayment and never changed in this class.
	 */
	int bookType = 0;

	/**
	 * For a winner list already in hand: mode is forced to "2", so onCreate shows the list without
	 * a request.
	 */
	public LotteryDialog(Context context, LuckDrawListInfo luckDrawListInfo, int bookId, String cartoonName) {
		super(context, R.style.Dialog_props_new);
		this.luckDrawListInfo = luckDrawListInfo;
		this.bookId = bookId;
		this.context = context;
		this.cartoonName = cartoonName;
		mode = "2";
	}

	/**
	 * Takes the active-lottery info; with mode "1" the draw panel is built from it.
	 */
	public LotteryDialog(Context context, LuckDrawInfo luckDrawInfo, int bookId, String cartoonName, String mode) {
		super(context, R.style.Dialog_props_new);
		this.mode = mode;
		this.bookId = bookId;
		this.luckDrawInfo = luckDrawInfo;
		this.context = context;
		this.cartoonName = cartoonName;
	}

	/**
	 * Has no lottery data. In mode "2" the winner list is fetched. In mode "1" luckDrawInfo stays
	 * null, so showActiveLottery fills nothing.
	 */
	public LotteryDialog(Context context, int bookId, String cartoonName, String mode) {
		super(context, R.style.Dialog_props_new);
		this.mode = mode;
		this.bookId = bookId;
		this.context = context;
		this.cartoonName = cartoonName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_lottery);
		statistics = new HomeEventReporter(context);
		// Views must be bound before setupMode reads their visibility and text, and before
		// bindListeners attaches to them.
		bindViews();
		setupMode();
		bindListeners();
	}

	private void bindViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.lottery_rl);
		headImage = (ImageView) findViewById(R.id.lottery_head_iv);
		footLayout = (RelativeLayout) findViewById(R.id.lottery_foot_rl);
		closeImage = (ImageView) findViewById(R.id.lottery_close_iv);
		timeText = (TextView) findViewById(R.id.lottery_time_tv);
		directionsText = (TextView) findViewById(R.id.lottery_directions_tv);
		winnerNumberText = (TextView) findViewById(R.id.lottery_winner_number_tv);
		drawLayout = (LinearLayout) findViewById(R.id.lottery_ll);
		requestText = (TextView) findViewById(R.id.lottery_request_tv);
		numberText = (TextView) findViewById(R.id.lottery_number_tv);
		reduceButton = (LongClickButton) findViewById(R.id.lottery_reduce_iv);
		addButton = (LongClickButton) findViewById(R.id.lottery_add_iv);
		coinNumberText = (TextView) findViewById(R.id.lottery_coin_number_tv);
		submitText = (TextView) findViewById(R.id.lottery_submit_tv);
		chanceNumberText = (TextView) findViewById(R.id.lottery_chance_number_tv);
		coinLastText = (TextView) findViewById(R.id.lottery_coin_last_tv);
		winnerLayout = (RelativeLayout) findViewById(R.id.lottery_winner_rl);
		winnerRecycler = (RecyclerView) findViewById(R.id.lottery_winner_rv);
		dividerView = findViewById(R.id.lottery_view);
	}

	private void setupMode() {
		// appContext is assigned only here, so loadLotteryInfo and requestBalance, which read it,
		// work only after setupMode.
		appContext = AppContext.getInstance();
		//mode 1 活动中 2 结束
		if (mode.equals("2")) {
			if (drawLayout.getVisibility() == View.VISIBLE) {
				drawLayout.setVisibility(View.GONE);
			}
			if (winnerLayout.getVisibility() == View.GONE) {
				winnerLayout.setVisibility(View.VISIBLE);
			}
			// A list passed in is shown at once; otherwise LuckDrawListCallback stores the fetched
			// list and shows it.
			if (luckDrawListInfo != null) {
				showFinishedLottery();
			} else {
				loadLotteryInfo();
			}
		} else if (mode.equals("1")) {
			// The dispatcher must exist before requestBalance dispatches on it in the next line.
			httpClient = new com.d.a.a.volley.VolleyDispatcher(context);
			// The balance reply comes later, and LotteryInfoCallback calls showActiveLottery again
			// with dataLoaded set. The panel is therefore drawn twice: first without balances,
			// then with them.
			requestBalance(2);
			if (drawLayout.getVisibility() == View.GONE) {
				drawLayout.setVisibility(View.VISIBLE);
			}
			if (winnerLayout.getVisibility() == View.VISIBLE) {
				winnerLayout.setVisibility(View.GONE);
			}
			showActiveLottery();
		}

	}

	private void bindListeners() {
		rootLayout.setOnClickListener(this);
		headImage.setOnClickListener(this);
		reduceButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		submitText.setOnClickListener(this);
		footLayout.setOnClickListener(this);
		closeImage.setOnClickListener(this);
		// Holding a button repeats its step through these listeners, while single taps go through
		// onClick.
		reduceButton.setLongClickRepeatListener(new RepeatReduceListener(this));
		addButton.setLongClickRepeatListener(new RepeatAddListener(this));
	}

	final void showActiveLottery() {
		// show_status "1" fills the active panel, "2" switches to fetching the winner list, and
		// any other value leaves the views as they are.
		if (luckDrawInfo != null) {
			if (luckDrawInfo.getShow_status().equals("1")) {
				// count_down is in seconds and the timer takes milliseconds, ticking each second;
				// for example 90 becomes 90000 ms.
				if (luckDrawInfo.getCount_down() > 0) {
					if (countDownTimer != null) {
						countDownTimer.cancel();
					}
					countDownTimer = new LotteryCountDown(this, luckDrawInfo.getCount_down() * 1000, 1000);
					countDownTimer.start();
				} else {
					timeText.setText("请重新进入查看结果");
				}
				directionsText.setText(luckDrawInfo.getPrize_name());
				winnerNumberText.setText("本轮抽奖活动中奖名额" + luckDrawInfo.getPrize_num() + "人");
				requestText.setText(Html.fromHtml("打赏 <strong><font color=#333333>" + luckDrawInfo.getGoods_name() + "</font></strong> 参与抽奖"));
				updateCountView();
				// The balance line appears only after the balance reply; consume_type picks coin
				// or score.
				if (dataLoaded) {
					if (luckDrawInfo.getConsume_type().equals("0")) {
						coinLastText.setText("余额 " + formatCoin(totalCoin) + " 虫币");
					} else if (luckDrawInfo.getConsume_type().equals("1")) {
						coinLastText.setText("余额 " + formatCoin(totalScore) + " 虫坷垃");
					}
				}

				if (luckDrawInfo.getReward_num() > 0) {
					chanceNumberText.setText("活动期间你已打赏 " + luckDrawInfo.getReward_num() + " 次");
				} else {
					chanceNumberText.setText("活动期间内尚未打赏");
				}
			} else if (luckDrawInfo.getShow_status().equals("2")) {
				loadLotteryInfo();
			}


		}
	}

	final void showFinishedLottery() {
		timeText.setText("抽奖已结束");
		directionsText.setText(luckDrawListInfo.getPrize_name());
		winnerNumberText.setText("本来抽奖活动中奖名额" + luckDrawListInfo.getPrize_num() + "人");
		winnerAdapter = new WinnerAdapter(context);
		winnerRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		winnerRecycler.setAdapter(winnerAdapter);
		// The divider is hidden for 1 to 3 winners and shown for 0 winners or for 4 or more.
		if (luckDrawListInfo.getWin_list().size() > 0 && luckDrawListInfo.getWin_list().size() < 4) {
			if (dividerView.getVisibility() == View.VISIBLE) {
				dividerView.setVisibility(View.GONE);
			}
		} else {
			if (dividerView.getVisibility() == View.GONE) {
				dividerView.setVisibility(View.VISIBLE);
			}
		}
		winnerAdapter.setWinners(luckDrawListInfo.getWin_list());

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.lottery_rl:
				dismiss();
				break;
			// The count may reach 0 here; updateCountView clamps it back to 1 and greys out the
			// reduce button.
			case R.id.lottery_reduce_iv:
				drawCount--;
				updateCountView();
				break;
			case R.id.lottery_add_iv:
				drawCount++;
				updateCountView();
				break;
			case R.id.lottery_submit_tv:
				if (statistics != null){
					statistics.reportSuperS6("漫画抽奖_打赏", 594);
				}
				if (luckDrawInfo.getConsume_type().equals("0")) {
					// Compares 100 per draw with the coin total: 3 draws need 300, so with
					// totalCoin 250 the pay screen opens with the raw balance and limit, and
					// otherwise the reward is submitted.
					if (drawCount * 100 > totalCoin) {
						context.startActivity(new Intent(context, PayActivity.class).putExtra("mybalance", coinBalance + "").putExtra("limit_coin", limitCoin));
					} else {
						submitReward();
					}
				} else {
					// A short score only toasts, because score mode has no top-up path.
					if (drawCount * 100 > totalScore) {
						AppUtils.showToast(context, "虫坷垃不足", Toast.LENGTH_SHORT);
					} else {
						submitReward();
					}

				}

				break;
			case R.id.lottery_close_iv:
				dismiss();
				break;
		}
	}

	final void updateCountView() {
		// Clamps drawCount to 1..99 and sets each button's image and clickability; for example 100
		// becomes 99 and disables add.
		if (drawCount <= 1) {
			reduceButton.setImageResource(R.mipmap.luckydraw_icon_reduce_none);
			reduceButton.setClickable(false);
			drawCount = 1;
		} else {
			reduceButton.setImageResource(R.mipmap.luckydraw_icon_reduce);
			reduceButton.setClickable(true);
		}
		if (drawCount >= 99) {
			addButton.setImageResource(R.mipmap.luckydraw_icon_add_none);
			addButton.setClickable(false);
			drawCount = 99;
		} else {
			addButton.setImageResource(R.mipmap.luckydraw_icon_add);
			addButton.setClickable(true);
		}
		numberText.setText(String.valueOf(drawCount));
		if (luckDrawInfo != null) {
			//消耗类型0是虫币,1是虫坷垃
			if (luckDrawInfo.getConsume_type().equals("0")) {
				// In coin mode the submit button stays clickable even when funds are short; it is
				// relabelled to recharge, and onClick then opens the pay screen. Score mode
				// disables the button instead.
				submitText.setClickable(true);
				submitText.setBackgroundResource(R.drawable.recharge_btn_bg);
				submitText.setTextColor(context.getResources().getColor(R.color.update_txt_color));
				if (dataLoaded) {
					// The cost is drawCount times goods_value, run through formatCoin; for example
					// 3 × 5000 = 15000 shows as "1万".
					String text = "此次打赏消耗 <font color=#ffc107>" + formatCoin(drawCount * luckDrawInfo.getGoods_value()) + "</font> 虫币";
					if (drawCount * luckDrawInfo.getGoods_value() > totalCoin) {
						text += " <font color=#ff6161>虫币不足</font>";
						submitText.setText("立即充值");
					} else {
						submitText.setText("立即打赏");
					}
					coinNumberText.setText(Html.fromHtml(text));
				}
			} else if (luckDrawInfo.getConsume_type().equals("1")) {
				if (dataLoaded) {
					String text = "此次打赏消耗 <font color=#ffc107>" + formatCoin(drawCount * luckDrawInfo.getGoods_value()) + "</font> 虫坷垃";
					if (drawCount * luckDrawInfo.getGoods_value() > totalScore) {
						text += " <font color=#ff6161>虫坷垃不足</font>";
						submitText.setClickable(false);
						submitText.setBackgroundResource(R.drawable.recharge_btn_bg_gray_2);
						submitText.setTextColor(context.getResources().getColor(R.color.ks_b2b2b2));
						submitText.setText("虫坷垃不足");
					} else {
						submitText.setClickable(true);
						submitText.setBackgroundResource(R.drawable.recharge_btn_bg);
						submitText.setTextColor(context.getResources().getColor(R.color.update_txt_color));
						submitText.setText("立即打赏");
					}
					coinNumberText.setText(Html.fromHtml(text));
				}
			}
		}

	}

	private void loadLotteryInfo() {
		Map<String, String> map = new HashMap<String, String>();
		// Sends user id "0" when logged out; the reply goes to LuckDrawListCallback.
		map.put("userid", appContext.isUserLoggedInFlag() ? (appContext.getUserId() + "") : "0");
		map.put("bookid", String.valueOf(bookId));
		OkHttpUtils.get().url(UrlConfig.luckdrawEndUrl).params(map).build().execute(new LuckDrawListCallback(this));


	}

	public void requestBalance(int type) {

		// Logged-out users get no request, so dataLoaded stays false and no cost text appears.
		if (appContext.isUserLoggedInFlag()) {

			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();// 有序的map集合
			map.put("userid", appContext.isUserLoggedInFlag() ? appContext.getUserId() : 0);
			map.put("type", type);
			map.put("ui", 0);
			map.put("ui_id", 0);

			com.d.http.client.LoadingDialog2 request = new com.d.http.client.LoadingDialog2(context);
			request.setMultipart(false);
			request.setUrl(UrlConfig.rechargeOrTaskPointsUrl);
			request.setParams(map);
			LotteryInfoCallback callback = new LotteryInfoCallback(this);
			httpClient.dispatch(request, callback);
			httpClient.start();
		}
	}

	/**
	 * 打赏
	 */
	public void submitReward() {
		// First payment step: the user id is serialised to JSON, encrypted, signed and posted to
		// PREPARE_PAY_URL. The same encoder is handed to PayIdentCallback2 to decode the returned
		// ident.
		SecrtInfo info = new SecrtInfo(appContext.getUserId());
		Gson gson = new Gson();
		String ss = gson.toJson(info);
		EncryptMD5CustomAES secrt = new EncryptMD5CustomAES();
		String result = secrt.encode(ss, "YOUR_16_CHAR_KEY");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("ident_type", 0);
		map.put("en_secrt", result);
		map.put("userid", appContext.getUserId());
		map.put("ui", 0);
		map.put("ui_id", 0);
		// Added last so getSign receives every other entry.
		map.put("sign", QuickAsy.getSign(map));
		DataRequest request = new DataRequest(this.httpClient, context, ServerUrls.PREPARE_PAY_URL, 2, map, new PayInfoTypeToken(this).getType(), false, new PayIdentCallback2(this, secrt));
		request.setParseMode(1);
		request.reload();
	}

	/**
	 * Second payment step: the decoded ident is encrypted again, the goods, drawCount as
	 * buy_count, the book id and the book type are added, and the map is signed and posted to
	 * CONFIRM_PAY_URL.
	 */
	public void submitPayment(String ident) {
		PayIdent data = new PayIdent(ident);
		Gson gson = new Gson();
		String ss = gson.toJson(data);
		EncryptMD5CustomAES secrt = new EncryptMD5CustomAES();
		String result = secrt.encode(ss, "YOUR_16_CHAR_KEY");
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("ident_type", 0);
		map2.put("en_secrt", result);
		map2.put("userid", appContext.getUserId());
		map2.put("goods_id", luckDrawInfo.getGoods_id());
		// drawCount is read when this runs, so changing the picker between the two steps changes
		// buy_count.
		map2.put("buy_count", drawCount);
		map2.put("book_id", bookId);
		map2.put("book_type", bookType);
		map2.put("ui", 0);
		map2.put("ui_id", 0);
		map2.put("sign", QuickAsy.getSign(map2));
		String path = ServerUrls.CONFIRM_PAY_URL;
		DataRequest request2 = new DataRequest(this.httpClient, context, path, 2, map2, new ConfirmPayTypeToken(this).getType(), false, new ConfirmPayCallback(this));
		request2.setParseMode(1);
		request2.reload();
	}


	/**
	 * Picks the largest unit the value strictly exceeds and shows it with the next smaller unit,
	 * dropping the rest. For example, 90061 s gives "1天1小时", while 3600 s gives "60分钟0秒" because
	 * each test uses >.
	 */
	String formatDuration(long totalSeconds) {
		if (totalSeconds > DAY_SECONDS) {
			int day = (int) (totalSeconds / DAY_SECONDS);

			return day + "天" + Math.round((totalSeconds % DAY_SECONDS) / HOUR_SECONDS) + "小时";

		} else if (totalSeconds > HOUR_SECONDS) {
			int hours = (int) (totalSeconds / HOUR_SECONDS);

			return hours + "小时" + Math.round((totalSeconds % HOUR_SECONDS) / (MINUTE_SECONDS)) + "分钟";

		} else if (totalSeconds > MINUTE_SECONDS) {
			int minutes = (int) (totalSeconds / MINUTE_SECONDS);

			return minutes + "分钟" + Math.round(totalSeconds % MINUTE_SECONDS) + "秒";

		} else {

			return totalSeconds + "秒";

		}
	}

	/**
	 * Truncates to ten-thousands or hundred-millions: 15000 gives "1万", 250000000 gives "2亿", and
	 * values below 10000 are shown unchanged.
	 */
	private String formatCoin(long coin) {
		if (coin >= 10000 && coin < 100000000) {
			int hours = (int) (coin / 10000);

			return hours + "万";

		} else if (coin >= 100000000) {
			int minutes = (int) (coin / 100000000);

			return minutes + "亿";

		} else {

			return String.valueOf(coin);

		}

	}

	/**
	 * Does nothing when no timer was started, and swallows any exception from cancel.
	 */
	public void cancelCountDown() {
		try {
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
		} catch (Exception e) {

		}

	}
}
