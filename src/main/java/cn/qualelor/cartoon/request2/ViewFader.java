/*
 * Fades a view from full to zero alpha over 500 ms, starting 250 ms after each request through
 * FadeHandler. It then hides the view with GONE and reports the stored position to a
 * NumberListener. Only one target is kept, so a new request made before the delayed message fires
 * replaces the view that will fade. fadeOutAt also checks a ready flag: a call made while a fade
 * is pending hides its own view at once and reports its position.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.qualelor.cartoon.callback.NumberListener;

public class ViewFader implements Animation.AnimationListener {
	Handler handler;
	AlphaAnimation fadeAnim;
	View target;
	private Context context;
	private boolean ready = true;
	private int position;
	private NumberListener listener;

	public ViewFader(Context context) {
		this.context = context;
		handler = new FadeHandler(this);
		if (fadeAnim == null) {
			fadeAnim = new AlphaAnimation(1.0f, 0f);
			fadeAnim.setAnimationListener(this);
			fadeAnim.setDuration(500);
		}
	}

	public ViewFader(Context context, NumberListener listener) {
		this.context = context;
		handler = new FadeHandler(this);
		this.listener = listener;
		if (fadeAnim == null) {
			fadeAnim = new AlphaAnimation(1.0f, 0f);
			fadeAnim.setAnimationListener(this);
			fadeAnim.setDuration(500);
		}
	}

	public void fadeOutAt(View target, int position) {
		if (!ready) {
			target.setVisibility(View.GONE);
			if (listener != null) {
				listener.onNumber(position);
				ready = true;
			}
		} else {
			this.target = target;
			this.position = position;
			ready = false;
			handler.sendEmptyMessageDelayed(0, 250);
		}

	}

	public void fadeOut(View target) {
		this.target = target;
		handler.sendEmptyMessageDelayed(0, 250);
	}

	public void fadeOutWithListener(View target, NumberListener listener2) {
		this.listener = listener2;
		this.target = target;
		handler.sendEmptyMessageDelayed(0, 250);
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// 动画开始事件
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Resets ready so that the next fadeOutAt call animates instead of hiding its view at
		// once.
		ready = true;
		// 动画结束事件
		animation.cancel();
		target.clearAnimation();
		target.setVisibility(View.GONE);
		if (listener != null) {
			// position holds the value last set by fadeOutAt; fadeOut and fadeOutWithListener
			// leave it unchanged.
			listener.onNumber(position);
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// 动画重复事件

	}
}
