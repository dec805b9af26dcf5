/*
 * A RelativeLayout that forwards each size change to an optional listener, which can read a soft
 * keyboard opening or closing from the height change. Exceptions thrown during the parent's layout
 * pass are caught and printed rather than propagated.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayoutSubClass extends RelativeLayout {

	private OnSoftKeyboardListener mSoftKeyboardListener;

	public RelativeLayoutSubClass(Context context) {
		super(context);
	}

	public RelativeLayoutSubClass(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeLayoutSubClass(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		try {
			// Any exception raised while laying out children is printed and not rethrown.
			super.onLayout(changed, l, t, r, b);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The listener gets raw new and old sizes and decides from them, for example a height drop
		// from 1920 to 1100 versus a rise back.
		if (mSoftKeyboardListener != null) {
			mSoftKeyboardListener.onSoftKeyboardChange(w, h, oldw, oldh);
		}
	}

	public void setSoftKeyboardListener(
			OnSoftKeyboardListener softKeyboardListener) {
		this.mSoftKeyboardListener = softKeyboardListener;
	}

	/*
	 * 软键盘打开、关闭监听
	 */
	public interface OnSoftKeyboardListener {
		/*
		 * 原始高度、高度是指点击输入框到软键盘弹起，这期间的高度 变化前高度
		 * w:宽度 h:高度 oldw:变化前宽度 oldh:变化前高度
		 */
		public void onSoftKeyboardChange(int w, int h, int oldw, int oldh);
	}

}
