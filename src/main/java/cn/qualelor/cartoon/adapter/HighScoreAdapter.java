/*
 * Binds CartoonBookDetailInfo entries from the inherited items list into RecyclerView rows
 * inflated from item_high_score. onCreateViewHolder hands off to createHolder, and
 * onBindViewHolder hands off to bindItem. bindItem sets the divider, fills the views through
 * fillItemViews and attaches a HighScoreClickListener. displayMode is fixed at construction and
 * picks what scoreView shows. TYPE_DEFAULT leaves scoreView to bindExtra, which is empty here so
 * that subclasses can fill it.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import com.facebook.common.util.UriUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

import com.gallezo.BaseListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;

public class HighScoreAdapter extends BaseListAdapter {

    /**
     * Value 0 (TYPE_DEFAULT) defers to bindExtra, 2 shows the average score, and any other value
     * shows the latest chapter.
     */
    private final int displayMode;

    public class HighScoreViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView cover;
        public TextView name;
        public TextView author;
        public TextView newState;
        public TextView scoreView;
        public TextView description;
        public View divider;
        public TextView tagName;
        public LinearLayout itemLayout;

        public HighScoreViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_itemView);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.ivBookCover);
            name = (TextView) itemView.findViewById(R.id.tvBookName);
            author = (TextView) itemView.findViewById(R.id.tvBookAuthor);
            newState = (TextView) itemView.findViewById(R.id.tvNewState);
            scoreView = (TextView) itemView.findViewById(R.id.tvFore);
            description = (TextView) itemView.findViewById(R.id.tvBookDes);
            divider = itemView.findViewById(R.id.item_high_score_line_view);
            tagName = (TextView) itemView.findViewById(R.id.tag_name_tv);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because every holder this adapter binds comes from createHolder.
        bindItem((HighScoreViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public HighScoreAdapter(Context context, int type) {
        super(context);
        this.displayMode = type;
    }

    public HighScoreViewHolder createHolder(ViewGroup parent,int viewType){

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_high_score, parent, false);
        return new HighScoreViewHolder(inflate);
    }

    public void bindItem(final HighScoreViewHolder holder,final int position){

        // Every item must be a CartoonBookDetailInfo; any other type throws ClassCastException
        // here.
        final CartoonBookDetailInfo book = (CartoonBookDetailInfo) items.get(position);
        // The last row hides its divider and every other row shows it. Holders are recycled, so
        // both branches are needed: without the else, a holder that was once last would keep its
        // divider hidden further up the list.
        if(getItemCount() - 1 == position){
            if(holder.divider.getVisibility() == View.VISIBLE)
            holder.divider.setVisibility(View.GONE);
        }else{
            if(holder.divider.getVisibility() == View.GONE)
            holder.divider.setVisibility(View.VISIBLE);
        }
        fillItemViews(holder,book);
        // A new listener is made on each bind, capturing the position, book and holder as of this
        // bind.
        holder.itemLayout.setOnClickListener(new HighScoreClickListener(this, position, book, holder));
    }


    protected void fillItemViews(HighScoreViewHolder holder, CartoonBookDetailInfo book) {
        holder.cover.setImageURI(UriUtil.parseUriOrNull(book.getThumb()));
        holder.name.setText(book.getTitle());
        holder.author.setText(book.getAuthor());
        holder.newState.setText(book.getGx_TypeText());
        // mode 2 shows the average score, the other modes the latest chapter
        if (displayMode == TYPE_DEFAULT) {
            bindExtra(holder,book);
        }else if(displayMode==2){
            holder.newState.setText(book.getGx_TypeText());
            // Rounds half up to one decimal: an average of 7.25 becomes 7.3 and is shown as
            // "7.3分".
            BigDecimal b =new BigDecimal(book.getAverage_score()).setScale(1,BigDecimal.ROUND_HALF_UP);
            holder.scoreView.setText(b + "分");
        }else if(displayMode==1){
            // Mode 1 and the final else produce the same text: "更新至" followed by the chapter name.
            holder.scoreView.setText("更新至" + book.getUpdateChapterName());
        }else{
            holder.scoreView.setText("更新至" + book.getUpdateChapterName());
        }
        // getDecription is preferred and getDescription is the fallback. If both are null, the
        // view keeps whatever text it last held.
        if(book.getDecription() != null){
            holder.description.setText(book.getDecription());
        }else if(book.getDescription() != null){
            holder.description.setText(book.getDescription());
        }

        // The tag label shows only for a non-empty tag name. The hide branch is what clears a
        // recycled holder that showed a tag before.
        if (!TextUtils.isEmpty(book.getTag_name())){
            if (holder.tagName.getVisibility()== View.GONE)
                holder.tagName.setVisibility(View.VISIBLE);
            holder.tagName.setText(book.getTag_name());
        } else {
            if (holder.tagName.getVisibility()== View.VISIBLE)
                holder.tagName.setVisibility(View.GONE);
        }
    }


    /**
     * Called only when displayMode is TYPE_DEFAULT, after the common fields are set.
     */
    protected void bindExtra(HighScoreViewHolder holder, CartoonBookDetailInfo book) {

    }
    public static final int TYPE_DEFAULT=0;


}
