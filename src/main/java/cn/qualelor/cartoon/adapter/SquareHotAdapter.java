/*
 * Binds a list of hot square works to RecyclerView rows. The constructor fixes one item width from
 * the screen width. Each bind fills the avatar, author, optional text, source title, counts and
 * page number, then sizes the cover to that width while keeping the work's aspect ratio and loads
 * it from the item's server. The adapter reads the caller's list directly, so getItemCount and
 * binds follow changes to it, and row clicks go to the OnItemClickListener set with
 * setOnItemClickListener.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.SquareHotInfo;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.ScreenUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SquareHotAdapter extends RecyclerView.Adapter{
    Context context;
    /**
     * The constructor replaces this empty list with its argument; a null argument makes
     * getItemCount throw NullPointerException.
     */
    List<SquareHotInfo> items= new ArrayList<>();

    OnItemClickListener itemClickListener;

    private float screenWidth = 0;
    private int itemWidth = 0;

    private String tag;

    public SquareHotAdapter(Context context, List<SquareHotInfo> items) {
        this.context=context;
        this.items=items;
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        // The width left after 30 dp is halved: with a 1080 px screen and dpToPx returning 90,
        // itemWidth is (1080 - 90) / 2 = 495.
        this.itemWidth = (int)((screenWidth - DensityUtils.dpToPx(context, 30))/2);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
    public  HotViewHolder createHolder(ViewGroup parent, int viewType){
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied to the row.
        View view= LayoutInflater.from(context).inflate(R.layout.item_square_work,null);
        return new HotViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns HotViewHolder instances.
        bindHolder((HotViewHolder)holder,position);
    }
    public void bindHolder(HotViewHolder holder,int position){
        holder.headerImage.setImageURI(Uri.parse(items.get(position).getHead()));
        holder.authorView.setText(items.get(position).getAuthor());
        // Empty or null content hides the text with GONE so the row closes up; the VISIBLE branch
        // has to reset this because holders are reused.
        if(TextUtils.isEmpty(items.get(position).getContent())) {
            holder.contentView.setVisibility(View.GONE);
        }else{
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(items.get(position).getContent());
        }
        String from = context.getResources().getString(R.string.square_work_item_from);
        // The localized prefix is joined directly to the work title, with nothing between them.
        holder.fromView.setText(from+items.get(position).getTitle());
        holder.danmuCheck.setText(formatCount(items.get(position).getShare_count()));
        holder.commentCheck.setText(formatCount(items.get(position).getComment_num()));
        holder.praiseCheck.setText(formatCount(items.get(position).getPraise()));
        holder.pagesView.setText(items.get(position).getPage_count()+"P");
        holder.newsLayout.setOnClickListener(new HotItemClickListener(this,position));
        // The cover height keeps the item's aspect ratio at itemWidth: width 600 and height 900
        // with itemWidth 495 give ft 0.825 and a height of 742 px. A width of 0 makes ft infinite,
        // which casts to Integer.MAX_VALUE, or to 0 when the height is also 0 because the product
        // is NaN.
        float scale = items.get(position).getWidth();
        float ft = itemWidth/scale;
        float  heightlimit =  items.get(position).getHeight()*ft;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, (int)heightlimit);
        holder.coverImage.setLayoutParams(params);
        // The base URL for the item's src_server_id is followed by its thumbnail path, then passed
        // through CartoonApiUtils.insertSuffix with "_s".
        String url = UrlConfig.getServerUrl(items.get(position).getSrc_server_id())+items.get(position).getThubm();
        url = CartoonApiUtils.insertSuffix(url,"_s");
        holder.coverImage.setImageURI(Uri.parse(url));
        // Row clicks go to itemClickListener with this bind's position, so a recycled holder gets
        // a fresh listener on every bind.
        holder.newsLayout.setOnClickListener(new HotItemListenerClickListener(this,position));
    }
    /**
     * Counts up to 9999 print as they are; larger ones become tens of thousands with one decimal,
     * rounded half up through BigDecimal, so 12345 gives 1.2345 and then "1.2万", and 10000 gives
     * "1.0万".
     */
    private String formatCount(int count){
        String result ="";
        if(count>9999){
            String gc = String.valueOf((float)count/10000);
            float conut = new BigDecimal(gc).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(); 
            result = String.valueOf(conut)+"万";
        }else{
            result = String.valueOf(count);
        }
        return result;
    }


    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when it moves.
        return position;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Receives the clicked view and the adapter position that was captured when that row was
     * bound.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener=listener;
    }
    /**
     * Holds the row's child views, looked up once when the row view is inflated.
     */
    class HotViewHolder extends RecyclerView.ViewHolder {
        LinearLayout newsLayout;
        RelativeLayout contentLayout;
        ImageView coverImage;
        ImageView headerImage;
        TextView authorView;
        TextView contentView;
        TextView fromView;
        CheckedTextView praiseCheck;
        CheckedTextView commentCheck;
        CheckedTextView danmuCheck;
        TextView pagesView;

        public HotViewHolder(View itemView) {
            super(itemView);
            newsLayout = (LinearLayout)itemView.findViewById(R.id.news_list);
            coverImage = (ImageView)itemView.findViewById(R.id.news_pic);
            headerImage = (ImageView)itemView.findViewById(R.id.square_hot_item_headerimg);
            authorView = (TextView)itemView.findViewById(R.id.square_hot_item_author);
            contentView = (TextView)itemView.findViewById(R.id.square_hot_item_content);
            fromView = (TextView)itemView.findViewById(R.id.square_hot_item_from);
            danmuCheck = (CheckedTextView)itemView.findViewById(R.id.square_hot_item_danmu);
            praiseCheck = (CheckedTextView)itemView.findViewById(R.id.square_hot_item_praise);
            commentCheck = (CheckedTextView)itemView.findViewById(R.id.square_hot_item_comment);
            pagesView = (TextView)itemView.findViewById(R.id.tv_square_works_pages);

        }
    }
}
