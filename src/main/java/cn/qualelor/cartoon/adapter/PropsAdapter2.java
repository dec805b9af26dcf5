/*
 * Shows props in a RecyclerView, each row with an icon, name, owned count, remaining days and +/-
 * controls. bindItem draws every row from its PropsInfo and the shared selectedPosition,
 * highlightedPosition and selectedCount, and attaches row, plus and minus click listeners only if
 * setListener was called before binding. selectItem marks one prop as picked with count 1, informs
 * the listener and redraws that row. The constructor fixes the reference time for remaining days
 * and reads the screen size, so the context must be an Activity.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.qcbean.PropsInfo;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 *  道具适配器
 */
public class PropsAdapter2 extends RecyclerView.Adapter {
    // 选中位置
    private int selectedIndex;
    /**
     * -1 means nothing is chosen; selectItem sets this together with highlightedPosition.
     */
    int selectedPosition = -1;
    // 高亮位置
    int highlightedPosition = -1;
    /**
     * A single count shared by all rows; bindItem compares it with each row's owned count to grey
     * out the buttons.
     */
    int selectedCount = 0;

    List<PropsInfo> props;
    Context context;

    // 选中事件Callback
    OnPropSelectedListener listener;

    // 计算剩余天数的基准时间（秒）
    private long startTime;
    /**
     * Filled in the constructor with the display size in pixels.
     */
    Point screenSize;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PropsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setListener(OnPropSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 带参构造器
     *
     * @param props     道具列表
     * @param mcontext  上下文
     * @param createdTime 计算剩余天数的基准时间（秒），不大于0时取当前时间
     */
    public PropsAdapter2(List<PropsInfo> props, Context mcontext, long createdTime) {
        this.props = props;
        this.context = mcontext;
        // The reference time is in seconds, so the fallback turns milliseconds into seconds to
        // match end_time.
        if (createdTime > 0) {
            startTime = createdTime;
        } else {
            startTime = System.currentTimeMillis() / 1000L;
        }

        // Casting here means a non-Activity context throws ClassCastException.
        screenSize = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(screenSize);
    }

    public List<PropsInfo> getProps() {
        return props;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getItemCount() {
        return props.size();
    }

    /**
     * 创建视图
     */
    public PropsViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout attributes are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.back_pack_props_item, null, false);
        PropsViewHolder holder = new PropsViewHolder(view);

        return holder;
    }

    /**
     * 绑定视图
     * @param holder Item视图容器
     * @param position 数据所在位置（引索）
     */
    public void bindItem(PropsViewHolder holder, final int position) {
        // num is how many of this prop are picked; zero hides the count and both buttons.
        holder.countText.setText(props.get(position).getNum() + "");

        // 判断是否选中
        if (props.get(position).getNum() != 0) {
            // 数字显示
            holder.countText.setVisibility(View.VISIBLE);
            // -按钮显示
            holder.reduceText.setVisibility(View.VISIBLE);
            // Minus greys out (white_55) at a selectedCount of 1 or less, and plus greys out once
            // selectedCount reaches the owned count; for example, count 3 with selectedCount 3
            // greys out plus.
            if (selectedCount <= 1) {
                holder.reduceText.setTextColor(context.getResources().getColor(R.color.white_55));
            } else {
                holder.reduceText.setTextColor(context.getResources().getColor(R.color.white));
            }
            // +按钮显示
            holder.plusText.setVisibility(View.VISIBLE);
            if (selectedCount < props.get(position).getCount()) {
                holder.plusText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.plusText.setTextColor(context.getResources().getColor(R.color.white_55));
            }
        } else {
            // 数字不显示
            holder.countText.setVisibility(View.GONE);
            // -按钮不显示
            holder.reduceText.setVisibility(View.GONE);
            // +按钮不显示
            holder.plusText.setVisibility(View.GONE);
        }
        // 道具名
        holder.nameText.setText(props.get(position).getGoods_name());
        // 数量
        holder.priceText.setText("x" + props.get(position).getCount());

        // 剩余时间
        if (!TextUtils.isEmpty(props.get(position).getEnd_time()) && !TextUtils.isEmpty(props.get(position).getCreatetime())) {
            // A non-numeric end_time makes parseLong throw, and the catch leaves timeText as it
            // was.
            try {
                // Seconds left divided by 86400 gives fractional days: 86400 s gives 1.0, which
                // rounds up to 1 and shows as today; 1.2 days rounds up to 2 and shows 2 days;
                // -0.5 rounds up to 0, but tmp is below 0, so it shows as expired.
                double tmp = (Long.parseLong(props.get(position).getEnd_time()) - startTime) / (24.0 * 60 * 60);
                int remain_days = (int) Math.ceil(tmp); // 剩余天数

                String remainTimeTxt;
                // A ceiling of 0 or 1 with time still left means it ends within a day, so it shows
                // as today; a negative remainder means it has expired.
                if (remain_days <= 1 && tmp >= 0) {
                    remainTimeTxt = "今天";
                } else if (remain_days > 1) {
                    remainTimeTxt = remain_days + "天";
                } else {
                    remainTimeTxt = "过期";
                }
                holder.timeText.setText(remainTimeTxt);
            } catch (Exception e) {
            }
        }
        // The highlighted row gets a ks_yellow border of width 5 on top of the 3 dp corners. Other
        // rows get rounding alone, which also clears a border left on a recycled holder.
        if (position == highlightedPosition) {
            GenericDraweeHierarchy roundingBuilder = holder.icon.getHierarchy();
            RoundingParams params = RoundingParams.fromCornersRadius(dpToPx(context, 3));
            params.setBorder(context.getResources().getColor(R.color.ks_yellow), 5);
            roundingBuilder.setRoundingParams(params);

        } else {
            holder.icon.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(dpToPx(context, 3)));
        }
        Uri uri;
        if (StringUtils.isEmpty(props.get(position).getPic_url())) {
            uri = Uri.parse("res:///" + props.get(position).getSource());
        } else {
            uri = Uri.parse(props.get(position).getPic_url());
        }
        // The URI is kept as the view's tag, so rebinding the same image skips setImageURI and
        // avoids a reload.
        if (!uri.equals(holder.icon.getTag())) {
            holder.icon.setTag(uri);
            holder.icon.setImageURI(uri);
        }

        // 注册事件监听器
        if (listener != null) {
            // 选中事件监听
            holder.itemView.setOnClickListener(new PropsItemClickListener(this, position));
            // '+'事件监听
            holder.plusText.setOnClickListener(new PropsIncreaseClickListener(this, position, holder));
            // '-'事情监听
            holder.reduceText.setOnClickListener(new PropsCountClickListener(this, position));
        }
    }

    /**
     * 手动选中道具
     */
    public void selectItem(int position) {
        // An empty list is ignored. Otherwise the position must be in range and listener must be
        // set, since it is called without a null check.
        if (props.size() > 0) {
            selectedPosition = position;
            highlightedPosition = position;
            // Picking resets both the shared count and this prop's num to 1.
            selectedCount = 1;
            props.get(position).setNum(1);
            listener.onPropSelected(position);
            notifyItemChanged(position);
        }
    }

    public PropsInfo getItem(int position) {
        return props.get(position);
    }


    /**
     * dp转px
     */
    private int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel; for example, density 2.75 and 3 dp give 8.25 + 0.5 = 8.75,
        // which truncates to 8.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * 选择道具事件回调
     */
    public interface OnPropSelectedListener {
        void onPropSelected(int position);
    }

    /**
     * 道具
     */
    public static class PropsViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView icon;
        public TextView priceText;
        public TextView nameText;
        public TextView countText;
        public TextView reduceText;
        public TextView plusText;
        public TextView timeText;

        public PropsViewHolder(View itemView) {
            super(itemView);
            bindViews();
        }
        private void bindViews() {
            icon = (SimpleDraweeView) itemView.findViewById(R.id.props_img);
            // An aspect ratio of 1 keeps the icon square at any width.
            icon.setAspectRatio(1f);
            nameText = (TextView) itemView.findViewById(R.id.props_name);
            priceText = (TextView) itemView.findViewById(R.id.props_price);
            countText = (TextView) itemView.findViewById(R.id.select_num);
            reduceText = (TextView) itemView.findViewById(R.id.reduce_txt);
            plusText = (TextView) itemView.findViewById(R.id.plus_txt);
            timeText = (TextView) itemView.findViewById(R.id.props_time_tv);
        }
    }
}
