/*
 * Lists recharge options in a RecyclerView, each row showing a PayBean's coin amount and
 * description, and highlights the row whose position equals selectedIndex. Binding the selected
 * row also records its bean as selectedBean. getSelectedBean therefore reflects the last bind of
 * that row, not the click itself. Clicks go through PayItemClickListener, which sets selectedIndex
 * and redraws every row. selectedIndex starts at 2, so the third option is highlighted until a
 * click or setSelectedIndex picks another.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.PayBean;

import java.util.ArrayList;

public class PayAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<PayBean> items;
    /**
     * Written only by bindHolder and setSelectedBean; it stays null until the selected row has
     * been bound.
     */
    private PayBean selectedBean;
    /**
     * Package-private so that PayItemClickListener can write it directly. With fewer than three
     * items no row matches the starting value, so nothing is highlighted and selectedBean stays
     * null.
     */
    int selectedIndex = 2;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only produces PayViewHolder through
        // createHolder.
        bindHolder((PayViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PayAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * A null list keeps the current items. items is cleared before being replaced by a different list, so clearing
     * empties the caller's earlier list when that list was passed in before.
     */
    public void setItems(ArrayList<PayBean> list) {
        if (list != null) {
            if (items != list) {
                items.clear();
            }
            items = list;
        }
        // Runs even when list is null, redrawing the current items.
        notifyDataSetChanged();
    }

    public PayViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's XML layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_lock_new, null);
        return new PayViewHolder(view);
    }


    public void bindHolder(final PayViewHolder holder, int position) {
        PayBean bean = items.get(position);
        holder.coinText.setText(bean.getCoin() + "虫币");
        holder.descriptionText.setText(bean.getNew_description());
        // Background and text colors are set in both branches because holders are recycled between
        // selected and unselected rows.
        if (position == selectedIndex) {
            selectedBean = bean;
            holder.container.setBackgroundResource(R.drawable.shape_select_money_dialog);
            holder.coinText.setTextColor(context.getResources().getColor(R.color.square_detail_bottom_text));
            holder.descriptionText.setTextColor( context.getResources().getColor(R.color.square_detail_bottom_text));
        } else {
            holder.container.setBackgroundResource(R.drawable.shape_pay_dialog_gray);
            holder.coinText.setTextColor(context.getResources().getColor(R.color.update_txt_color));
            holder.descriptionText.setTextColor( context.getResources().getColor(R.color.image_chapter_eclipe_color));
        }
        // The first-recharge label shows only when getRecharge_reward is nonzero; the visibility
        // checks only skip setting a value that is already in place.
        if (bean.getRecharge_reward() == 0) {
            if (holder.firstText.getVisibility() == View.VISIBLE) {
                holder.firstText.setVisibility(View.GONE);
            }
        } else {
            if (holder.firstText.getVisibility() == View.GONE) {
                holder.firstText.setVisibility(View.VISIBLE);
            }
        }
        // A new listener on each bind captures the position this holder is bound to at that
        // moment.
        holder.itemView.setOnClickListener(new PayItemClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public PayBean getSelectedBean() {
        return selectedBean;
    }

    /**
     * Neither setter redraws anything; after setSelectedIndex, notifyDataSetChanged is needed for
     * the highlight to move, and the next bind of the selected row overwrites selectedBean.
     */
    public void setSelectedBean(PayBean selectedBean) {
        this.selectedBean = selectedBean;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public class PayViewHolder extends RecyclerView.ViewHolder {
        public PayViewHolder(View itemView) {
            super(itemView);
            // Runs in the constructor, so the view lookups happen once per holder.
            findViews();
        }

        public LinearLayout container;
        public TextView firstText;
        public TextView coinText;
        public TextView descriptionText;

        private void findViews() {
            container = (LinearLayout) itemView.findViewById(R.id.ll_chongbi);
            firstText = (TextView) itemView.findViewById(R.id.tv_first);
            coinText = (TextView) itemView.findViewById(R.id.tv_chongbi);
            descriptionText = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}
