/*
 * Binds ReportListInfo entries from BaseListAdapter's items into RecyclerView rows. Each row shows
 * the content, a short formatted time and a numeric status badge. onCreateViewHolder and
 * onBindViewHolder forward to typed helpers. Each bound row gets a ReportIssueClickListener, which
 * hides the badge and opens the detail screen for that entry.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ReportListInfo;
import cn.qualelor.cartoon.common.DateUtils;

import com.gallezo.BaseListAdapter;

public class ReportIssueAdapter extends BaseListAdapter {


    public ReportIssueAdapter(Context context) {
        super(context);
    }

    public ReportIssueViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_report_issues, parent, false);
        return new ReportIssueViewHolder(itemView);
    }

    public void bindItem(ReportIssueViewHolder holder, int position) {
        // Items are cast to ReportListInfo, so the base list must hold only that type or binding
        // throws ClassCastException.
        final ReportListInfo item = (ReportListInfo) items.get(position);
        holder.contentText.setText(item.getContent());
        holder.timeText.setText(DateUtils.formatShortTimestamp(item.getTime()));
        // A status of 0 hides the badge, and any other value is shown as its number, so status 3
        // shows "3". Both branches set visibility because recycled holders keep the previous row's
        // state.
        if (item.getStatus() == 0) {
            holder.statusText.setVisibility(View.GONE);
        } else {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("" + item.getStatus());
        }

        // A new listener is made on each bind so it captures this row's item rather than the item
        // a recycled holder showed before.
        holder.itemView.setOnClickListener(new ReportIssueClickListener(this, holder, item));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ReportIssueViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * statusText is package-visible so ReportIssueClickListener can hide it.
     */
    class ReportIssueViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeText;
        private final TextView contentText;
        final TextView statusText;

        public ReportIssueViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.tv_issue);
            timeText = (TextView) itemView.findViewById(R.id.tv_reportTime);
            statusText = (TextView) itemView.findViewById(R.id.tv_issueNum);
        }
    }

}
