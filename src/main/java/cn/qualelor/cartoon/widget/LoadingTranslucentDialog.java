/*
 * Centred loading dialog like LoadingDialog, but built on BaseDialog and dimming the screen behind
 * it by half. Construction inflates the circle layout, sets the window attributes and starts the
 * layout's frame animation, and setLoadText shows or hides the hint label.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.BaseDialog;

/**
 * 展示Loading的有背景的Dialog
 */
public class LoadingTranslucentDialog extends BaseDialog {
	private Context mContext;
	private WindowManager.LayoutParams lp;
	private View loading_layout;
	private TextView loadtext;
	private LayoutInflater inflater;
	private AnimationDrawable loadingAnimation;

	public LoadingTranslucentDialog(Context context) {
		super(context, R.style.Dialog);
		init(context, false);
	}

	public LoadingTranslucentDialog(Context context, boolean cancel) {
		super(context, R.style.Dialog);
		init(context, cancel);
	}

	private void init(Context context, boolean cancel) {
		try {

			mContext = context;
			inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.loadingdialog_circle, null);
			loadtext = (TextView) v.findViewById(R.id.loading_text);
			// The label is found on the inflated view before it is attached, so it is ready for
			// setLoadText.
			setContentView(v);
			lp = this.getWindow().getAttributes();
			lp.gravity = Gravity.CENTER;
			// 0.5 darkens what lies behind the dialog by half, unlike the undimmed LoadingDialog.
			lp.dimAmount = 0.5f;
			lp.alpha = 1f;
			this.getWindow().setAttributes(lp);
			if (cancel)
				setCanceledOnTouchOutside(false);
			loading_layout = v.findViewById(R.id.loading_layout);
			loadingAnimation = (AnimationDrawable) loading_layout.getBackground();
			loadingAnimation.start();
		} catch (Error e) {
		}
	}

	/**
	 * 设置提示语，为空时隐藏
	 */
	public void setLoadText(String text) {
		// Null or empty text hides the label; non-empty text makes it visible again if an earlier
		// call hid it.
		if (null != text && !text.isEmpty()) {
			if (loadtext.getVisibility() != View.VISIBLE)
				loadtext.setVisibility(View.VISIBLE);
		} else {
			loadtext.setVisibility(View.GONE);
		}
		loadtext.setText(text);
	}

	/**
	 * 自定义提示语，为0时隐藏
	 */
	public void setLoadText(int resID) {
		// A resource id of 0 hides the label without touching its text; any other id is resolved
		// and shown.
		if (resID == 0)
			loadtext.setVisibility(View.GONE);
		else {
			if (loadtext.getVisibility() != View.VISIBLE)
				loadtext.setVisibility(View.VISIBLE);
			loadtext.setText(resID);
		}
	}

	public void show() {
		super.show();
	}
}
