/*
 * Collects a card number and PIN and submits them through PaymentSubmitter, together with the
 * order details from the launching intent. The outcome goes back to the caller as result code
 * 1000, with an int "code" extra written into the launching intent: -1 when the back bar is
 * tapped, 0 from onPrimary and 1 from onSecondary. initViews runs before the extras are read, and
 * appContext and payRequester are set last in onCreate, before any tap can reach onClick.
 */
package cn.qualelor.cartoon.ui.pay.haiwai;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request2.PaymentSubmitter;
import cn.qualelor.cartoon.ui.base.BaseActivity;

public class MyCardPayActivity extends BaseActivity implements
    View.OnClickListener, TextActionListener {
	private EditText cardNumberEdit;
	private EditText pinEdit;
	private Button submitButton;
	private PaymentSubmitter payRequester;
	private String cardNumber;
	private String cardPin;
	/**
	 * Order details copied from the "preid", "order", "pay_type" and "support_order" extras and
	 * passed on unchanged in the payment request.
	 */
	private String preId;
	private String orderId;
	private String payType;
	private String supportOrder;
	private AppContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_card_pay);
		initViews();
		loadIntentExtras();
		appContext = AppUtils.getAppContext((Context) this);
		payRequester = new PaymentSubmitter(this);
	}

	private void loadIntentExtras() {
		preId = getIntent().getStringExtra("preid");
		orderId = getIntent().getStringExtra("order");
		payType = getIntent().getStringExtra("pay_type");
		supportOrder = getIntent().getStringExtra("support_order");
	}

	private void initViews() {
		RelativeLayout back_layout = (RelativeLayout) findViewById(R.id.back_layout);
		TextView title_txt = (TextView) findViewById(R.id.title_txt);
		cardNumberEdit = (EditText) findViewById(R.id.edittext1);
		pinEdit = (EditText) findViewById(R.id.edittext2);
		submitButton = (Button) findViewById(R.id.button);
		title_txt.setText("支付");
		back_layout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			// Records code -1 and leaves the screen.
			setPayResult(-1);
			finish();
			break;
		case R.id.button:
			// Both fields are trimmed; if either is then empty, the tap does nothing and no
			// request is sent.
			cardNumber = cardNumberEdit.getText().toString().trim();
			cardPin = pinEdit.getText().toString().trim();
			if (TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(cardPin)) {
				return;
			}
			// The user id is turned into a string by concatenation, then sent with the order
			// details and card values.
			payRequester.submitPayment(appContext.getUserId() + "", preId,
					orderId, payType, supportOrder, cardNumber, cardPin);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key leaves this screen and keeps whatever result was already set.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Writes the code into the intent that started this screen and returns that intent as the
	 * result data under code 1000. A later call overwrites the code, so the last one set before
	 * finish is the one the caller sees.
	 */
	private void setPayResult(int resultCode) {
		getIntent().putExtra("code", resultCode);
		setResult(1000, getIntent());
	}

	@Override
	public void onPrimary(String tag) {
		// Records code 0 and leaves the screen open.
		setPayResult(0);
	}

	@Override
	public void onSecondary(String tag) {
		// Records code 1 and leaves the screen open.
		setPayResult(1);
	}
}
