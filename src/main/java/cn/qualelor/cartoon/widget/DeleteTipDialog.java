/*
 * Confirmation dialog with confirm, cancel and close buttons, each of which reports to an optional
 * OnPromptListener and then dismisses. Every path through dismiss() reports dismiss after the base
 * dismissal, so a button press gives confirm or cancel first and dismiss second.
 */
package cn.qualelor.cartoon.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import cn.qualelor.cartoon.R;

public class DeleteTipDialog extends Dialog {
	private Context mContext;
	private Button btn_sure;
	private Button btn_cancel;
	private ImageButton ibtn_close_dialog;
	
	private WindowManager.LayoutParams lp;
	
	OnPromptListener mListener;
	/**
	 * Lets the anonymous click listeners pass the dialog itself, since this inside them refers to
	 * the listener.
	 */
	DeleteTipDialog mThis;
	
	
	
	public void setmListener(OnPromptListener mListener) {
		this.mListener = mListener;
	}
	public DeleteTipDialog(Context context) {
		super(context, R.style.Dialog);
		init(context, false);
	}
	
	public DeleteTipDialog(Context context, boolean cancelable) {
		super(context, R.style.Dialog);
		init(context, cancelable);
	}
	
	/**
	 * Runs from both constructors, so the views and window settings are ready before show. The
	 * listener may still be set later, because each click reads mListener at the moment it
	 * happens.
	 */
	protected void init(Context context, boolean cancelable){
		this.mContext = context;
		this.mThis = this;
		setContentView(R.layout.delete_tip_dialog);
		btn_sure = (Button) findViewById(R.id.btn_sure);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		ibtn_close_dialog = (ImageButton) findViewById(R.id.ibtn_close_dialog);
		
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.cancel(mThis);
				}
				dismiss();
			}
		});
		
		ibtn_close_dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.cancel(mThis);
				}
				dismiss();
			}
		});
		
		
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.confirm(mThis);
				}
				dismiss();
			}
		});
		
		
		// Centers the window and dims what is behind it to 0.6; the changes only take effect once
		// setAttributes is called.
		lp= getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.6f;//0.0-1.0
        lp.alpha = 1.0f;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        
		getWindow().setAttributes(lp);
		
		// Only true turns off cancel on outside touch; false keeps the theme's behavior.
		if(cancelable){
			 this.setCanceledOnTouchOutside(false);
		}
	}
	
	
	
	
	@Override
	public void dismiss() {
		super.dismiss();
		if(mListener != null){
			mListener.dismiss(mThis);
		}
	}
	@Override
	public void onBackPressed() {
		// The base back handling runs before cancel is reported here.
		super.onBackPressed();
		if(mListener != null){
			mListener.cancel(mThis);
		}
	}

	public interface OnPromptListener {
		public void createDialog(DeleteTipDialog dialog);
		public void dismiss(DeleteTipDialog dialog);
		public void confirm(DeleteTipDialog dialog);
		public void cancel(DeleteTipDialog dialog);
	}
}
