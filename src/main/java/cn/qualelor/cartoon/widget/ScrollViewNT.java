/*
 * A ScrollView that decides whether a floating view should show by comparing its scroll offset
 * with the top of one layout and the height of another. Both layouts are found by IDs from XML
 * attributes once inflation ends. On each scroll change it first lets a subclass place the
 * floating view, then calls showSuspend or removeSuspend (both meant to be overridden), then
 * reports the offset to the listener. Touch events are also fed to a DragGestureDetector.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.home.DragGestureDetector;

/**
 * 带参考布局的ScrollView
 * 1、有一个参考布局,当这个布局已经滚动到了TOP状态，悬浮view就显示了
 * 2、如果参考布局上边仍有布局则top_view_id表示该参考布局之上布局的ID
 * 
 * 需要自己设置ScrollView的内容
 * 
 */
public class ScrollViewNT extends ScrollView {

	/**
	 * Resource IDs read from the ScrollViewNT styleable at indices 0, 1 and 2; each is 0 when its
	 * attribute is absent.
	 */
	protected int refrence_top_view_id;
	protected int refrence_view_id;
	protected int suspend_view_id;
	protected DragGestureDetector mMethod;
	/**
	 * 是否正显示着
	 */
	protected boolean mbShow;
	/**
	 * 参考布局上边即是个给参考view之上的布局
	 */
	protected View top_layout;
	/**
	 * 只是个参考布局，实际用来参考上，下、否某条件参考
	 */
	protected View refrenceLayout;
	protected OnScrollListener onScrollListener;

	/**
	 * Gets every new vertical offset, and each layout pass, but layout only once the reference
	 * layout has been found.
	 */
	public interface OnScrollListener {
		void onScroll(int scrollY);

		void layout(boolean changed, int l, int t, int r, int b);
	}

	public ScrollViewNT(Context context) {
		super(context);
		init(context, null);
	}

	public ScrollViewNT(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ScrollViewNT(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private void init(Context context, AttributeSet attrs) {
		// The callback reports a drag slop of 0 for every orientation and ignores endDrag.
		mMethod = new DragGestureDetector(context, true,
				new DragGestureDetector.DragCallback() {
					@Override
					public int getDragSlop(int orientation) {
						return 0;
					}

					@Override
					public void endDrag() {
					}
				});

		TypedArray a = context
				.obtainStyledAttributes(attrs, R.styleable.ScrollViewNT);
		refrence_top_view_id = a.getResourceId(0, 0);
		refrence_view_id = a.getResourceId(1, 0);
		suspend_view_id = a.getResourceId(2, 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		top_layout = findViewById(refrence_top_view_id);
		refrenceLayout = findViewById(refrence_view_id);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (refrenceLayout != null && onScrollListener != null) {
			onScrollListener.layout(changed, l, t, r, b);
		}
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every intercepted event reaches the detector, and whether the ScrollView intercepts is
		// still left to the superclass.
		mMethod.onTouchEvent(ev);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		mMethod.onEventUpdate(ev);
		return super.onTouchEvent(ev);
	}

	/**
	 * True when the viewport's bottom edge reaches the end of the first child: with a height of
	 * 800 and content of 2000, y = 1200 gives 2000 >= 2000. Needs a first child to exist.
	 */
	public boolean isBottom(int y) {
		int height = getChildAt(0).getMeasuredHeight();

		if (getHeight() + y >= height) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isPullBottom(int y) {
		if (isBottom(y)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		layoutSuspendView(t);
		// Show is tested first. With a reference top of 200 and a height of 100, t = 250 shows and
		// t = 150 removes; with a non-negative height the bottom is never above the top, so remove
		// runs for any offset below the top.
		if (needShowSuspend(t)) {
			showSuspend();
		} else if (needRemoveSuspend(t)) {
			removeSuspend();
		}
		if (onScrollListener != null) {
			onScrollListener.onScroll(t);
		}
	}

	/**
	 * 子类重载
	 */
	protected void showSuspend() {
		if (!mbShow) {
			mbShow = true;
		}
	}

	/**
	 * 子类重载
	 */
	protected void removeSuspend() {
		mbShow = false;
	}

	/**
	 * 子类重载
	 */
	protected void layoutSuspendView(int t) {

	}

	/**
	 * Uses the top of the layout above the reference layout, or 0 when it was not found, in which
	 * case show triggers from offset 0.
	 */
	protected int getRefrenceTop() {
		return top_layout != null ? top_layout.getTop() : 0;
	}

	protected int getRefrenceWidth() {
		return refrenceLayout != null ? refrenceLayout.getWidth() : 0;
	}

	protected int getRefrenceHeight() {
		return refrenceLayout != null ? refrenceLayout.getHeight() : 0;
	}
	public int getRefrenceBottom() {
		return getRefrenceTop() + getRefrenceHeight();
	}

	public boolean isShowSuspend() {
		return mbShow;
	}

	public boolean needShowSuspend(int t) {
		return t >= getRefrenceTop();
	}

	public boolean needRemoveSuspend(int t) {
		return t <= getRefrenceBottom();
	}

}
