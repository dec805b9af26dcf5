/*
 * TextView that cuts its text to four lines at draw time and ends it with an ellipsis.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsizeTextView extends TextView{

	public EllipsizeTextView(Context context) {
		super(context);
	}

	public EllipsizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			CharSequence text = getText();
			if (getLayout().getLineCount()>4)
			{
				// Line index 3 is the fourth line. If its visible end is 120, the first 119
				// characters are kept and "..." is appended, and setText triggers a new layout.
				int lineEndIndex = getLayout().getLineVisibleEnd(3);
				if(text.length()>lineEndIndex){
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					ssb.append(text.subSequence(0, lineEndIndex-1)).append("...");
					if(this != null){
						setText(ssb);
					}
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		super.onDraw(canvas);
	}

}
