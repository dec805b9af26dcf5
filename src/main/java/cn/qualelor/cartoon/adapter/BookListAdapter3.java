/*
 * Base list adapter for book rows. getView inflates book_list_view once per recycled row, caches
 * its child views in a BookViewHolder stored as the view's tag, and hands each item to bindData to
 * fill them. Subclasses extend a row by overriding newViewHolder, initViewHolder or bindData. The
 * item type is generic, but getView casts every item to NovelDetailInfo, so the list must hold
 * those.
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
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public abstract class BookListAdapter3<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    protected int layoutId;

    public class BookViewHolder {
        public SimpleDraweeView cover;
        public TextView titleText;
        public TextView nameText;
        public TextView briefText;
        public TextView afterText;
        public TextView readCountText;
        public ImageView stateIcon;
        public ImageView gxIcon;
        public TextView updateTimeText;
        public TextView updateChapterText;
        public View updateLayout;
    }

    public BookListAdapter3(Context context, List<T> items){
        super();
        this.context = context;
        this.items = items;
        layoutId = R.layout.book_list_view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BookViewHolder holder;
        if (view == null) {
            // Passing the parent with attachToRoot false gives the row layout params from the
            // parent without adding it; the ListView adds the row itself.
            view = AppUtils.getLayoutInflater(context).inflate(layoutId, parent, false);
            holder = initViewHolder(position, view, parent);
            view.setTag(holder);
        } else
            holder = (BookViewHolder) view.getTag();

        NovelDetailInfo book = (NovelDetailInfo)getItemAt(position);
        bindData(book, holder);

        return view;
    }

    public T getItemAt(int position){
        return items.get(position);
    }


    /**
     * Hook for subclasses that need a holder with extra fields.
     */
    protected BookViewHolder newViewHolder(){
        return new BookViewHolder();
    }

    protected BookViewHolder initViewHolder(int position, View view, ViewGroup parent){
        BookViewHolder holder = newViewHolder();
        holder.cover = (SimpleDraweeView) view.findViewById(R.id.cover_img);
        holder.titleText = (TextView) view.findViewById(R.id.title_text);
        holder.nameText = (TextView) view.findViewById(R.id.name_text);
        holder.briefText = (TextView) view.findViewById(R.id.brief_text);
        holder.readCountText = (TextView)view.findViewById(R.id.readCountTxt);
        holder.stateIcon = (ImageView)view.findViewById(R.id.book_state);
        holder.gxIcon = (ImageView)view.findViewById(R.id.book_gx);
        holder.afterText = (TextView)view.findViewById(R.id.after_txt);
        holder.updateTimeText = (TextView)view.findViewById(R.id.updateTime_txt);
        holder.updateChapterText = (TextView)view.findViewById(R.id.updateChapterNameTxt);
        holder.updateLayout = view.findViewById(R.id.updateTimelayout);

        return holder;
    }

    protected void bindData(NovelDetailInfo book, BookViewHolder holder){
        if(book.getThumb()!=null){
            Uri uri = Uri.parse(book.getThumb());
            holder.cover.setImageURI(uri);
        }
        holder.titleText.setText(book.getTitle());
        holder.nameText.setText(book.getAuthor());
        holder.briefText.setText(book.getDescription());
        // Concatenating with an empty string turns the view count into its text form.
        holder.readCountText.setText(""+book.getViews());
        // gxIcon is made visible on every bind, whatever the book.
        holder.gxIcon.setVisibility(View.VISIBLE);
    }
}
