/*
 * Lists a fixed set of share targets as RecyclerView cells. Each cell pairs an icon and a label
 * string found at the same index of two parallel arrays. Binding attaches a
 * ShareItemClickListener, which reports the tapped position to the listener given to setListener.
 * The caller maps that position back to a target using the array order.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

public class ShareAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Set from icons.length. labels must be the same length, because bindItem indexes both arrays
     * with one position.
     */
    private int count;
    /**
     * Order matters: index i here and in labels describe the same target, and reported positions
     * follow this order.
     */
    private int[] icons = {R.mipmap.icon_share_weibo, R.mipmap.icon_share_wechat, R.mipmap.icon_share_friend, R.mipmap.icon_share_qq,
            R.mipmap.icon_share_qqzone, R.mipmap.icon_share_download};
    private int[] labels = {R.string.share_sina_str, R.string.share_weixin_str, R.string.share_weixin_circle_str, R.string.share_QQ_str,
            R.string.share_QQ_zone_str, R.string.share_locat_str};

    public ShareAdapter(Context context) {
        this.context = context;
        this.count = icons.length;
    }

    public ShareViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's layout parameters are not generated
        // against the RecyclerView.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_screen_shot_share, null);
        return new ShareViewHolder(itemView);
    }

    public void bindItem(ShareViewHolder holder, int position) {
        // This guard keeps the index inside both arrays; since getItemCount returns icons.length,
        // it holds for every bound position.
        if (position < count) {
            int icon = icons[position];
            int label = labels[position];
            holder.iconView.setImageResource(icon);
            holder.labelView.setText(context.getResources().getString(label));
            holder.itemView.setOnClickListener(new ShareItemClickListener(this, position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ShareViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {
        protected ImageView iconView;
        protected TextView labelView;

        public ShareViewHolder(View v) {
            super(v);
            bindViews();
        }

        private void bindViews() {
            iconView = (ImageView) itemView.findViewById(R.id.share_iv);
            labelView = (TextView) itemView.findViewById(R.id.share_str_tv);
        }
    }

    /**
     * Stays null until setListener receives a non-null value, and ShareItemClickListener checks
     * for null before calling it.
     */
    OnShareItemClickListener listener;

    public interface OnShareItemClickListener {
        void onItemClick(int position);
    }

    public void setListener(OnShareItemClickListener listener) {
        // A null argument is ignored and the current listener is kept, so this method cannot clear
        // it.
        if (listener != null)
            this.listener = listener;
    }
}
