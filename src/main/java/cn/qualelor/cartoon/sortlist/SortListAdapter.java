/*
 * List adapter over SortItems that also acts as a SectionIndexer, using the character code of each
 * item's first letter as its section number. getView shows a letter header only on the first row
 * of each section, so the items must be ordered by letters for each header to appear once per
 * group. The side bar uses getPositionForSection to jump to a letter.
 */
package cn.qualelor.cartoon.sortlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

import java.util.List;

public class SortListAdapter extends BaseAdapter implements SectionIndexer
{
    /**
     * Replaced, not copied, by updateItems; the adapter shows whichever list it was last given.
     */
    private List<SortItem> items = null;
    
    private Context context;
    
    public SortListAdapter(Context context, List<SortItem> items)
    {
        this.context = context;
        this.items = items;
    }
    
    public void updateItems(List<SortItem> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // Row position doubles as the id, so ids are not stable across filtering.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The holder caches the two TextViews on a recycled row, so findViewById runs only when a
        // row is first inflated.
        ViewHolder viewHolder = null;
        SortItem item = items.get(position);
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sort_list_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(viewHolder);
            
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // Process GroupView
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section))
        {
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(item.getLetters());
        }
        else
        {
            viewHolder.catalogView.setVisibility(View.GONE);
        }
        
        viewHolder.titleView.setText(items.get(position).getName());
        
        return convertView;
        
    }
    
    final static class ViewHolder
    {
        TextView titleView;
        TextView catalogView;
    }
    
    @Override
    public int getSectionForPosition(int position)
    {
        // Assumes letters are non-empty; the char code of its first character is the section
        // number.
        return items.get(position).getLetters().charAt(0);
    }
    
    @Override
    public int getPositionForSection(int section)
    {
        // A linear scan that uppercases each key first, so a lowercase section code finds nothing
        // and gives -1.
        for (int i = 0; i < getCount(); i++)
        {
            SortItem item = items.get(i);
            String sortStr = item.getLetters().toUpperCase();
            int firstChar = sortStr.charAt(0);
            if (firstChar == section)
                return i;
        }
        return -1;
    }
    
    @Override
    public Object[] getSections()
    {
        return null;
    }
    
}
