/*
 * Dialog over a locked chapter that shows its price, the coin balance, any discount and the
 * remaining sale time, and lets a logged-in user buy it. Calls must come in this order: show the
 * dialog so onCreate inflates the views and creates chapterIds, then call setData, which every
 * click handler relies on through payBean. Buying takes two chained requests. requestLock posts
 * the encrypted user id, LockPayCallback decrypts the returned pay identifier and calls
 * confirmBuy, and ConfirmBuyCallback2 reports the bought ids to the listener and dismisses.
 * Visibility follows getUserId() > 0, while buying checks isUserLoggedInFlag().
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.ui.base.BaseDialog;
import cn.qualelor.cartoon.ui.login.LoginUI;

import com.d.a.a.volley.VolleyDispatcher;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LockChapterDialog extends BaseDialog implements View.OnClickListener {
	private LinearLayout tipLayout;
	private ImageView checkImage;
	private TextView discountSaleTv;// 限时折扣标识
	private TextView discountTv;// 折扣
	/**
	 * Package-private so ConfirmBuyCallback2 can report bought chapters. It stays null until
	 * setListener receives a non-null listener.
	 */
	ChapterLockListener listener;

	/**
	 * Price multiplier. setData scales it to display form for the label and divides it back, so
	 * tip-row taps see the multiplier again.
	 */
	private double discount = 0;

	private VolleyDispatcher httpClient;


	private RelativeLayout backLayout;
	private RelativeLayout bottomLayout;
	private TextView commentTv;
	private TextView leftTimeTv;

	private TextView costTotalTv;
	private TextView balanceTv;
	private Button lockButton;
	private Context context;

	private TextView commentNumTv;

	/**
	 * Price shown in costTotalTv. setData and taps on the tip row rebuild it from payBean.
	 */
	private int totalCost;
	/**
	 * Package-private because LockPayCallback writes the auto-buy choice into it. It is null until
	 * setData runs.
	 */
	PayDialogBean payBean;
	private AppContext appContext;
	private LinearLayout timeLayout;
	/**
	 * Sent as the auto field by confirmBuy. The tip row toggles it, and setData picks its price
	 * rule from it.
	 */
	int autoBuy = 1;// 1自动购买,-1非自动购买
	/**
	 * 待购买的章节id
	 */
	
	ArrayList<Integer> chapterIds;
	/**
	 * 秒数，一天
	 */
	private long daySeconds = 24 * 60 * 60;
	/**
	 * 秒数1小时
	 */
	private long hourSeconds = 60 * 60;
	/**
	 * 秒数1分钟
	 */
	private long minuteSeconds = 60;

	/**
	 * Stores only the context and the app singleton. Views and chapterIds exist only after
	 * onCreate runs, which Android does on the first show().
	 */
	public LockChapterDialog(Context context) {
		super(context, R.style.Dialog_props_new);
		this.context = context;
		appContext = AppContext.getInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_horizontal_lock_new);
		// initData reads bottomLayout, so the views must be looked up first.
		initViews();
		initData();
		bindListeners();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		commentTv = (TextView) findViewById(R.id.comment_tv);
		costTotalTv = (TextView) findViewById(R.id.tv_cost_total);
		discountTv = (TextView) findViewById(R.id.tv_discount);
		leftTimeTv = (TextView) findViewById(R.id.tv_lefttime);
		lockButton = (Button) findViewById(R.id.btn_lock);
		balanceTv = (TextView) findViewById(R.id.tv_yue);
		tipLayout = (LinearLayout) findViewById(R.id.ll_tishi);
		discountSaleTv = (TextView) findViewById(R.id.tv_zhekou);
		timeLayout = (LinearLayout) findViewById(R.id.ll_time);
		checkImage = (ImageView) findViewById(R.id.iv_gou_next);

		bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
		commentNumTv = (TextView) findViewById(R.id.tv_comment_num);
	}

	private void initData() {
		httpClient = new VolleyDispatcher(context);
		// A new list on each call, so refreshLockState also drops ids queued by earlier setData
		// calls.
		chapterIds = new ArrayList<Integer>();
		// The bottom layout is visible only when the user id is positive.
		if (appContext.getUserId() > 0) {
			if (bottomLayout.getVisibility() == View.GONE) {
				bottomLayout.setVisibility(View.VISIBLE);
			}

		} else {
			if (bottomLayout.getVisibility() == View.VISIBLE) {
				bottomLayout.setVisibility(View.GONE);
			}
		}

	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		commentTv.setOnClickListener(this);
		tipLayout.setOnClickListener(this);
		lockButton.setOnClickListener(this);
	}

	/**
	 * 锁章状态发生变化，更新相关参数
	 */
	public void refreshLockState() {
		// Re-runs initData: a new Volley dispatcher, an empty chapterIds list, and bottom-layout
		// visibility checked again for the current user.
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			if (listener != null) {
				listener.onBackClick();
			}
			break;
		case R.id.comment_tv:
			if (listener != null) {
				listener.onCommentClick();
			}
			break;
		case R.id.btn_lock:
			// A user who is not logged in gets LoginUI instead of a purchase, and this dialog
			// stays open.
			if (appContext.isUserLoggedInFlag()) {
				requestLock();
			} else {

				Intent intent = new Intent(context, LoginUI.class);

				context.startActivity(intent);
			}

			break;
		case R.id.ll_tishi:
			// Toggles auto-buy and recomputes totalCost. When discount_sale is above 0 the total
			// keeps the value setData gave it.
			if (autoBuy == 1) {
				checkImage.setImageResource(R.drawable.iv_unselect_nextcp);
				autoBuy = -1;
				if (payBean.getDiscount_sale() > 0) {

				} else {
					// Auto-buy off drops the multiplier, so the total is the plain price.
					totalCost = 0;
					totalCost += payBean.getPrice();
				}

			} else if (autoBuy == -1) {
				checkImage.setImageResource(R.drawable.iv_select_nextcp);
				autoBuy = 1;
				if (payBean.getDiscount_sale() > 0) {

				} else {
					totalCost = 0;
					if (discount != 0) {
						// Auto-buy on applies the multiplier, rounded up: price 9 with discount
						// 0.8 gives ceil(7.2) = 8. The double is narrowed back to int by +=.
						totalCost += Math.ceil(payBean.getPrice() * discount);
					} else {
						totalCost += payBean.getPrice();
					}

				}

			}
			costTotalTv.setText(totalCost + "");
			break;

		default:
			break;
		}
	}

	/**
	 * Hides the count for null, empty or "0", and otherwise shows the text as given.
	 */
	public void setCommentNum(String comment_num) {
		if (!TextUtils.isEmpty(comment_num)) {
			if (!comment_num.equals("0")) {
				if (commentNumTv.getVisibility() == View.GONE) {
					commentNumTv.setVisibility(View.VISIBLE);
				}
				commentNumTv.setText(comment_num);
			} else {
				if (commentNumTv.getVisibility() == View.VISIBLE) {
					commentNumTv.setVisibility(View.GONE);
				}
			}
		} else {
			if (commentNumTv.getVisibility() == View.VISIBLE) {
				commentNumTv.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Needs onCreate to have run, because it uses views and chapterIds.
	 */
	public void setData(String balance, double discount, PayDialogBean payBean) {
		 appContext = AppContext.getInstance();
		if (appContext.getUserId() > 0) {
			if (bottomLayout.getVisibility() == View.GONE) {
				bottomLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (bottomLayout.getVisibility() == View.VISIBLE) {
				bottomLayout.setVisibility(View.GONE);
			}
		}

		this.payBean = payBean;
		
		if (payBean.getLock_data()!=null&&payBean.getLock_data().getData() != null&&payBean.getLock_data().getData().size()>0) {
			// Only the first locked entry's carid is queued. It is appended, so a second setData
			// without refreshLockState queues a second id.
			chapterIds.add(payBean.getLock_data().getData().get(0).getCarid());
		}
		totalCost = 0;
		this.discount = discount;
		balanceTv.setText("虫币余额 " + balance);
		if (appContext.getUserId() > 0) {
			// With discount_sale above 0, the plain discount label shows and the timed-sale label
			// hides. Otherwise the price follows autoBuy, and the timed-sale label shows whenever
			// discount is nonzero.
			if (payBean.getDiscount_sale() > 0) {
				if (discountTv.getVisibility() == View.GONE) {
					discountTv.setVisibility(View.VISIBLE);
				}
				if (discountSaleTv.getVisibility() == View.VISIBLE) {
					discountSaleTv.setVisibility(View.GONE);
				}

				totalCost = 0;
				if (this.discount != 0) {
					totalCost += Math.ceil(payBean.getPrice() * this.discount);
				} else {
					totalCost += payBean.getPrice();
				}

				// With discount 0.8 this gives 80, then 8.0 for the label "8.0折". Dividing by 10
				// again restores 0.8 for later tip-row taps.
				this.discount = this.discount * 100;
				this.discount = this.discount / 10;
				discountTv.setText(this.discount + "折");
				this.discount = this.discount / 10;

			} else {
				if (autoBuy == -1) {
					totalCost = 0;
					totalCost += Math.ceil(payBean.getPrice());
				} else if (autoBuy == 1) {
					totalCost = 0;
					if (this.discount != 0) {
						totalCost += Math.ceil(payBean.getPrice() * this.discount);
					} else {
						totalCost += payBean.getPrice();
					}
				}
				if (discountTv.getVisibility() == View.VISIBLE) {
					discountTv.setVisibility(View.GONE);
				}
				if (this.discount != 0) {
					this.discount = this.discount * 100;
					this.discount = this.discount / 10;
					discountSaleTv.setText("限时" + this.discount + "折");
					discountSaleTv.setVisibility(View.VISIBLE);
					this.discount = this.discount / 10;
				}

			}
		} else {
			// Users with no positive id are charged the plain price.
			totalCost = 0;

			totalCost += payBean.getPrice();
		}
		costTotalTv.setText(totalCost + "");

		if (payBean != null) {
			long cur_tt = payBean.getCur_tt();
			long charge_end = payBean.getCharge_end();
			// The countdown shows only when the server time is positive and charge_end lies after
			// it. The difference goes to showLeftTime as seconds.
			if (cur_tt > 0 && charge_end > cur_tt) {
				timeLayout.setVisibility(View.VISIBLE);
				showLeftTime(charge_end - cur_tt);
			} else {
				timeLayout.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 显示倒计时
	 */
	private void showLeftTime(long leftSecond) {
		// Shows the two largest units. 90061 s gives 1天1小时, 3700 s gives 1小时1分钟 and 75 s gives
		// 1分钟15秒. Exactly 86400 s is not above a day, so it shows as 24小时0分钟.
		if (leftSecond > daySeconds) {// 大于一天

			int day = (int) (leftSecond / daySeconds);
			long hour = leftSecond % daySeconds;
			int finallyHour = Math.round(hour / hourSeconds);

			leftTimeTv.setText(day + "天" + finallyHour + "小时");
		} else if (leftSecond > hourSeconds) {// 大于1小时

			int hour = (int) (leftSecond / hourSeconds);
			long minute = leftSecond % hourSeconds;
			int finallyMinute = Math.round(minute / minuteSeconds);

			leftTimeTv.setText(hour + "小时" + finallyMinute + "分钟");
		} else if (leftSecond > minuteSeconds) {// 大于1分钟

			int minute = (int) (leftSecond / minuteSeconds);
			long second = leftSecond % minuteSeconds;
			int finallyMinute = Math.round(second);

			leftTimeTv.setText(minute + "分钟" + finallyMinute + "秒");
		} else {

			leftTimeTv.setText(leftSecond + "秒");
		}
	}

	private void requestLock() {
		
			// Without a network it shows a toast and sends no request.
			if (!appContext.isNetworkConnected()) {
				Toast.makeText(context, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
				return;
			}
			// The user id is wrapped in SecrtInfo, turned into JSON and encrypted. The same
			// EncryptMD5CustomAES instance goes to LockPayCallback to decode the reply.
			SecrtInfo secrt = new SecrtInfo(appContext.getUserId());
			Gson gson = new Gson();
			String jsonString = gson.toJson(secrt);

			EncryptMD5CustomAES mAES = new EncryptMD5CustomAES();

			String encWord = mAES.encode(jsonString,
					"YOUR_AES_KEY_16B");
			Map<String, Object> fieldsMap = new HashMap<String, Object>();
			fieldsMap.put("ident_type", 0);
			fieldsMap.put("en_secrt", encWord);
			fieldsMap.put("userid", appContext.getUserId());

			fieldsMap.put("ui", 0);
			fieldsMap.put("ui_id", 0);
			// getSign receives the map after every other field is put, so a field added later
			// would not be part of its input.
			fieldsMap.put("sign", QuickAsy.getSign(fieldsMap));
			DataRequest httpRequest = new DataRequest(httpClient, context,
					UrlConfig.preparePayUrl, 2,
					fieldsMap,
					new PayinfoTypeToken2(LockChapterDialog.this).getType(), false,
					new LockPayCallback(LockChapterDialog.this, mAES));
			httpRequest.setParseMode(1);
			httpRequest.reload();
			

	}

	/**
	 * 自动购买章节
	 * 
	 * @param pay_ident
	 */
	public void confirmBuy(String pay_ident) {

		// LockPayCallback calls this with the decrypted pay identifier. Its reply is parsed as
		// BaseBean<ConfirmBuyChapterBean> and handled by ConfirmBuyCallback2.
		PayIdent payIdent = new PayIdent(pay_ident);
		Gson gson = new Gson();
		String jsonString = gson.toJson(payIdent);

		EncryptMD5CustomAES mAES = new EncryptMD5CustomAES();

		String encWord = mAES.encode(jsonString, "YOUR_AES_KEY_16B");

		// chapterIds is sent as a JSON array string, for example [123].
		String cids = gson.toJson(chapterIds);
		Map<String, Object> fieldsMap = new HashMap<String, Object>();
		fieldsMap.put("ident_type", 0);
		fieldsMap.put("en_secrt", encWord);
		fieldsMap.put("userid", appContext.getUserId());
		fieldsMap.put("cid", cids);
		fieldsMap.put("auto", autoBuy);
		fieldsMap.put("ui", 0);
		fieldsMap.put("ui_id", 0);
		// This sign is built over the filled map plus the name "confirm_buy_chapter", unlike the
		// one-argument call in requestLock.
		fieldsMap.put("sign",
				QuickAsy.getSign(fieldsMap, "confirm_buy_chapter"));
		DataRequest httpRequest = new DataRequest(httpClient, context,
				UrlConfig.confirmBuyChapterUrl, 2,
				fieldsMap, new ConfirmBuyTypeToken2(LockChapterDialog.this).getType(), false,
				new ConfirmBuyCallback2(LockChapterDialog.this));
		httpRequest.setParseMode(1);
		httpRequest.reload();
		

	}

	public void setListener(ChapterLockListener listener) {
		// A null argument is ignored, so any earlier listener is kept.
		if (listener != null) {
			this.listener = listener;
		}

	}

	/**
	 * Callbacks to the host for back and comment taps and for chapter ids that ConfirmBuyCallback2
	 * reports as bought.
	 */
	public interface ChapterLockListener {
		void onCommentClick();

		void onBackClick();
		void onChaptersBought(ArrayList<Integer>  list);
	}


}
