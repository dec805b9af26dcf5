/*
 * Binds a SortTextViewBase to a side bar, a letter overlay text, a ListView and a filter field.
 * The constructors pass the context through AppUtils.getAppContext and the filter field to the
 * superclass, then bindViews wires the letter listener, the item click listener and any adapter
 * already built. render creates the adapter from items and showItems swaps the rows shown. The
 * text-change callbacks are forwarded to hooks typed on ClearEditText, which are empty here.
 */
package cn.qualelor.cartoon.sortlist;

import io.rong.imkit.mention.SideBar;
import android.content.Context;
import android.text.Editable;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.common.AppUtils;

import java.util.List;

public class SortListController extends SortTextViewBase
{
    
    /**
     * Read by ItemClickListener and LetterTouchListener in this package.
     */
    protected SortListAdapter adapter;
    protected SideBar sideBar;
    protected TextView dialogText;
    protected ListView listView;
    
    public SortListController(Context context, SideBar sideBar, TextView dialogText, ListView listView,
            ClearEditText filterEdit, List<SortItem> items)
    {
        super(AppUtils.getAppContext(context), filterEdit, items);
        bindViews(sideBar, dialogText, listView);
    }
    
    public SortListController(Context context, SideBar sideBar, TextView dialogText, ListView listView,
            ClearEditText filterEdit, int arrayId)
    {
        super(AppUtils.getAppContext(context), filterEdit, arrayId);
        bindViews(sideBar, dialogText, listView);
    }
    
    protected void bindViews(SideBar sideBar, TextView dialogText, ListView listView)
    {
        this.sideBar = sideBar;
        this.dialogText = dialogText;
        this.listView = listView;
        
        this.sideBar.setTextView(this.dialogText);
        // 设置右侧触摸监听
        this.sideBar.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
        this.listView.setOnItemClickListener(new ItemClickListener(this));
        // render may build the adapter before the list is bound, and render skips an unbound list;
        // this check attaches that earlier adapter, so either order works.
        if (adapter != null && this.listView.getAdapter() == null)
        {
            this.listView.setAdapter(adapter);
        }
    }
    
    @Override
    protected void onBeforeTextChanged(TextView view, CharSequence s, int start, int count, int after)
    {
        onSearchTextChanged((ClearEditText) view, s, start, count, after);
    }
    
    protected void onSearchTextChanged(ClearEditText view, CharSequence s, int start, int count, int after)
    {
    }
    
    @Override
    protected void onTextChanged(TextView view, CharSequence s, int start, int before, int count)
    {
        onSearchTextChanging((ClearEditText) view, s, start, before, count);
    }
    
    protected void onSearchTextChanging(ClearEditText view, CharSequence s, int start, int before, int count)
    {
    }
    
    @Override
    protected void onAfterTextChanged(TextView view, Editable s)
    {
        onSearchTextAfterChanged((ClearEditText) view, s);
    }
    
    protected void onSearchTextAfterChanged(ClearEditText view, Editable s)
    {
    }
    
    @Override
    protected void render()
    {
        // A new adapter is made on every render, over the current items list.
        adapter = new SortListAdapter(context, items);
        if (listView != null)
        {
            listView.setAdapter(adapter);
        }
    }
    
    // Render ListView
    @Override
    protected void showItems(List items)
    {
        // Requires render to have run first, since adapter is only created there.
        adapter.updateItems(items);
    }
    
}
