/*
 * Draws only the wrapped content drawable, not its own bitmap, and draws nothing while content is
 * null; subclasses or classes in this package set content.
 */
package cn.qualelor.cartoon.helper;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class WrappedBitmapDrawable extends BitmapDrawable {

	protected Drawable content;

	@Override
    public void draw(Canvas canvas) {
        if (content != null) {
            content.draw(canvas);
        }
    }
	
}
