/*
 * Adapter for a ranked list of novels. Each row shows a cover, title, author, formatted view count
 * and labels, plus a collect button whose selected state mirrors the book's isCollect flag. The
 * caller supplies the row layout, and findViews expects it to contain the rank item ids. getView
 * inflates or recycles a row, then bindItem fills it and attaches per-position listeners to the
 * collect button and the content area; CollectClickListener reports taps to the
 * OnBookActionListener set through setListener.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CollBookLabInfo;
import cn.qualelor.cartoon.bean.NovRecomBook;
import cn.qualelor.cartoon.common.AppUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Iterator;
import java.util.List;

public class NovelRankAdapter
extends BaseAdapter {
    private Context context;
    private List<NovRecomBook> books;
    private int layoutRes;
    /**
     * Package-visible so CollectClickListener can read it at click time; it may be null.
     */
    OnBookActionListener listener;

    /**
     * No context is taken here; getView sets it from the parent.
     */
    public NovelRankAdapter(List<NovRecomBook> list, int layoutRes) {
        this.books = list;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return this.books.size();
    }

    @Override
    public Object getItem(int n) {
        return this.books.get(n);
    }

    @Override
    public long getItemId(int n) {
        return n;
    }

    @Override
    public View getView(int n, View view, ViewGroup viewGroup) {
        // The context is refreshed from the parent on every call.
        this.context = viewGroup.getContext();
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflates whatever layout id the caller gave, with no parent.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutRes, null);
            this.findViews(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The book is passed in and also fetched again inside bindItem by position; both refer to
        // the same list entry.
        this.bindItem(viewHolder, this.books.get(n), n);
        return view;
    }

    private void bindItem(ViewHolder viewHolder, NovRecomBook novRecomBook, int n) {
        NovRecomBook book = this.books.get(n);
        if (this.books.get(n).getThumb() != null) {
            Uri uri = Uri.parse(this.books.get(n).getThumb());
            viewHolder.cover.setImageURI(uri);
        }
        // Selection is set in both branches so a recycled button does not keep the previous row's
        // state.
        if (book.isCollect) {
            viewHolder.collectButton.setSelected(true);
        } else {
            viewHolder.collectButton.setSelected(false);
        }
        viewHolder.nameText.setText(book.getTitle());
        viewHolder.authorText.setText(book.getAuthor());
        // The view count goes through AppUtils.formatCount before display.
        viewHolder.describeText.setText(AppUtils.formatCount(book.getViews()));
        // label names joined, each followed by a space
        Iterator iterator = novRecomBook.getLabel().iterator();
        // Labels a and b give "a b " with a trailing space; an empty label list gives an empty
        // string.
        String labels = "";
        while (iterator.hasNext()) {
            labels = labels + ((CollBookLabInfo) iterator.next()).getLabelname() + " ";
        }
        viewHolder.labelText.setText(labels);
        // Listeners are replaced on each bind so they carry the current position.
        viewHolder.collectButton.setOnClickListener(new CollectClickListener(this, n));
        viewHolder.contentLayout.setOnClickListener(new PositionClickListener2(this, n));
    }

    private void findViews(ViewHolder viewHolder, View view) {
        viewHolder.contentLayout = (RelativeLayout) view.findViewById(R.id.novel_rank_item_content);
        viewHolder.cover = (SimpleDraweeView) view.findViewById(R.id.fragment_novel_rank_img_item);
        viewHolder.nameText = (TextView) view.findViewById(R.id.fragment_novel_rank_name_item);
        viewHolder.authorText = (TextView) view.findViewById(R.id.fragment_novel_rank_author_item);
        viewHolder.describeText = (TextView) view.findViewById(R.id.fragment_novel_rank_describe_item);
        viewHolder.collectButton = (TextView) view.findViewById(R.id.collect_btn);
        viewHolder.labelText = (TextView) view.findViewById(R.id.label_tv);
    }

    /**
     * Converts dp to px by screen density, adding 0.5 before truncating to round to the nearest
     * pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
     */
    private int dpToPx(Context context, int n) {
        float f = context.getResources().getDisplayMetrics().density;
        return (int)((float)n * f + 0.5f);
    }

    public void setListener(OnBookActionListener onBookActionListener) {
        this.listener = onBookActionListener;
    }

    /**
     * Row callbacks that take the position; CollectClickListener calls onCollectClick.
     */
    public static interface OnBookActionListener {
        public void onCollectClick(int position);

        public void onItemClick(int position);
    }

    public class ViewHolder {
        TextView authorText;
        TextView collectButton;
        RelativeLayout contentLayout;
        SimpleDraweeView cover;
        TextView describeText;
        TextView labelText;
        TextView nameText;

        public ViewHolder() {
        }
    }

}
