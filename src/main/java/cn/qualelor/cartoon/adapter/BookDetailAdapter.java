/*
 * Binds a list of CartoonBookDetailInfo entries to RecyclerView rows that show a rank number,
 * cover, title, author and optional label. RecyclerView calls onCreateViewHolder, which hands off
 * to createBookViewHolder to inflate the row, look up its views and style the cover once.
 * onBindViewHolder then hands off to bindBook to fill those views for one position. Clicks go
 * through a BookDetailClickListener that reads this adapter's listener field, so a listener must
 * be set before rows are bound for them to respond.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Keeps the caller's list as given, without copying, so changes to it appear only once the
 * RecyclerView is told to refresh.
 */
public class BookDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CartoonBookDetailInfo> books;
    private int layoutId;

    /**
     * Package-visible so BookDetailClickListener can call it. While it is null, bindBook attaches
     * no click handler.
     */
    OnItemClickListener listener;

    Point screenSize;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns BookViewHolder instances.
        BookViewHolder bookHolder = (BookViewHolder) holder;
        bindBook(bookHolder,position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBookViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The context must be an Activity, because the constructor casts it to read the display size;
     * any other Context type throws ClassCastException here.
     */
    public BookDetailAdapter(List<CartoonBookDetailInfo> books, Context context, int layoutId) {
        this.books = books;
        this.context = context;
        this.layoutId = layoutId;

        screenSize = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(screenSize);
    }

    @Override
    public int getItemCount() {
        // books must not be null, since the count is read straight from the list.
        return books.size();
    }

    public BookViewHolder createBookViewHolder(final ViewGroup parent, int position) {

        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        final View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        final BookViewHolder bookViewHolder = new BookViewHolder(itemView);

        bookViewHolder.cover = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
        bookViewHolder.name = (TextView) itemView.findViewById(R.id.item_name);
        bookViewHolder.firstFlag = (ImageView) itemView.findViewById(R.id.item_num_one);
        bookViewHolder.index = (TextView) itemView.findViewById(R.id.tv_num);
        bookViewHolder.labelFlag = (ImageView) itemView.findViewById(R.id.item_label_flag);
        bookViewHolder.author = (TextView) itemView.findViewById(R.id.item_author);

        // Placeholder and failure share one drawable, so a failed cover looks the same as one
        // still loading. This styling runs once per holder, not on every bind.
        GenericDraweeHierarchy hierarchy = bookViewHolder.cover.getHierarchy();
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.icon_cover_home02));
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover_home02));

        // The 5dp radius becomes 15px at density 3.0 through dpToPx, and the border is 1px wide in
        // the frame color.
        RoundingParams round = RoundingParams.fromCornersRadius(dpToPx(context,5));
        round.setBorder(context.getResources().getColor(R.color.new_homepage_frame_color), 1.0f);
        hierarchy.setRoundingParams(round);

        bookViewHolder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return bookViewHolder;

    }


    public void bindBook(BookViewHolder holder,int position) {
        // Ranks are 1-based, so position 0 shows "1".
        holder.index.setText(position + 1 + "");
        holder.author.setText(books.get(position).getAuthor());

        // Each bind sets the right padding to 10dp and the other three sides to 0.
        holder.itemView.setPadding(0, 0, dpToPx(context, 10), 0);

        // Only a non-null, non-empty thumb_3 is loaded; otherwise the cover keeps whatever it last
        // showed.
        if (books.get(position).getThumb_3() != null && !books.get(position).getThumb_3().equals("")) {
            Uri uri = Uri.parse(books.get(position).getThumb_3());
            holder.cover.setImageURI(uri);
        }
        holder.name.setText(books.get(position).getTitle());
        // show_label is used directly as a drawable resource id, and 0 means no label, which hides
        // the flag.
        if (books.get(position).getShow_label() == 0) {
            holder.labelFlag.setVisibility(View.GONE);
        } else {
            holder.labelFlag.setVisibility(View.VISIBLE);
            holder.labelFlag.setImageResource(books.get(position).getShow_label());
        }
        // Only the first row shows the first-place flag. The else branch resets holders recycled
        // from row 0.
        if (position == 0) {
            holder.firstFlag.setVisibility(View.VISIBLE);
        } else {
            holder.firstFlag.setVisibility(View.GONE);
        }

        if (listener != null) {
            // A new listener is made on each bind so it captures this holder and the current
            // position.
            holder.itemView.setOnClickListener(new BookDetailClickListener(this,holder,position));
        }
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView cover;
        public TextView name;
        public TextView author;
        public ImageView badge;

        public ImageView firstFlag;
        //标签
        public ImageView labelFlag;
        public TextView index;

        public BookViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 1.5 gives 15.0 + 0.5 = 15.5, which truncates to
     * 15.
     */
    private int dpToPx(Context context,int dp){

        float density=context.getResources().getDisplayMetrics().density;
        return (int)(dp*density+0.5f);

    }
}
