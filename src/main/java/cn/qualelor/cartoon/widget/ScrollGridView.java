/*
 * A GridView that measures itself tall enough to show every row, so it can sit inside a scrolling
 * parent without scrolling on its own.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScrollGridView extends GridView{

	public ScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollGridView(Context context) {
		super(context);
	}
	
    /**
     * Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two bits
     * hold the mode; with AT_MOST the grid reports the full height of all rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {                    
        //需要计算才能正确得到控件的高度  
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,                    
            MeasureSpec.AT_MOST);                    
       
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);                    
    }
	
	
}
