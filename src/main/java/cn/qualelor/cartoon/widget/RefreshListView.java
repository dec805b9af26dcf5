/*
 * A ListView that acts as its own scroll listener and shows a footer to ask for more rows once the
 * user scrolls to the end. The footer is inflated at construction and hidden by a negative top
 * padding equal to its measured height. onScroll records whether the last row is fully on screen.
 * onScrollStateChanged compares the last visible position when a touch scroll starts with the one
 * at rest to detect a scroll toward the end. When both hold and no load is running, it shows the
 * footer and calls the refresh listener, and isLoadingMore then stays true until hideFooterView is
 * called.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.ListView;

import cn.qualelor.cartoon.R;

public class RefreshListView extends ListView implements OnScrollListener {

	private static final String TAG = "RefreshListView";

	private View footerView;
	private View headerView;
	private int footerViewHeight;
	private int firstVisibleItemPosition;
	/**
	 * Refreshed on every onScroll from isLastItemVisible; it is one of the gates for starting a
	 * load.
	 */
	private boolean isScrollToBottom;
	private boolean isPullEnable;
	/**
	 * Set when a load starts and cleared only by hideFooterView or hideHeaderView, so one scroll
	 * cannot fire onLoadingMore twice.
	 */
	private boolean isLoadingMore = false;

	private OnRefreshListener mOnRefershListener;
	private OnpullListener mOnpullListener;
	private OnMineScrollListener mOnMineScrollListner;
	private MineScroollListener mineScroollListener;
	/**
	 * lvIndext is the last visible position captured when a touch scroll begins; downScorll
	 * becomes -1 at rest if the list advanced past it, otherwise 1.
	 */
	private int downScorll, lvIndext;
	/**
	 * Extra gate for loading more, set through hideBoolean; while false, onLoadingMore is not
	 * called.
	 */
	private boolean person = true;

	public void setOnMineScrollListner(OnMineScrollListener onMineScrollListner) {
		mOnMineScrollListner = onMineScrollListner;
	}

	public RefreshListView(Context context) {
		super(context);
		initFooterView();
		// The list listens to its own scroll events, so a caller's later setOnScrollListener would
		// replace this and stop load-more detection.
		setOnScrollListener(this);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooterView();
		setOnScrollListener(this);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private void initFooterView() {
		footerView = View.inflate(getContext(), R.layout.pull_to_load_footer,
				null);
		// measure(0, 0) passes unspecified specs so the footer reports its natural height before
		// any layout pass.
		footerView.measure(0, 0);
		footerViewHeight = footerView.getMeasuredHeight();
		// A top padding of minus its own height collapses the footer out of sight; for example, a
		// 60 px footer gets -60, the same value hideFooterView restores.
		footerView.setPadding(0, -footerViewHeight, 0, 0);
		addFooterView(footerView);
	}

	private void initHeaderView() {
		headerView = View.inflate(getContext(), R.layout.pull_to_load_footer,
				null);
		headerView.measure(0, 0);
		footerViewHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -footerViewHeight, 0, 0);
		addHeaderView(headerView);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While bottomFlag is set the parent may not intercept, so vertical drags stay with this
		// list.
		if (bottomFlag) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	int deltaY;
	private int mLastMotionY;
	private boolean bottomFlag;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive deltaY means the finger moved down since ACTION_DOWN, pulling toward the
			// top of the list.
			deltaY = y - mLastMotionY;
			if (deltaY > 0) {
				View firstView = getChildAt(0);
				if (null != firstView && getFirstVisiblePosition() == 0) {
					// The top is reached only when position 0 is first and its top is not above
					// the list; the parent is then allowed to intercept again and take over the
					// drag.
					if (firstView.getTop() >= 0) {
						bottomFlag = false;
						getParent().requestDisallowInterceptTouchEvent(false);
						break;
					}
				}
			}
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	/**
	 * Stores the flag and applies it to the parent at once, so the list must already be attached
	 * for getParent to return a view.
	 */
	public void setBottomFlag(boolean flag){
		bottomFlag = flag;
		getParent().requestDisallowInterceptTouchEvent(bottomFlag);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 当状态改变的时候调用
		switch (scrollState) {

		case OnScrollListener.SCROLL_STATE_FLING: // 手指抬起后惯性滑动是2

			break;
		case OnScrollListener.SCROLL_STATE_IDLE: // 停下是0

			// For example, a touch starting with last visible 9 and resting at 14 gives 14 > 9, so
			// downScorll is -1, meaning a scroll toward the end.
			if (view.getLastVisiblePosition() > lvIndext) {
				downScorll = -1;
			} else {
				downScorll = 1;
			}
			break;

		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 触摸滑动是1
			// Captures the starting position for the comparison made when scrolling stops.
			lvIndext = view.getLastVisiblePosition();
			break;
		}

		// 当到底的时候
		if (downScorll < 0 && isScrollToBottom && !isLoadingMore && person) {

			// All four gates must hold: a scroll toward the end, last row fully visible, no load
			// running, and person true; downScorll keeps its value between state changes, so this
			// check runs on every state.
			isLoadingMore = true;

			// Zero padding shows the footer, and the following setSelection(getCount()) moves to
			// the end so it is on screen.
			footerView.setPadding(0, 0, 0, 0);
			// 显示最后一个条目
			setSelection(getCount());
			// Called once per load; the callback is expected to finish with hideFooterView to
			// allow the next load.
			if (mOnRefershListener != null) {
				mOnRefershListener.onLoadingMore();
			}
		}
		// Only the start of a touch scroll notifies the OnMineScrollListener; fling and idle
		// states do not.
		if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
			if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				if (mOnMineScrollListner != null) {
					mOnMineScrollListner.onScroll();
				}
			}
			
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItemPosition = firstVisibleItem;
		isScrollToBottom = isLastItemVisible();
		System.out
				.println("-----------------------isLastItemVisible:"
						+ isScrollToBottom);
		// 滑动时调用
		if (mineScroollListener != null) {
			int sy = 1;

			View c = getChildAt(0);
			if (c == null) {
				// With no children laid out yet there is no offset to report.
				return;
			}

			int firstVisiblePosition = firstVisibleItem;
			// sy is how far the first child sits above the list top; for example, a top of -35
			// gives 35, passed along with that child's position.
			sy = -c.getTop();
			mineScroollListener.onScroll(sy, firstVisiblePosition);

		}
	}

	// 某条目完全可视才刷新
	private boolean isLastItemVisible() {
		final Adapter adapter = getAdapter();
		// With no adapter set, the end counts as reached.
		if (null == adapter) {
			return true;
		}
		final int lastItemPosition = adapter.getCount() - 1;
		final int lastVisiblePosition = getLastVisiblePosition();
		// This check should really just be: lastVisiblePosition ==
		// lastItemPosition, but PtRListView internally use a
		// HeaderViewListAdapter and so depending on version of Android the
		// getLastVisiblePosition might report the header view.
		if (lastVisiblePosition >= lastItemPosition - 1) {
			// One row of slack allows for a header adapter shifting positions, and the child index
			// is then clamped to the children actually present.
			final int childIndex = lastVisiblePosition
					- getFirstVisiblePosition();
			final int childCount = getChildCount();
			// For example, last visible 20 and first visible 12 give 8; with only 8 children the
			// index becomes 7.
			final int index = Math.min(childIndex, childCount - 1);
			final View lastVisibleChild = getChildAt(index);
			// The row counts as visible only if its bottom is not below the list's getBottom, so a
			// cut-off last row fails.
			return lastVisibleChild != null
					&& lastVisibleChild.getBottom() <= getBottom();
		}
		return false;
	}

	public void setOnRefreshListener(OnRefreshListener onRefershListener) {
		mOnRefershListener = onRefershListener;
	}

	public interface OnRefreshListener {
		public void onLoadingMore();
	}

	public void setmOnpullListener(OnpullListener onpullListener) {
		mOnpullListener = onpullListener;
	}

	public interface OnpullListener {
		public void onLoadingMore();
	}

	/**
	 * 刷新结束,隐藏footerView
	 */
	public void hideFooterView() {
		// Collapses the footer again and clears the loading flag so the next scroll to the end can
		// start another load.
		footerView.setPadding(0, -footerViewHeight, 0, 0);
		isLoadingMore = false;
	}

	/**
	 * Passing false blocks further load-more triggers until true is passed again.
	 */
	public void hideBoolean(boolean bool) {
		person = bool;
	}

	public void hideHeaderView() {
		headerView.setPadding(0, -footerViewHeight, 0, 0);
		isLoadingMore = false;
	}

	public void setIsPullEnable(boolean isPullEnable) {
		this.isPullEnable = isPullEnable;
	}

	/**
	 * 
	 * @param mineScroollListener
	 *            设置滑动位置监听器
	 */
	public void setMineScroollListener(MineScroollListener mineScroollListener) {
		// A null argument is ignored, so an existing listener cannot be cleared this way.
		if (null != mineScroollListener) {
			this.mineScroollListener = mineScroollListener;
		}
	}

	public interface MineScroollListener {
		/**
		 * scrollY is the pixels the first visible child is scrolled up; first is its adapter
		 * position.
		 */
		public void onScroll(int scrollY, int first);
	}

	public interface OnMineScrollListener {
		public void onScroll();
	}

}
