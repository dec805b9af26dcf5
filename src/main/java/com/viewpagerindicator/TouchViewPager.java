/*
 * Extends ViewPager so that vertical finger movement reports whether a bottom bar should be shown
 * or hidden. It also feeds touches to a DragGestureDetector, and it can be told to ignore touches
 * altogether. dispatchTouchEvent measures how far the finger has moved vertically since it went
 * down and tells the listener. The events then go on to ViewPager. Intercept and touch handling
 * also pass each event to the detector before ViewPager sees it.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.qualelor.cartoon.home.DragGestureDetector;
import cn.qualelor.cartoon.widget.FixedSpeedScroller;

import java.lang.reflect.Field;

/**
 * 自己定义的TouchViewPager
 * 
 * 上下滑动时通知底部栏显示或隐藏
 * 
 */
public class TouchViewPager extends ViewPager {
	/**
	 * X of the most recent ACTION_DOWN seen by onInterceptTouchEvent, read back through getDownX.
	 */
	private float downX = 0;
	/**
	 * Raw screen Y at ACTION_DOWN; each move is measured from here, not from the previous move.
	 */
	private float downY = 0;
	private float currentY = 0;
	/**
	 * When true, dispatchTouchEvent and onTouchEvent return false and hand nothing to ViewPager,
	 * so touches are ignored.
	 */
	private boolean noScroll = false;
	private OnBottomBarVisibilityListener bottomBarListener;
	OnScrollImageListener scrollImageListener;
	DragGestureDetector gestureDetector;

	public TouchViewPager(Context context) {
		super(context);
	}

	public TouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The callback is given this pager; the detector is then fed from both
		// onInterceptTouchEvent and onTouchEvent.
		gestureDetector = new DragGestureDetector(context,false,new DragGestureCallback(this));
		gestureDetector.setDragEnabled(true);
	}


	private void setFixedScroller() {
		try {
			// 只要通过反射修改ViewPager里面的mScroller就可以实现滑动速度的修改
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(),
					new AccelerateDecelerateInterpolator());
			scroller.setmDuration(300);
			field.set(this, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	public void setOnScorllImageListener(OnScrollImageListener listener){
		scrollImageListener = listener;
	}
	/**
	 * 设置底部栏隐藏时的监听
	 * @param listener
	 */
	public void setOnShowHiddenBottomBarListerner(
			OnBottomBarVisibilityListener listener){
		bottomBarListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// IllegalArgumentException and ArrayIndexOutOfBoundsException raised here are printed, and
		// the pager then declines to intercept by returning false.
		try {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// 做按下时初始化坐标
				downX = ev.getX();
			}
			gestureDetector.onTouchEvent(ev);
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean bool = false;
		if(!noScroll){
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// 做按下时初始化坐标
				downY = currentY = ev.getRawY();
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				currentY = ev.getRawY();
				// Example: down at 900, move to 650 gives -250, past 200, so hide; move to 902
				// gives +2, so show. Upward moves of 200 or less report nothing. The listener
				// fires on every qualifying move, not once per gesture.
				float deltaY = currentY - downY;
				if (deltaY < 0 && Math.abs(deltaY) > 200) {
					// 向上
					if (bottomBarListener != null)
						bottomBarListener.onBottomBarVisibilityChanged(false);
				} else if (deltaY > 0 && Math.abs(deltaY) > 1) {
					// 向下
					if (bottomBarListener != null)
						bottomBarListener.onBottomBarVisibilityChanged(true);
				}
			}
			// Runs after the listener check, so ViewPager still handles the same event normally.
			bool = super.dispatchTouchEvent(ev);
		}
		return bool;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean bool = false;
		try {
			if(!noScroll){
				// The detector sees the event before ViewPager; an IllegalArgumentException from
				// either is printed and the result is false.
				gestureDetector.onEventUpdate(ev);
				bool = super.onTouchEvent(ev);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return bool;
	}

	/**
	 * show is false after an upward move of more than 200 pixels and true after any downward move
	 * of more than 1 pixel.
	 */
	public static interface OnBottomBarVisibilityListener {
		/**
		 * 底部栏显示隐藏改变时回调
		 * 
		 * @param show
		 */
		public void onBottomBarVisibilityChanged(Boolean show);
	}

	public static interface OnScrollImageListener{
		public void onScroll(DragGestureDetector gesture);
	}
	
	/**
	 * Set only on ACTION_DOWN, so it holds the start of the current gesture.
	 */
	public float getDownX() {
		return downX;
	}

	public boolean isNoScroll() {
		return noScroll;
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}
}
