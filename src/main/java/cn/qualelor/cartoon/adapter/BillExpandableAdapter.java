/*
 * Feeds an expandable list with bills grouped by year. Each BillYear is a group whose header shows
 * its year, and each Bill in that group's result list is a child row showing title, time and coin
 * amount. Counts, items and views are read straight from the list passed in, so the caller must
 * keep that list and each group's result list unchanged while the view shows them.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.Bill;
import cn.qualelor.cartoon.bean.BillYear;
import cn.qualelor.cartoon.common.DateUtils;

import java.util.List;

public class BillExpandableAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<BillYear> bills;
	private String moneyUnit;

	
	public BillExpandableAdapter(Context context, List<BillYear> bills){
		this.context = context;
		this.bills = bills;
		// The unit text is read once here and appended to every non-empty coin amount in
		// getChildView.
		this.moneyUnit = context.getResources().getString(R.string.ks_money_unit);
	}

	@Override
	public int getGroupCount() {
		// A null list shows as empty, so the framework never asks the other accessors for a group.
		return bills != null ? bills.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return bills.get(groupPosition).getResult().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return bills.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return bills.get(groupPosition).getResult().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		if(convertView==null){
			// A new row is inflated only when no recycled one is offered; otherwise the offered
			// view is filled again.
			convertView= LayoutInflater.from(context).inflate(R.layout.item_year, null);
		}
		TextView tv_year = (TextView) convertView.findViewById(R.id.tv_year);
		// The stored time is treated as seconds. Multiplying by 1000L gives milliseconds in long
		// arithmetic, so 1500000000 becomes 1500000000000 without int overflow; only the year is
		// shown.
		tv_year.setText(DateUtils.formatMillis(bills.get(groupPosition).getTimes()*1000L, "yyyy年"));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView= LayoutInflater.from(context).inflate(R.layout.item_bill, null);
		}
		TextView title =(TextView) convertView.findViewById(R.id.point_bill_text);
		TextView time=(TextView) convertView.findViewById(R.id.point_bill_day);
		TextView coin=(TextView) convertView.findViewById(R.id.daibi_num);
		Bill bill = bills.get(groupPosition).getResult().get(childPosition);
		// Empty or null title and coin are written as "" so a recycled row never keeps the
		// previous bill's text; coin "20" shows as "20" followed by the unit text.
		title.setText(TextUtils.isEmpty(bill.getTitle()) ? "" : bill.getTitle());
		time.setText(DateUtils.formatMillis(bill.getTimes()*1000L, "MM-dd HH:mm"));
		coin.setText(TextUtils.isEmpty(bill.getCoin()) ? "" : bill.getCoin()+moneyUnit);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
