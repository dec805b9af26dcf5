/*
 * A LinearLayout of page-indicator dots. setCount stores how many dots to draw, and each
 * generatePageControl call clears the row and rebuilds that many ImageViews, marking the dot at
 * index as focused.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.qualelor.cartoon.R;

public class PageControlView extends LinearLayout {

    private int count;// 有多少个点，也就是viepager有多少个页面
    private Context context;

    public PageControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    // 初始化所有点
    public void generatePageControl(int index) {
       // setCount must be called first, and with count 0 the row is left empty. For count 3 and
       // index 1, the dots read normal, focused, normal. An index outside 0..count-1 leaves every
       // dot normal.
       this. removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            if (index == i) {

                imageView.setImageResource(R.drawable.indicator_focused);
            } else {
                imageView.setImageResource(R.drawable.indicator_normal);
            }
            imageView.setLayoutParams(new LayoutParams(1, 0));
            LayoutParams llp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, giving 16 px between neighbouring dots.
            llp.leftMargin = 8;
            llp.rightMargin = 8;
            imageView.setLayoutParams(llp);
            addView(imageView);
        }
    }


    public void setCount(int count) {
        this.count=count;
    }

}
