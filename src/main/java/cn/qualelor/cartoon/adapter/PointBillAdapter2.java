/*
 * Renders BookInfo entries as point-bill rows: the level is the signed amount, the author is the
 * task text and the size is a time in seconds. getView reuses rows through a ViewHolder kept as
 * the view's tag, and rewrites every field on each bind so a recycled row carries nothing over
 * from its previous item.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.BookInfo;

import java.util.ArrayList;

public class PointBillAdapter2 extends BaseAdapter {
	
	private Context context;
	private ArrayList<BookInfo> bills;

	public PointBillAdapter2(Context context, ArrayList<BookInfo> bills) {
		this.context = context;
		this.bills = bills;
	}

	@Override
	public int getCount() {
		return bills.size();
	}

	@Override
	public Object getItem(int position) {
		return bills.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	/**
	 * Caches the row's four text views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		TextView amountText;//金额
		TextView taskText;//描述
		TextView dayText; //日期
		TextView timeText;//几时几分
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.point_bill_item, null);
			holder.amountText = (TextView) convertView.findViewById(R.id.point_bill_text);
			holder.taskText = (TextView) convertView.findViewById(R.id.point_bill_task);
			holder.dayText = (TextView) convertView.findViewById(R.id.point_bill_day);
			holder.timeText = (TextView) convertView.findViewById(R.id.point_bill_second);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Positive amounts get a leading plus and one colour; zero and negatives use the other
		// colour and print as is, because String.valueOf already adds the minus (5 gives "+5", -3
		// gives "-3", 0 gives "0").
		if(bills.get(position).getLevel()>0){
			holder.amountText.setTextColor(Color.parseColor("#ff605a"));
			holder.amountText.setText("+"+String.valueOf(bills.get(position).getLevel()));
		}else{
			holder.amountText.setTextColor(Color.parseColor("#65c75a"));
			holder.amountText.setText(String.valueOf(bills.get(position).getLevel()));
			
		}
		// With an empty task, the task text is cleared so a recycled view shows nothing.
		if(!TextUtils.isEmpty(bills.get(position).getAuthor())){
			holder.taskText.setText(bills.get(position).getAuthor());
		}else{
			holder.taskText.setText("");
		}
		// Seconds are scaled to milliseconds, and the formatted text is split at spaces; times[0]
		// fills the day view and times[1] the time view, so the format needs at least one space.
		String time = StringUtils.formatTime(bills.get(position).getSize()*1000L);
		String[] times = time.split(" ");
		holder.dayText.setText(times[0]);
		holder.timeText.setText(times[1]);
		return convertView;
	}
}
