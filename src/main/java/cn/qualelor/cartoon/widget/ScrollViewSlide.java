package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 带滚动监听器的ScrollView
 */
public class ScrollViewSlide extends ScrollView {

	public interface ScrollViewSlideListener {
		/** 滚动到底部 */
		public void scrollBottom();

		/** 滚动停止 */
		public void scrollStop(int y);
	}

	/** 滚动状态变化监听接口 */
	public interface ScrollChangeListener {
		/** 滚动位置改变 */
		public void onScrollChange(int left, int top, int oldLeft, int oldTop);
	}

	/** 滚动监听器 */
	private ScrollViewSlideListener scrollSlideListener;

	/** 滚动状态变化监听 */
	private ScrollChangeListener scrollChangeListener;

	/** 最后Y位置 */
	private int lastY = 0;

	/** 触摸处理事件ID */
	int touchEventId = -9983761;

	/** 处理事件 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == touchEventId) {
				testStop();
			}
		}
	};

	public ScrollViewSlide(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollViewSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewSlide(Context context) {
		super(context);
	}

	/**
	 * 自身大小位置滚动位置改变监听
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (this.scrollSlideListener != null) {
			// computeVerticalScrollRange is the content height, so this fires on every scroll
			// change while the viewport bottom is at or past the end, possibly many times.
			if (this.getHeight() + t >= computeVerticalScrollRange()) {
				this.scrollSlideListener.scrollBottom();
			}
		}
		if (this.scrollChangeListener != null) {
			this.scrollChangeListener.onScrollChange(l, t, oldl, oldt);
		}
	}

	/**
	 * 处理滚动
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// On finger release a fling may still be running, so polling starts here instead of
			// reporting a stop at once.
			testStop();
			break;
		}

		return super.onTouchEvent(ev);
	}

	final void testStop() {
		// The scroll counts as stopped when the offset has not moved since the previous poll;
		// otherwise poll again in 50 ms, longer than a frame, since a fling moves the offset only
		// once a frame. The first poll compares against the offset saved at the end of the last
		// gesture.
		if (lastY == getScrollY()) {
			handleStop();
		} else {
			handler.sendMessageDelayed(handler.obtainMessage(touchEventId), 50);
			lastY = getScrollY();
		}
	}

	private void handleStop() {
		if (this.scrollSlideListener != null) {
			this.scrollSlideListener.scrollStop(this.getScrollY());
		}
	}

	/**
	 * 设置滚动监听器
	 * 
	 * @param scrollSlideListener
	 */
	public void setOnScrollViewSlideListener(
			ScrollViewSlideListener scrollSlideListener) {
		this.scrollSlideListener = scrollSlideListener;
	}

	/**
	 * 设置滚动状态变化监听器
	 * 
	 * @param listener
	 */
	public void setOnScrollChangeListener(ScrollChangeListener listener) {
		this.scrollChangeListener = listener;
	}
}
