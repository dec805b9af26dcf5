/*
 * Binds the collected-books list to grid cells, each showing a cover loaded from the book's thumb
 * URI, its title and its author. Tapping the cover hands the adapter and the bound position to a
 * FavorBookClickListener, which reads the book back out of this adapter's package-visible context
 * and list. The list is held by reference, so changes made to it elsewhere only show after the
 * caller notifies the adapter.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import com.facebook.common.util.UriUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.NewCollectBook;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 收藏页漫画适配器
 *
 */
public class FavorBookAdapter extends RecyclerView.Adapter<FavorBookAdapter.FavorBookViewHolder> {

    Context context;
    List<NewCollectBook> books;

    public FavorBookAdapter(Context context, List<NewCollectBook> books) {
        this.context = context;
        this.books = books;
    }

    @Override
    public FavorBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavorBookViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.new_favorgridviewitem, parent, false));
    }

    @Override
    public void onBindViewHolder(FavorBookViewHolder holder, int position) {

        // parseUriOrNull yields a null URI for a null or unparsable thumb, which clears the cover
        // left over from a recycled cell instead of throwing.
        holder.coverImage.setImageURI(UriUtil.parseUriOrNull(books.get(position).getThumb()));
        holder.titleText.setText(books.get(position).getTitle());
        holder.authorText.setText(books.get(position).getAuthor());

        // A new listener is made on every bind, so it always carries the position of its latest
        // bind.
        holder.coverImage.setOnClickListener(new FavorBookClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return books == null ? 0 : books.size();
    }

    class FavorBookViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView coverImage;
        public TextView titleText;
        public TextView authorText;


        public FavorBookViewHolder(View itemView) {
            super(itemView);
            coverImage = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
            titleText = (TextView) itemView.findViewById(R.id.item_name);
            authorText = (TextView) itemView.findViewById(R.id.item_latest);
        }
    }
}
