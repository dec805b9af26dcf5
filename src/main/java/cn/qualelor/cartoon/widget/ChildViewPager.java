/*
 * Makes a ViewPager for use inside another scrolling parent. While it holds more than one child,
 * every press, move and release asks the parent not to intercept. Its own interception takes over
 * a gesture once the finger has travelled farther horizontally than vertically since the press.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {

	PointF downP = new PointF();
	PointF curP = new PointF();
	int startX, startY;
	

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChildViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With zero or one child, the parent is not blocked and ViewPager's own result is
		// returned.
		if (getChildCount() > 1) {
			curP.x = ev.getX();
			curP.y = ev.getY();
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				// Record the starting position of the touch
				
				downP.x = ev.getX();
				downP.y = ev.getY();
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {	
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() ==MotionEvent.ACTION_CANCEL) {	
				getParent().requestDisallowInterceptTouchEvent(true);
				
			}
			
		} else {
			return super.onTouchEvent(ev);
		}

		super.onTouchEvent(ev);
		// The event is always reported as consumed, so later events of the same gesture keep
		// coming here.
		return true;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used, so the distance does not depend on how the pager
			// has scrolled.
			startX = (int) ev.getRawX();
			startY = (int) ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int endX = (int) ev.getRawX();
			int endY = (int) ev.getRawY();
			// 横向滑动时拦截事件
			if (Math.abs(endX - startX) > Math.abs(endY - startY)) {
				return true;
			}
		case MotionEvent.ACTION_UP:
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
