/*
 * Shows saved books in a three-column grid, each cell with a cover image, title and author. The
 * screen metrics are read once in the constructor. getView uses them to size each cover when it
 * inflates a new cell, so recycled cells keep the size they were given. The list passed in is held
 * and returned by getBooks, not copied, so changes made to it by callers show on the next refresh.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.facebook.common.util.UriUtil;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.NewCollectBook;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.model.BookCacheEntry;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CollectBookAdapter extends BaseAdapter {

    private boolean editMode = false;
    private int layoutRes;
    private List<NewCollectBook> books;
    private Context context;
    private SparseArray<BookCacheEntry> selections;
    private boolean compact;
    private Display display;
    private DisplayMetrics metrics;

    public CollectBookAdapter(List<NewCollectBook> dataSource, Context context, boolean compact, int layoutRes) {
        books = dataSource;
        this.context = context;
        this.layoutRes = layoutRes;
        this.compact = compact;
        // The screen metrics are fetched once here; the cover sizes in getView depend on them, so
        // a later change in screen size is not seen by this adapter.
        display = AppUtils.getDisplay(context);
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setSelections(SparseArray<BookCacheEntry> selections) {
        this.selections = selections;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return books == null ? 0 : books.size();
    }

    public List<NewCollectBook> getBooks() {
        return books;
    }

    @Override
    public Object getItem(int position) {
        // The position wraps around the list size, e.g. position 7 with 5 books gives index 2; an
        // empty list returns the boxed Integer 0 rather than a book.
        return books.size() == 0 ? 0 : books.get(position % books.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookViewHolder holder;
        if (convertView == null) {
            holder = new BookViewHolder();
            // Cover size is set only here, when a cell is first inflated; recycled cells reuse the
            // holder found through the tag and keep that size.
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            holder.cover = (SimpleDraweeView) convertView.findViewById(R.id.item_favorimage);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_favorname);
            holder.authorText = (TextView) convertView.findViewById(R.id.item_author);

            ViewGroup.LayoutParams lp = holder.cover.getLayoutParams();

            // Three covers share the width left after removing 48dp of spacing, e.g. 1080px wide
            // at density 3: (1080 - 144) / 3 = 312px wide, then 312 * 4 / 3 = 416px high.
            lp.width = (metrics.widthPixels- this.dpToPx(context, 16 * 3)) / 3;//满屏方式
            lp.height = lp.width * 4 / 3;

            holder.cover.setLayoutParams(lp);

            convertView.setTag(holder);
        } else {
            holder = (BookViewHolder) convertView.getTag();
        }

        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Fresco's parseUriOrNull turns a null thumb into a null URI, which clears any cover left
        // from a recycled cell.
        holder.cover.setImageURI(UriUtil.parseUriOrNull(books.get(position).getThumb()));
        holder.titleText.setText(books.get(position).getTitle());
        holder.authorText.setText(books.get(position).getAuthor());

        return convertView;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 48dp at density 2.75 is
     * 132 + 0.5 = 132.5, which truncates to 132.
     */
    public int dpToPx(Context c, float dp) {
        float d = c.getResources().getDisplayMetrics().density;
        return (int)(dp * d + 0.5F);
    }

    /**
     * Places the drawable to the right of the text with 4dp padding, bounds taken from its minimum
     * size; a res of 0 or less removes any right drawable.
     */
    private void setTextDrawable(TextView tv, int res) {
        if (res > 0) {
            Drawable d = context.getResources().getDrawable(res);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tv.setCompoundDrawables(null, null, d, null);
            tv.setCompoundDrawablePadding((int) DensityUtils.dpToPx(context, 4));
        } else {
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    public class BookViewHolder {
        public SimpleDraweeView cover;
        public TextView titleText;
        public TextView authorText;

        public BookViewHolder() {
        }
    }
}
