/*
 * Confirmation dialog with a close button, a cancel button and a sure button, plus tip and title
 * texts that the caller can change. Close dismisses the dialog directly. Cancel and sure are
 * routed through the DeleteCallback the caller sets, and that callback decides what happens next.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseDialog;

public class DeleteDialog extends BaseDialog {

	private LinearLayout rootLayout;

	private Button cancelButton;
	private Button sureButton;

	private TextView bookNameText;
	private TextView tipText,firstTitleText,secondTitleText;

	/**
	 * Kept to resolve string resource ids in the setters whose names end in Res.
	 */
	private Context context;

	ImageButton closeButton;

	/**
	 * Package-visible so the cancel and confirm listeners can reach it; null until setCallback is
	 * called.
	 */
	DeleteCallback callback;

	public void setCallback(DeleteCallback callback) {
		this.callback = callback;
	}

	public DeleteDialog(Context context) {
		super(context, R.style.Dialog);
		this.context = context;
		setContentView(R.layout.dialog_delete);
		// Touching outside the dialog does not dismiss it, so it stays open until one of its
		// buttons or the caller acts.
		setCanceledOnTouchOutside(false);
		// Must run after setContentView, because findViewById looks views up in that layout.
		initViews();
	}

	public interface DeleteCallback {
		void onSure();

		void onCancel();
	}

	private void initViews() {
		rootLayout = (LinearLayout) findViewById(R.id.ll_dialog);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		sureButton = (Button) findViewById(R.id.btn_sure);
		bookNameText = (TextView) findViewById(R.id.tv_book_name);
		tipText = (TextView) findViewById(R.id.tv_tip);
		firstTitleText = (TextView) findViewById(R.id.first_title);
		secondTitleText = (TextView) findViewById(R.id.second_title);
		closeButton = (ImageButton) findViewById(R.id.ibtn_close_dialog);

		closeButton.setOnClickListener(new DeleteDialogCloseListener(this));
		cancelButton.setOnClickListener(new DeleteDialogCancelListener(this));
		sureButton.setOnClickListener(new DeleteDialogConfirmListener(this));
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden tip gives up its space in the layout.
	 */
	public void setTipVisible(boolean visible) {
		if (visible) {
			tipText.setVisibility(View.VISIBLE);
		} else {
			tipText.setVisibility(View.GONE);
		}
	}

	public void setTipTextRes(int res) {
		tipText.setText(context.getResources().getString(res));
	}

	public void setTipText(String tip) {
		tipText.setText(tip);
	}
	public void setFirstTitleRes(int res) {
		firstTitleText.setText(context.getResources().getString(res));
	}

	public void setFirstTitle(String title) {
		firstTitleText.setText(title);
	}
	public void setSecondTitleRes(int res) {
		secondTitleText.setText(context.getResources().getString(res));
	}

	public void setSecondTitle(String title) {
		secondTitleText.setText(title);
	}




}
