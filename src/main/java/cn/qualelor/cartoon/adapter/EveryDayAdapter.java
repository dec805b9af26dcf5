/*
 * Feeds an AdapterView with DanmuBookDetailInfo items, one every_day_item row each showing a
 * cover, a title, an optional update icon, and popularity and danmu counts. getView inflates a row
 * once, stores an EveryDayViewHolder in its tag and reuses it for recycled rows. A click on the
 * content area goes through EveryDayClickListener to collectBook, which opens the book detail
 * through CartoonApiUtils.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.DanmuBookDetailInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class EveryDayAdapter extends BaseAdapter {
    Context context;
    
    /**
     * Held by reference and must be non-null, because getCount and getItem read it directly;
     * protected, so subclasses can read it.
     */
    protected List<DanmuBookDetailInfo> books;

    public EveryDayAdapter(Context context, List<DanmuBookDetailInfo>data) {
        this.context = context;
        this.books=data;
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created only together with a new row; the tag is read back afterwards for
        // new and recycled rows alike.
        if (convertView == null) {
            convertView = AppUtils.getLayoutInflater(context).inflate(R.layout.every_day_item,null);
            EveryDayViewHolder viewHolder = new EveryDayViewHolder();
            viewHolder.thumbnail = (SimpleDraweeView) convertView.findViewById(R.id.img_view);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.name_txt);
            viewHolder.updateIcon = (ImageView) convertView.findViewById(R.id.updateTime_Img);
            viewHolder.contentLayout = convertView.findViewById(R.id.content_layout);
            viewHolder.danmuText = (TextView) convertView.findViewById(R.id.danmu_txt);
            viewHolder.viewsText = (TextView) convertView.findViewById(R.id.views_txt);
            
            convertView.setTag(viewHolder);
        }
        EveryDayViewHolder viewHolder = (EveryDayViewHolder) convertView.getTag();
        final DanmuBookDetailInfo book = books.get(position);
        // Only a non-null thumb sets the image.
        if (book.getThumb() != null) {
            Uri mUri = Uri.parse(book.getThumb());
            viewHolder.thumbnail.setImageURI(mUri);
        }
        
        viewHolder.titleText.setText(book.getTitleOmit());
        // A positive resource id shows that drawable; 0 or less hides the icon as INVISIBLE, which
        // keeps its space in the row.
        int resId = book.getGxTypeResId2();
        if (resId > 0) {
            viewHolder.updateIcon.setVisibility(View.VISIBLE);
            viewHolder.updateIcon.setImageDrawable(context.getResources().getDrawable(resId));
        } else {
            viewHolder.updateIcon.setVisibility(View.INVISIBLE);
        }
        // Both counts are resource strings followed by the raw value: the popularity text sits
        // directly before the hit count, and the danma text is followed by a colon before the
        // danmu count.
        String viewString = context.getResources().getString(R.string.popularity);
        viewHolder.viewsText.setText(viewString + book.getHit());
        String danma = context.getResources().getString(R.string.danma);
        viewHolder.danmuText.setText(danma + ":" + book.getDanmuNum());

        // A new listener per bind captures this row's book, so a recycled row opens the book it
        // currently shows.
        viewHolder.contentLayout.setOnClickListener(new EveryDayClickListener(this, book));
        

        return convertView;
    }

    /**
     * The click listener passes a DanmuBookDetailInfo here, so that type is a
     * CartoonBookDetailInfo; the detail screen is opened by the book's id.
     */
    protected void collectBook(CartoonBookDetailInfo book) {
        CartoonApiUtils.openBookDetail(context, book.getId(), book);
    }

    protected class EveryDayViewHolder {
        SimpleDraweeView thumbnail;
        TextView titleText;
        ImageView updateIcon;
        View contentLayout;
        TextView danmuText;
        TextView viewsText;
    }
}
