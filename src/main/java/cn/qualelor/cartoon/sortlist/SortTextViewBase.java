/*
 * Ties a TextView to a sort-list loader. Each constructor hands the item source to SortListLoader
 * and then calls bindView. bindView stores the view and attaches a SortTextWatcher, which routes
 * the three TextWatcher callbacks to the abstract hooks.
 */
package cn.qualelor.cartoon.sortlist;

import android.content.Context;
import android.text.Editable;
import android.widget.TextView;

import java.util.List;

public abstract class SortTextViewBase<TTextView extends TextView>  extends SortListLoader{
    protected TTextView view;
    protected boolean   enabled = true;

    public SortTextViewBase(Context context, TTextView view, List<SortItem> list) {
        super(context, list);
        // Because bindView is called from the constructor, a subclass override runs before that
        // subclass's own field initialisers.
        bindView(view);
    }
    
    public SortTextViewBase(Context context, TTextView view, String[] list) {
        super(context, list);
        bindView(view);
    }
    
    public SortTextViewBase(Context context, TTextView view, int resId) {
        super(context, resId);
        bindView(view);
    }
    
    protected void bindView(TTextView view) {
        this.view = view;
        // A null view throws here.
        this.view.addTextChangedListener(new SortTextWatcher(this));
    }
    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    protected abstract void onTextChanged(TTextView view, CharSequence s, int start, int before, int count);
    protected abstract void onBeforeTextChanged(TTextView view, CharSequence s, int start, int count, int after);
    protected abstract void onAfterTextChanged(TTextView view, Editable s);
    
    public TTextView getView() {
        return view;
    }
}
