/*
 * Slides a content child (rightLayout) sideways over a menu child, either by finger drag or by a
 * timed animation, between the bounds testLeft and testRight that initPos works out from the
 * laid-out views. onInterceptTouchEvent decides when a horizontal drag starts, and onTouchEvent
 * then moves the view; on release it picks open or close by fling speed or by position against the
 * midpoint. setToOpen and setToClose compute the remaining distance and start an AnimateThread,
 * whose steps come back through updatePer, UpdateRunnable and EndRunnable on the handler. While
 * mState is ANIMATING, touches are ignored and open or close requests are queued in mbWaitOpen and
 * mbWaitClose.
 */
package cn.qualelor.cartoon.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.R;

@SuppressLint("NewApi")
public class FlyInMenuRich extends FrameLayout {
	Handler myHandler;
	private Context myContext;

	private View menu;

	View rightLayout;

	private View middle_view;

	private float mEndRatio;


	private int finalDis;

	/**
	 * Pixels moved per 16 ms animation step; initPos sets it from the scroll distance and the
	 * duration.
	 */
	int everyMSpd;
	/**
	 * Bounds for the tracked edge of the content; initPos replaces these defaults with the ordered
	 * start and end positions.
	 */
	int testRight = 240;
	int testLeft = 0;

	private int rightLayoutId;

	private int middle_viewId;

	private int menuId;

	private int mEndPos;
	private int mStartPos;
	private int mEndPosOffSet;
	private int mStartPosOffSet;
	private int mTouchSlop;
	private float mLastMotionX;
	private float mLastMotionY;
	private boolean mIsBeingDragged;
	private float lastMotionX;
	private float startX;

	private VelocityTracker velocityTracker;
	/**
	 * Set on release when horizontal speed passes SNAP_VELOCITY in either direction; it then picks
	 * open or close regardless of position.
	 */
	private boolean sudu = false;
	private int velocityX;
	/**
	 * getMarginValue clears this when the left start margin is -1, so the content starts closed.
	 */
	private boolean isOpened = true;

	State mState;
	private boolean mIsInit;

	public int duration = 500;
	public boolean linearFlying = true;
	/**
	 * When set, the right edge instead of the left edge is compared with the bounds for rightward
	 * moves and closing; mIsRToLOrderR does the same for leftward moves and opening.
	 */
	boolean mIsLToROrderR;
	boolean mIsRToLOrderR;

	private int start_marginleft;
	private int start_marginright;

	private boolean mIsRecoverMargin;

	/**
	 * Set by testToOpen or testToClose during an animation and consumed by EndRunnable when it
	 * ends.
	 */
	boolean mbWaitOpen;

	boolean mbWaitClose;

	/**
	 * The margins the layout params held before initPos replaced them; froceRecoverMargin writes
	 * them back.
	 */
	private int[] mSelfMargin = new int[2];

	private int mActivePointerId = INVALID_POINTER;// 有效的手指id

	private static final int SNAP_VELOCITY = 400;
	private static final int INVALID_POINTER = -1;// 无效的手指
	/**
	 * Marks a start margin that the XML attributes did not set.
	 */
	private static final int INVALID_START_MARGIN = -99999;

	// true为能拉。false为不可拉。
	private boolean mbCanMove = true;

	// 代表左和右边距
	private static final int SELF_MARGIN_LEFT = 0;
	private static final int SELF_MARGIN_RIGHT = 1;

	/**
	 * Reads styled attributes by index: duration, the required menu and content ids, an optional
	 * middle view id, the end ratio, the two order flags and two optional start margins. A start
	 * margin whose raw value is -1 is kept as -1 and later means the full width; other values are
	 * converted to pixels. The error is thrown only after the array is recycled, and if both ids
	 * are missing the content error wins.
	 */
	public FlyInMenuRich(Context myContext, AttributeSet attrs) {
		super(myContext, attrs);
		this.myContext = myContext;
		IllegalArgumentException error = null;
		TypedArray typedAttributeArray = myContext.obtainStyledAttributes(
				attrs, R.styleable.FlyInMenuRich);
		duration = typedAttributeArray.getInteger(0, 500);
		menuId = typedAttributeArray.getResourceId(1, 0);
		if (this.menuId == 0)
			error = new IllegalArgumentException(typedAttributeArray
					.getPositionDescription()
					+ ": The handle attribute is required and must refer to a valid child.");
		rightLayoutId = typedAttributeArray.getResourceId(2, 0);
		if (this.rightLayoutId == 0){
			error = new IllegalArgumentException(typedAttributeArray
					.getPositionDescription()
					+ ": The content attribute is required and must refer to a valid child.");
		}
		this.middle_viewId = typedAttributeArray.getResourceId(3, 0);
		this.mEndRatio = typedAttributeArray.getFloat(4, 0);

		start_marginleft = INVALID_START_MARGIN;
		start_marginright = INVALID_START_MARGIN;
		TypedValue outValue = new TypedValue();
		if (typedAttributeArray.getValue(7, outValue)) {
			start_marginleft = (int) TypedValue.complexToFloat(outValue.data);
			if (start_marginleft != -1)
				start_marginleft = TypedValue.complexToDimensionPixelSize(
						outValue.data, typedAttributeArray.getResources()
								.getDisplayMetrics());
		}
		if (typedAttributeArray.getValue(8, outValue)) {
			start_marginright = (int) TypedValue.complexToFloat(outValue.data);
			if (start_marginright != -1)
				start_marginright = TypedValue.complexToDimensionPixelSize(
						outValue.data, typedAttributeArray.getResources()
								.getDisplayMetrics());
		}

		this.mIsLToROrderR = typedAttributeArray.getBoolean(5, false);
		this.mIsRToLOrderR = typedAttributeArray.getBoolean(6, false);
		typedAttributeArray.recycle();

		if (error == null) {
			myHandler = new Handler();
			mState = State.READY;
			return;
		}
		throw error;
	}

	/**
	 * Absolute distance between start and end, each shifted by its middle view offset; start 0,
	 * end 300 and zero offsets give 300.
	 */
	private int getConfigScrollDistance() {
		return Math.abs(mEndPos + mEndPosOffSet
				- (mStartPos + mStartPosOffSet));
	}

	/**
	 * Half the scroll distance, the threshold a slow release is judged against.
	 */
	private int getConfigMiddlePos() {
		return getConfigScrollDistance() / 2;
	}

	/**
	 * A missing menu or content child throws, and so does a middle view id that matches no child.
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.menu = findViewById(this.menuId);
		if (this.menu == null) {
			throw new RuntimeException();
		}
		this.rightLayout = findViewById(this.rightLayoutId);
		if (this.rightLayout == null) {
			throw new RuntimeException();
		}
		if (this.middle_viewId != 0) {
			this.middle_view = findViewById(this.middle_viewId);
			if (this.middle_view == null) {
				throw new RuntimeException();
			}
		}
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		System.out.println("onLayout");
		super.onLayout(changed, left, top, right, bottom);
		// Positions are recalculated only when this view's bounds changed.
		if (changed)
			initPos();
	}

	/**
	 * True for every orientation other than landscape, including undefined.
	 */
	boolean isVerical() {
		return this.myContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	public void ClearWaitMove() {
		this.mbWaitClose = false;
		this.mbWaitOpen = false;
	}

	

	/**
	 * Must run after layout, since it reads the content view's real left, right and width.
	 */
	private void initPos() {
		if (this.mIsInit) {
			return;
		}
		ClearWaitMove();
		float density = this.myContext.getResources().getDisplayMetrics().density;
		int rightWidth = rightLayout.getWidth();
		int moveright = rightLayout.getRight();

		mStartPos = rightLayout.getLeft();
		// The end is a fraction of the content width; ratio 0.8 and width 400 give 320.
		mEndPos = (int) (mEndRatio * rightWidth);
		if (this.middle_view != null) {
			mStartPosOffSet = (this.middle_view.getLeft() - mStartPos);
			mEndPosOffSet = (this.middle_view.getRight() - moveright);
		}
		// With no ratio and the content at the left edge, the end falls back to the full width,
		// giving bounds 0 and width.
		if ((mStartPos == 0) && (mEndPos == 0)) {
			mEndPos = rightWidth;
			testRight = rightWidth;
			testLeft = mStartPos;

		} else {
			testRight = mEndPos;
			testLeft = mStartPos;
			// The bounds are swapped when needed so that testLeft never exceeds testRight,
			// whichever way the menu opens.
			if (mEndPos < mStartPos) {
				testRight = mStartPos;
				testLeft = mEndPos;
			}

		}

		// Step size for 16 ms frames spread over the duration; distance 320 and duration 500 give
		// 320 × 16 / 500 = 10 pixels, with integer division.
		everyMSpd = getConfigScrollDistance() * 16 / duration;

		// Start margins apply only when set in XML; layout params change only in portrait, where
		// mIsRecoverMargin is cleared so that a later open or close restores the saved margins.
		if (start_marginleft != INVALID_START_MARGIN
				|| start_marginright != INVALID_START_MARGIN) {
			int[] margins = new int[2];
			getMarginValue(margins);
			if (isVerical()) {
				mIsRecoverMargin = false;
				ViewGroup.LayoutParams layoutParams = rightLayout.getLayoutParams();
				// For RelativeLayout params the new margins are written straight into the params
				// object.
				if (layoutParams instanceof RelativeLayout.LayoutParams) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
					if (margins[SELF_MARGIN_LEFT] != INVALID_START_MARGIN) {
						mSelfMargin[SELF_MARGIN_LEFT] = params.leftMargin;
						params.leftMargin = margins[SELF_MARGIN_LEFT];
					}
					if (margins[SELF_MARGIN_RIGHT] != INVALID_START_MARGIN) {
						mSelfMargin[SELF_MARGIN_RIGHT] = params.rightMargin;
						params.rightMargin = margins[SELF_MARGIN_RIGHT];
					}

				} else if (layoutParams instanceof FrameLayout.LayoutParams) {
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
					if (margins[SELF_MARGIN_LEFT] != INVALID_START_MARGIN) {
						mSelfMargin[SELF_MARGIN_LEFT] = params.leftMargin;
						try {
							params.setMargins(margins[SELF_MARGIN_LEFT],
									params.topMargin, params.rightMargin,
									params.bottomMargin);
							rightLayout.setLayoutParams(params);
						} catch (Exception e) {
							
							e.printStackTrace();
						}
					}
					if (margins[SELF_MARGIN_RIGHT] != INVALID_START_MARGIN) {
						mSelfMargin[SELF_MARGIN_RIGHT] = params.rightMargin;
						params.rightMargin = margins[SELF_MARGIN_RIGHT];
					}

				} else {
					System.out.println("not margin layout");
				}

			}
			// The content is then offset by an amount derived from the start margins.
			int move_dis = 0;
			if (margins[0] != INVALID_START_MARGIN) {
				move_dis = margins[0];
			}
			if (margins[1] != INVALID_START_MARGIN) {
				move_dis -= margins[0];
			}
			moveView(move_dis, 0);
		}
	}

	/**
	 * Offsets the content view's bounds directly instead of going through a layout pass, and
	 * requests a redraw only when an offset is non-zero.
	 */
	final void moveView(int x, int y) {
		boolean isRerenderRequire = (x != 0 || y != 0);
		if (x != 0) {
			// 对控件在水平方向上进行位移（偏移）。当且仅当此值为正数的时候，向右移动
			rightLayout.offsetLeftAndRight(x);
		}
		if (y != 0) {
			rightLayout.offsetTopAndBottom(y);
		}
		if (isRerenderRequire) {
			invalidate();
		}
	}

	/**
	 * Restores the saved margins at most once until initPos clears the flag again, and only in
	 * portrait; a true result tells the caller to skip its animation.
	 */
	private boolean recoverMargin() {
		boolean isRecoverSucc = false;
		if (this.mIsRecoverMargin) {
			return isRecoverSucc;
		}
		this.mIsRecoverMargin = true;
		if (isVerical()) {
			isRecoverSucc = froceRecoverMargin();
		}

		return isRecoverSucc;
	}

	/**
	 * Returns false and changes nothing when no start margin was configured; otherwise it writes
	 * mSelfMargin back as the left and right margins, keeps top and bottom, and sets READY.
	 */
	private boolean froceRecoverMargin() {
		boolean isRecoverSucc = false;
		if (this.start_marginleft == INVALID_START_MARGIN
				&& this.start_marginright == INVALID_START_MARGIN) {
			return isRecoverSucc;
		}
		isRecoverSucc = true;
		ViewGroup.LayoutParams layoutParams = rightLayout.getLayoutParams();
		if (layoutParams instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
			params.setMargins(this.mSelfMargin[SELF_MARGIN_LEFT],
					params.topMargin, this.mSelfMargin[SELF_MARGIN_RIGHT],
					params.bottomMargin);
			rightLayout.setLayoutParams(params);
		} else if (layoutParams instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
			params.setMargins(this.mSelfMargin[SELF_MARGIN_LEFT],
					params.topMargin, this.mSelfMargin[SELF_MARGIN_RIGHT],
					params.bottomMargin);
			rightLayout.setLayoutParams(params);

		} else {
			System.out.println("not margin layout");
		}

		this.mState = State.READY;
		invalidate();

		return isRecoverSucc;
	}

	/**
	 * Fills margins with the configured start margins, using this view's width for -1 and
	 * INVALID_START_MARGIN where none is set.
	 */
	private void getMarginValue(int[] margins) {
		int width = getWidth();
		margins[0] = INVALID_START_MARGIN;
		margins[1] = INVALID_START_MARGIN;
		if (this.start_marginleft != INVALID_START_MARGIN) {
			if (this.start_marginleft == -1) {
				margins[0] = width;
				this.isOpened = false;
			} else {
				margins[0] = this.start_marginleft;
			}
		}

		if (this.start_marginright != INVALID_START_MARGIN) {
			if (this.start_marginright == -1) {
				margins[1] = width;
			} else {
				margins[1] = this.start_marginright;
			}
		}

	}

	/**
	 * 设置是否允许滑动
	 */
	public void setMoveEnable(boolean canMove) {
		mbCanMove = canMove;
	}

	public boolean isCanMove() {
		return this.mbCanMove;
	}

	/**
	 * Returns mIsBeingDragged, so the gesture is taken from children only once a drag has started;
	 * nothing is intercepted while animating.
	 */
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = false;
		if (this.mState == State.ANIMATING)
			return result;
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			Log.d("View", "viewgroup intercept down");
			if (this.mIsBeingDragged) {
				result = true;
				break;
			}
			mActivePointerId = MotionEventCompat
					.getPointerId(event, 0);
			mLastMotionX = event.getX();// 更新mLastMotionX
			mLastMotionY = event.getY();// 更新mLastMotionY

			lastMotionX = event.getX();
			// While closed, a press left of the content's left edge plus the middle offset does
			// not record startX.
			if (this.mState == State.ANIMATING
					|| (!this.isOpened && (event.getX() < getMoveViewLeft()
							+ this.mStartPosOffSet)))
				break;
			// 记录x位置
			this.startX = event.getX();

			if (!this.mbCanMove) {
				break;
			}
			if (this.isOpened) {
				this.menu.setVisibility(View.VISIBLE);
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			Log.d("View", "viewgroup intercept move");
			final int activePointerIndex = MotionEventCompat.findPointerIndex(
					event, mActivePointerId);
			final float x = MotionEventCompat
					.getX(event, activePointerIndex);
			final float y = MotionEventCompat
					.getY(event, activePointerIndex);
			final float xDiff = Math.abs(x - mLastMotionX);
			final float yDiff = Math.abs(y - mLastMotionY);
			// A drag starts when horizontal travel passes the touch slop and also exceeds vertical
			// travel; slop 16, dx 20 and dy 5 start one.
			if (xDiff > mTouchSlop && xDiff > yDiff) {
				mIsBeingDragged = true;
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			Log.d("View", "viewgroup intercept up");
			break;
		}
		default: { // do nothing
			break;
		}
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			endDrag();// 当抬起或者cancel的时候，进行抬起操作
		}
		result = this.mIsBeingDragged;
		return result;
	}

	/**
	 * Clears the drag state and returns to READY unless an animation is running.
	 */
	private void endDrag() {
		mIsBeingDragged = false;
		mActivePointerId = INVALID_POINTER;// 防止出错，初始化
		if (this.mState != State.ANIMATING)
			mState = State.READY;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean result = false;
		int action = event.getAction();
		float x = event.getX();
		if (this.mState == State.ANIMATING)
			return result;
		// endDrag会清除拖动状态，先保存抬起前的值
		boolean wasDragged = this.mIsBeingDragged;
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			endDrag();
		}

		// With moving disabled, no event is handled or consumed here.
		if (this.mbCanMove) {
			// 跟踪手指滑动的速率
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
			}
			switch (action) {

			case MotionEvent.ACTION_MOVE: {
				if (!this.mIsBeingDragged)
					return result;
				this.mState = State.TRACKING;
				float moveDirection = x;
				// deltaX is positive when the finger moves left; the content moves by -deltaX and
				// so follows the finger.
				final int deltaX = (int) (lastMotionX - moveDirection);
				lastMotionX = moveDirection;
				if (deltaX < 0) {
					// 手指往右移动，若当前边界已经越过了mEndPos，则不需要移动。
					int rightEdge = this.getMoveViewLeft();
					if (this.mIsLToROrderR) {
						rightEdge = this.getMoveViewRight();
					}
					if (rightEdge >= this.testRight) {
						break;
					}

					// 只允许移动到最大距离。（testRight-rightEdge））
					if (deltaX < rightEdge - this.testRight) {
						moveView(-(rightEdge - this.testRight), 0);
						break;
					}
					moveView(-deltaX, 0);
					break;
				}
				// 手指往左移动，若当前边界已经小于mStartPos，则不需要移动
				int leftEdge = this.getMoveViewLeft();
				if (this.mIsRToLOrderR) {
					leftEdge = this.getMoveViewRight();
				}
				if (leftEdge < this.testLeft) {
					break;
				}
				// The same clamp on the left: edge 30, testLeft 0 and deltaX 50 move only 30 to
				// the left.
				if (deltaX > leftEdge - this.testLeft) {
					moveView(-(leftEdge - this.testLeft), 0);
					break;
				}
				moveView(-deltaX, 0);
				break;
			}
			case MotionEvent.ACTION_UP: {
				Log.d("View", "up");

				// 抬起手指时，获得手指水平方向滑动的速率。
				final VelocityTracker velocityTracker = this.velocityTracker;
				if (velocityTracker != null) {
					velocityTracker.computeCurrentVelocity(1000);
					velocityX = (int) velocityTracker.getXVelocity();// 水平速率
				}
				System.out.println("velocityX=" + velocityX);

				// 400 pixels per second in either direction counts as a fling.
				if (velocityX > SNAP_VELOCITY || velocityX < -SNAP_VELOCITY) {
					sudu = true;
				} else {
					sudu = false;
				}
				// 拉动翻页完成之后，将数据复原
				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
				// 判断手指是否滑动了一段距离，还是仅仅是单点.若仅仅是单点，则翻页完成，若不仅如此，则进一步判断
				if (Math.abs(x - startX) < mTouchSlop) {
					// A tap while open closes the menu.
					if (this.isOpened) {
						this.setToClose();
					}
					break;
				}
				// While open, a leftward release is not consumed; otherwise a fling closes, and a
				// slow release closes only past the midpoint.
				if (this.isOpened) {
					if (x - startX < 0) {
						return result;
					}

				
					if (this.sudu == true) {
						setToClose();
						
					} else if (this.getMoveViewLeft() > getConfigMiddlePos()) {
						setToClose();
					} else {

						setToOpen();
					}
					break;
				}
				// While closed, only a real drag that did not end right of its start is settled: a
				// fling opens, and a slow release opens when the left edge is before the midpoint.
				if (wasDragged && !(x - startX > 0)) {

					
					if (this.sudu == true) {
						this.setToOpen();
						
					} else if (this.getMoveViewLeft() < getConfigMiddlePos()) {

						this.setToOpen();
					} else {
						setToClose();
					}

					break;
				}

				// Any other release while closed is left unconsumed.
				return result;
			}
			case MotionEvent.ACTION_DOWN: {
				Log.d("View", "down");
				if (!this.isOpened
						&& event.getX() < getMoveViewLeft()
								+ this.mStartPosOffSet)
					return result;
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				// A cancel resets startX to the current x.
				startX = x;
				break;
			}
			}
			// Every event that reaches this point is consumed while moving is enabled.
			result = true;
		}

		return result;
	}

	private int getMoveViewLeft() {
		return this.rightLayout.getLeft();
	}

	final int getMoveViewRight() {
		return this.rightLayout.getRight();
	}

	/**
	 * Drives the tracked edge (left, or right with mIsLToROrderR) to testRight: left 40 and
	 * testRight 240 give finalDis -200, animated as +200 in steps. Restored margins or a zero
	 * distance skip the animation.
	 */
	final void setToClose() {
		this.isOpened = false;
		if (this.recoverMargin()) {
			return;
		}
		int left = getMoveViewLeft();
		if (this.mIsLToROrderR) {
			left = getMoveViewRight();
		}
		this.finalDis = (left - testRight);
		if (finalDis == 0) {
			mState = State.READY;
			return;
		}
		updateConUI(-finalDis, false);
	}

	/**
	 * Drives the tracked edge (left, or right with mIsRToLOrderR) back to testLeft: left 240 and
	 * testLeft 0 give finalDis 240, animated as -240.
	 */
	final void setToOpen() {
		this.isOpened = true;
		// 如果现在内容页面是不可见，则内容页面可见
		if (rightLayout.getVisibility() != View.VISIBLE) {
			rightLayout.setVisibility(View.VISIBLE);
		}
		// 还原为原来的位置
		if (this.recoverMargin()) {
			this.mState = State.READY;
			return;
		}
		int left = getMoveViewLeft();
		if (this.mIsRToLOrderR) {
			left = getMoveViewRight();
		}
		this.finalDis = (left - testLeft);
		if (finalDis == 0) {
			mState = State.READY;
			return;
		}
		updateConUI(finalDis, true);
	}

	/**
	 * Opens now and returns true, except during an animation: then it queues an open only if the
	 * menu is closed, and returns false.
	 */
	public boolean testToOpen() {
		if (mState == State.ANIMATING) {
			if (!this.isOpened) {
				this.mbWaitOpen = true;
			}
			return false;
		}
		setToOpen();
		return true;
	}

	/**
	 * Mirrors testToOpen: during an animation it queues a close only while the menu is open, and
	 * returns false.
	 */
	public boolean testToClose() {
		if (mState == State.ANIMATING) {
			if (this.isOpened) {
				this.mbWaitClose = true;
			}
			return false;
		}
		setToClose();

		return true;
	}

	public View getBackgroundLayout() {
		return this.menu;
	}

	public View getScrollLayout() {
		return this.rightLayout;
	}

	/**
	 * Sets ANIMATING before the thread starts, so touches are ignored until EndRunnable sets READY
	 * again.
	 */
	private void updateConUI(int preMove, boolean plus) {
		this.mState = State.ANIMATING;

		Log.d("View", "mState=" + mState);
		new AnimateThread(this, preMove, plus).start();
	}

	/**
	 * Called from the animation thread; the handler runs each step on the thread that built this
	 * view, delayed by its index × 16 ms so the steps play as frames.
	 */
	final void updatePer(int move, int curTimes, boolean plus, boolean islast) {
		myHandler.postDelayed(new UpdateRunnable(this, move, plus, islast),
				curTimes * 16);
	}

	/**
	 * ANIMATING blocks touches and queues requests, TRACKING is set during a drag, and READY
	 * covers the rest.
	 */
	static enum State {
		ANIMATING, READY, TRACKING;
	}
}
