/*
 * Shows a ranked list of novels in a RecyclerView, numbering rows from 1 with title, author and
 * cover. The RecyclerView callbacks delegate row creation and binding to createRankViewHolder and
 * bindViewHolder. Each created row registers a pre-draw listener that stores the parent's measured
 * height in measuredHeight, which getListHeight returns. Taps reach the OnItemClickListener
 * through NovelRankClickListener, which is attached only when a listener exists at bind time.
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
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @Description 排行榜Recyclerview适配器
 */
public class NovelRankAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NovelDetailInfo> items;
    private Context context;
    private int itemLayoutId;
    Point screenSize;
    /**
     * Written by HeightPreDrawListener before each draw. It stays 0 until some row has been drawn.
     */
    int measuredHeight;

    /**
     * Package-private so NovelRankClickListener can call it. It is read when a row is bound and
     * again when the row is tapped.
     */
    OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createRankViewHolder, so the cast always sees a RankViewHolder.
        bindViewHolder((RankViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankViewHolder(parent, viewType);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // 父布局最近一次测量到的高度
    public int getListHeight() {
        return measuredHeight;
    }

    public NovelRankAdapter2(List<NovelDetailInfo> items, Context context, int itemLayoutId) {
        this.items = items;
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        // The context must be an Activity, because the screen size is read through its window
        // manager.
        this.screenSize = new Point();
        ((Activity)context).getWindowManager().getDefaultDisplay().getSize(this.screenSize);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public RankViewHolder createRankViewHolder(ViewGroup parent,int viewType) {
        View view;
        RankViewHolder holder;
        view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
    	holder = new RankViewHolder(view);
		holder.cover = (SimpleDraweeView) view.findViewById(R.id.rank_cover_img);
    	holder.titleText = (TextView) view.findViewById(R.id.rank_title);
    	holder.numText = (TextView) view.findViewById(R.id.rank_num_txt);
        holder.authorText = (TextView) view.findViewById(R.id.rank_author);
		holder.rankOneImage = (ImageView) view.findViewById(R.id.item_num_one);
    	// Each created holder adds its own listener, so every drawn row refreshes measuredHeight
    	// on each pre-draw pass.
    	holder.itemView.getViewTreeObserver().addOnPreDrawListener(new HeightPreDrawListener(this, parent));
        GenericDraweeHierarchy hierarchy = holder.cover.getHierarchy();
		hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.icon_cover_home01));
    	return holder;
    }

    public void bindViewHolder(final RankViewHolder holder, final int position) {
    	// Sets 10dp of right padding on every bind, for example 20px at density 2.0.
    	holder.itemView.setPadding(0,0, dp2px(context,10),0);
		// Ranks are one-based, so position 0 shows "1".
		holder.numText.setText(""+(position+1));
	    holder.titleText.setText(items.get(position).getTitle());
        holder.authorText.setText(items.get(position).getAuthor());
		if(items.get(position).getThumb()!=null){
            Uri uri = Uri.parse(items.get(position).getThumb());
            holder.cover.setImageURI(uri);
		}
        holder.numText.getPaint().setFakeBoldText(true);
		if(position == 0){
			holder.rankOneImage.setVisibility(View.GONE);
		}else{
			holder.rankOneImage.setVisibility(View.GONE);
		}

        //点击事件的监听
        if (listener != null) {
            // Attached only if a listener exists now. Rows bound before setOnItemClickListener
            // stay without a click handler until they are rebound.
            holder.itemView.setOnClickListener(new NovelRankClickListener(this, holder, position));
        }
    }

	/**
	 * Rounds to the nearest pixel. For example, 10dp at density 1.5 gives (int)(15 + 0.5) = 15.
	 */
	private int dp2px(Context context,int dp){
		float scale = context.getResources().getDisplayMetrics().density;
		return (int)(dp*scale+0.5f);
	}

    public static class RankViewHolder extends RecyclerView.ViewHolder {
    	public SimpleDraweeView cover;
        public TextView titleText;
        public TextView authorText;
        public TextView numText;
        public ImageView rankOneImage;
        public RankViewHolder(View item) {
            super(item);
        }
    }
}
