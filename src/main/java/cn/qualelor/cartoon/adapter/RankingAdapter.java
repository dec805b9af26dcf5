/*
 * Binds a ranked list of CartoonBookDetailInfo items, held in the base adapter's items list, to
 * item_fast_updata rows in a RecyclerView. onCreateViewHolder and onBindViewHolder forward to
 * createRankingViewHolder and bindViewHolder. Each bind sets the rank number from the position,
 * colors the first three ranks apart from the rest, and hides the divider on the last row. It also
 * fills the cover, title, author, update state, latest chapter, description and an optional tag.
 * Row clicks go to a BookItemClickListener built on each bind with the adapter, position, book and
 * holder.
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

/**
 * RecyclerView G列表排行榜数据
 */
public class RankingAdapter extends BaseListAdapter {

    /**
     * Used for the resource lookups of the rank colors; the same context is also passed to the
     * base class.
     */
    private Context context4;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((RankingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createRankingViewHolder(parent, viewType);
    }

    public RankingAdapter(Context context) {
        super(context);
        this.context4 = context;
    }

    /**
     * 创建ViewHold
     *
     * @param parent
     * @param viewType
     * @return
     */
    public RankingViewHolder createRankingViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row's layout_ attributes apply and
        // the RecyclerView adds the row itself later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fast_updata, parent, false);
        return new RankingViewHolder(view);
    }

    /**
     * 填充数据
     *
     * @param holder
     * @param position
     */
    public void bindViewHolder(RankingViewHolder holder, int position) {
        // Every entry in items must be a CartoonBookDetailInfo, or this cast throws
        // ClassCastException.
        CartoonBookDetailInfo book = (CartoonBookDetailInfo) items.get(position);
        /*******************华丽分割线上*********************/
        if (getItemCount() - 1 == position) {
            if (holder.highScoreLine.getVisibility() == View.VISIBLE) {
                holder.highScoreLine.setVisibility(View.GONE);
            }
        } else {
            if (holder.highScoreLine.getVisibility() == View.GONE) {
                holder.highScoreLine.setVisibility(View.VISIBLE);
            }
        }
        /*******************排名数字部分*********************/
        holder.rankingPosition.setText(String.valueOf(position + 1));
        // Ranks are 1-based, so position 0 shows 1; positions 0, 1 and 2 each get their own color
        // and every later rank shares one.
        if (position == 0) {
            holder.rankingPosition.setTextColor(context4.getResources().getColor(R.color.ranking_num_one_color));
        } else if (position == 1) {
            holder.rankingPosition.setTextColor(context4.getResources().getColor(R.color.ranking_num_two_color));
        } else if (position == 2) {
            holder.rankingPosition.setTextColor(context4.getResources().getColor(R.color.ranking_num_thr_color));
        } else {
            holder.rankingPosition.setTextColor(context4.getResources().getColor(R.color.ranking_num_other_color));
        }
        /****************************内容部分*********************/
        holder.cover.setImageURI(UriUtil.parseUriOrNull(book.getThumb()));
        holder.bookName.setText(book.getTitle());
        holder.author.setText(book.getAuthor());
        holder.newState.setText(book.getGx_TypeText());
        // A null chapter clears the text, so a recycled row does not show another book's chapter;
        // a non-null one is shown after the fixed "更新至" prefix.
        String chapterName = book.getUpdate_chapter_name();
        if (chapterName != null) {
            holder.fore.setText("更新至  " + chapterName);
        } else {
            holder.fore.setText("");
        }
        // getDecription is preferred, and getDescription is used only when it is null; when both
        // are null the text is left as it is.
        if (book.getDecription() != null) {
            holder.description.setText(book.getDecription());
        } else if (book.getDescription() != null) {
            holder.description.setText(book.getDescription());
        }
        // A null or empty tag hides the tag view, and a non-empty one shows it with that text; the
        // visibility checks only skip calls that would change nothing.
        if (!TextUtils.isEmpty(book.getTag_name())) {
            if (holder.tagName.getVisibility() == View.GONE) {
                holder.tagName.setVisibility(View.VISIBLE);
            }
            holder.tagName.setText(book.getTag_name());
        }else if (holder.tagName.getVisibility() == View.VISIBLE) {
            holder.tagName.setVisibility(View.GONE);
        }
        /*******************点击事件部分*********************/
        holder.itemLayout
                .setOnClickListener(new BookItemClickListener(this, position, book, holder));
    }

    /**
     * RecyclerView.ViewHolder
     */
    public class RankingViewHolder extends RecyclerView.ViewHolder {

        /**
         * The row area that receives the click listener on each bind.
         */
        public LinearLayout itemLayout;
        public SimpleDraweeView cover;
        public TextView bookName;
        public TextView author;
        public TextView newState;
        public TextView fore;
        public TextView description;
        public View highScoreLine;//华丽分割线部分
        public TextView rankingPosition;//排名数字部分
        public TextView tagName;//书本标签内容部分

        /**
         * All row views are looked up once here; ids absent from the inflated layout leave their
         * fields null.
         */
        public RankingViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_itemView);
            this.cover = (SimpleDraweeView) itemView.findViewById(R.id.ivBookCover);
            this.bookName = (TextView) itemView.findViewById(R.id.tvBookName);
            this.author = (TextView) itemView.findViewById(R.id.tvBookAuthor);
            this.newState = (TextView) itemView.findViewById(R.id.tvNewState);
            this.fore = (TextView) itemView.findViewById(R.id.tvFore);
            this.description = (TextView) itemView.findViewById(R.id.tvBookDes);

            this.highScoreLine = itemView.findViewById(R.id.item_high_score_line_view);//华丽分割线部分
            this.rankingPosition = (TextView) itemView.findViewById(R.id.ranking_position_tv);//排名数字部分
            this.tagName = (TextView) itemView.findViewById(R.id.tag_name_tv);//书本标签内容部分
        }
    }
   
}
