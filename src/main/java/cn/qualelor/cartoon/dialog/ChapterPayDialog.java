/*
 * Shows the price of a batch of chapters and runs their purchase. show2 fills the dialog from the
 * caller's chapters, discount and offer bean, working out the total and the chapter id list. The
 * listeners wired in initViews then toggle auto-buy, repricing from those same fields, or start
 * buying. Buying takes two requests: submitPurchase asks for an encrypted pay ident, and
 * PayIdentCallback decodes it and calls confirmBuy. confirmBuy sends the chapter ids and auto-buy
 * flag, and ConfirmBuyCallback then notifies OnChaptersBoughtListener and dismisses. show2 must
 * run before any tap that reads payBean or chapters.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.ui.base.BaseDialog;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 章节付费对话框
 */
public class ChapterPayDialog extends BaseDialog {

	ImageButton closeButton;
	Button lockButton;
	TextView totalText;
	private TextView discountLabel;
	TextView discountText;
	ImageView nextCheck;
	TextView balanceText;
	TextView tipText;

	LinearLayout timeLayout;

	LinearLayout centerLayout;

	Context context;

	// 1：选中 -1：未选中
	int autoBuy = 1;
	/**
	 * Rebuilt by show2 and by the auto-buy listeners, then written into totalText.
	 */
	int totalPrice;
	/**
	 * A multiplier such as 0.8; zero means full prices are summed.
	 */
	double discount = 0;
	/**
	 * Set at the end of show2; the auto-buy listeners read its sale discount.
	 */
	PayDialogBean payBean;
	/**
	 * Cleared and refilled by show2, then sent as the cid list in confirmBuy.
	 */
	ArrayList<Integer> chapterIds;
	OnChaptersBoughtListener listener;
	ArrayList<CartoonBookChapterInfo> chapters;
	LoadingDialog loadingDialog;

	TextView leftTimeText;

	ImageView lockIcon;

	com.d.a.a.volley.VolleyDispatcher requestManager;

	AppContext app;

	public interface OnChaptersBoughtListener {
		void onChaptersBought(ArrayList<Integer> chapterIds);
	}

	public ChapterPayDialog(Context context, OnChaptersBoughtListener listener) {
		super(context, R.style.Dialog);
		this.context = context;
		this.listener = listener;
		app = (AppContext) context.getApplicationContext();
		// The layout must be set before initViews, because its findViewById calls look up views in
		// it.
		setContentView(R.layout.h_payread_dialog);
		requestManager = new com.d.a.a.volley.VolleyDispatcher(context);
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		closeButton = (ImageButton) findViewById(R.id.ibtn_close_dialog);
		lockButton = (Button) findViewById(R.id.btn_lock);
		totalText = (TextView) findViewById(R.id.tv_cost_total);
		discountText = (TextView) findViewById(R.id.tv_zhekou);
		nextCheck = (ImageView) findViewById(R.id.iv_gou_next);
		balanceText = (TextView) findViewById(R.id.tv_yue);
		tipText = (TextView) findViewById(R.id.tv_tishi);

		timeLayout = (LinearLayout) findViewById(R.id.ll_time);

		centerLayout = (LinearLayout) findViewById(R.id.ll_center);

		lockIcon = (ImageView) findViewById(R.id.iv_chongniang_suo);
		leftTimeText = (TextView) findViewById(R.id.tv_lefttime);
		discountLabel = (TextView) findViewById(R.id.tv_discount);

		chapterIds = new ArrayList<Integer>();

		closeButton.setOnClickListener(new CloseClickListener(this));
		nextCheck.setOnClickListener(new AutoBuyToggleListener(this));
		tipText.setOnClickListener(new AutoBuyHintListener(this));
		lockButton.setOnClickListener(new LockClickListener(this));
		setCanceledOnTouchOutside(false);
		getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 设置对话框信息。
	 * 
	 * @param bookId
	 *            漫画id
	 * @param balance
	 *            余额
	 * @param discount
	 *            折扣
	 * @param prefer
	 *            优惠信息
	 * @param chapters
	 *            章节信息
	 */
	public void show2(String bookId, String balance, double discount, String prefer,
			ArrayList<CartoonBookChapterInfo> chapters, PayDialogBean bean) {
		this.totalPrice = 0;
		this.chapters = chapters;
		this.discount = discount;
		balanceText.setText(balance);
		chapterIds.clear();
		// A logged-in user gets discounts; a guest pays the plain sum and the discount views are
		// left untouched.
		if (app.getUserId() > 0) {
			// 用户已登录
			if (bean.getDiscount_sale() > 0) {
				// 折扣
				if (discountLabel.getVisibility() == View.GONE) {
					discountLabel.setVisibility(View.VISIBLE);
				}
				if (discountText.getVisibility() == View.VISIBLE) {
					discountText.setVisibility(View.GONE);
				}
				this.totalPrice = 0;
				for (int i = 0; i < chapters.size(); i++) {
					if (this.discount != 0) {
						// Each chapter is rounded up separately: price 5 at 0.8 adds 4, price 3 at
						// 0.8 adds 3.
						this.totalPrice += (int) Math.ceil((double) (chapters.get(i).getPrice() * this.discount));
					} else {
						this.totalPrice += chapters.get(i).getPrice();
					}
					chapterIds.add(chapters.get(i).getCid());
				}
				// For 0.8 this gives 80, then 8.0 for the label "8.0折", then 0.8 again for later
				// pricing.
				this.discount *= 100;
				this.discount /= 10;
				discountLabel.setText(this.discount + "折");
				this.discount /= 10;
			} else {
				// 无折扣
				if (discountLabel.getVisibility() == View.VISIBLE) {
					discountLabel.setVisibility(View.GONE);
				}
				if (this.discount != 0.0) {
					this.discount *= 100;
					this.discount /= 10;
					discountText.setText("限时" + this.discount + "折");
					this.discount /= 10;
					discountText.setVisibility(View.VISIBLE);
				}
				// show2 never resets autoBuy, so the choice left from an earlier showing decides
				// whether the discount applies.
				if (autoBuy == -1) {
					this.totalPrice = 0;
					for (int i = 0; i < chapters.size(); i++) {
						this.totalPrice += (int) Math.ceil((double) chapters.get(i).getPrice());
						chapterIds.add(chapters.get(i).getCid());
					}
				} else if (autoBuy == 1) {
					this.totalPrice = 0;
					for (int i = 0; i < chapters.size(); i++) {
						if (this.discount != 0) {
							this.totalPrice += (int) Math.ceil((double) (chapters.get(i).getPrice() * this.discount));
						} else {
							this.totalPrice += chapters.get(i).getPrice();
						}
						chapterIds.add(chapters.get(i).getCid());
					}
				}
			}
		} else {
			// 用户未登录
			this.totalPrice = 0;
			for (int i = 0; i < chapters.size(); i++) {
				this.totalPrice += chapters.get(i).getPrice();
				chapterIds.add(chapters.get(i).getCid());
			}
		}
		totalText.setText("" + this.totalPrice);
		if (null != bean) {
			long cur_tt = bean.getCur_tt(); // 服务器当前时间
			long charge_end = bean.getCharge_end();
			// The countdown appears only when the server time is known and the charge end lies
			// after it; formatLeftTime reads the gap as seconds.
			if (cur_tt > 0 && charge_end > cur_tt) {
				timeLayout.setVisibility(View.VISIBLE);
				formatLeftTime(charge_end - cur_tt);
			} else {
				timeLayout.setVisibility(View.GONE);
			}
		}
		payBean = bean;
	}

	private long daySeconds = 24 * 60 * 60l;
	private long hourSeconds = 60 * 60l;
	private long minuteSeconds = 60l;

	private void formatLeftTime(long leftTime) {
		// Shows the two largest units, with the smaller one truncated by integer division. 90061
		// gives 1天1小时, and exactly 86400 falls to the hour branch as 24小时0分钟.
		if (leftTime > daySeconds) {
			int leftDays = (int) (leftTime / daySeconds);
			int leftHours = Math.round((leftTime % daySeconds) / hourSeconds);
			leftTimeText.setText(leftDays + "天" + leftHours + "小时");
		} else if (leftTime > hourSeconds) {
			int leftHours = (int) (leftTime / hourSeconds);
			int leftMins = Math.round((leftTime % hourSeconds) / minuteSeconds);
			leftTimeText.setText(leftHours + "小时" + leftMins + "分钟");
		} else if (leftTime > minuteSeconds) {
			int leftMins = (int) (leftTime / minuteSeconds);
			int leftSecs = Math.round(leftTime % minuteSeconds);
			leftTimeText.setText(leftMins + "分钟" + leftSecs + "秒");
		} else {
			leftTimeText.setText(leftTime + "秒");
		}
	}

	/**
	 * 首先向服务器发送支付请求
	 */
	final void submitPurchase() {
		// With no network, no request is sent and only a toast is shown.
		if (!app.isNetworkConnected()) {
			Toast.makeText(context, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
		} else {
			// The user id is sent both in plain form and inside the encrypted secret.
			SecrtInfo secrtInfo = new SecrtInfo(app.getUserId());
			String json = new Gson().toJson(secrtInfo);
			EncryptMD5CustomAES encrypt = new EncryptMD5CustomAES();
			String encryptContent = encrypt.encode(json, "AES_KEY_PLACEHOLDER");

			Map<String, Object> parmsMap = new HashMap<String, Object>();
			parmsMap.put("ident_type", 0);
			parmsMap.put("en_secrt", encryptContent);
			parmsMap.put("userid", app.getUserId());
			parmsMap.put("ui", 0);
			parmsMap.put("ui_id", 0);
			// The sign is computed over the map after every other parameter is added, so it must
			// stay last.
			parmsMap.put("sign", QuickAsy.getSign(parmsMap));
			// The reply is parsed as BaseBean<Payinfo>. The same encrypt instance goes to
			// PayIdentCallback, which decodes the returned ident with it.
			DataRequest request = new DataRequest(requestManager, context, UrlConfig.preparePayUrl,
					2, parmsMap, new PayinfoTypeToken(this).getType(), false,
					new PayIdentCallback(this, encrypt));
			request.setParseMode(1);
			// reload is what actually sends the request.
			request.reload();
		}
	}

	/**
	 * 确定购买，向服务器发送确定购买请求
	 */
	public void confirmBuy(String ident) {
		PayIdent payIdent = new PayIdent(ident);
		Gson gson = new Gson();
		String json = gson.toJson(payIdent);
		EncryptMD5CustomAES encrypt = new EncryptMD5CustomAES();
		String encryptContent = encrypt.encode(json, "AES_KEY_PLACEHOLDER");
		// 章节信息
		String cids = gson.toJson(chapterIds);
		Map<String, Object> parmsMap = new HashMap<String, Object>();
		parmsMap.put("ident_type", 0);
		parmsMap.put("en_secrt", encryptContent);
		parmsMap.put("userid", app.getUserId());
		parmsMap.put("cid", cids);
		// 1 or -1 as last set by show2's caller or the auto-buy listeners.
		parmsMap.put("auto", autoBuy);
		parmsMap.put("ui", 0);
		parmsMap.put("ui_id", 0);
		// Signed with the action name, unlike the prepare request.
		parmsMap.put("sign", QuickAsy.getSign(parmsMap, "confirm_buy_chapter"));
		DataRequest request = new DataRequest(requestManager, context,
				UrlConfig.confirmBuyChapterUrl, 2, parmsMap, new ConfirmBuyTypeToken(this).getType(),
				false, new ConfirmBuyCallback(this));
		request.setParseMode(1);
		request.reload();
	}
}
