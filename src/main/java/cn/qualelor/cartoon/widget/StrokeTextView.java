/*
 * Draws text with a black outline by keeping a second, hidden TextView whose paint strokes the
 * glyphs, and drawing it just before this view's own filled text. The copy is built from the same
 * attributes and follows this view's text, layout params, measure specs and bounds.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

public class StrokeTextView extends TextView {

	private TextView borderText = null;

	public StrokeTextView(Context context) {
		super(context);
		borderText = new TextView(context);
		init();
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderText = new TextView(context, attrs);
		init();
	}

	public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		borderText = new TextView(context, attrs, defStyle);
		init();
	}

	/**
	 * Stroke width is 1 px; the color and gravity set here override those taken from the shared
	 * attributes.
	 */
	public void init() {
		TextPaint tp1 = borderText.getPaint();
		tp1.setStrokeWidth(1);
		tp1.setStyle(Paint.Style.STROKE);

		borderText.setTextColor(getResources().getColor(R.color.black));
		borderText.setGravity(getGravity());
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		// A new text does not always remeasure this view, so the outline copy takes it here too.
		if (borderText != null) {
			borderText.setText(getText());
		}
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		// The copy is not added to any parent here, so it gets its params, measure and bounds only
		// through these forwarded calls.
		borderText.setLayoutParams(params);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		CharSequence tt = borderText.getText();
		// Keeps the outline text in sync on each measure.
		if (tt == null || !tt.equals(this.getText())) {
			borderText.setText(getText());
			this.postInvalidate();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		borderText.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		borderText.layout(left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The outline is drawn first, so the filled text is painted on top of the stroke.
		borderText.draw(canvas);
		super.onDraw(canvas);
	}
}
