package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * Draws a RadioButton whose left compound drawable is moved so the icon and text sit together in
 * the centre when gravity is exactly CENTER. Otherwise the icon sits at x 0.
 */
public class CustomRadioButton extends RadioButton {
    private static final String TAG = CustomRadioButton.class.getSimpleName();

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any exception here is caught and printed. That includes the NullPointerException when no
        // left drawable is set.
        try{
            Drawable drawable = this.getCompoundDrawables()[0];// 获取左方位Drawable
            int left = 0;
            // Only an exact match with CENTER counts, so other combinations such as
            // CENTER_VERTICAL|LEFT keep left at 0.
            if(getGravity() == Gravity.CENTER){// 获取当前水平对齐方式为居中,就重设偏移量
                // For example, width 200, icon 24 and text 80 give left = (200-24-80)/2 = 48.
                left = (int) (getWidth() - drawable.getIntrinsicWidth()  
                        - getPaint().measureText(getText().toString()))/ 2;
            }
            System.out.println("------------------left:"+left);
            // The new bounds are set after super.onDraw, so the drawable is painted at this
            // position on the next draw.
            drawable.setBounds( left, 0, left+drawable.getIntrinsicWidth(),  
                    drawable.getIntrinsicHeight());
            System.out.println("---------------------------重绘");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
