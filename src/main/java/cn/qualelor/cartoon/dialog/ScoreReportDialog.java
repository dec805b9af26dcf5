/*
 * Shows a one-action menu for a score entry plus cancel; a click on the parent layout also closes
 * it. The action reads 修改 (edit) when the entry belongs to the signed-in user and 举报 (report)
 * otherwise. setTargetUser sets the label, and the same comparison picks the code later sent to
 * ScoreReportListener, so it should run before the dialog is shown.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseDialog;

public class ScoreReportDialog extends BaseDialog implements View.OnClickListener {
	private Context context;
	private LinearLayout reportLayout;
	private Button reportButton;
	private Button cancelButton;
	private RelativeLayout parentLayout;
	private ScoreReportListener listener;
	/**
	 * Owner of the score entry. It stays 0 until setTargetUser runs, and onClick compares it with
	 * the current user id at click time.
	 */
	private int targetUserId;

	public ScoreReportDialog(Context context) {
		super(context, R.style.Dialog_props);
		initView(context);
	}

	public ScoreReportDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
	}

	protected ScoreReportDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView(context);
	}

	
	public void setTargetUser(int userId) {
		this.targetUserId = userId;
		// Sets the label only; onClick repeats the same comparison to choose the action code.
		if (AppContext.getInstance().getUserId() == userId) {
			reportButton.setText("修改");
		} else {
			reportButton.setText("举报");
		}
	}
	
	private void initView(Context context) {
		setContentView(R.layout.score_report_dialog);
		parentLayout = (RelativeLayout)findViewById(R.id.parent);
		reportLayout = (LinearLayout)findViewById(R.id.ll_report);
		reportButton = (Button)findViewById(R.id.btn_report);
		cancelButton = (Button)findViewById(R.id.item_dialog_cancel);
		bindClicks();
	}

	private void bindClicks() {
		reportButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		parentLayout.setOnClickListener(this);

	}

	public void setListener(ScoreReportListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.parent:
				dismiss();
				break;
			case R.id.btn_report:
				// Sends 1 when the current user owns the entry (edit) and 0 otherwise (report).
				// The dialog closes either way, even without a listener.
				if (targetUserId == AppContext.getInstance().getUserId()) {
					if (listener!=null) {
						listener.onReportSelected(1);
					}
				} else {
					if (listener!=null) {
						listener.onReportSelected(0);
					}
				}
				dismiss();
				break;
			case R.id.item_dialog_cancel:
				dismiss();
				break;
			default:
				break;
		}
	}

 	public interface ScoreReportListener {
		/**
		 * option is 1 to edit one's own entry, 0 to report someone else's.
		 */
		void onReportSelected(int option);
	}
}
