/*
 * EditText that gets clear and search icon behaviour from ClearTextHelper. The three-argument
 * constructor builds the helper once the view is initialised, the listener setters forward to it,
 * and onTouchEvent offers each touch to the helper before the default EditText handling.
 */
package cn.qualelor.cartoon.sortlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带删除图标的输入框
 */
public class ClearEditText extends EditText
{
    protected ClearTextHelper<EditText> helper;
    
    public ClearEditText(Context context)
    {
        this(context, null);
    }
    
    public ClearEditText(Context context, AttributeSet attrs)
    {
        // Falls back to the platform editTextStyle so the field looks like a standard EditText
        // when no style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }
    
    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // 初始化 Helper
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
        // The helper keeps this view and installs itself as its focus, text and editor-action
        // listener.
        helper = new ClearTextHelper<EditText>(context, this);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // 先处理Helper的逻辑
        return helper.handleTouch(event) ? true : super.onTouchEvent(event);
    }
}
