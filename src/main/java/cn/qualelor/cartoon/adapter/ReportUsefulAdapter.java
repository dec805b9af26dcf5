/*
 * Shows ReportUsefulInfo entries as RecyclerView rows, each with a title and an expandable content
 * text. The RecyclerView create and bind hooks forward to typed helpers. Binding attaches the row
 * layout and arrow icon to the KnExpandableTextView, then sets its text along with the row
 * position.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ReportUsefulInfo;
import cn.qualelor.cartoon.widget.KnExpandableTextView;

import com.gallezo.BaseListAdapter;

public class ReportUsefulAdapter extends BaseListAdapter {

    public ReportUsefulAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ReportUsefulViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ReportUsefulViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_report_userful_issues, parent, false);
        return new ReportUsefulViewHolder(itemView);
    }

    public void bindItem(ReportUsefulViewHolder holder, int position) {
        // Items are cast to ReportUsefulInfo, so the base list must hold only that type or binding
        // throws ClassCastException.
        final ReportUsefulInfo item = (ReportUsefulInfo) items.get(position);
        holder.titleText.setText(item.getTitle());
        // This runs on every bind, including for recycled holders, so the expandable view is
        // re-attached to this row's own layout and arrow each time.
        holder.contentText.bindCollapView(holder.itemLayout, holder.arrowIcon);
        // The row position goes into the view together with the text.
        holder.contentText.setText(item.getContent(), position);
    }


    /**
     * Static, so it keeps no reference to the adapter. It caches the four child views found once
     * at inflation.
     */
    static class ReportUsefulViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final ImageView arrowIcon;
        private final KnExpandableTextView contentText;
        private final RelativeLayout itemLayout;

        public ReportUsefulViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_issue);
            arrowIcon = (ImageView) itemView.findViewById(R.id.iv_arrows);
            contentText = (KnExpandableTextView) itemView.findViewById(R.id.tv_report);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }
}
