/*
 * Gives an EditText a clear icon on the right and a search icon on the left. During construction
 * the helper takes the field's own compound drawables, or default resources when none are set,
 * hides the clear icon, and registers itself as the field's focus, text and editor-action
 * listener. The clear icon is shown while the text is non-empty and hidden on focus loss. The host
 * view passes touches to handleTouch: a finger lifted over the right area clears the text, and one
 * over the search icon runs the search. An editor action also runs the search through the same
 * SearchListener.
 */
package cn.qualelor.cartoon.sortlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.qualelor.cartoon.R;

/**
 * 
 * Helper for configure edittext clear icon behavior
 */
public class ClearTextHelper<T extends EditText> implements TextWatcher, OnFocusChangeListener,
		OnEditorActionListener
{
    
    protected Drawable clearIcon;
    protected Drawable searchIcon;
    protected T editText;
    protected ClearListener clearListener;
    protected SearchListener searchListener;

    private Context context;

    public ClearTextHelper(Context context, T editText)
    {
        this.context = context;
        init(context, editText);
    }
    
    public void setClearListener(ClearListener clearListener)
    {
        this.clearListener = clearListener;
    }
    
    public void setSearchListener(SearchListener searchListener)
    {
        this.searchListener = searchListener;
    }
    
    public T getEditText()
    {
        return editText;
    }
    
    private void init(Context context, T editText)
    {
        this.editText = editText;
        
        // Get Drawable
        Drawable[] drawables = getEditText().getCompoundDrawables();
        
        // Compound drawables come in left, top, right, bottom order, so index 2 is the right slot
        // given in XML.
        clearIcon = drawables[2];
        // Bounds are set on the clear icon because setCompoundDrawables draws with the drawable's
        // bounds.
        if (clearIcon == null)
        {
            clearIcon = context.getResources().getDrawable(R.drawable.emmo_cancel_btn);
        }
        
        // Bounds
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        
        // Only the intrinsic size of the search icon is used, for hit testing; it is not drawn by
        // this class.
        searchIcon = drawables[0];
        if (searchIcon == null)
        {
            searchIcon = context.getResources().getDrawable(R.drawable.search_bar_icon_normal);
        }
        
        // Set Default Visibility
        setClearIconVisible(false);
        
        // Add listener
        getEditText().setOnFocusChangeListener(this);
        getEditText().addTextChangedListener(this);
        // The focus and editor-action setters replace any listener already on the field, whereas
        // the text watcher is added alongside others.
        editText.setOnEditorActionListener(this);
    }
    
    public boolean handleTouch(MotionEvent event)
    {
        // If Touching Drawable
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            if (isInClearArea(event))
            {
                // A tap acts only while the clear icon is in the right slot; while it is hidden,
                // the tap falls through with false.
                if (getEditText().getCompoundDrawables()[2] != null)
                {
                    getEditText().setText("");
                    // The text is cleared before the listener is asked, so it is gone even when
                    // the listener does not consume the event.
                    if (clearListener != null && clearListener.onClear())
                    {
                        return true;
                    }
                }
            }
            else if (isInSearchArea(event))
            {
                if (performSearch())
                {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean handleKey(int keyCode, KeyEvent event)
    {
        return false;
    }

    protected boolean performSearch()
    {
        // The touch or action counts as handled only when a listener exists and returns true.
        return (searchListener != null && searchListener.onSearch(getEditText().getText().toString()));
    }
    
    private boolean isInClearArea(MotionEvent event)
    {
        boolean isInArea = false;
        if (clearIcon != null)
        {
            // Only the x position is tested: width 600, right padding 20, icon 48 gives 600 - 40 -
            // 48 = 512, so any x above 512 counts, at any height.
            int buttonLeft = getEditText().getWidth()
                    - getEditText().getPaddingRight() * 2
                    - clearIcon.getIntrinsicWidth();
            
            isInArea = event.getX() > buttonLeft;
        }
        return isInArea;
    }

    private boolean isInSearchArea(MotionEvent event)
    {

        boolean isInArea = false;
        if (searchIcon != null)
        {
            // 边界
            int leftEdge = getEditText().getPaddingLeft();
            // The search box spans x from paddingLeft to paddingLeft plus the icon width and ends
            // paddingBottom above the bottom; padding 10, a 40x40 icon and height 100 give x in
            // (10, 50) and y in (50, 90).
            int rightEdge = leftEdge + searchIcon.getIntrinsicWidth();
            boolean isInXBounds = event.getX() > leftEdge && event.getX() < rightEdge;
            
            int bottomEdge = getEditText().getHeight() - getEditText().getPaddingBottom();
            int topEdge = bottomEdge - searchIcon.getIntrinsicHeight();
            boolean isInYBounds = event.getY() > topEdge && event.getY() < bottomEdge;

            isInArea = (isInXBounds && isInYBounds);
        }

        return isInArea;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            // Regaining focus shows the icon only when there is text to clear.
            setClearIconVisible(getEditText().getText().length() > 0);
        }
        else
        {
            setClearIconVisible(false);
        }
    }
    
    /**
     * Set ClearIconVisible
     * 
     * @param visible
     */
    protected void setClearIconVisible(boolean visible)
    {
        // Only the right slot changes; the left, top and bottom drawables are read back from the
        // field and kept.
        Drawable right = visible ? clearIcon : null;
        getEditText().setCompoundDrawables(getEditText().getCompoundDrawables()[0],
                getEditText().getCompoundDrawables()[1], right, getEditText().getCompoundDrawables()[3]);
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Fires for programmatic edits too, so setText("") in handleTouch hides the icon at once.
        setClearIconVisible(s.length() > 0);
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }
    
    @Override
    public void afterTextChanged(Editable s)
    {
    }
    
    public void startShake()
    {
        getEditText().setAnimation(createShakeAnimation(5));
    }
    
    /**
     * 晃动动画
     * 
     * @param counts 1秒钟晃动多少下
     */
    public static Animation createShakeAnimation(int counts)
    {
        // CycleInterpolator turns the 0 to 10 px move into sine swings from -10 to +10 px; over
        // the 1000 ms duration, counts = 5 gives five swings.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
    
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // A non-null event comes from a key; only ENTER on key-up searches, so one press that
        // delivers down and up runs the search once. A null event, as from an IME action button,
        // searches directly.
        if (event != null)
        {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
            {
                if (event.getAction() == KeyEvent.ACTION_UP)
                {
                    performSearch();
                }
            }
        }
        else
        {
            performSearch();
        }
        // True in every case marks the action as handled, whatever the listener returned.
        return true;
    }
    
    public interface SearchListener
    {
        /**
         * @return {@code false} if want the event is not handled else
         *         {@code true}
         */
        boolean onSearch(String text);
    }
    
    public interface ClearListener
    {
        /**
         * @return {@code false} if want the event is not handled else
         *         {@code true}
         */
        boolean onClear();
    }
}
