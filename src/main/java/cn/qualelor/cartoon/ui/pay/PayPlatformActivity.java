/*
 * Shows the chosen recharge amount and lets the user pay through Alipay, WeChat, QQ wallet or an
 * overseas option. A tap goes to PayPresenter.startPay, which answers through onPay with the order
 * in PayData, and dispatchPay then hands that order to the matching SDK or popup. Results return
 * three ways: a broadcast receiver for WeChat and QQ, onActivityResult for request code 1000, and
 * MessageHandler for Alipay. The order held in payData is shared by all of these, and each success
 * goes through handlePayResult to the presenter.
 */
package cn.qualelor.cartoon.ui.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.PayComplete;
import cn.qualelor.cartoon.bean.PayData;
import cn.qualelor.cartoon.bean.PayResult;
import cn.qualelor.cartoon.callback.PayListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.dialog.PayPopupWindow;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request2.PayPresenter;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.pay.haiwai.HWPayWebViewActivity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Acts as the click listener for the platform rows and as the PayListener through which
 * PayPresenter returns order data.
 */
public class PayPlatformActivity extends BaseActivity implements View.OnClickListener, PayListener {
	public static final String TAG = "PayPlatformActivity";
	/**
	 * Also used as the only action the result receiver listens for, so a WeChat or QQ result
	 * broadcast must carry exactly this action.
	 */
	public static final String NOTIFY_URL = "http://pay.example/app/ali_notify_url";

	/**
	 * Type codes passed to the presenter, returned through onPay and compared in dispatchPay and
	 * in the result handlers.
	 */
	private static final int TYPE_ALIPAY = 1;
	private static final int TYPE_WEIXIN = 2;
	private static final int TYPE_QQ = 4;
	private static final int TYPE_HWPAY = 5;

	TextView titleTxt;
	TextView payNumTxt;
	TextView connectTxt;

	private IWXAPI wxApi;

	private int money = 0;
	private PayResultReceiver resultRecerver;
	/**
	 * Set in onPay and null until the presenter has returned an order. The result handlers pass on
	 * whatever is held here.
	 */
	private PayData payData;

	private boolean paySent;
	private boolean ready = true;

	private IOpenApi qqApi;
	final String qqAppId = "YOUR_QQ_APP_ID";

	private PayPopupWindow buyDialog;
	private String callbackScheme = "qwalletYOUR_QQ_WALLET_APP_ID";
	private View rootView;
	private PayPresenter payManager = null;
	private int position = 0;
	private boolean hwPayPending = false;// 执行海外支付后需要重新查询充值订单
	private static final int TYPE_ALIPAY_SECONDARY = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so the overseas popup can be anchored to it.
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_pay_platform, null);
		setContentView(rootView);
		initViews();
		// Must run after initViews, because it writes to the views that method looks up.
		initData();
		payManager = new PayPresenter(this, this);
	}

	private void initViews() {
		titleTxt = (TextView) findViewById(R.id.title_txt);
		payNumTxt = (TextView) findViewById(R.id.tv_pay_num);
		connectTxt = (TextView) findViewById(R.id.tv_connect);
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		RelativeLayout alipayLayout = (RelativeLayout) findViewById(R.id.rl_alipay);
		RelativeLayout weixinLayout = (RelativeLayout) findViewById(R.id.rl_weixin);
		RelativeLayout qqLayout = (RelativeLayout) findViewById(R.id.rl_qqpay);
		RelativeLayout hwLayout = (RelativeLayout) findViewById(R.id.rl_hwpay);
		// The overseas row stays visible only for the "mycard" channel.
		if (!"mycard".equals(AppUtils.getAppContext(PayPlatformActivity.this).getChannel())) {
			hwLayout.setVisibility(View.GONE);
		}
		backLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		hwLayout.setOnClickListener(this);
		// Needs a "money" string extra holding an integer. A missing or non-numeric value makes
		// parseInt throw.
		money = Integer.parseInt(getIntent().getStringExtra("money"));
		position = getIntent().getIntExtra("position", 0);

		// 微信
		wxApi = WXAPIFactory.createWXAPI(PayPlatformActivity.this, null);
		wxApi.registerApp("YOUR_WX_APP_ID");

		// 注册广播，接收微信、手Q返回结果
		resultRecerver = new PayResultReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(NOTIFY_URL);
		// From API 33, receivers registered at runtime must declare whether they are exported;
		// this one accepts only in-app broadcasts. Older versions instead require the sender to
		// hold the app-scoped permission.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(resultRecerver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(resultRecerver, filter, getPackageName() + ".permission.PAY_RESULT", null);
		}

		// QQ
		qqApi = OpenApiFactory.getInstance(this, qqAppId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initViews.
		unregisterReceiver(resultRecerver);
	}

	private void initData() {
		titleTxt.setText(getResources().getString(R.string.pay_platform_title));
		// Coins are 100 per yuan, so money 6 shows ￥6 and 600 coins.
		payNumTxt.setText("￥" + money + "（获得" + (money * 100) + "虫币）");
		SharedPreferences preferences = getSharedPreferences("connectString", Context.MODE_PRIVATE);
		String connectStr = preferences.getString("connectString", "");
		if (connectStr != null)
			connectTxt.setText(connectStr);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.rl_alipay:
			startPay(TYPE_ALIPAY);
			break;
		case R.id.rl_weixin:
			// Both conditions must hold; otherwise a toast is shown and no order is requested.
			boolean isPaySupported = wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
			if (isPaySupported) {
				startPay(TYPE_WEIXIN);
			} else {
				Toast.makeText(mThis, "请确认安装微信客户端", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.rl_qqpay:
			if (qqApi.isMobileQQInstalled()) {
				startPay(TYPE_QQ);
			} else {
				Toast.makeText(mThis, "请确认安装QQ客户端", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.rl_hwpay:
			// Set before the request so that the next onResume, on return from the overseas flow,
			// queries the order once.
			hwPayPending = true;
			startPay(TYPE_HWPAY);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (hwPayPending) {
			queryOrder();
			// Cleared after querying, so each overseas tap causes one query.
			hwPayPending = false;
		}
	}

	private void startPay(int type) {
		// Sends the currently held payData, which is null on the first tap, together with the
		// amount and position. The presenter answers through onPay.
		payManager.startPay(type, payData, money, position);
	}

	@Override
	public void onPay(final int type, final PayData payData) {
		// Stored before dispatch so that later results and queryOrder refer to this order.
		this.payData = payData;
		dispatchPay(type, payData);
	}

	private void dispatchPay(int type, final PayData payData) {
		if (type == TYPE_ALIPAY) {
			startAlipay(payData);
		} else if (type == TYPE_WEIXIN) {
			startWxPay(payData);
		} else if (type == TYPE_QQ) {
			startQqPay(payData);
		} else if (type == TYPE_HWPAY) {
			// The popup and its callback are built on the first overseas dispatch only. Later
			// dispatches reuse them and refresh just the count, amount and rate shown.
			if (buyDialog == null) {
				buyDialog = new PayPopupWindow(this);
				buyDialog.setCallback(new PayPlatformCallback(PayPlatformActivity.this, payData));
			}
			buyDialog.setPayInfo(payData.getBuy_count(), payData.getPay_amount(), payData.getPay_rate());
			buyDialog.showAtLocation(rootView, Gravity.CENTER, 0, 0);
		}
	}

	private void queryOrder() {
		// Asks the presenter to look up the held order again after the overseas flow.
		payManager.requestPayment(payData);
	}

	private void handlePayResult(int payType, PayData payData) {
		// Every success path ends here with its type code and the position from the intent.
		payManager.completePay(payType, payData, position);
	}

	private void startHwPay(PayData payData) {
		Intent intent = new Intent(this, HWPayWebViewActivity.class);
		intent.putExtra("url", payData.getReturn_url());
		AppUtils.startActivity(this, HWPayWebViewActivity.class, intent);
	}

	// 通知服务器支付结果
	private void reportPayComplete(int payType, PayData payData) {
		int userId = AppUtils.getAppContext(mThis).getUserId();
		ApiRequest request = new ApiRequest(mThis, PayComplete.class, new PayPlatformSuccessListener(this));
		request.setUrl(UrlConfig.buyCancelUrl);
		request.setShowLoading(true);
		request.setSigned(true);
		request.addParam("userid", userId);
		request.addParam("preid", payData.getPreid());
		request.addParam("order", payData.getOrder());
		request.addParam("pay_type", payType);
		request.execute();
	}

	// 微信支付,获取下单参数
	private void startWxPay(PayData payData) {
		Map<String, String> params = payData.getExtra();

		// A missing or empty extra map stops with a toast before any request is built.
		if (params == null || params.size() == 0) {
			Toast.makeText(mThis, "服务器请求错误", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			PayReq payReq = new PayReq();
			// Each field is copied from the server map by these exact lowercase keys; a missing
			// key leaves the field null.
			payReq.appId = params.get("appid");
			payReq.partnerId = params.get("partnerid");
			payReq.prepayId = params.get("prepayid");
			payReq.nonceStr = params.get("noncestr");
			payReq.timeStamp = params.get("timestamp");
			payReq.packageValue = params.get("package");
			payReq.sign = params.get("sign");
			payReq.extData = "app data";
			wxApi.sendReq(payReq);
			paySent = true;
		} catch (Exception e) {
			Toast.makeText(mThis, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressWarnings("unused")
	void reservedPay(PayData payData) {
	}

	private void startQqPay(PayData payData) {
		Map<String, String> params = payData.getExtra();
		// An empty token only shows a toast. Building continues, and checkParams decides whether
		// the request is sent.
		String tokenId = params.get("prepay_id");
		if (TextUtils.isEmpty(tokenId)) {
			Toast.makeText(this, "tokenId is null.", Toast.LENGTH_LONG).show();
		}
		final PayApi api = new PayApi();
		api.appId = params.get("appid");
		api.serialNumber = params.get("out_trade_no");
		api.callbackScheme = callbackScheme;
		api.tokenId = params.get("prepay_id");
		api.pubAcc = "";
		api.pubAccHint = "";
		// The nonce is the time in milliseconds and the timestamp is in seconds, taken from two
		// separate clock reads.
		api.nonce = String.valueOf(System.currentTimeMillis());
		api.timeStamp = System.currentTimeMillis() / 1000;
		api.bargainorId = params.get("mch_id");
		EncryptMD5CustomAES aes = new EncryptMD5CustomAES();
		// The signing secret arrives encoded in "ak" and is decoded before signing.
		String ak = aes.decode(params.get("ak"), "YOUR_AK_DECRYPT_KEY");
		try {
			signPayApi(api, ak);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The request is sent only when the SDK's own parameter check passes; otherwise nothing is
		// sent and nothing is shown.
		if (api.checkParams()) {
			qqApi.execApi(api);
		}
	}

	public void signPayApi(PayApi api, String ak) throws Exception {
		// Builds the fields in key order joined by &, with pubAcc always empty, for example
		// "appId=A&bargainorId=B&nonce=N&pubAcc=&tokenId=T".
		StringBuilder sb = new StringBuilder();
		sb.append("appId=").append(api.appId);
		sb.append("&bargainorId=").append(api.bargainorId);
		sb.append("&nonce=").append(api.nonce);
		sb.append("&pubAcc=").append("");
		sb.append("&tokenId=").append(api.tokenId);
		// 密钥
		String baseString = ak + "&";
		byte[] keyBytes = baseString.getBytes("UTF-8");
		SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(signingKey);
		// 拼接参数
		String input = sb.toString();
		byte[] inputBytes = input.getBytes("UTF-8");
		// NO_WRAP keeps the Base64 signature on one line.
		api.sig = Base64.encodeToString(mac.doFinal(inputBytes), Base64.NO_WRAP);
		api.sigType = "HMAC-SHA1";
	}

	private void startAlipay(PayData payData) {
		// The order string comes from the "extra" entry, so getExtra() must not be null here.
		String result = (String) payData.getExtra().get("extra");

		AlipayRunnable runnable = new AlipayRunnable(PayPlatformActivity.this, result, payData);
		// The Alipay work runs on a new thread rather than on the main thread.
		Thread payThread = new Thread(runnable);
		payThread.start();
	}

	private String formatYuan(String yuan) {
		String fenString = "0";
		try {
			double fen = Double.parseDouble(yuan) / 100;
			fenString = String.valueOf(fen);
		} catch (Exception e) {

		}

		return fenString;
	}

	// 微信、手Q支付结果
	class PayResultReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Routes by boolean extra; an intent with neither flag set is ignored.
			if (intent.getBooleanExtra("wx", false)) {// 微信返回结果
				handleWxResult(intent);
			}
			if (intent.getBooleanExtra("qq", false)) {// 手Q返回结果
				handleQqResult(intent);
			}
		}
	}

	// 手Q支付结果
	public void handleQqResult(Intent intent) {
		if (intent.getBooleanExtra("qq", false)) {
			// A missing errCode defaults to -1 and shows the failure toast. Code 1 is logged and
			// then treated as success, like 0.
			switch (intent.getIntExtra("errCode", -1)) {
			case 0:
				handlePayResult(TYPE_QQ, payData);
				break;
			case 1:
				Logger.logErrorWithTag(PayPlatformActivity.class.getName(), "是否是选择的微信支付");
				handlePayResult(TYPE_QQ, payData);
				break;
			case -2:
				Toast.makeText(mThis, "取消支付", Toast.LENGTH_SHORT).show();
				break;
			case -1:
				Toast.makeText(mThis, "支付失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}

	public void handleWxResult(Intent intent) {
		if (intent.getBooleanExtra("wx", false)) {
			// The default -10086 matches no case, so a result without a code is ignored: 0 means
			// success, -1 an error and -2 a cancel.
			switch (intent.getIntExtra("errCode", -10086)) {
			case 0:
				handlePayResult(TYPE_WEIXIN, payData);
				break;
			case -1:
				Toast.makeText(mThis, "支付出现异常", Toast.LENGTH_SHORT).show();
				break;
			case -2:
				Toast.makeText(mThis, "取消支付", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			int code;
			// Only request code 1000 is handled. A missing "code" defaults to -2 and shows
			// nothing: 0 means success, -1 a cancel and 1 a failure.
			switch (requestCode) {
			case 1000:
				code = data.getIntExtra("code", -2);
				if (code == 0) {
					handlePayResult(TYPE_HWPAY, payData);
				} else if (code == -1) {
					AppUtils.showToast(this, "取消交易");
				} else if (code == 1) {
					AppUtils.showToast(this, "交易失败");
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Handles only what == 1, whose obj must be a PayData carrying an Alipay result string.
	 */
	class MessageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				PayData data = (PayData) msg.obj;
				PayResult payResult = new PayResult(data.getResult());
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// "9000" completes the payment and "8000" means the result is still being
				// confirmed; any other status counts as a failure.
				if (TextUtils.equals(resultStatus, "9000")) {
					// 支付成功
					handlePayResult(TYPE_ALIPAY, data);
				} else if (TextUtils.equals(resultStatus, "8000")) {
					// 支付宝支付结果确认中
					Toast.makeText(mThis, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mThis, "支付失败", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}

	}

	/**
	 * Built during field initialisation with no Looper argument, so it uses the looper of the
	 * thread that constructs the activity.
	 */
	Handler handler = new MessageHandler();
}
