/*
 * Small centred loading dialog that starts its layout's frame animation on creation and shows an
 * optional hint text. The window is left undimmed, and the two setLoadText overloads hide the hint
 * for empty text or a zero resource id.
 */
package cn.qualelor.cartoon.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

/**
 * 展示Loading的Dialog
 */
public class LoadingDialog extends Dialog {
	private Context mContext;
	private WindowManager.LayoutParams lp;
	private View loading_layout;
	private TextView loadtext;
	private LayoutInflater inflater;
	private AnimationDrawable loadingAnimation;

	public LoadingDialog(Context context) {
		super(context, R.style.Dialog);
		init(context, false);
	}

	public LoadingDialog(Context context, boolean cancel) {
		super(context, R.style.Dialog);
		init(context, cancel);
	}

	private void init(Context context, boolean cancel) {
		mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.loadingdialog_circle, null);
		loadtext = (TextView) v.findViewById(R.id.loading_text);
		setContentView(v);
		lp = this.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		// A dim amount of 0 leaves whatever is behind the dialog undarkened.
		lp.dimAmount = 0f;
		lp.alpha = 1f;
		this.getWindow().setAttributes(lp);
		if (cancel)
			setCanceledOnTouchOutside(false);
		loading_layout = v.findViewById(R.id.loading_layout);
		loadingAnimation = (AnimationDrawable) loading_layout.getBackground();
		// getBackground returns null when the layout has no background, so the animation is only
		// started when one is set.
		if (loadingAnimation != null) {
			loadingAnimation.start();
		}
	}

	/**
	 * 设置提示语，为空时隐藏
	 */
	public void setLoadText(String text) {
		// Null or empty text hides the label, but the text is still set below, so the previous
		// text is not kept.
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
		// Zero only hides the label and keeps its previous text.
		if (resID == 0)
			loadtext.setVisibility(View.GONE);
		else {
			if (loadtext.getVisibility() != View.VISIBLE)
				loadtext.setVisibility(View.VISIBLE);
			loadtext.setText(resID);
		}
	}

}
