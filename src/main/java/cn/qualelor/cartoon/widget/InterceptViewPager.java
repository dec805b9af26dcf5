/*
 * A ViewPager that takes every touch gesture for itself, so its pages never receive touch events
 * and the pager handles all gestures.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InterceptViewPager extends ViewPager {

	public InterceptViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InterceptViewPager(Context context) {
		super(context);
	}

	// 拦截所有触摸事件
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

}
