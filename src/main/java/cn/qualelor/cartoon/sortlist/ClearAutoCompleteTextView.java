/*
 * Auto-complete text field with the clear and search icon behaviour of ClearTextHelper. All
 * constructors chain to the three-argument one, which uses the platform auto-complete style and
 * builds the helper. The listener setters forward to the helper. Touches go to the helper first
 * and reach the default handling only when the helper does not consume them.
 */
package cn.qualelor.cartoon.sortlist;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

public class ClearAutoCompleteTextView extends AppCompatAutoCompleteTextView
{
    protected ClearTextHelper<AutoCompleteTextView> helper;
    
    public ClearAutoCompleteTextView(Context context)
    {
        this(context, null);
    }
    
    public ClearAutoCompleteTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }
    
    public ClearAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The helper reads this view's compound drawables and registers listeners on it, so it
        // must be built after super has initialised the view.
        initHelper(context);
    }
    
    public void setOnClickClearListener(ClearTextHelper.ClearListener listener)
    {
        helper.setClearListener(listener);
    }
    
    public void setOnClickSearchListener(ClearTextHelper.SearchListener listener)
    {
        helper.setSearchListener(listener);
    }
    
    private void initHelper(Context context)
    {
        helper = new ClearTextHelper<AutoCompleteTextView>(context, this);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // When the helper consumes a tap on an icon, super is skipped, so the default text
        // handling never sees that event.
        return helper.handleTouch(event) ? true : super.onTouchEvent(event);
    }
}
