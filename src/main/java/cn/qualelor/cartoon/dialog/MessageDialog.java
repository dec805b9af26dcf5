/*
 * Generic message dialog with sure and cancel buttons and a close icon. Views are looked up in
 * onCreate, so the setters for title, message and button text need the dialog created first, for
 * example after show(). Sure calls onSure, while cancel and close both call onCancel. Every button
 * then dismisses the dialog.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseDialog;

public class MessageDialog extends BaseDialog implements View.OnClickListener {

	public interface OnDialogClickListener {
		public void onSure();

		public void onCancel();
	}

	private ImageButton closeButton;
	private Button cancelButton;
	private Button sureButton;
	private TextView titleView;
	private TextView messageView;
	private OnDialogClickListener dialogListener;

	public MessageDialog(Context context) {
		super(context, R.style.Dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before initViews, since findViewById searches the content set
		// here.
		setContentView(R.layout.dialog_message);
		initViews();
		initData();
		bindClickListeners();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_tv);
		messageView = (TextView) findViewById(R.id.message_tv);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		sureButton = (Button) findViewById(R.id.btn_sure);
		closeButton = (ImageButton) findViewById(R.id.btn_close_dialog);
	}

	private void initData() {

	}

	private void bindClickListeners() {
		cancelButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			// The listener is optional; without one the button only dismisses.
			if (dialogListener != null)
				dialogListener.onSure();
			dismiss();
			break;
		case R.id.btn_cancel:
			if (dialogListener != null)
				dialogListener.onCancel();
			dismiss();
			break;
		// The close icon behaves exactly like cancel.
		case R.id.btn_close_dialog:
			if (dialogListener != null)
				dialogListener.onCancel();
			dismiss();
			break;
		}
	}

	/**
	 * Passing "" for the title keeps whatever title the layout already shows.
	 */
	public void setMessage(String message) {
		setTitleAndMessage("", message);
	}

	/**
	 * Null or empty arguments are skipped, so the text from the layout or from an earlier call
	 * stays.
	 */
	public void setTitleAndMessage(String title, String message) {
		if (!TextUtils.isEmpty(title))
			titleView.setText(title);
		if (!TextUtils.isEmpty(message))
			messageView.setText(message);
	}

	public void setCancelText(String cancel) {
		if (!TextUtils.isEmpty(cancel))
			cancelButton.setText(cancel);
	}

	public void setSureText(String sure) {
		if (!TextUtils.isEmpty(sure))
			sureButton.setText(sure);
	}

	/**
	 * A null argument is ignored, so an earlier listener stays in place.
	 */
	public void setListener(OnDialogClickListener listener) {
		if (listener != null)
			dialogListener = listener;
	}
}
