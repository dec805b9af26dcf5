/*
 * Backs a list of notices held as ComicSummary items. Each row shows a title, a date, text content
 * and an optional image, with one text color set for highlighted entries and a single read color
 * for the rest. getView inflates notice_item only when no recycled view is given and keeps the
 * child views in a ViewHolder tag, so later calls only rebind. The getters are used for other
 * fields than their names suggest: url fills the title, time the date, cover the content, and
 * summary joined with author forms the image address.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.ComicSummary;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoticeAdapter
extends BaseAdapter {
    private Context context;
    private List<ComicSummary> notices;

    public NoticeAdapter(Context context, List<ComicSummary> list) {
        this.context = context;
        this.notices = list;
    }

    @Override
    public int getCount() {
        // Requires the constructor's list to be non-null.
        return this.notices.size();
    }

    @Override
    public Object getItem(int n) {
        return this.notices.get(n);
    }

    @Override
    public long getItemId(int n) {
        // The position doubles as the id, so ids follow positions rather than items.
        return n;
    }

    @Override
    public View getView(int n, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated with a null parent, so layout parameters from the list are not applied to
            // the row root.
            view = AppUtils.getLayoutInflater(this.context).inflate(R.layout.notice_item, null);
            ViewHolder holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.push_title);
            holder.date = (TextView) view.findViewById(R.id.push_date);
            holder.content = (TextView) view.findViewById(R.id.push_content);
            holder.image = (SimpleDraweeView) view.findViewById(R.id.push_img);
            holder.layout = (LinearLayout) view.findViewById(R.id.relay);
            view.setTag(holder);
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        ComicSummary notice = this.notices.get(n);
        // Both conditions must hold for the highlighted colors: count 3 with size 2 is
        // highlighted, while count 0, or size 1, gets the read color.
        if (notice.getCount() != 0 && notice.getSize() != 1) {
            viewHolder.title.setTextColor(this.context.getResources().getColor(R.color.system_notice_title_color));
            viewHolder.date.setTextColor(this.context.getResources().getColor(R.color.system_notice_time_color));
            viewHolder.content.setTextColor(this.context.getResources().getColor(R.color.system_notice_content_color));
        } else {
            viewHolder.title.setTextColor(this.context.getResources().getColor(R.color.system_notice_text_read_color));
            viewHolder.date.setTextColor(this.context.getResources().getColor(R.color.system_notice_text_read_color));
            viewHolder.content.setTextColor(this.context.getResources().getColor(R.color.system_notice_text_read_color));
        }
        viewHolder.title.setText(notice.getUrl());
        viewHolder.date.setText(this.formatDate(notice.getTime()));
        viewHolder.content.setText(StringUtils.formatText(notice.getCover()));
        // Only a non-null author sets the image; otherwise the recycled view keeps its previous
        // image.
        if (notice.getAuthor() != null) {
            // Summary is joined directly in front of author, with no separator added.
            Uri uri = Uri.parse(notice.getSummary() + notice.getAuthor());
            viewHolder.image.setImageURI(uri);
        }
        return view;
    }

    /**
     * Times are in seconds and are formatted in the device's default time zone; 86400 gives
     * 1970-01-02 when that zone is UTC.
     */
    public String formatDate(long l) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(1000 * l));
    }

    /**
     * Holds a row's child views so findViewById runs once per inflated row.
     */
    private class ViewHolder {
        public TextView content;
        public TextView date;
        public SimpleDraweeView image;
        public LinearLayout layout;
        public TextView title;

        private ViewHolder() {
        }
    }

}
