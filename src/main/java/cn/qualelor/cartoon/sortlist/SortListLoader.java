/*
 * Abstract loader that turns names into SortItems and keeps them in items. It takes a ready list,
 * an array resource id, or raw strings, and gives each item a letter key: the first pinyin letter,
 * or "#" when that is not A to Z. Items from an array resource are cached in static fields and
 * built on an AsyncTask when not cached. Whenever non-empty items are present, render is called.
 * filter narrows the items by name and hands the result to showItems, so subclasses supply both
 * render and showItems.
 */
package cn.qualelor.cartoon.sortlist;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public abstract class SortListLoader
{
    
    protected Context context;
    
    protected SortKeyComparator comparator;
    
    // 汉字转换成拼音的类
    protected PinyinConverter converter;
    
    protected List<SortItem> items;
    
    /**
     * Shared by all loaders; only one array id's items are cached at a time.
     */
    protected static List<SortItem> cachedItems;
    
    protected static int cachedArrayId;
    
    public SortListLoader(Context context, List<SortItem> items)
    {
        initFromItems(context, items);
    }
    
    public SortListLoader(Context context, int arrayId)
    {
        initFromArrayId(context, arrayId);
    }
    
    public SortListLoader(Context context, String[] strings)
    {
        initFromStrings(context, strings);
    }
    
    void initDependencies(Context context)
    {
        this.context = context;
        converter = PinyinConverter.getInstance();
        comparator = new SortKeyComparator();
    }
    
    protected void initFromArrayId(Context context, int arrayId)
    {
        
        initDependencies(context);
        
        // The hit is checked before cachedArrayId is overwritten. Example: the first loader with
        // id X misses and starts a task; a later loader with X reuses cachedItems, unless the task
        // has not finished yet, in which case it starts another.
        boolean cacheHit = cachedArrayId == arrayId;
        cachedArrayId = arrayId;
        
        boolean needRefresh = true;
        
        // An id of 0 or below loads nothing; items stay null, so refreshIfLoaded does not render.
        if (cachedArrayId > 0)
        {
            if (cacheHit && cachedItems != null)
            {
                items = cachedItems;
            }
            else
            {
                new LoadItemsTask().execute(this.context.getResources().getStringArray(cachedArrayId));
                // The task's applyItems calls refreshIfLoaded when it finishes, so no refresh
                // happens now.
                needRefresh = false;
            }
        }
        
        if (needRefresh)
        {
            refreshIfLoaded();
        }
    }
    
    protected void initFromItems(Context context, List<SortItem> items)
    {
        initDependencies(context);
        this.items = items;
        refreshIfLoaded();
    }
    
    protected void initFromStrings(Context context, String[] strings)
    {
        
        refreshIfLoaded();
        
        initDependencies(context);
        // buildItems needs converter, so the dependencies must be set before it runs.
        initFromItems(context, buildItems(strings));
    }
    
    protected abstract void render();
    
    protected abstract void showItems(List<SortItem> items);
    
    protected void refreshIfLoaded()
    {
        // An empty or null list never renders, so subclasses get no render call for it.
        if (items != null && !items.isEmpty())
        {
            render();
        }
    }
    
    protected void onItemSelected(SortItem item, View view, int position, long id)
    {
        // Default selection only shows a short toast with the item's name.
        Toast.makeText(context, item.getName(), Toast.LENGTH_SHORT).show();
    }
    
    protected void setItemName(SortItem item, String string)
    {
        item.setName(string);
    }
    
    // 为ListView填充数据
    public List<SortItem> buildItems(String[] strings)
    {
        // Always returns a new list; null or empty input gives an empty one.
        List<SortItem> items = new ArrayList<SortItem>();
        
        if (strings == null || strings.length == 0)
            return items;
        
        for (int i = 0, count = strings.length; i < count; i++)
        {
            SortItem item = new SortItem();
            
            setItemName(item, strings[i]);
            
            String pinyin = item.getName();
            
            // 汉字转换成拼音
            String sortString = converter.toPinyin(pinyin).substring(0, 1).toUpperCase();
            
            // 正则表达式，判断首字母是否是英文字母
            String sortKey = "";
            // Example: a name whose pinyin starts with "b" gets "B"; one starting with a digit
            // gets "#".
            if (sortString.matches("[A-Z]"))
            {
                sortKey = sortString.toUpperCase();
                item.setLetters(sortKey);
            }
            else
            {
                item.setLetters("#");
            }
            items.add(item);
        }
        return items;
        
    }
    
    public Context getContext()
    {
        return context;
    }
    
    public PinyinConverter getConverter()
    {
        return converter;
    }
    
    public List<SortItem> getItems()
    {
        return items;
    }
    
    protected class LoadItemsTask extends AsyncTask<String[], Integer, List<SortItem>>
    {
        @Override
        protected List<SortItem> doInBackground(String[]... params)
        {
            // Runs off the main thread, so only building happens here; nothing touches views.
            return buildItemsInBackground(params);
        }
        
        @Override
        protected void onPostExecute(List<SortItem> items)
        {
            // onPostExecute runs on the main thread, so render, which sets adapters, is called
            // from there.
            applyItems(items);
        }
        
        protected List<SortItem> buildItemsInBackground(String[]... strings)
        {
            return buildItems(strings[0]);
        }
        
        protected void applyItems(List<SortItem> items)
        {
            // Saved in the static cache so that later loaders with the same array id skip the
            // task.
            cachedItems = items;
            SortListLoader.this.items = cachedItems;
            refreshIfLoaded();
        }
    };
    
    protected void filter(String filter)
    {
        // A limit of 0 means no limit.
        filterWithLimit(filter, 0);
    }
    
    protected void filterWithLimit(String filter, int maxItems)
    {
        // Filtering always starts from the full items, not from what was last shown.
        List<SortItem> itemsToShow = filterItems(filter, items, maxItems);
        showItems(itemsToShow);
    }

    public List<SortItem> filterItems(String filter, List<SortItem> items, int maxItems)
    {
        List<SortItem> itemsToShow = new ArrayList<SortItem>();
        if (items == null || items.isEmpty())
        {
            return itemsToShow;
        }
        
        if (!TextUtils.isEmpty(filter))
        {
            // Both sides are trimmed and compared in upper and lower case, so " ch " matches
            // "China" through "CHINA" containing "CH".
            String upperFilter = filter.trim().toUpperCase();
            String lowerFilter = filter.trim().toLowerCase();
            
            itemsToShow.clear();
            int count = 0;
            // only items whose name contains the filter text are taken
            for (SortItem item : items)
            {
                String text = item.getName();
                String abbreviateText = text;
                
                String upper = abbreviateText.trim().toUpperCase();
                String lower = abbreviateText.trim().toLowerCase();
                
                if (!upper.contains(upperFilter) && !lower.contains(lowerFilter))
                {
                    continue;
                }
                itemsToShow.add(item);
                // count only grows when a limit is set; with maxItems 2 the loop stops after the
                // second match.
                if (maxItems > 0 && ++count >= maxItems)
                {
                    break;
                }
            }
        }
        else
        {
            int size = items.size();
            if (maxItems > 0 && maxItems < size)
            {
                // subList is a view backed by items, not a separate copy.
                itemsToShow = items.subList(0, maxItems);
            }
            else
            {
                // With no filter and no smaller limit, the loader's own list is returned itself.
                itemsToShow = items;
            }
        }
        return itemsToShow;
    }
}
