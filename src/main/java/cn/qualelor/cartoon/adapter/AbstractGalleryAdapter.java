package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.qualelor.cartoon.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Reports Integer.MAX_VALUE rows (none while items is empty) so the gallery appears to scroll
 * endlessly; positions map onto items by modulo.
 */
public abstract class AbstractGalleryAdapter extends BaseAdapter {

    protected List<Object> items;
    protected Context context;

    public AbstractGalleryAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return items.size() == 0 ? 0 : items.get(position % items.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view for every position and never reuses convertView.
        convertView = LayoutInflater.from(context).inflate(R.layout.item,null);
        SimpleDraweeView image = (SimpleDraweeView)convertView.findViewById(R.id.gallery_image);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // getCount reports no rows for an empty items list, so this modulo never divides by zero.
        int pos = position % items.size();

        // Subclasses receive the real item together with the unwrapped position.
        bindImage(image,items.get(pos), position);
        return convertView;
    }

    protected abstract void bindImage(SimpleDraweeView view,Object item,int position);

}
