/*
 * Shows recommended books in a RecyclerView, filling each row with a cover, title, author, a
 * formatted popularity count and the book's label names. Taps on a whole row go to the
 * ViewClickListener given to setListener. That listener receives only the tapped view, not the
 * position.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import com.facebook.common.util.UriUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CollBookLabInfo;
import cn.qualelor.cartoon.bean.RecomBook;
import cn.qualelor.cartoon.callback.ViewClickListener;
import cn.qualelor.cartoon.common.AppUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecomBookAdapter2 extends RecyclerView.Adapter<RecomBookAdapter2.BookHolder> {

    private List<RecomBook> books;
    private ViewClickListener listener;
    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        bindHolder(holder,position);
    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }

    public RecomBookAdapter2(Context context, List<RecomBook> books){
        this.books=books;
    }

    public BookHolder inflateHolder(ViewGroup parent,int viewType){
        // Inflates with the parent's context and no root, so the constructor's context plays no
        // part here.
        return new BookHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_book_info,null,false));
    }

    public void setListener(ViewClickListener listener){
        this.listener=listener;
    }

    public void bindHolder(BookHolder holder, int position){
        RecomBook book=books.get(position);

        // A null thumb gives a null URI, which clears the cover image.
        holder.coverImg.setImageURI(UriUtil.parseUriOrNull(book.getThumb()));
        holder.titleText.setText(book.getTitle());
        holder.authorText.setText(book.getAuthor());
        String readString= AppUtils.formatCount(book.getViews()) +"人气";
        holder.readCountText.setText(readString);
        String label="";
        // Joins the label names with a space after each one. Example: labels A and B give "A B ".
        for (CollBookLabInfo labInfo:book.getLabel()){
            label=label+labInfo.getLabelname()+" ";
        }
        holder.labelText.setText(label);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return books==null?0:books.size();
    }

    /**
     * The holder is also the row's click listener, registered once per inflated view.
     */
    class BookHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private LinearLayout itemList;
        private SimpleDraweeView coverImg;
        private TextView titleText;
        private TextView authorText;

        private TextView readCountText;
        private TextView labelText;
        public BookHolder(View itemView) {
            super(itemView);
            itemList=(LinearLayout)itemView.findViewById(R.id.item_list);
            coverImg=(SimpleDraweeView)itemView.findViewById(R.id.cover_img);
            titleText=(TextView)itemView.findViewById(R.id.title_text);
            readCountText=(TextView)itemView.findViewById(R.id.readCountTxt);
            labelText=(TextView)itemView.findViewById(R.id.label_tv);
            authorText=(TextView)itemView.findViewById(R.id.title_author_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A listener must be set before the first tap, because it is called without a null
            // check.
            listener.onViewClick(view);
        }
    }
}
