/*
 * Builds a wrap-content PopupWindow around a single image and drives it through TipHandler. The
 * constructor configures the popup and schedules message 0, which gives the popup to the
 * listener's onShow after the delay. dismissAfter schedules message 1, which closes the popup.
 * Once message 1 has run, popup and handler are both null, so dismissAfter must not be called
 * after that.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.qualelor.cartoon.R;

public class TipPopup {

	/**
	 * Delay in milliseconds before onShow; the three-argument constructor uses this 2000 default.
	 */
	private int delayMillis = 2000;
	/** PopupWindow */
	PopupWindow popup;
	/** 提示图片 */
	private final int imageRes;

	Context context;
	final TipListener listener;
	Handler handler;

	public TipPopup(Context context, TipListener listener, int imageRes) {
		super();
		this.context = context;
		this.popup = new PopupWindow(context);
		this.imageRes = imageRes;
		this.listener = listener;
		handler = new TipHandler(this);
		show(delayMillis);
	}

	public TipPopup(Context context, TipListener listener, int imageRes, int delayMillis) {
		super();
		this.context = context;
		this.popup = new PopupWindow(context);
		this.imageRes = imageRes;
		this.listener = listener;
		handler = new TipHandler(this);
		show(delayMillis);
	}

	private void show(int delayMillis) {
		popup.setWidth(LayoutParams.WRAP_CONTENT);
		popup.setHeight(LayoutParams.WRAP_CONTENT);
		ImageView view = new ImageView(context);
		view.setImageResource(imageRes);
		popup.setAnimationStyle(R.style.TipsPoPuWindow_anim_style);
		popup.setFocusable(true);
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.update();
		popup.setContentView(view);
		handler.sendEmptyMessageDelayed(0, delayMillis);
	}

	/**关闭提示框
	 * */
	public void dismissAfter(int delay, int delayMillis2) {
		// The close is scheduled delayMillis2 milliseconds from now.
		handler.sendEmptyMessageDelayed(1, delayMillis2);
	}
	
	public interface TipListener {
		public void onShow(PopupWindow popup);
		public void onDismiss();
	}
}
