/*
 * Handles a tap on a report row. It hides that row's status badge, then opens ReportIssueDetailAc
 * with the entry's id and type as extras, using the adapter's context.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.ReportListInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.ReportIssueDetailAc;

class ReportIssueClickListener implements View.OnClickListener {

    final ReportIssueAdapter adapter;
    final ReportIssueAdapter.ReportIssueViewHolder holder;
    final ReportListInfo item;

    ReportIssueClickListener(ReportIssueAdapter adapter, ReportIssueAdapter.ReportIssueViewHolder holder, ReportListInfo item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only the view is hidden; the item's status is unchanged, so a later rebind with a
        // nonzero status shows the badge again.
        holder.statusText.setVisibility(View.GONE);
        Intent intent = new Intent(adapter.context, ReportIssueDetailAc.class);
        intent.putExtra("targetid", item.getId());
        intent.putExtra("problem_type", item.getType());
        AppUtils.startActivity(adapter.context, ReportIssueDetailAc.class, intent, false);
    }
}
