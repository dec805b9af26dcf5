/*
 * Wraps a GuideGallery and a page indicator into a banner that advances on a timer and maps
 * gallery positions back onto a data list. A TimerTask computes the next position on the timer
 * thread and posts it to a Handler, which moves the gallery by sending a key event. A separate
 * watcher thread implements pause and resume: pause makes the task block in wait, and resume,
 * after a 5 s delay, sets the task's condition and notifies it. Touch interception hands mostly
 * horizontal drags to the gallery and intercepts only vertical scrolls.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScrollImage extends RelativeLayout {
	/**
	 * Gallery positions are taken modulo this list's size, so it must be set and non-empty before
	 * any selection or click arrives.
	 */
	List<Object> mDataList;

	Intent intent;
	Uri uri;

	OnScrollImageClick mItemListener;
	PageControlView pageControlView = null;
	private TextView pageTextView = null;

	/**
	 * Touch-down coordinates, compared with later move events in onInterceptTouchEvent.
	 */
	private float mDownPosX = 0;
	private float mDownPosY = 0;
	private Thread timeThread = null;
	/**
	 * Cleared by resume; the watcher thread then waits 5 s, wakes the timer task and sets this
	 * back to true.
	 */
	public boolean timeFlag = true;
	/**
	 * Set by stop to end the watcher thread's loop.
	 */
	boolean isExit = false;
	public ImageTimerTask timeTaks = null;
	int gallerypisition = 0;
	/**
	 * One timer thread per view; start schedules the scroll task on it.
	 */
	Timer autoGallery = new Timer();
	private GestureDetector mGestureDetector;
	private boolean mIsGalleryStart = false;


	public boolean IsGalleryStart() {
		return mIsGalleryStart;
	}

	public void setOnScrollImageClickListener(OnScrollImageClick listener) {
		mItemListener = listener;
	}


	public int GetDataListCount() {
		if (mDataList != null) {
			return mDataList.size();
		}
		return 0;
	}

	/**
	 * Attaches the adapter to the gallery when it exists and gives the indicator the item count
	 * with page 0 current; pageControlView must have been found in the constructor.
	 */
	public void setImageDataList(List<Object> movieList,
								 final Context context,BaseAdapter adapter) {

		this.mDataList = movieList;
        int showCount = mDataList.size();
		
		if (images_ga != null) {
			images_ga.setAdapter(adapter);
		}
		pageControlView.setCount(showCount);
		pageControlView.generatePageControl(0);
	}

	/**
	 * 开始滚动
	 * 
	 * @param time
	 */
	public void start(int time) {
		timeTaks = new ImageTimerTask();
		// First tick after twice the period, then every period, e.g. start(3000) first moves after
		// 6 s and then every 3 s.
		autoGallery.schedule(timeTaks, time + time, time);

		timeThread = new Thread() {
			@Override
			public void run() {
				// Polls every 100 ms until stop sets isExit.
				while (!isExit) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					// 检测线程是否为挂起
					if (!timeFlag) {
						// After resume clears timeFlag, waits 5 s before the timer task is allowed
						// to run again.
						try {
							Thread.sleep(5000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					// Locks the task's monitor because notifyAll requires it; this wakes the task
					// blocked in wait inside its run method.
					synchronized (timeTaks) {
						if (!timeFlag) {
							timeTaks.timeCondition = true;
							timeTaks.notifyAll();
						}
					}
					// Resetting the flag makes the 5 s delay happen only once per resume call.
					timeFlag = true;
				}
			}
		};
		
		timeThread.start();
		mIsGalleryStart = true;
	}

	public void stop() {
		isExit = true;
	}

	/**
	 * The next timer tick then blocks in wait until the watcher thread sets timeCondition again
	 * after a resume.
	 */
	public void pause() {
		if (timeTaks != null) {
			timeTaks.timeCondition = false;
		}
	}

	public void resume() {
		timeFlag = false;
	}

	class ImageTimerTask extends TimerTask {
		/**
		 * Volatile so writes from pause and from the watcher thread are seen by the timer thread.
		 */
		public volatile boolean timeCondition = true;

		@Override
		public void run() {
			synchronized (this) {
				// The loop rechecks the condition after each wake-up, so an early notification
				// does not let the task through.
				while (!timeCondition) {
					try {
						wait();
					} catch (InterruptedException e) {
						Thread.interrupted();
					}
				}
			}
			try {
				gallerypisition = 0;
				if (images_ga != null) {
					// The next position is one past the current selection, e.g. selection 4 sends
					// 5; the handler compares it with the gallery's count.
					gallerypisition = images_ga.getSelectedItemPosition() + 1;
				}
				
				Message msg = new Message();
			 	Bundle b = new Bundle();
				b.putInt("pos", gallerypisition);
				msg.setData(b);
				msg.what = 1;
				// The gallery is changed only inside the handler, on the handler's thread, not on
				// the timer thread.
				autoGalleryHandler.sendMessage(msg);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * A Handler built without a Looper binds to the looper of the thread that constructs this
	 * view, so handleMessage runs there.
	 */
	final Handler autoGalleryHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 1:
				if (images_ga != null && images_ga.IsGalleryPaused()==false) {
					// At or past the gallery's count a left key event is sent instead of a right
					// one; nothing is sent while the gallery reports itself paused.
					if (msg.getData().getInt("pos") >= images_ga.getCount()) {
						images_ga.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
					} else {
						images_ga.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
					}
				}
				break;
			}
		}
	};

	public GuideGallery images_ga;

	public ScrollImage(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode()) {
			// 初始化
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.scroll_image, this);

			// 滚动图片
			images_ga = (GuideGallery) findViewById(R.id.myImageScrollView);
			if (images_ga != null) {
				images_ga.setParentScrollImage(this);
				
				images_ga.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// Maps a gallery position onto the data list, e.g. with 5 items
							// position 12 gives index 2 for the page indicator.
							int realPosition = position	% mDataList.size();
							if (realPosition >= 0 && realPosition < mDataList.size()) {
								pageControlView.generatePageControl(realPosition);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) 
						{
						}
					}
				);
				
				images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,View view, int position, long id) 
					{
						// Same modulo mapping; the listener gets the raw position and id along
						// with the mapped item, and null items are not reported.
						int ePosition = position % mDataList.size();
						if (ePosition >= 0 && ePosition < mDataList.size()) {

							Object mdataManager = mDataList.get(ePosition);
							if (mdataManager != null) {
								if (mItemListener != null) {
									mItemListener.onItemClick(parent, view,
											position, id, mdataManager);
								}
							}
						}
					}
				});
			}
			
			// 加载pageControlView;
			if (!isInEditMode()) {
				pageControlView = (PageControlView) findViewById(R.id.myPageControlView);
			}
			
			// onInterceptTouchEvent consults this detector to decide whether a scroll is vertical.
			mGestureDetector = new GestureDetector(getContext(), new YScrollDetector());
		}
	}

	public interface OnScrollImageClick {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id, Object mdataManager);
	}

	private class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			boolean result = false;
			// Equal distances count as vertical, so a diagonal scroll of the same amount on each
			// axis returns true.
			if (Math.abs(distanceY) >= Math.abs(distanceX)) {
				result = true;
			}
			return result;
		}
	}

	/**
	 * 根据触摸的位置，决定是否处理触摸事件 如果是X轴上的滑动，则处理 如果是Y轴上的滑动，则不处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		boolean intercept = false;

		float curX = ev.getX();
		float curY = ev.getY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownPosX = curX;
			mDownPosY = curY;
			break;

		case MotionEvent.ACTION_MOVE:
			// A move mostly along X returns false at once, leaving the gesture to the gallery
			// child; e.g. 30 px across and 10 px down is not intercepted.
			float absDiffX = Math.abs(curX - mDownPosX);

			float absDiffY = Math.abs(curY - mDownPosY);
			if (absDiffX > absDiffY) {
				// 当处理水平滚动时，禁止父类拦截响应
				return intercept;
			}
			break;
		}
		// Because of &&, the detector sees the event only when the base layout would intercept,
		// and interception happens only if the detector also reports a mostly vertical scroll.
		if (super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev)) {
			intercept = true;
		}

		return intercept;
	}
}
