/*
 * Adapts a list of ReadHistory records into list-view rows, each showing the record's cover value
 * as its title, its formatted time and a red dot. getView inflates a row once, keeps its three
 * child views in a holder stored as the view's tag, and on reuse only rebinds the text and the
 * dot.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ReadHistory;

import java.util.List;

/**
 * 意见反馈适配器
 */
public class AdviceListAdapter extends BaseAdapter {

	private List<ReadHistory> items;
	private Context context;

	public AdviceListAdapter(Context context, List<ReadHistory> items) {
		this.context = context;
		this.items = items;
	}

	public List<ReadHistory> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so it moves with an entry when items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdviceViewHolder cHolder;
		View v = convertView;
		if (v == null) {
			v = AppUtils.getLayoutInflater(context).inflate(
					R.layout.advice_list_item, null);
			cHolder = new AdviceViewHolder();
			cHolder.titleView = (TextView) v.findViewById(R.id.advice_title);
			cHolder.dateView = (TextView) v.findViewById(R.id.advice_date);
			cHolder.redDot = (ImageView) v.findViewById(R.id.red_point);
			v.setTag(cHolder);
		} else {
			cHolder = (AdviceViewHolder) v.getTag();
		}
		ReadHistory item = items.get(position);
		cHolder.titleView.setText(item.getCover());
		cHolder.dateView.setText(CartoonApiUtils.formatDate(item.getTime()));
		// The dot is set in both branches so a recycled row never keeps the visibility of the
		// record it showed before; only type 1 shows it.
		if(item.getType() == 1){
			cHolder.redDot.setVisibility(View.VISIBLE);
		}else{
			cHolder.redDot.setVisibility(View.GONE);
		}
		return v;
	}

	private class AdviceViewHolder {

		public TextView titleView;
		public TextView dateView;
		public ImageView redDot;
	}

}
