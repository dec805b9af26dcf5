/*
 * Lists SyncRecord entries as bill rows in a ListView-style list. Each row shows the remark as a
 * title, the token as an order number, the retry count as a signed amount, and the creation time
 * split into a day and a time. getView reuses rows through BillViewHolder and sets every text and
 * changed color on each bind, so a recycled row shows no leftover values from an earlier record.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.SyncRecord;

import java.util.ArrayList;

public class PointBillAdapter extends BaseAdapter
{

	private Context context;
	private ArrayList<SyncRecord> bills;

	public PointBillAdapter(Context context, ArrayList<SyncRecord> bills)
	{
		this.context = context;
		this.bills = bills;
	}

	@Override
	public int getCount()
	{
		return bills.size();
	}

	@Override
	public Object getItem(int position)
	{
		return bills.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		BillViewHolder viewHolder = null;
		if (convertView == null)
		{
			viewHolder = new BillViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.point_bill_item, null);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.point_bill_text);
			viewHolder.taskText = (TextView) convertView.findViewById(R.id.point_bill_task);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.daibi_num);
			viewHolder.dayText = (TextView) convertView.findViewById(R.id.point_bill_day);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.point_bill_second);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (BillViewHolder) convertView.getTag();
		}
		viewHolder.titleText.setTextColor(Color.parseColor("#656565"));
		viewHolder.titleText.setText(String.valueOf(bills.get(position).getRemark()));
		// An empty token gets no order-number label and shows as empty text; any other token is
		// prefixed with the label.
		if (!"".equals(bills.get(position).getToken()))
			viewHolder.taskText.setText("订单号:" + bills.get(position).getToken());
		else
			viewHolder.taskText.setText(String.valueOf(bills.get(position).getToken()));
		viewHolder.amountText.setVisibility(View.VISIBLE);
		// A positive count gets a plus sign and one color; zero or negative values use another
		// color and print as is, so 3 gives "+3" and -2 gives "-2".
		if (bills.get(position).getRetryCount() > 0)
		{
			viewHolder.amountText.setTextColor(Color.parseColor("#ff605a"));
			viewHolder.amountText.setText("+" + String.valueOf(bills.get(position).getRetryCount()));
		} else
		{
			viewHolder.amountText.setTextColor(Color.parseColor("#65c75a"));
			viewHolder.amountText.setText(String.valueOf(bills.get(position).getRetryCount()));
		}

		// createdAt is in seconds and is scaled to milliseconds, so 1500 becomes 1500000. The
		// formatted string is split at spaces, so it must contain a space between the day and the
		// time for index 1 to exist.
		String[] dateTime = StringUtils.formatDateTime(StringUtils.toDate(bills.get(position).getCreatedAt() * 1000L)).split(" ");
		viewHolder.dayText.setTextColor(Color.parseColor("#656565"));
		viewHolder.dayText.setText(dateTime[0]);
		viewHolder.timeText.setText(dateTime[1]);
		return convertView;
	}

	/**
	 * Row view cache, stored in the convertView tag so getView can find it on reuse.
	 */
	class BillViewHolder
	{
		TextView titleText;
		TextView taskText;
		TextView amountText;
		TextView dayText;
		TextView timeText;
	}
}
