/*
 * A ViewPager whose paging can be switched off at run time; while the flag is false it neither
 * intercepts touches from its children nor handles its own, so swipes do nothing.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 动态控制ViewPager滑动
 * 
 */
public class CustomViewpager extends ViewPager {

	private boolean isCanScroll = true;

	public CustomViewpager(Context context) {
		super(context);
	}

	public CustomViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Because of the short-circuit, super is never called while paging is off.
		return isCanScroll && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return isCanScroll && super.onTouchEvent(event);
	}
}
