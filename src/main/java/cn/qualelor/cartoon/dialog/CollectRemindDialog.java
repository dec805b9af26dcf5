/*
 * Builds a full-width remind dialog with close, cancel and collect-now buttons. Each button is
 * wired to a small listener class that calls back into the CollectRemindListener passed to the
 * constructor. Close and cancel both dismiss the dialog and report onCancel; collect-now only
 * reports onCollectNow.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseDialog;

public class CollectRemindDialog extends BaseDialog{
	ImageButton closeButton;
	Button cancelButton;
	Button collectNowButton;	
	CollectRemindListener listener;
	public CollectRemindDialog(Context context,CollectRemindListener listener) {
		super(context,R.style.Dialog);
		setContentView(R.layout.dialog_collectremind);
		// Taps outside do not close the dialog, so outside taps never trigger onCancel; it comes
		// only from the close and cancel buttons.
		setCanceledOnTouchOutside(false);
		this.listener=listener;
		bindViews();
	}
	/**
	 * Runs after setContentView in the constructor, so findViewById can resolve the three buttons
	 * here.
	 */
	private void bindViews() {
		closeButton= (ImageButton) findViewById(R.id.ibtn_close_dialog);
		closeButton.setOnClickListener(new CloseClickListener3(this));
		cancelButton=(Button)findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new CancelClickListener2(this));
		collectNowButton=(Button)findViewById(R.id.btn_collect_now);
		collectNowButton.setOnClickListener(new CollectNowClickListener(this));
		setCanceledOnTouchOutside(false);
		Window window = getWindow();
        // Full width, height wrapping the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}	
	public interface CollectRemindListener{
		void onCollectNow();
		void onCancel();
	}
}
