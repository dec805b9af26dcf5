/*
 * Shows a grid of props with prices, where one prop at a time is chosen and its quantity is set
 * between 1 and 99 with plus and minus buttons. The adapter shares selectedPosition,
 * clickedPosition and currentNum with three click listeners, which change them together with each
 * PropsInfo's num and then refresh rows. Click listeners are attached at bind time only when a
 * PropsSelectListener has been set. Every selection or quantity change is reported through
 * onPropsSelected.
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
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.qcbean.PropsInfo;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PropsAdapter extends RecyclerView.Adapter<PropsAdapter.PropsHolder> {

    List<PropsInfo> props;
    Context context;
    Point screenSize;
    /**
     * -1 means no prop has been chosen yet.
     */
    int selectedPosition = -1;
    /**
     * The row drawn with the yellow border; -1 means no row has it.
     */
    int clickedPosition = -1;
    /**
     * One quantity shared by the whole adapter, for the prop that is currently chosen; the plus
     * listener keeps it at or below 99 and the minus listener keeps it at or above 1.
     */
    int currentNum = 0;
    private int layoutRes;
    private int quantity;
    PropsSelectListener listener;

    public void setListener(PropsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PropsHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public PropsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * The context must be an Activity, because it is cast to one to read the display size into
     * screenSize.
     */
    public PropsAdapter(List<PropsInfo> props, Context context, int layoutRes) {
        this.props = props;
        this.context = context;
        this.layoutRes = layoutRes;
        this.screenSize = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(screenSize);
    }

    public List<PropsInfo> getProps() {
        return props;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public int getItemCount() {
        return props.size();
    }

    public PropsHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params from the item root's XML are not applied.
        View view = LayoutInflater.from(context).inflate(layoutRes, null, false);
        return new PropsHolder(view);
    }

    /**
     * The quantity controls appear only on rows whose num is non-zero. Their dimmed or white
     * colors follow the shared currentNum, not this row's num. Example: with currentNum 1, minus
     * is dimmed and plus is white; with currentNum 99, plus is dimmed.
     */
    public void bindHolder(PropsHolder holder, int position) {
        holder.selectNumText.setText(props.get(position).getNum() + "");
        if (props.get(position).getNum() != 0) {
            holder.selectNumText.setVisibility(View.VISIBLE);
            holder.reduceText.setVisibility(View.VISIBLE);
            if (currentNum > 1) {
                holder.reduceText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.reduceText.setTextColor(context.getResources().getColor(R.color.white_55));
            }
            holder.plusText.setVisibility(View.VISIBLE);
            if (currentNum < 99) {
                holder.plusText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.plusText.setTextColor(context.getResources().getColor(R.color.white_55));
            }
        } else {
            holder.selectNumText.setVisibility(View.GONE);
            holder.reduceText.setVisibility(View.GONE);
            holder.plusText.setVisibility(View.GONE);
        }
        holder.nameText.setText(props.get(position).getGoods_name());
        // Type 0 and type 1 each pick a currency suffix; any other type leaves the price text
        // unchanged.
        if (props.get(position).getConsume_type() == 0) {
            holder.priceText.setText(props.get(position).getConsume_value() + "虫币");
        } else if (props.get(position).getConsume_type() == 1) {
            holder.priceText.setText(props.get(position).getConsume_value() + "虫坷垃");
        }

        // The clicked row gets a 5-pixel yellow border on top of the 3 dp corners. Other rows get
        // corners only, which also clears a border that a reused view might still carry.
        if (position == clickedPosition) {
            GenericDraweeHierarchy hierarchy = holder.image.getHierarchy();
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(dpToPx(context, 3));
            roundingParams.setBorder(context.getResources().getColor(R.color.ks_yellow), 5);
            hierarchy.setRoundingParams(roundingParams);
        } else {
            GenericDraweeHierarchy hierarchy = holder.image.getHierarchy();
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(dpToPx(context, 3));
            hierarchy.setRoundingParams(roundingParams);
        }
        Uri uri = null;
        if (StringUtils.isEmpty(props.get(position).getPic_url())) {
            uri = Uri.parse("res:///" + props.get(position).getSource());
        } else {
            uri = Uri.parse(props.get(position).getPic_url());
        }
        //防止引用复用导致图片复用
        if (!uri.equals(holder.image.getTag())) {
            holder.image.setTag(uri);
            holder.image.setImageURI(uri);
        }

        if (listener != null) {
            // Each listener captures the position at bind time, so a rebind is needed for it to
            // follow a moved item.
            holder.itemView.setOnClickListener(new PropsItemClickListener2(this, position));
            holder.plusText.setOnClickListener(new PropsPlusClickListener(this, holder, position));
            holder.reduceText.setOnClickListener(new PropsReduceClickListener(this, position));

        }
    }



    /**
     * Selects a prop from code with quantity 1 and reports it. Unlike a tap, it does not clear
     * other props' counts. A listener must be set first, because it is called without a null
     * check.
     */
    public void selectItem(int position) {
        selectedPosition = position;
        clickedPosition = position;
        currentNum = 1;
        props.get(position).setNum(currentNum);
        listener.onPropsSelected(position);
        notifyItemChanged(position);
    }

    public static class PropsHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView nameText;
        public TextView priceText;
        public TextView selectNumText;
        public TextView reduceText;
        public TextView plusText;


        public PropsHolder(View itemView) {
            super(itemView);
            bindViews();
        }


        private void bindViews() {
            image = (SimpleDraweeView) itemView.findViewById(R.id.props_img);
            // Forces a square image whatever the image's own size.
            image.setAspectRatio(1f);
            nameText = (TextView) itemView.findViewById(R.id.props_name);
            priceText = (TextView) itemView.findViewById(R.id.props_price);
            selectNumText = (TextView) itemView.findViewById(R.id.select_num);
            reduceText = (TextView) itemView.findViewById(R.id.reduce_txt);
            plusText = (TextView) itemView.findViewById(R.id.plus_txt);
        }

    }

    /**
     * Rounds to the nearest pixel. Example: 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, which
     * truncates to 8.
     */
    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5F);
    }

    /**
     * Called with the prop's position after it is chosen and after each quantity change.
     */
    public interface PropsSelectListener {
        void onPropsSelected(int position);
    }


}
