/*
 * Supplies a list or grid of bookshelf entries, each shown as a rounded, bordered cover image with
 * its title, and the title takes a different color when the entry reports it is outdated.
 * Positions wrap around the item count in both getItem and getView, so a widget asking for more
 * positions than there are items sees the list repeat. Row views are recycled through a ViewHolder
 * kept in each view's tag.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.BookCacheEntry;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FavorAdapter extends BaseAdapter {
    /**
     * Held by reference; getItems returns this same list.
     */
    private List<BookCacheEntry> items;
    private Context context;
    private int itemLayout;
    private SparseArray<BookCacheEntry> selectedItems;
    private boolean editMode = false;
    
    public FavorAdapter(List<BookCacheEntry> items, Context context, int itemLayout) {
        super();
        this.items = items;
        this.context = context;
        this.itemLayout = itemLayout;
    }
    /**
     * 设置是否是编辑模式
     */
    public void setEditMode(boolean edit){
    	this.editMode = edit;
    }
    
    /**
     * 设置当前被选中的数据项，放在集合中
     */
    public void setSelectedItems(SparseArray<BookCacheEntry> selectedItems){
    	this.selectedItems = selectedItems;
    }
    
    @Override
    public int getCount() {
        return items==null?0:items.size();
    }
    
    public List<BookCacheEntry> getItems(){
        return items;
    }
    @Override
    public Object getItem(int position) {
        if(items.size()==0){
            return 0;
        }
        else{
            // Wraps the position by the item count, so with 5 items position 7 returns item 2.
            return items.get(position%items.size());
        }
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // A new row is inflated only when no recycled view is offered; otherwise its holder comes
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(itemLayout, null);
            holder.cover = (SimpleDraweeView)convertView.findViewById(R.id.item_favorimage);
            holder.name = (TextView)convertView.findViewById(R.id.item_favorname);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Uses the same wrap as getItem so the row shown and the item returned agree.
        int pos = position%items.size();
        BookCacheEntry item = items.get(pos);
        
        // The placeholder, failure image and rounding are reapplied on every bind, so recycled
        // views keep the same look.
        GenericDraweeHierarchy hierarchy = holder.cover.getHierarchy();
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.icon_cover_home02));
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover_home02));

        // Corners of 5 dp, converted to pixels, with a 1-pixel border in the frame color.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(AppUtils.dpToPx(context,5));
        int bordercolor = R.color.new_homepage_frame_color;
        roundingParams.setBorder(context.getResources().getColor(bordercolor), 1.0f);
        hierarchy.setRoundingParams(roundingParams);

        Uri uri = null;
        // A null item or empty thumbnail URL clears the cover.
        if (item != null && !TextUtils.isEmpty(item.getThumbUrl())) {
            uri = Uri.parse(item.getThumbUrl());
        }
        holder.cover.setImageURI(uri);
        holder.name.setText(item.getTitle());
        // Both branches set a color, so a recycled row never keeps the previous entry's title
        // color.
        if (item.isOutdated()) {
            holder.name.setTextColor(context.getResources().getColor(R.color.update_color));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.bookshelf_itemname_color));
        }
        return convertView;
    }
    
    public class ViewHolder {
        public SimpleDraweeView cover;
        public TextView name;
    }
}
