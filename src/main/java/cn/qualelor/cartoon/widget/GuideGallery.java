/*
 * A Gallery that moves exactly one item per fling by sending a D-pad key, and that reports touch
 * state to the parent ScrollImage. Down and move set the pause flag and clear timeCondition on the
 * parent's timeTaks; up and cancel clear the pause flag and the parent's timeFlag.
 * setParentScrollImage must be called before any fling or finger lift, since those paths read the
 * parent directly.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GuideGallery extends Gallery {
	private boolean pauseFlag = false; // 是否暂停滚动
	private ScrollImage m_scrollImage;

	public GuideGallery(Context context) {
		super(context);

	}

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public GuideGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public boolean IsGalleryPaused() {
		return (pauseFlag);
	}

	public void setParentScrollImage(ScrollImage parent) {
		this.m_scrollImage = parent;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean isScrollingLeft = isScrollingLeft(e1, e2);
		// A finger moving right (e2.x > e1.x) sends DPAD_LEFT, stepping to the previous item.
		// super.onFling is never called, so the gallery never flings past one item.
		onKeyDown(isScrollingLeft ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		if (this.getSelectedItemPosition() == 0) {
			this.setSelection(m_scrollImage.GetDataListCount()); // 第一页补到最后一页
		}
		return true;
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下停止滚动
			if (m_scrollImage != null && m_scrollImage.timeTaks != null) {
				m_scrollImage.timeTaks.timeCondition = false;
			}
			pauseFlag = true;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: // 放开开启滚动
			m_scrollImage.timeFlag = false;
			pauseFlag = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (m_scrollImage != null && m_scrollImage.timeTaks != null) {
				m_scrollImage.timeTaks.timeCondition = false;
			}
			pauseFlag = true;
			break;
		}
		return super.onTouchEvent(event);
	}

}
