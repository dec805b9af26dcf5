/*
 * An ImageView that draws a stroked rectangle around its clip area, on top of the image, using a
 * color and stroke width taken from its styled attributes.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.qualelor.cartoon.R;

public class BoderImageView extends ImageView {
	private String namespace = "http://shadow.com";
	private int color;
	private final int boderWidth;

	public BoderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.BoderImageView);
		// Reads the first two styleable attributes by index: the color, defaulting to 0, and the
		// width, defaulting to 1.
		color = mTypedArray.getColor(0, 0);
		boderWidth = mTypedArray.getInteger(1, 1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rec = canvas.getClipBounds();
		// The clip's right and bottom edges are exclusive, so pulling each in by one keeps the
		// stroke's far edges on drawn pixels.
		rec.bottom -= 1;
		rec.right -= 1;
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStrokeWidth(boderWidth);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(rec, paint);
	}

}
