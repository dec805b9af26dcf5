/*
 * Dialog announcing an activated medal, filled from a ConfirmPayInfo. The views are bound in
 * onCreate, so the title is set when the dialog is first shown. The close icon dismisses the
 * dialog.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.ConfirmPayInfo;
import cn.qualelor.cartoon.ui.base.BaseDialog;

public class MedalOpenDialog extends BaseDialog implements
		View.OnClickListener {

	private TextView titleText;
	private ConfirmPayInfo payInfo;
	private ImageView closeButton;

	public MedalOpenDialog(Context context,ConfirmPayInfo info) {
		super(context, R.style.Dialog);
		// payInfo must be non-null, because initData reads it during onCreate.
		payInfo = info;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_medal_open);
		initViews();
		initData();
		bindClickListeners();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.medal_tv);	
		closeButton = (ImageView)findViewById(R.id.dialog_close_iv);
	}

	private void initData() {
		// The name and level are joined without a space: fan name "Star" with title 3 gives
		// "恭喜你，激活勋章 StarLv3".
		titleText.setText("恭喜你，激活勋章 " + payInfo.getFans_name() + "Lv" + payInfo.getCur_title());
	}

	private void bindClickListeners() {
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_close_iv:
			dismiss();
			break;
		}
	}
}
