/*
 * A TouchViewPager subclass whose canScrollHorizontally answers false in every case; both
 * constructors pass their arguments straight to the parent.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滚动条不滑动的TouchViewPager
 * 
 *
 */
public class NoScrollTouchViewPager extends TouchViewPager {
	private boolean scrollLocked = false; // ViewPager是否滚动
	public NoScrollTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NoScrollTouchViewPager(Context context) {
		super(context);
	}
	
	/**
	 * The direction argument is ignored, so negative and positive values both give false.
	 */
	@Override
	public boolean canScrollHorizontally(int direction) {
		return false;  
	}
}
